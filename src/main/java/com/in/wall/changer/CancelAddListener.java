/*
 * Handles the Cancel button of the surprise-image dialog. It dismisses the dialog, cancels the
 * task with interruption, clears its success flag and empties the static path list.
 */
package com.in.wall.changer;

import android.content.DialogInterface;

class CancelAddListener implements DialogInterface.OnClickListener {

    final AddSurpriseTask task;

    CancelAddListener(AddSurpriseTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.cancel(true);
        task.succeeded = false;
        AddSheduleAlarm.onlineImages = null;
    }
}
