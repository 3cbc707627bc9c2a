/*
 * Asks the alarm screen's schedule store for a random image on a worker thread while a progress
 * dialog with a Cancel button is shown. onPreExecute builds the dialog, doInBackground hands off
 * to addInBackground, and onPostExecute hands off to onAddFinished. On success, onAddFinished
 * turns the static AddSheduleAlarm.onlineImages path list into gallery records. The succeeded flag
 * carries the result from the worker thread to the UI thread, and CancelAddListener also resets
 * it.
 */
package com.in.wall.changer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Window;

import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.UiUtils;

import java.util.ArrayList;

class AddSurpriseTask extends AsyncTask<Void, Void, Void> {

    final ImagePickerClickListener owner;
    /**
     * Becomes true only on the worker thread, when the store call returns true. It is read on the
     * UI thread after the background step.
     */
    boolean succeeded = false;
    ProgressDialog progressDialog;

    AddSurpriseTask(ImagePickerClickListener launcher) {
        this.owner = launcher;
    }

    protected Void addInBackground(Void... params) {

        if (owner.alarmScreen.scheduleStore.scheduleRandomImage(null)) {
            succeeded = true;
        }
        return null;
    }

    protected void onAddFinished(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        if (succeeded) {
            ArrayList<WallpaperRecord> wallpapers = new ArrayList<WallpaperRecord>();

            // Each path in the static list becomes one new record with only imagePath set. For
            // example, three paths add three gallery items.
            for (String item : AddSheduleAlarm.onlineImages) {
                WallpaperRecord record = new WallpaperRecord();
                record.imagePath = item;
                wallpapers.add(record);
            }

            owner.alarmScreen.imageAdapter.addItems(wallpapers);
            owner.alarmScreen.gallery.setSelection(owner.alarmScreen.gallery.getLastVisiblePosition());
            UiUtils.showToast(owner.alarmScreen, owner.alarmScreen.getResources().getString(R.string.str_surprice_added));
            // The static list is cleared after use so that a later run starts without the paths
            // already added.
            AddSheduleAlarm.onlineImages = null;
        } else {
            UiUtils.showToast(owner.alarmScreen, owner.alarmScreen.getResources().getString(R.string.str_oops));
        }

    }

    @Override
    protected Void doInBackground(Void... params) {
        return addInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onAddFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(owner.alarmScreen);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(owner.alarmScreen.getResources().getString(R.string.str_surprice_loading));
        // Back presses and outside taps cannot close the dialog. Only the negative button, through
        // CancelAddListener, cancels the task.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, owner.alarmScreen.getResources().getString(R.string.cancel), new CancelAddListener(this));
        progressDialog.show();
    }
}
