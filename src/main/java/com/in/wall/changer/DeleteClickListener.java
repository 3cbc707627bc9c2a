/*
 * Handles the delete control inside an image dialog. It builds a yes/cancel confirmation alert
 * whose icon, title and message come from resources. Both buttons receive this listener as their
 * parent. ConfirmDeleteListener uses its screen, dialog and record to queue and remove the image,
 * and CancelDeleteListener only closes the alert.
 */
package com.in.wall.changer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.in.wall.changer.model.WallpaperRecord;

class DeleteClickListener implements View.OnClickListener {

    final AddSheduleAlarm alarmScreen;
    /**
     * The image dialog that holds the delete control. ConfirmDeleteListener dismisses it once the
     * deletion is confirmed.
     */
    final Dialog dialog;
    /**
     * The record the confirmation refers to. Its primaryKey is queued for deletion and the record
     * itself is removed from the adapter.
     */
    final WallpaperRecord item;

    DeleteClickListener(AddSheduleAlarm alarmScreen, Dialog dialog, WallpaperRecord item) {
        this.alarmScreen = alarmScreen;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        
        AlertDialog.Builder alertDialog
                = new AlertDialog.Builder(alarmScreen);
        alertDialog.setIcon(alarmScreen.getResources().
                getDrawable(R.drawable.ic_launcher));
        alertDialog.setTitle(alarmScreen.getResources()
                .getString(R.string.str_delete))
                .setMessage(alarmScreen.getResources()
                        .getString(R.string.str_delete_msg));
        alertDialog.setPositiveButton(alarmScreen.getResources()
                        .getString(R.string.btn_yes),
                new ConfirmDeleteListener(this));
        alertDialog.setNegativeButton(alarmScreen.getResources()
                        .getString(R.string.btn_cancel),
                new CancelDeleteListener(this));
        alertDialog.create();
        alertDialog.show();
    }
}
