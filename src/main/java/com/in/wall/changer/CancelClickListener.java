/*
 * Handles a dialog button by cancelling the dialog it belongs to, which also runs that dialog's
 * cancel listener if one is set.
 */
package com.in.wall.changer;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final AddSheduleAlarm alarmScreen;

    CancelClickListener(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
