/*
 * Cancel button of the surprise progress dialog: it closes the dialog, cancels the task with
 * interruption allowed and marks the task unsuccessful.
 */
package com.in.wall.changer;

import android.content.DialogInterface;

class RowSurpriseCancelListener implements DialogInterface.OnClickListener {

    final RowSurpriseTask task;

    RowSurpriseCancelListener(RowSurpriseTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.cancel(true);
        task.success = false;
    }
}
