/*
 * Robolectric tests for the WallWidgetProvider home-screen widget, driven through its alarms,
 * clicks and broadcasts. Each test stores a schedule or a preference and creates widgets with the
 * shadow manager. It then fires the UpdateWidgetService alarms through refresh and reads the drawn
 * views back with getViewFor. WidgetShadow makes a provider-wide update reach every widget id, and
 * WallpaperShadow records the bitmap the app sets. idle must follow each trigger so that the
 * posted work has run before the asserts.
 */
package com.in.wall.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.d.UiUtils;
import com.in.wall.changer.receiver.AlarmReceiver;
import com.in.wall.changer.widget.UpdateWidgetService;
import com.in.wall.changer.widget.WallWidgetProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

@Config(shadows = {WallpaperShadow.class, WidgetTest.WidgetShadow.class})
public class WidgetTest extends AppTestBase {

    /**
     * Robolectric's widget manager, which also draws what is sent to all of a provider's widgets.
     */
    @Implements(AppWidgetManager.class)
    public static class WidgetShadow extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Expands the provider to the ids created so far and reuses the per-id overload, so
            // each of them is redrawn; a widget created later gets nothing from an earlier update.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(app));
    }

    /**
     * Sends the widget's armed refresh, as its repeating alarm does.
     */
    void refresh() throws Exception {
        // Only alarms whose saved intent targets UpdateWidgetService are sent, and AlarmReceiver
        // alarms are left alone, so a refresh redraws the widget without moving the schedule to
        // its next image; with no such alarm nothing is sent.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (UpdateWidgetService.class.getName().equals(intent.getComponent().getClassName())) {
                alarm.operation.send();
            }
        }
        idle();
    }

    String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * Work, 08:00 to 10:00, running since 09:00 with its first image.
     */
    void runWork() {
        storeSchedule("Work", 8, 10, inTurn(), 5, 101, 102);
        setClock(9, 0);
        // After the wake-up and idle, the first image is the wallpaper: the skip test expects
        // width 101 here and 102 after one skip, the last two values given above.
        AlarmHelper.wakeupAlarm(app);
        idle();
    }

    @Test
    public void anUpdateShowsTheRunningSchedule() throws Exception {
        runWork();
        int id = widgets().createWidget(WallWidgetProvider.class, R.layout.widget);

        refresh();

        View widget = widgets().getViewFor(id);
        assertEquals("Work", text(widget, R.id.widget_tv_title));
        assertEquals("Daily", text(widget, R.id.widget_tv_time_detail1));
        assertEquals("08:00 AM - 10:00 AM", text(widget, R.id.widget_tv_time_detail2));
        // Each unit of the countdown is optional, so "1h2m3s", "45m0s" and "7s" all pass, as does
        // a negative seconds part.
        assertTrue(text(widget, R.id.widget_tv_timer).matches("(\\d+d)?(\\d+h)?(\\d+m)?-?\\d+s"));
        assertNotNull(((ImageView) widget.findViewById(R.id.widget_iv_main)).getDrawable());
    }

    @Test
    public void aRefreshIsNotStickySoNoRestartBringsANullIntent() {
        runWork();
        int id = widgets().createWidget(WallWidgetProvider.class, R.layout.widget);
        // Opens the PendingIntent the widget uses to get the exact intent the service would
        // receive.
        Intent update = shadowOf(WallWidgetProvider.buildActionIntent(app, "update", id)).getSavedIntent();

        UpdateWidgetService service = Robolectric.buildService(UpdateWidgetService.class, update).create().get();

        // Calling onStartCommand directly checks its return value: START_NOT_STICKY keeps Android
        // from recreating a killed service with a null intent.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(update, 0, 1));
    }

    @Test
    public void skipSetsTheNextImageAtOnceAndTheTitleOpensTheApp() throws Exception {
        runWork();
        assertEquals(101, wallpaperWidth());
        int id = widgets().createWidget(WallWidgetProvider.class, R.layout.widget);
        refresh();

        widgets().getViewFor(id).findViewById(R.id.widet_ibtn_skip).performClick();
        idle();
        assertEquals(102, wallpaperWidth());
        boolean goesOn = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // With OR, any one matching alarm is enough: the skip must leave an AlarmReceiver
            // alarm at time(0, 9, 5) so the schedule goes on after the skipped image.
            goesOn |= alarm.triggerAtTime == time(0, 9, 5) && AlarmReceiver.class.getName()
                    .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(goesOn);

        widgets().getViewFor(id).findViewById(R.id.widget_tv_title).performClick();
        idle();
        // getNextStartedActivity takes the oldest started activity intent not yet taken, here the
        // one the title's click sent.
        assertEquals(MainActivityNew.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMagicChangerShowsItsMessageAndWithoutAScheduleNothingIsDrawn() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_pref_changer_enabled), true).commit();
        int magic = widgets().createWidget(WallWidgetProvider.class, R.layout.widget);
        // The flag was written with commit, which stores it synchronously, so this direct update
        // already sees it.
        UiUtils.updateWidgets(app);
        idle();
        assertEquals(app.getString(R.string.magic_enabled_msg), text(widgets().getViewFor(magic), R.id.widget_tv_timer));

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_pref_changer_enabled), false).commit();
        // This second widget is created after the flag is cleared; its empty title is what the
        // refresh draws with no stored schedule.
        int idle = widgets().createWidget(WallWidgetProvider.class, R.layout.widget);
        refresh();
        assertEquals("", text(widgets().getViewFor(idle), R.id.widget_tv_title));
    }

    @Test
    public void deletingTheWidgetCancelsItsUpdates() throws Exception {
        runWork();
        int id = widgets().createWidget(WallWidgetProvider.class, R.layout.widget);

        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(app, WallWidgetProvider.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        idle();

        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            assertTrue(!UpdateWidgetService.class.getName()
                    .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()));
        }
    }
}
