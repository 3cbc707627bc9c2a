package com.in.wall.changer;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final AddSheduleAlarm alarmScreen;

    CancelClickListener(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    @Override
    public void onClick(DialogInterface pDialogInterface, int pI) {
        // Closes the dialog and changes nothing else.
        pDialogInterface.cancel();
    }
}
