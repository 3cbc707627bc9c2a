/*
 * Widget provider that addresses every widget action to UpdateWidgetService and drives periodic
 * redraws through AlarmManager. onUpdate either shows an enabled message on all widgets or
 * schedules a repeating "update" intent for each widget, depending on the changer setting.
 * onDeleted cancels each widget's alarm by passing a negative interval to scheduleUpdate, and
 * onDisabled stops the service once no widgets remain.
 */
package com.in.wall.changer.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.in.wall.changer.R;
import com.in.wall.changer.core.PreferenceStore;

public class WallWidgetProvider extends AppWidgetProvider {

    /**
     * The request code is always 0, so the data URI is what keeps these PendingIntents apart;
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent.
     */
    public static PendingIntent buildActionIntent(Context ctx, String action, int widgetId) {
        Intent intent = new Intent(ctx, UpdateWidgetService.class);
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Unique data URI so each action/widget pair gets its own PendingIntent
        String uri = "widget://widget/id/#" + action + widgetId;
        intent.setData(Uri.withAppendedPath(Uri.parse(uri), String.valueOf(widgetId)));
        return PendingIntent.getService(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * A negative interval cancels the alarm instead of setting it. Cancelling works because
     * buildActionIntent rebuilds an equal intent for the same id and "update" action.
     * ELAPSED_REALTIME does not wake the device, and the first firing is due at once.
     */
    public static void scheduleUpdate(Context ctx, int widgetId, int intervalMillis) {
        PendingIntent pi = buildActionIntent(ctx, "update", widgetId);
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (intervalMillis >= 0) {
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), intervalMillis, pi);
        } else {
            alarmManager.cancel(pi);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WallWidgetProvider.scheduleUpdate(context, appWidgetId, -1);
        }
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        Intent intent = new Intent(context, UpdateWidgetService.class);
        context.stopService(intent);
        super.onDisabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        PreferenceStore settings = new PreferenceStore(context);
        if (settings.isChangerEnabled()) {
            RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget);
            ComponentName thisWidget = new ComponentName(context, WallWidgetProvider.class);
            widget.setTextViewText(R.id.widget_tv_timer, context.getResources().getString(R.string.magic_enabled_msg));
            appWidgetManager.updateAppWidget(thisWidget, widget);
        } else {
            for (int appWidgetId : appWidgetIds) {
                // A one-second interval, although inexact repeating alarms may be batched and
                // delayed by the system.
                WallWidgetProvider.scheduleUpdate(context, appWidgetId, 1000);
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
