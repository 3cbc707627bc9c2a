/*
 * Schedules the four greeting wallpapers one after another, driven by settings.mode. Each run
 * shows a progress dialog, schedules the slot for the current mode on a worker thread, then, on
 * the main thread, raises the mode and starts a fresh task while the mode stays under 5. The
 * caller must set mode to 1 to get all four. A mode outside 1 to 4 schedules nothing and shows the
 * failure toast.
 */
package com.in.wall.changer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Window;

import com.in.wall.changer.core.WallpaperScheduler;
import com.in.wall.changer.d.UiUtils;

class GreetingTask extends AsyncTask<Void, Void, Void> {

    WallpaperScheduler helper;
    ProgressDialog progressDialog;
    final SettingV2 settings;
    boolean success = false;

    GreetingTask(SettingV2 settings) {
        this.settings = settings;
    }

    protected Void loadGreeting(Void... params) {
        if (this.settings.mode == 1) {
            // The night slot passes 20 then 3; it is the only pair whose second value is smaller
            // than the first.
            success = helper.scheduleAlarm(true, 5, 12, this.settings.getResources().getString(R.string.d_s_good_morning));
        } else if (this.settings.mode == 2) {
            success = helper.scheduleAlarm(true, 12, 16, this.settings.getResources().getString(R.string.d_s_good_afternoon));
        } else if (this.settings.mode == 3) {
            success = helper.scheduleAlarm(true, 16, 20, this.settings.getResources().getString(R.string.d_s_good_evening));
        } else if (this.settings.mode == 4) {
            success = helper.scheduleAlarm(true, 20, 3, this.settings.getResources().getString(R.string.d_s_good_night));
        }
        return null;
    }

    protected void onGreetingLoaded(Void result) {
        // Calls the base onPostExecute directly, because this method is reached through the
        // override below.
        super.onPostExecute(result);
        progressDialog.dismiss();
        if (!success) {
            UiUtils.showToast(this.settings, this.settings.getResources().getString(R.string.str_oops));
        }
        // The mode is raised even on failure, so one failed slot doesn't stop the rest: starting
        // at 1, the tasks run 1, 2, 3 and 4, then stop at 5.
        this.settings.mode++;
        if (this.settings.mode < 5) {
            new GreetingTask(this.settings).execute();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadGreeting(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onGreetingLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The scheduler is built here, on the main thread, before the background step uses it.
        helper = new WallpaperScheduler(this.settings);
        progressDialog = new ProgressDialog(this.settings);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.settings.mode == 1) {
            progressDialog.setMessage(this.settings.getResources().getString(R.string.d_s_pd_msg_morning));
        } else if (this.settings.mode == 2) {
            progressDialog.setMessage(this.settings.getResources().getString(R.string.d_s_pd_msg_afternoon));
        } else if (this.settings.mode == 3) {
            progressDialog.setMessage(this.settings.getResources().getString(R.string.d_s_pd_msg_evening));
        } else if (this.settings.mode == 4) {
            progressDialog.setMessage(this.settings.getResources().getString(R.string.d_s_pd_msg_night));
        }
        // Back and outside touches can't close it; only the Cancel button can. A cancelled task
        // skips onPostExecute, which also ends the chain.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.settings.getResources().
                        getString(R.string.cancel),
                new GreetingCancelListener(this));
        progressDialog.show();
    }
}
