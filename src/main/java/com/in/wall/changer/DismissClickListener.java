package com.in.wall.changer;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the item dialog and leaves the item unchanged.
 */
class DismissClickListener implements View.OnClickListener {

    final AddSheduleAlarm alarm;
    final Dialog dialog;

    DismissClickListener(AddSheduleAlarm alarm, Dialog dialog) {
        this.alarm = alarm;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View pView) {
        dialog.dismiss();
    }
}
