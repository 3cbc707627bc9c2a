/*
 * Handles a view inside a dialog by closing that dialog with dismiss, so the dialog's cancel
 * listener does not run.
 */
package com.in.wall.changer;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AddSheduleAlarm alarmScreen;
    final Dialog dialog;

    DismissClickListener(AddSheduleAlarm alarmScreen, Dialog dialog) {
        this.alarmScreen = alarmScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
