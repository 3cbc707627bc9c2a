/*
 * Handles an alarm broadcast. When the changer preference is on, it only starts
 * MagicChangerService. Otherwise it reads the Alarm extra and picks a random or a fixed image for
 * that alarm from AlarmDatabase. It then sets that image as the wallpaper and arms the repeating
 * image-change alarm up to the alarm's end time.
 */
package com.in.wall.changer.receiver;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.database.AlarmDatabase;
import alarm.major.alarm.service.MagicChangerService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.in.wall.changer.R;
import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.d.ImageUtils;
import com.in.wall.changer.d.Logger;

public class AlarmAlertBroadcastReciever extends BroadcastReceiver {
	
	/**
	 * Assigned afresh at the start of each onReceive from the context passed in.
	 */
	PreferenceStore prefs;
	@Override
	public void onReceive(Context context, Intent intent) {	
		prefs = new PreferenceStore(context);
		if(prefs.isChangerEnabled()){
			context.startService(new Intent(context, MagicChangerService.class));
		}else{
			//We bring alarm again: with an action, that receiver starts AlarmService to arm the next start
			context.sendBroadcast(new Intent(context, AlarmServiceBroadcastReciever.class)
					.setAction("com.in.wall.changer.NEXT_ALARM"), null);
			
			// The intent has to carry a Serializable Alarm under "alarm"; getExtras() is used
			// without a null check.
			Alarm mAlarm = (Alarm) intent.getExtras().getSerializable("alarm");
			
	    	// Initialized with the context before either lookup below reads from it.
	    	AlarmDatabase.initialize(context);
	    	
	    	String[] randomArray = context.getResources().getStringArray(R.array.array_image_random);
	    	boolean isRandomImage = false;
	    	WallpaperRecord wallpaperRecord = null;
	    	
	    	// Random mode is chosen when the alarm's image table id contains the first entry of
	    	// array_image_random; otherwise getImage is called with -1 and the alarm id.
	    	if(mAlarm.getImageTableId().contains(randomArray[0])){
	    		wallpaperRecord = AlarmDatabase.getRandomImage(mAlarm.getId());
	    		isRandomImage = true;
	    	}else{
	    		wallpaperRecord = AlarmDatabase.getImage(-1, mAlarm.getId());
	    		isRandomImage = false;
	    	}
	    	
	    	Logger.log("Inside " + this.getClass().getSimpleName(),"Setting Wallapaper");
	    	ImageUtils.setAsWallpaper(wallpaperRecord,false,context,Uri.parse("file://"+wallpaperRecord.imagePath));
	    	
	    	// The images change until this schedule's window ends, and the random flag is carried
	    	// forward.
	    	AlarmHelper.setImageChangeAlarm(context, wallpaperRecord, mAlarm.getAlarmEndTime().getTimeInMillis(), isRandomImage);
		}		
	}
}
