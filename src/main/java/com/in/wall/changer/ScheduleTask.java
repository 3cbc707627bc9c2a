/*
 * Creates two preset schedules in chained passes driven by the owner's requestCount. Pass 1 calls
 * scheduleAlarm with 7, 18 and the good-day name; pass 2 calls it with 18, 5 and the good-night
 * name. Each pass shows a progress dialog that cannot be dismissed by back or outside taps but has
 * a cancel button. On success it reloads every alarm and refreshes the list; on failure it shows a
 * toast.
 */
package com.in.wall.changer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Window;

import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.d.UiUtils;
import alarm.major.alarm.database.AlarmDatabase;

class ScheduleTask extends AsyncTask<Void, Integer, Void> {
	final MainActivityNew owner;
	ScheduleTask(MainActivityNew owner) {
		this.owner = owner;
	}
	ProgressDialog progressDialog;
	boolean succeeded = false;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(owner);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Any other count shows a dialog without a message and the background step does nothing.
		if (owner.requestCount == 1) {
			progressDialog.setMessage(owner.getResources().getString(R.string.d_s_pd_msg_morning));
		} else if (owner.requestCount == 2) {
			progressDialog.setMessage(owner.getResources().getString(R.string.d_s_pd_msg_afternoon));
		}
		progressDialog.setCancelable(false);
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, owner.getResources().getString(R.string.cancel), new CancelTaskListener(this));
		progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (owner.requestCount == 1) {// first pass: day schedule
			succeeded = owner.scheduler.scheduleAlarm(false, 7, 18, owner.getResources().getString(R.string.d_s_good_day));
		} else if (owner.requestCount == 2) {// second pass: night schedule
			succeeded = owner.scheduler.scheduleAlarm(false, 18, 5, owner.getResources().getString(R.string.d_s_good_night));
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (succeeded) {
			// The whole alarm list is reloaded because scheduleAlarm only reports success.
			owner.schedules = AlarmDatabase.getAllAlarms();
			owner.updateScheduleList();
			AlarmHelper.wakeupAlarm(owner);
		} else {
			UiUtils.showToast(owner, owner.getResources().getString(R.string.str_oops));
		}
		owner.requestCount = owner.requestCount + 1;
		// Count 1 becomes 2 and starts the night pass; 2 becomes 3 and ends the chain.
		if (owner.requestCount < 3) {
			new ScheduleTask(owner).execute();
		}
	}

}
