/*
 * Saves the edited alarm while a progress dialog is shown. The worker deletes each image key
 * queued in the screen's items list, then writes the alarm and its selectedImages through
 * AlarmDatabase. Back on the UI thread, it dismisses the dialog and finishes the screen with
 * RESULT_OK, returning the image list under all_path and the alarm under alarmUp.
 */
package com.in.wall.changer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import alarm.major.alarm.database.AlarmDatabase;

class SaveAlarmTask extends AsyncTask<Void, Void, Void> {

    final AddSheduleAlarm alarmScreen;
    ProgressDialog progressDialog;

    SaveAlarmTask(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;

    }

    protected Void saveAll(Void... params) {
        // Deletions run before the update, so keys queued by ConfirmDeleteListener are removed
        // before the remaining images are written.
        for (int item : alarmScreen.items) {
            AlarmDatabase.deleteImage(item);
        }
        AlarmDatabase.updateAlarm(alarmScreen.alarm, alarmScreen.selectedImages);

        return null;
    }

    protected void onSaved(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();

        Intent returnIntent = new Intent();

        returnIntent.putExtra("all_path", alarmScreen.selectedImages);
        returnIntent.putExtra("alarmUp", alarmScreen.alarm);
        alarmScreen.setResult(Activity.
                RESULT_OK, returnIntent);
        alarmScreen.finish();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveAll(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSaved(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(alarmScreen);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }
}
