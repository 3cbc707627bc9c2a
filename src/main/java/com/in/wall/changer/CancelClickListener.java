package com.in.wall.changer;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final AddSheduleAlarm alarm;

    CancelClickListener(AddSheduleAlarm alarm) {
        this.alarm = alarm;
    }

    @Override
    public void onClick(DialogInterface pDialogInterface, int pI) {
        // Closes the dialog and changes nothing else.
        pDialogInterface.cancel();
    }
}
