/*
 * On confirmation, dismisses the dialog, sets requestCount to 1 and starts the first ScheduleTask,
 * which chains its second pass itself.
 */
package com.in.wall.changer;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ScheduleConfirmListener implements OnClickListener {
	 final MainActivityNew activity;
	 ScheduleConfirmListener(MainActivityNew activity){
		 this.activity = activity;
	 }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.requestCount = 1;
		new ScheduleTask(activity).execute();
	}
}
