/*
 * Cancel button of the greeting progress dialog: it dismisses the dialog and cancels the task,
 * allowing its worker thread to be interrupted.
 */
package com.in.wall.changer;

import android.content.DialogInterface;

class GreetingCancelListener implements DialogInterface.OnClickListener {

    final GreetingTask task;

    GreetingCancelListener(GreetingTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.cancel(true);
    }
}
