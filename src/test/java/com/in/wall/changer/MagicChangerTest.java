/*
 * Tests the wallpaper changer screen from start to finish. Each test seeds preferences, opens
 * MagicMainActivity through openChanger and taps its enable preference. It then checks the bitmap
 * caught by WallpaperShadow and the last-set time recorded in PreferenceStore. Later changes come
 * from fireNextAlarm, which moves the app clock to the next armed alarm and sends it, so with the
 * one-minute interval each change lands one minute after the previous one. Test images differ only
 * in width, so wallpaperWidth shows which file was set; the online source also needs the stub
 * service to be started first.
 */
package com.in.wall.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.d.UiUtils;
import com.in.wall.changer.image.CacheDirectory;
import com.in.wall.changer.receiver.AlarmAlertBroadcastReciever;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.Arrays;

public class MagicChangerTest extends AppTestBase {

    PreferenceStore prefs() {
        return new PreferenceStore(app);
    }

    /**
     * Sets the interval to one minute and the source, then opens the changer's settings.
     */
    MagicMainActivity openChanger(int source) {
        // The interval value "1" gives one-minute ticks, which is why fired alarms are expected at
        // 0:01, 0:02 and so on; source is a string resource whose text is the key of the source's
        // boolean preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("MagicChanderWallIntervalInMili_xml", "1")
                .putBoolean(app.getString(source), true).commit();
        MagicMainActivity changer = Robolectric.buildActivity(MagicMainActivity.class).setup().get();
        // idle lets the activity's startup work, and any service it starts, run before the test
        // taps anything.
        idle();
        return changer;
    }

    /**
     * The last change was made within a second from when.
     */
    void assertSetAt(long when) {
        long set = prefs().getLastWallSetTime();
        // Accepts any time from when up to, but not including, when plus 1000 ms; for when at 0:01
        // that is 0:01:00.000 to 0:01:00.999.
        assertTrue(set >= when && set < when + 1000);
    }

    void toggleChanger(MagicMainActivity changer) {
        // Toggles rather than sets: a first call turns the changer on and a second turns it off,
        // as the last test relies on.
        clickPreference(changer.fragment, app.getString(R.string.key_pref_changer_enabled));
    }

    @Test
    public void anOfflineFolderChangesTheWallpaperAtOnceAndAgainEachInterval() {
        File beach = folder("Beach");
        // Three images told apart by their widths 201 to 203; the changer picks among them, so the
        // checks accept any of the three.
        image(beach, "1.png", 201);
        image(beach, "2.png", 202);
        image(beach, "3.png", 203);
        MagicMainActivity changer = openChanger(R.string.key_pref_changer_offline);
        clickPreference(changer.fragment, "pref_offline_folder");
        pickFolder("Beach");
        // The summary shows the picked path, so the folder is stored before the changer is turned
        // on.
        assertEquals(beach.getPath(), changer.offlineFolderPref.getSummary());

        toggleChanger(changer);
        assertTrue(Arrays.asList(201, 202, 203).contains(wallpaperWidth()));
        // Turning the changer on changes the wallpaper at once, at the 0:00 that startFresh set.
        assertSetAt(time(0, 0, 0));

        // Clearing the caught bitmap makes the next check prove that a new change happened rather
        // than see the old one.
        WallpaperShadow.wallpaper = null;
        fireNextAlarm();
        assertTrue(Arrays.asList(201, 202, 203).contains(wallpaperWidth()));
        assertSetAt(time(0, 0, 1));
    }

    /**
     * Two images in the media store.
     */
    public static class MediaRows extends ContentProvider {
        /**
         * Must be set before the changer queries this provider; query returns one row per path
         * with ids counting from 1 and ignores the uri, projection, selection and order.
         */
        static String[] paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_data", "_id"});
            for (int i = 0; i < paths.length; i++) {
                rows.addRow(new Object[]{paths[i], i + 1});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void offlineWithoutAFolderTakesAnImageOfTheMediaStore() {
        MediaRows.paths = new String[]{image(folder("DCIM"), "a.png", 211).getPath(), image(folder("DCIM"), "b.png", 212).getPath()};
        // Registered under the authority "media", so queries sent to that authority reach this
        // provider.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        MagicMainActivity changer = openChanger(R.string.key_pref_changer_offline);

        toggleChanger(changer);
        // Four ticks over two images show the source keeps giving one of them each time and does
        // not run out.
        for (int tick = 0; tick < 4; tick++) {
            assertTrue(Arrays.asList(211, 212).contains(wallpaperWidth()));
            WallpaperShadow.wallpaper = null;
            fireNextAlarm();
        }
    }

    @Test
    public void onlineDownloadsTwoShowsThemInTurnThenFetchesNewOnes() throws Exception {
        startService();
        MagicMainActivity changer = openChanger(R.string.key_pref_changer_online);

        toggleChanger(changer);
        // After the first change, the second slot holds a file in the cache's download directory
        // and the first slot is already empty.
        String second = prefs().getOnlineWall2();
        assertTrue(second.startsWith(new CacheDirectory(app).getDownloadDir()));
        assertTrue(new File(second).isFile());
        assertNull(prefs().getOnlineWall1());
        // Downloaded images come at the measured screen width.
        assertEquals(UiUtils.getScreenSize(app)[0], wallpaperWidth());

        WallpaperShadow.wallpaper = null;
        fireNextAlarm();
        assertEquals(UiUtils.getScreenSize(app)[0], wallpaperWidth());
        // The first tick uses the waiting second image and empties its slot.
        assertNull(prefs().getOnlineWall2());
        assertSetAt(time(0, 0, 1));

        // With both slots empty, the next tick fetches a new pair, which fills the second slot
        // again.
        fireNextAlarm();
        assertNotNull(prefs().getOnlineWall2());
        assertSetAt(time(0, 0, 2));
    }

    @Test
    public void withTheServiceStoppedNothingChangesAndTheNextTickTriesAgain() throws Exception {
        // No startService here, so the first attempt reaches no service and sets nothing.
        MagicMainActivity changer = openChanger(R.string.key_pref_changer_online);

        toggleChanger(changer);
        assertNull(wallpaper());

        startService();
        // The failed attempt still armed a next tick, and that tick now reaches the service.
        fireNextAlarm();
        assertNotNull(wallpaper());
    }

    @Test
    public void turnedOffItHandsTheWallpaperBackToTheSchedules() {
        // The schedule runs 8:00 to 10:00 while the clock is at 0:00, so its next start is 8:00 on
        // the same day.
        storeSchedule("Work", 8, 10, inTurn(), 5, 101);
        image(folder("Beach"), "1.png", 201);
        prefs().setOfflineFolder(folder("Beach").getPath());
        MagicMainActivity changer = openChanger(R.string.key_pref_changer_offline);
        toggleChanger(changer);
        assertEquals(201, wallpaperWidth());

        toggleChanger(changer);

        boolean scheduleArmed = false;
        // Every armed alarm is checked, because other alarms may be listed besides the schedule's
        // start for its receiver.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            scheduleArmed |= alarm.triggerAtTime == time(0, 8, 0) && AlarmAlertBroadcastReciever.class.getName()
                    .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(scheduleArmed);
        // Cleared so that any change made by the next alarm would show.
        WallpaperShadow.wallpaper = null;
        fireNextAlarm();
        assertNull(wallpaper());
    }
}
