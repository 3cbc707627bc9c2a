/*
 * Checks when wallpaper changes happen by driving the app's alarm scheduling on Robolectric's
 * alarm manager and a clock controlled by the base class. Each test stores schedules and starts
 * them with AlarmHelper.wakeupAlarm or a system broadcast. It then fires the earliest pending
 * alarm step by step and reads the set wallpaper's width, which the asserts compare with the
 * numbers given to storeSchedule. The tests expect a window's start to target
 * AlarmAlertBroadcastReciever and a change inside a running window to target AlarmReceiver, so
 * assertNextAlarm checks both the time and the receiver.
 */
package com.in.wall.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.Day;
import alarm.major.alarm.database.AlarmDatabase;

import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.receiver.AlarmAlertBroadcastReciever;
import com.in.wall.changer.receiver.AlarmReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScheduledChangeTest extends AppTestBase {

    /**
     * Names the receiver class that an alarm's pending intent targets, read from the intent
     * Robolectric saved when the pending intent was made.
     */
    String target(ShadowAlarmManager.ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
    }

    /**
     * Compares the earliest pending alarm's trigger time and target with the expected ones.
     */
    void assertNextAlarm(long when, Class<?> receiver) {
        ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
        assertEquals(when, next.triggerAtTime);
        assertEquals(receiver.getName(), target(next));
    }

    /**
     * Writes changed schedule fields back, passing an empty list of wallpaper records.
     */
    void update(Alarm alarm) {
        AlarmDatabase.updateAlarm(alarm, new ArrayList<WallpaperRecord>());
    }

    @Test
    public void inTurnEachImageHasItsIntervalUntilTheWindowEnds() {
        // A two-hour window with a five-minute interval and three images.
        storeSchedule("Work", 8, 10, inTurn(), 5, 101, 102, 103);
        AlarmHelper.wakeupAlarm(app);
        idle();
        assertNextAlarm(time(0, 8, 0), AlarmAlertBroadcastReciever.class);

        List<Integer> wallpapers = new ArrayList<Integer>();
        // The four changes at 8:00, 8:05, 8:10 and 8:15 go round the three images and back to the
        // first, which leaves the clock at 8:15.
        for (int change = 0; change < 4; change++) {
            fireNextAlarm();
            wallpapers.add(wallpaperWidth());
        }
        assertEquals(Arrays.asList(101, 102, 103, 101), wallpapers);
        assertEquals(time(0, 8, 15), now());

        // Firing until 10:00 runs out the window, after which the earliest alarm is the next day's
        // start.
        while (now() < time(0, 10, 0)) {
            fireNextAlarm();
        }
        assertNextAlarm(time(1, 8, 0), AlarmAlertBroadcastReciever.class);
    }

    @Test
    public void theNextStartIsArmedWhenARunBegins() {
        // Day holds no images, while Night runs from 18:00 to 5:00 with two.
        storeSchedule("Day", 7, 18, inTurn(), 25);
        storeSchedule("Night", 18, 5, inTurn(), 30, 201, 202);
        setClock(6, 0);
        AlarmHelper.wakeupAlarm(app);
        idle();

        // After the first fire from 6:00, the earliest alarm is already Night's 18:00 start, and
        // firing it sets Night's first image, 201.
        fireNextAlarm();
        assertNextAlarm(time(0, 18, 0), AlarmAlertBroadcastReciever.class);
        fireNextAlarm();
        assertEquals(201, wallpaperWidth());
    }

    @Test
    public void randomOrderSetsOneOfItsImagesAtEachChange() {
        storeSchedule("Work", 8, 10, "Random", 5, 101, 102, 103);
        AlarmHelper.wakeupAlarm(app);
        idle();

        for (int change = 0; change < 5; change++) {
            fireNextAlarm();
            assertTrue(Arrays.asList(101, 102, 103).contains(wallpaperWidth()));
        }
    }

    @Test
    public void aNightWindowRunsPastMidnightAndEndsAtItsEndTime() {
        storeSchedule("Night", 18, 5, inTurn(), 60, 101, 102);
        setClock(17, 0);
        AlarmHelper.wakeupAlarm(app);
        idle();

        fireNextAlarm();
        assertEquals(time(0, 18, 0), now());
        int changes = 1;
        // Counts changes while the next alarm falls before 5:00 on day 1. The hours 18:00 to 23:00
        // give 6 and 0:00 to 4:00 give 5, so there are 11 changes and the last is at 4:00.
        while (alarms().peekNextScheduledAlarm().triggerAtTime < time(1, 5, 0)) {
            fireNextAlarm();
            changes++;
        }
        assertEquals(time(1, 4, 0), now());
        assertEquals(11, changes);

        // The next alarm ends the run and arms the following evening's start.
        fireNextAlarm();
        assertNextAlarm(time(1, 18, 0), AlarmAlertBroadcastReciever.class);
    }

    @Test
    public void anInactiveScheduleSetsNothingAndOtherDaysWaitForTheirDay() {
        // With the schedule inactive and the clock inside its window, nothing is armed and no
        // wallpaper is set.
        Alarm off = storeSchedule("Off", 8, 10, inTurn(), 5, 101);
        off.setActive(false);
        update(off);
        setClock(9, 0);
        AlarmHelper.wakeupAlarm(app);
        idle();
        assertNull(alarms().peekNextScheduledAlarm());
        assertNull(wallpaper());

        // A Thursday-only schedule changes nothing at 9:00 on day 0. The expected 8:00 start on
        // day 1 means the base clock's next day is a Thursday.
        Alarm thursday = storeSchedule("Thursday", 8, 10, inTurn(), 5, 102);
        thursday.setDays(new Day[]{Day.THURSDAY});
        update(thursday);
        AlarmHelper.wakeupAlarm(app);
        idle();
        assertNull(wallpaper());
        assertNextAlarm(time(1, 8, 0), AlarmAlertBroadcastReciever.class);
    }

    @Test
    public void unlockAndBootChangeAtOnceWhileAWindowIsOpenAndTheRunGoesOn() {
        storeSchedule("Work", 8, 10, inTurn(), 5, 101, 102, 103);
        // With change-on-unlock on and the clock at 9:00 inside the window, an unlock sets the
        // first image at once and arms the next change five minutes later on AlarmReceiver.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_change_wall_on_unlock", true).commit();
        setClock(9, 0);

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(101, wallpaperWidth());
        assertNextAlarm(time(0, 9, 5), AlarmReceiver.class);
        fireNextAlarm();
        assertEquals(102, wallpaperWidth());

        // A second unlock continues the sequence to 103 instead of starting over.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(103, wallpaperWidth());

        // After all alarms are cleared, a boot at 9:30 starts the run again from 101 and arms
        // 9:35.
        ShadowAlarmManager.reset();
        setClock(9, 30);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(101, wallpaperWidth());
        assertNextAlarm(time(0, 9, 35), AlarmReceiver.class);
    }

    @Test
    public void dateChangeAndBootArmTheNextStart() {
        storeSchedule("Work", 8, 10, inTurn(), 5, 101);
        // At midnight, before the 8:00 window opens, a date change and later a boot each only arm
        // the start, and no wallpaper is set.
        setClock(0, 0);

        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        idle();
        assertNextAlarm(time(0, 8, 0), AlarmAlertBroadcastReciever.class);

        ShadowAlarmManager.reset();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNextAlarm(time(0, 8, 0), AlarmAlertBroadcastReciever.class);
        assertNull(wallpaper());
    }
}
