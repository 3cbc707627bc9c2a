/*
 * Positive button of the delete confirmation built by DeleteClickListener.
 */
package com.in.wall.changer;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    ConfirmDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.dialog.dismiss();
        // The key is only queued in items here. SaveAlarmTask deletes the queued keys from the
        // database when the alarm is saved.
        parent.alarmScreen.items.add(parent.item.primaryKey);
        parent.alarmScreen.imageAdapter.removeItem(parent.item);
    }
}
