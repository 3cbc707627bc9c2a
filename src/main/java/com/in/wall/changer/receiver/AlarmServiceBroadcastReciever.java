/*
 * Starts MagicChangerService when the changer is enabled. Otherwise, for any broadcast with an
 * action, it starts AlarmService, and after boot it also calls AlarmHelper.wakeupAlarm.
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

public class AlarmServiceBroadcastReciever extends BroadcastReceiver {
	PreferenceStore prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		prefs = new PreferenceStore(context);
		Logger.log("Inside " + this.getClass().getSimpleName(), "onReceive");
		if (prefs.isChangerEnabled()) {
			context.startService(new Intent(context, MagicChangerService.class));
		} else if (intent != null && intent.getAction() != null) {
			context.startService(new Intent(context, AlarmService.class));
			// Only the boot action calls wakeupAlarm; other actions, such as NEXT_ALARM, only
			// start AlarmService.
			if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
				Logger.log("Inside " + this.getClass().getSimpleName(), "wakeupAlarm Called on ACTION_BOOT_COMPLETED");
				AlarmHelper.wakeupAlarm(context);
			}
		}
	}
}
