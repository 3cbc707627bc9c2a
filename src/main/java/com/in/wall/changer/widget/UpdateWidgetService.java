/*
 * Redraws the home-screen widget, or carries out its button actions, whenever an intent from the
 * widget's pending intents starts this service. onStartCommand looks up the current alarm through
 * the key kept in PreferenceStore. A "skip" action wakes the alarm, "openapp" opens the main
 * activity, and any other action refills a fresh RemoteViews with a countdown from
 * formatRemainingTime, the alarm's details and the wallpaper image. It also rewires the click
 * handlers back to this service through WallWidgetProvider.buildActionIntent. If there is no
 * current alarm, the service stops itself.
 */
package com.in.wall.changer.widget;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.database.AlarmDatabase;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.widget.RemoteViews;

import com.in.wall.changer.MainActivityNew;
import com.in.wall.changer.R;
import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.d.AlarmHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateWidgetService extends Service {

    /**
     * Replaced on every onStartCommand call, so it holds no state between starts.
     */
    PreferenceStore settings;

    /**
     * Splits the time left until desiredTime into days, hours, minutes and seconds, each
     * subtracted before the next unit is taken. Digits are drawn at 1.4x size and unit letters at
     * 0.8x. For example, 90,061,000 ms left gives "1d1h1m1s".
     */
    public SpannableStringBuilder formatRemainingTime(long desiredTime) {
        long remaining = desiredTime - new Date().getTime();
        // The divisor 86,400,000 fits in an int, and dividing the long remaining value keeps long
        // arithmetic; the later subtractions use 1000L so that day * millis cannot overflow int.
        int day = (int) Math.floor(remaining / (1000 * 60 * 60 * 24));
        remaining -= day * (1000L * 60 * 60 * 24);
        int hour = (int) Math.floor(remaining / (1000 * 60 * 60));
        remaining -= hour * (1000L * 60 * 60);
        int minute = (int) Math.floor(remaining / (1000 * 60));
        remaining -= minute * (1000L * 60);
        int second = (int) Math.floor(remaining / (1000));
        int start = 0;
        SpannableStringBuilder string = new SpannableStringBuilder();
        if (day > 0) {
            string.append(day + "");
            start = string.length();
            string.setSpan(new RelativeSizeSpan(1.4f), 0, start, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.append("d");
            int end = string.length();
            string.setSpan(new RelativeSizeSpan(0.8f), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (hour > 0) {
            start = string.length();
            string.append(hour + "");
            int end = string.length();
            string.setSpan(new RelativeSizeSpan(1.4f), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.append("h");
            string.setSpan(new RelativeSizeSpan(0.8f), end, string.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (minute > 0) {
            start = string.length();
            string.append(minute + "");
            int end = string.length();
            string.setSpan(new RelativeSizeSpan(1.4f), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.append("m");
            string.setSpan(new RelativeSizeSpan(0.8f), end, string.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Seconds are always appended, even when zero, so the result is never empty; 400 ms left
        // yields "0s".
        start = string.length();
        string.append(second + "");
        int end = string.length();
        string.setSpan(new RelativeSizeSpan(1.4f), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.append("s");
        string.setSpan(new RelativeSizeSpan(0.8f), end, string.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service can only be used by starting it with an intent.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both the store and the database must be ready before the alarm lookup below.
        settings = new PreferenceStore(this);
        AlarmDatabase.initialize(this);
        String action = intent.getAction();
        // The widget id comes from the extra that buildActionIntent puts on every action intent.
        int widgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
        RemoteViews widget = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        Alarm current = AlarmDatabase.getAlarm(settings.getCurrentAlarmPrimaryKey());
        if (current != null) {
            // Skip and openapp return without touching the widget's views.
            if (action.equals("skip")) {
                AlarmHelper.wakeupAlarm(this);
                return START_NOT_STICKY;
            } else if (action.equals("openapp")) {
                Intent activityIntent = new Intent(this, MainActivityNew.class);
                // A Service has no task of its own, so Android requires NEW_TASK to start an
                // activity from it.
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(activityIntent);
                return START_NOT_STICKY;
            } else {
                long nextWallTime = settings.getNextWallTime();
                widget.setTextViewText(R.id.widget_tv_timer, formatRemainingTime(nextWallTime));
                widget.setTextViewText(R.id.widget_tv_title, current.getName());
                widget.setTextViewText(R.id.widget_tv_time_detail1, current.getRepeatDaysText());
                // A spinner value of 1 selects a 12-hour format, such as "07:05 PM - 09:30 PM";
                // any other value uses the alarm's own time texts.
                if (settings.getDateTimeSpinner() == 1) {
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa");
                    widget.setTextViewText(R.id.widget_tv_time_detail2, sdf.format(current.getStartTime().getTime()) + " - " + sdf.format(current.getEndTime().getTime()));
                } else {
                    widget.setTextViewText(R.id.widget_tv_time_detail2, current.getStartTimeText() + " - " + current.getEndTimeText());
                }


                widget.setImageViewUri(R.id.widget_iv_main, Uri.parse("file://" + settings.getWallpaperInfo().imagePath));
                // The RemoteViews is built from scratch on each redraw, so the click intents must
                // be set again or the full update below would drop them.
                widget.setOnClickPendingIntent(R.id.widet_ibtn_skip, WallWidgetProvider.buildActionIntent(getApplicationContext(), "skip", widgetId));
                widget.setOnClickPendingIntent(R.id.widget_tv_title, WallWidgetProvider.buildActionIntent(getApplicationContext(), "openapp", widgetId));

                appWidgetManager.updateAppWidget(widgetId, widget);
            }
        } else {
            // No current alarm means there is nothing to show, so the service ends until the next
            // intent starts it.
            this.stopSelf();
        }
        // Not sticky: a restart after the process is killed would bring a null intent, with no
        // action or widget to draw; the widget's next refresh starts the service again.
        return START_NOT_STICKY;
    }

}
