/*
 * Starts MagicChangerService when the changer is enabled. Otherwise, if the intent has an action,
 * it starts AlarmService and calls AlarmHelper.wakeupAlarm. Any action qualifies, not only a date
 * change.
 */
package com.in.wall.changer.receiver;

import alarm.major.alarm.service.AlarmService;
import alarm.major.alarm.service.MagicChangerService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.d.Logger;

public class DateChangeReceiver extends BroadcastReceiver {
	PreferenceStore prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("Inside " + this.getClass().getSimpleName(), "onReceive");

		prefs = new PreferenceStore(context);
		if (prefs.isChangerEnabled()) {
			context.startService(new Intent(context, MagicChangerService.class));
		} else if (intent != null && intent.getAction() != null) {
			context.startService(new Intent(context, AlarmService.class));
			AlarmHelper.wakeupAlarm(context);
			Logger.log("Inside " + this.getClass().getSimpleName(), "wakeupAlarm Called on DATE_CHANGED");
		}
	}
}
