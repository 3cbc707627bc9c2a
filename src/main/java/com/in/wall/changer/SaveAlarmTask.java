package com.in.wall.changer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import alarm.major.alarm.database.AlarmDatabase;

class SaveAlarmTask extends AsyncTask<Void, Void, Void> {

    final AddSheduleAlarm alarm;
    ProgressDialog progressDialog;

    SaveAlarmTask(AddSheduleAlarm alarm) {
        this.alarm = alarm;

    }

    protected Void saveAll(Void... params) {
        // Queued deletions run before the alarm and its remaining images are written.
        for (int item : alarm.items) {
            AlarmDatabase.deleteImage(item);
        }
        AlarmDatabase.updateAlarm(alarm.alarm, alarm.selectedImages);

        return null;
    }

    protected void onSaved(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();

        Intent returnIntent = new Intent();

        returnIntent.putExtra("all_path", alarm.selectedImages);
        returnIntent.putExtra("alarmUp", alarm.alarm);
        // setResult has to come before finish() for the result to reach the caller.
        alarm.setResult(Activity.
                RESULT_OK, returnIntent);
        alarm.finish();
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
        progressDialog = new ProgressDialog(alarm);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }
}
