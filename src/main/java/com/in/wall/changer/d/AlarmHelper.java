package com.in.wall.changer.d;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.in.wall.changer.R;
import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.receiver.AlarmAlertBroadcastReciever;
import com.in.wall.changer.receiver.AlarmReceiver;
import com.in.wall.changer.receiver.MagicChangerReceiver;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.database.AlarmDatabase;
import alarm.major.alarm.service.AlarmService;
import alarm.major.alarm.service.MagicChangerService;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Arms and cancels the alarms that change the wallpaper: a schedule's start, each image change
 * within its window, and the magic changer's ticks.
 */
public class AlarmHelper {

    /**
     * Arms the next schedule start and acts on the present: while an active schedule's window is
     * open, the wallpaper changes at once, to the image queued for it when its run is the current
     * one, and goes on changing within the window.
     */
    public static void wakeupAlarm(Context context) {
        context.startService(new Intent(context, AlarmService.class));
        cancelImageChangeAlarm(context);
        AlarmDatabase.initialize(context);
        int currentAlarm = new PreferenceStore(context).getCurrentAlarmPrimaryKey();
        String random = context.getResources().getStringArray(R.array.array_image_random)[0];
        for (Alarm alarm : (List<Alarm>) AlarmDatabase.getAllAlarms()) {
            if (alarm.isActive() && alarm.isRunning()) {
                Intent intent;
                if (alarm.getId() == currentAlarm) {
                    intent = getImageChangeIntent(context, alarm.getAlarmEndTime().getTimeInMillis(),
                            alarm.getImageTableId().contains(random));
                } else {
                    intent = new Intent(context, AlarmAlertBroadcastReciever.class);
                    intent.putExtra("alarm", alarm);
                }
                context.sendBroadcast(intent);
                return;
            }
        }
    }

    /**
     * Queues the image that follows current in its schedule (or a random one of it) and arms its
     * change after current's interval, until endTime.
     */
    public static void setImageChangeAlarm(Context context, WallpaperRecord current, long endTime, boolean random) {
        if (current.imagePath == null || current.imagePath.length() == 0) {
            // the schedule has no image to change to
            cancelImageChangeAlarm(context);
            return;
        }
        PreferenceStore prefs = new PreferenceStore(context);
        WallpaperRecord next = random ? AlarmDatabase.getRandomImage(current.galleryId)
                : AlarmDatabase.getImage(current.primaryKey, current.galleryId);
        prefs.saveWallpaperInfo(next);
        prefs.setImagePrimaryKey(current.primaryKey);
        prefs.setCurrentAlarmPrimaryKey(current.galleryId);
        // an image without its own interval takes the schedule's
        int minutes = current.imageInterval > 0 ? current.imageInterval : prefs.getIntForKey(current.galleryId);
        long nextTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes);
        prefs.setNextWallTime(nextTime);
        getAlarmManager(context).set(AlarmManager.RTC_WAKEUP, nextTime, PendingIntent.getBroadcast(context, 0,
                getImageChangeIntent(context, endTime, random), PendingIntent.FLAG_UPDATE_CURRENT));
        UiUtils.updateWidgets(context);
    }

    public static void cancelImageChangeAlarm(Context context) {
        getAlarmManager(context).cancel(PendingIntent.getBroadcast(context, 0,
                getImageChangeIntent(context, 0, false), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private static Intent getImageChangeIntent(Context context, long endTime, boolean random) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.in.wall.changer.ALARM");
        intent.putExtra("endTime", endTime);
        intent.putExtra("isRandom", random);
        return intent;
    }

    /**
     * Arms the magic changer's next tick: the receiver shows what is queued, or, with nothing
     * queued, the service fetches new wallpapers first.
     */
    public static void setWallChangeAlarm(Context context, long interval) {
        PreferenceStore prefs = new PreferenceStore(context);
        PendingIntent tick;
        if (prefs.getOnlineWall1() == null && prefs.getOnlineWall2() == null) {
            tick = PendingIntent.getService(context, 0, new Intent(context, MagicChangerService.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            tick = PendingIntent.getBroadcast(context, 0, new Intent(context, MagicChangerReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        getAlarmManager(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, tick);
    }

    /**
     * "9 AM" gives 9, "12 AM" 0, "5 PM" 17 and "12 PM" 12.
     */
    public static int parseHourOfDay(String time) {
        String[] parts = time.trim().split(" ");
        int hour = Integer.parseInt(parts[0].trim()) % 12;
        return parts[parts.length - 1].equalsIgnoreCase("PM") ? hour + 12 : hour;
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
