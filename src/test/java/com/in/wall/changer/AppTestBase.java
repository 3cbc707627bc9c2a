package com.in.wall.changer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.preference.PreferenceFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.Day;
import alarm.major.alarm.database.AlarmDatabase;
import billing.StoreBilling;

import com.in.wall.changer.d.UiUtils;
import com.in.wall.changer.model.WallpaperRecord;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import wallpaperservice.WallpaperServiceStub;

/**
 * What the tests share: a fresh app on Wednesday 2099-12-16, AsyncTasks run in place, the stub
 * wallpaper service on the port the build points the app at, and the services, alarms and
 * dialogs that Android itself would run or show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperShadow.class)
public abstract class AppTestBase {
    Application app;
    WallpaperServiceStub service;

    @Before
    public void startFresh() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivityNew.rateOnExit = false;
        MainActivityNew.adsRemoved = false;
        AddSheduleAlarm.onlineImages = null;
        WallpaperShadow.wallpaper = null;
        // the screen size is measured once per process; each test's screen is measured anew
        try {
            Field screenSize = UiUtils.class.getDeclaredField("screenSize");
            screenSize.setAccessible(true);
            screenSize.set(null, new int[]{0, 0});
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AlarmDatabase.closeDatabase();
        AlarmDatabase.initialize(app);
        setClock(0, 0);
    }

    @After
    public void stopAll() {
        stopService();
        AlarmDatabase.closeDatabase();
        StoreBilling.setPaidForTest(false);
        ImageLoader.getInstance().destroy();
    }

    void startService() throws Exception {
        service = new WallpaperServiceStub(18089, new File("stubs/wallpaperservice"));
    }

    void stopService() {
        if (service != null) {
            service.stop();
            service = null;
        }
    }

    /**
     * The wall clock on 2099-12-16, a Wednesday, plus dayOffset days.
     */
    static long time(int dayOffset, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(2099, Calendar.DECEMBER, 16 + dayOffset, hour, minute);
        return time.getTimeInMillis();
    }

    /**
     * The time style of Settings: "1" 12-hour, "2" 24-hour, "0" the slider.
     */
    void setTimeStyle(String style) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DateTimeSpinner", style).commit();
    }

    static void setClock(int hour, int minute) {
        SystemClock.setCurrentTimeMillis(time(0, hour, minute));
    }

    /**
     * The app's clock, which the test's own System.currentTimeMillis doesn't see.
     */
    static long now() {
        return ShadowSystem.currentTimeMillis();
    }

    /**
     * Lets posted work, the app's own threads and the services that were started run.
     */
    void idle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (runStartedServices() == 0 && i > 5) {
                sleep(2);
            }
        }
    }

    /**
     * Idles until done holds, for work on the app's own threads; a few seconds at most.
     */
    void idleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    private int runStartedServices() {
        int started = 0;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; started++) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return started;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Moves the clock to the next armed alarm and fires it; like AlarmManager, it is then gone.
     */
    ShadowAlarmManager.ScheduledAlarm fireNextAlarm() {
        ShadowAlarmManager.ScheduledAlarm next = alarms().getNextScheduledAlarm();
        SystemClock.setCurrentTimeMillis(Math.max(next.triggerAtTime, now()));
        try {
            next.operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
        return next;
    }

    Bitmap wallpaper() {
        return WallpaperShadow.wallpaper;
    }

    int wallpaperWidth() {
        return wallpaper() == null ? -1 : wallpaper().getWidth();
    }

    File folder(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), name);
        folder.mkdirs();
        return folder;
    }

    /**
     * A PNG image, width x 20 pixels, so that a wallpaper tells by its width which it was.
     */
    static File image(File folder, String name, int width) {
        File file = new File(folder, name);
        try {
            ImageIO.write(new BufferedImage(width, 20, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Stores an active schedule, every day, with an image for each width, interval minutes each.
     */
    Alarm storeSchedule(String name, int startHour, int endHour, String order, int interval, int... widths) {
        Alarm alarm = new Alarm();
        alarm.setName(name);
        alarm.setStartTime(startHour + ":00");
        alarm.setEndTime(endHour + ":00");
        alarm.setImageTableId(order);
        ArrayList<WallpaperRecord> images = new ArrayList<WallpaperRecord>();
        for (int width : widths) {
            WallpaperRecord image = new WallpaperRecord();
            image.imagePath = image(folder("Pictures"), name + width + ".png", width).getPath();
            image.imageInterval = interval;
            images.add(image);
        }
        AlarmDatabase.insertAlarmWithImages(alarm, images);
        return AlarmDatabase.getLastAlarm();
    }

    static String inTurn() {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.array_image_random)[1];
    }

    List<Alarm> storedSchedules() {
        return (List<Alarm>) AlarmDatabase.getAllAlarms();
    }

    List<WallpaperRecord> storedImages(Alarm alarm) {
        return (List<WallpaperRecord>) AlarmDatabase.getImagesByGroup(alarm.getId());
    }

    MainActivityNew startMain() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        idle();
        return main;
    }

    /**
     * The main screen's row at position.
     */
    View row(MainActivityNew main, int position) {
        return ((RecyclerView) main.findViewById(R.id.alarm_list)).getLayoutManager().findViewByPosition(position);
    }

    /**
     * Picks an image source from the menu of a row of the main screen.
     */
    void openRowMenu(MainActivityNew main, int position, int source) {
        row(main, position).findViewById(R.id.btn_image_add).performClick();
        chooseItem(source);
    }

    static AlertDialog latestAlertDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
    }

    void clickButton(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    /**
     * Taps entry position of the latest dialog's list, such as a source menu.
     */
    void chooseItem(int position) {
        idle();
        ListView list = latestAlertDialog().getListView();
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /**
     * Taps a preference on its settings screen, as Android's preference list does.
     */
    void clickPreference(PreferenceFragment fragment, String key) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(list.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("No preference " + key);
    }

    /**
     * The names that the folder picker lists now.
     */
    List<String> pickerEntries() {
        ListAdapter entries = latestAlertDialog().getListView().getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < entries.getCount(); i++) {
            names.add(((File) entries.getItem(i)).getName());
        }
        return names;
    }

    void pickFolder(String name) {
        chooseItem(pickerEntries().indexOf(name));
        clickButton(latestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
    }

    static boolean hasDay(Alarm alarm, Day day) {
        for (Day each : alarm.getDays()) {
            if (each == day) {
                return true;
            }
        }
        return false;
    }
}
