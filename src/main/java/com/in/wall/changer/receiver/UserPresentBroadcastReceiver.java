/*
 * On device unlock, if the change-on-unlock preference is set, it saves the last wallpaper time
 * and starts MagicChangerService. With the changer off, it calls AlarmHelper.wakeupAlarm instead.
 */
package com.in.wall.changer.receiver;

import alarm.major.alarm.service.MagicChangerService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.d.Logger;

public class UserPresentBroadcastReceiver extends BroadcastReceiver {
	PreferenceStore prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("Inside " + this.getClass().getSimpleName(), "onReceive");
		prefs = new PreferenceStore(context);
		// Broadcasts with any other action are ignored.
		if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
			if (prefs.isChangeWallOnUnlock()) {
				if (prefs.isChangerEnabled()) {
					// The last-set time is saved before the service starts.
					prefs.saveLastWallSetTime();
					context.startService(new Intent(context, MagicChangerService.class));
				} else {
					AlarmHelper.wakeupAlarm(context);
				}
			} else {
				Logger.log(this.getClass().getSimpleName(), "isChangeOnUnlockedis Not Checked");
			}
		}
	}
}
