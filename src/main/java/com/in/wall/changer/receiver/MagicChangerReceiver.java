/*
 * Applies the next wallpaper in the changer's online or offline mode once enough time has passed,
 * then re-arms the interval alarm. It reads the last set time, the interval and two stored image
 * paths from PreferenceStore. Online mode uses the paths one at a time and sets each slot to null
 * after use. Offline mode sets path 1 and copies it into slot 2.
 */
package com.in.wall.changer.receiver;

import alarm.major.alarm.service.MagicChangerService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.d.ImageUtils;
import com.in.wall.changer.d.Logger;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class MagicChangerReceiver extends BroadcastReceiver {
	PreferenceStore prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		prefs = new PreferenceStore(context);
		Logger.log("Inside " + this.getClass().getSimpleName(), "onReceive");
		if (prefs.isChangerEnabled()) {
			long lastCheckTime = prefs.getLastWallSetTime();
			long currentTime = System.currentTimeMillis();
			long timeInterval = prefs.getWallIntervalMillis();
			// diff is in milliseconds; difference is the same span truncated to whole minutes, so
			// 59999 ms gives 0.
			long diff = currentTime - lastCheckTime;
			long difference = TimeUnit.MILLISECONDS.toMinutes(diff);
			String uri1 = prefs.getOnlineWall1();
			String uri2 = prefs.getOnlineWall2();

			// Two equal stored paths start MagicChangerService, and the timing check below still
			// runs afterwards.
			if (uri1 != null && uri2 != null) {
				if (uri1.equals(uri2)) {
					Logger.log(uri1, uri2 + " Both found same ");
					context.startService(new Intent(context, MagicChangerService.class));
				}
			}
			// Runs when under a minute has passed or the interval has elapsed. E.g. with interval
			// 900000 ms and the last set 600000 ms ago, difference is 10 and diff < interval, so
			// nothing is set and no alarm is re-armed.
			if (difference == 0 || (diff >= timeInterval)) {
				if (prefs.isChangerOnline()) {
					Logger.log("Inside " + this.getClass().getSimpleName(), "Online Mode is Enabled");
					// Path 1 takes precedence; path 2 is used only once slot 1 is null, and the
					// used slot is cleared so the next run falls through.
					if (uri1 != null) {
						Logger.log("Inside " + this.getClass().getSimpleName(), "uri_1 is not null , Setting wallpaper");
						ImageUtils.setAsWallpaper(new WallpaperRecord(), false, context, Uri.fromFile(new File(uri1)));
						prefs.setOnlineWall1(null);
						prefs.saveLastWallSetTime();
					} else if (uri2 != null) {
						Logger.log("Inside " + this.getClass().getSimpleName(), "uri_2 is not null , Setting wallpaper");
						ImageUtils.setAsWallpaper(new WallpaperRecord(), false, context, Uri.fromFile(new File(uri2)));
						prefs.setOnlineWall2(null);
						prefs.saveLastWallSetTime();
					}
				} else if (prefs.isChangerOffline()) {
					Logger.log("Inside " + this.getClass().getSimpleName(), "Offline Mode is Enabled");
					// Offline mode reads the same slot as online path 1 but keeps it, mirroring it
					// into slot 2 instead of clearing it.
					String uri_off = prefs.getOnlineWall1();
					if (uri_off != null) {
						Logger.log("Inside " + this.getClass().getSimpleName(), "uri_off is not null, Setting wallpaper");
						ImageUtils.setAsWallpaper(new WallpaperRecord(), false, context, Uri.fromFile(new File(uri_off)));
						prefs.setOnlineWall2(uri_off);
						prefs.saveLastWallSetTime();
					} else {
						Logger.log("Inside " + this.getClass().getSimpleName(), "uri_off is null, Not changing wallpaper");
					}
				}
				// Re-armed whenever the timing condition held, even if no path was available to
				// set.
				AlarmHelper.setWallChangeAlarm(context, timeInterval);
			}
		}
	}
}
