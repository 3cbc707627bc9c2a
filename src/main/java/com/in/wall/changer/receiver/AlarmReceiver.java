/*
 * Reacts to the repeating image-change alarm. With the changer enabled it only starts
 * MagicChangerService. Otherwise, for the ALARM action, it compares now against the endTime extra.
 * It then either cancels the repeat and calls wakeupAlarm, or sets the wallpaper stored in
 * PreferenceStore and re-arms with the same endTime and random flag. WIDGET_SKIP only cancels the
 * repeating alarm.
 */
package com.in.wall.changer.receiver;

import alarm.major.alarm.database.AlarmDatabase;
import alarm.major.alarm.service.MagicChangerService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.d.ImageUtils;
import com.in.wall.changer.d.Logger;

public class AlarmReceiver extends BroadcastReceiver {
	
	PreferenceStore prefs;
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("Inside " + this.getClass().getSimpleName(),"onReceive");
		prefs = new PreferenceStore(context);
		if(prefs.isChangerEnabled()){
			context.startService(new Intent(context, MagicChangerService.class));
		}else{
			
			if ("com.in.wall.changer.ALARM".equals(intent.getAction())) {
				
				AlarmDatabase.initialize(context);
				Bundle bundle = intent.getExtras();
				// The wallpaper to apply comes from preferences, not from the intent.
				WallpaperRecord wallpaperRecord = prefs.getWallpaperInfo();

				// Once now reaches endTime (e.g. end at 18:00 and the alarm fires at 18:00 or
				// later), the repeat stops and wakeupAlarm is called.
				if(System.currentTimeMillis()>=bundle.getLong("endTime")){
					AlarmHelper.cancelImageChangeAlarm(context);
					Logger.log("Inside " + this.getClass().getSimpleName(),"cancelImageChangeRpeatAlarm , Current time is greater then endTime");
					AlarmHelper.wakeupAlarm(context);
				}else if (bundle != null) {
					boolean isRandomImage = bundle.getBoolean("isRandom");
					// A record without an image path ends the repeat instead of setting a
					// wallpaper.
					if((wallpaperRecord.imagePath)!=null){
						Logger.log("Inside " + this.getClass().getSimpleName(),"Setting wallpaper " + wallpaperRecord.imagePath);
						ImageUtils.setAsWallpaper(wallpaperRecord,false,context,Uri.parse("file://"+wallpaperRecord.imagePath));
						// Re-arming with the unchanged endTime bounds every later firing by the
						// same window.
						AlarmHelper.setImageChangeAlarm(context, wallpaperRecord,bundle.getLong("endTime"), isRandomImage);
					}else{
						AlarmHelper.cancelImageChangeAlarm(context);
					}
				}
			}else if("com.in.wall.changer.WIDGET_SKIP".equals(intent.getAction())) {
				AlarmHelper.cancelImageChangeAlarm(context);
				return;
			}
		
		}		
	}
}
