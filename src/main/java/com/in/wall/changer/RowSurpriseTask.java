/*
 * All row data comes through the owning listener's parent adapter: its scheduler does the work,
 * and the alarm and position it holds are read when the task runs and when it finishes. On success
 * the row is redrawn and AlarmHelper.wakeupAlarm is called; on failure an error toast shows.
 */
package com.in.wall.changer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Window;

import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.d.UiUtils;

/**
 * Adds a surprise online image to the selected row's schedule on a worker thread. The progress
 * dialog can only be closed with its Cancel button.
 */
class RowSurpriseTask extends AsyncTask<Void, Void, Void> {

    final GalleryOptionSelectListener owner;
    ProgressDialog progressDialog;
    boolean success = false;

    RowSurpriseTask(GalleryOptionSelectListener owner) {
        this.owner = owner;
    }

    protected Void saveAlarm(Void... params) {
        success = owner.parent.adapter.scheduler.scheduleRandomImage(owner.parent.adapter.alarm);
        return null;
    }

    protected void onAlarmSaved(Void result) {
        // Calls the base onPostExecute directly, since this method is reached through the override
        // below.
        super.onPostExecute(result);
        progressDialog.dismiss();
        if (!success) {
            UiUtils.showToast(owner.parent.adapter.context,
                    owner.parent.adapter.context.getResources().getString(R.string.str_oops));
        } else {
            UiUtils.showToast(owner.parent.adapter.context,
                    owner.parent.adapter.context.getResources().getString(R.string.str_surprice_added));
            // Uses the adapter's position field, so it redraws whichever row was stored there
            // last.
            owner.parent.adapter.notifyItemChanged(owner.parent.adapter.position);
            AlarmHelper.wakeupAlarm(owner.parent.adapter.context);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveAlarm(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onAlarmSaved(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(owner.parent.adapter.context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(owner.parent.adapter.context.getResources().getString(R.string.str_surprice_loading));
        // The Cancel button is the only way out, and a cancelled task skips onPostExecute, so it
        // shows neither toast.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, owner.parent.adapter.context.getResources().
                        getString(R.string.cancel),
                new RowSurpriseCancelListener(this));
        progressDialog.show();
    }
}
