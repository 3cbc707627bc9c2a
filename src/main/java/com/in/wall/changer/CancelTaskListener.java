/*
 * Cancels the running ScheduleTask from its progress dialog, allowing interruption; cancelled
 * tasks skip onPostExecute, so no further pass starts.
 */
package com.in.wall.changer;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelTaskListener implements OnClickListener {
	final ScheduleTask task;
	CancelTaskListener(ScheduleTask task){
		this.task = task;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		task.cancel(true);
	}
}
