/*
 * Tests browsing the online catalogue served by the stub wallpaper service. onlineFromTheRow opens
 * the online source from the first main-screen row, browse builds BrowseOnline from that intent,
 * and openDetail taps a grid entry and builds the detail screen it starts. Grid items are maps
 * read by keys such as wid, Title and thumb_path. The detail actions download the full image, set
 * it as wallpaper or add it to a schedule, and the tests check these through the database and
 * through results returned to the opener. Most tests call startService first; the last test shows
 * an empty grid without it.
 */
package com.in.wall.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Spinner;

import alarm.major.alarm.Alarm;

import com.in.wall.changer.d.UiUtils;
import com.in.wall.changer.image.FileHelper;
import com.in.wall.changer.image.ImageLoader;
import com.in.wall.changer.online.BrowseOnline;
import com.in.wall.changer.online.BrowseOnlineWallDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class OnlineCatalogueTest extends AppTestBase {
    /**
     * Kept so that tests can deliver the online screen's result back to the main activity after
     * opening it.
     */
    MainActivityNew main;

    /**
     * Opens the online choice of the first row's menu, as the main screen starts it.
     */
    Intent onlineFromTheRow() {
        main = startMain();
        // Source 3 of the row menu is the online catalogue.
        openRowMenu(main, 0, 3);
        return shadowOf(main).getNextStartedActivity();
    }

    BrowseOnline browse(Intent intent) {
        BrowseOnline browse = Robolectric.buildActivity(BrowseOnline.class, new Intent(intent)).setup().get();
        idle();
        return browse;
    }

    ListAdapter grid(BrowseOnline browse) {
        return ((GridView) browse.findViewById(R.id.gridView1)).getAdapter();
    }

    /**
     * Shows the grid's last wallpaper, as scrolling to the end does, until no more come.
     */
    void scrollToTheEnd(BrowseOnline browse) {
        GridView grid = (GridView) browse.findViewById(R.id.gridView1);
        // count starts at -1 so the first pass always runs; asking for the last item's view
        // requests the next page, and idle lets it arrive, so the loop ends after a pass that adds
        // nothing.
        for (int count = -1; count != grid.getAdapter().getCount(); ) {
            count = grid.getAdapter().getCount();
            grid.getAdapter().getView(count - 1, null, grid);
            idle();
        }
    }

    BrowseOnlineWallDetail openDetail(BrowseOnline browse, int position) {
        GridView grid = (GridView) browse.findViewById(R.id.gridView1);
        // The click starts the detail activity, which is then built from the intent recorded for
        // it.
        grid.performItemClick(null, position, position);
        BrowseOnlineWallDetail detail = Robolectric.buildActivity(BrowseOnlineWallDetail.class,
                shadowOf(browse).getNextStartedActivity()).setup().get();
        idle();
        return detail;
    }

    @Test
    public void aRowsScheduleHoursListTheCatalogueAndScrollingPagesToTheEndWithoutRepeats() throws Exception {
        startService();
        storeSchedule("Work", 7, 18, inTurn(), 10, 101);
        Intent online = onlineFromTheRow();
        // The row passes its schedule hours, 7 and 18, as string extras.
        assertEquals("7 18", online.getStringExtra("start_hour") + " " + online.getStringExtra("end_hour"));

        BrowseOnline browse = browse(online);
        scrollToTheEnd(browse);

        Set<Object> wids = new HashSet<Object>();
        for (int i = 0; i < grid(browse).getCount(); i++) {
            wids.add(((HashMap) grid(browse).getItem(i)).get("wid"));
        }
        // Counting distinct wid values against the total shows that no page repeated an entry: 7
        // distinct in 7 items.
        assertEquals(7, wids.size());
        assertEquals(7, grid(browse).getCount());
    }

    @Test
    public void theNextPageJoinsTheGridOnlyOnTheUiThread() throws Exception {
        startService();
        storeSchedule("Work", 7, 18, inTurn(), 10, 101);
        Intent online = onlineFromTheRow();
        PausedExecutorService background = new PausedExecutorService();
        // Replaces the base's run-in-place executor, so background work runs only when runAll is
        // called.
        ShadowPausedAsyncTask.overrideExecutor(background);
        BrowseOnline browse = browse(online);
        background.runAll();
        idle();
        int firstPage = grid(browse).getCount();

        // The second page's background work finishes without changing the grid; the count grows
        // only after idle runs the main looper, so the adapter is updated on the UI thread.
        background.runAll();
        assertEquals(firstPage, grid(browse).getCount());
        idle();
        assertTrue(grid(browse).getCount() > firstPage);
    }

    @Test
    public void aThumbnailLoadsFromTheDiskCacheWithoutKeepingItsFileOpen() throws Exception {
        startService();
        storeSchedule("Work", 7, 18, inTurn(), 10, 101);
        // The first item's thumb_path names a file that the grid already cached on disk.
        String thumb = (String) ((HashMap) grid(browse(onlineFromTheRow())).getItem(0)).get("thumb_path");
        ImageLoader loader = new ImageLoader(app, true);
        assertNotNull(loader.loadBitmap(thumb));
        // Counts this process's open file descriptors by listing /proc/self/fd, a Linux path.
        int open = new File("/proc/self/fd").list().length;

        // A hundred loads from the cache must not leave a hundred descriptors open; the slack of
        // 50 allows for unrelated files opened meanwhile.
        for (int i = 0; i < 100; i++) {
            assertNotNull(loader.loadBitmap(thumb));
        }

        assertTrue(new File("/proc/self/fd").list().length < open + 50);
    }

    @Test
    public void changingTheEndHourReloadsTheGridForTheNewRangeIn12HourStyle() throws Exception {
        startService();
        // Style "1" is 12-hour, so the end spinner's entries read like "12 PM".
        setTimeStyle("1");
        storeSchedule("Work", 7, 18, inTurn(), 10, 101);
        BrowseOnline browse = browse(onlineFromTheRow());

        Spinner end = (Spinner) browse.findViewById(R.id.sp_end_time);
        end.setSelection(((ArrayAdapter) end.getAdapter()).getPosition("12 PM"));
        idle();

        // Choosing 12 PM stores the 24-hour value "12" and reloads the grid for 7 to 12: three
        // entries, the first titled Sunrise.
        assertEquals("12", BrowseOnline.endHour);
        assertEquals(3, grid(browse).getCount());
        assertEquals("Sunrise", ((HashMap) grid(browse).getItem(0)).get("Title"));
    }

    @Test
    public void aWallpaperDownloadsInScreenSizeIsSetAndJoinsItsScheduleWhichStartsOnReturn() throws Exception {
        startService();
        // 9:00 falls within Work's 7 to 18 hours, so the schedule is due when the main screen gets
        // the result.
        setClock(9, 0);
        Alarm work = storeSchedule("Work", 7, 18, inTurn(), 10, 101);
        Intent online = onlineFromTheRow();
        BrowseOnline browse = browse(online);
        BrowseOnlineWallDetail detail = openDetail(browse, 0);
        // Downloads are named after Title, an underscore and wid, with .jpg; the name is rebuilt
        // here from the first grid item.
        String key = ((HashMap) grid(browse).getItem(0)).get("Title") + "_" + ((HashMap) grid(browse).getItem(0)).get("wid");

        detail.findViewById(R.id.ll_load_hd_quality).performClick();
        idle();
        // The HD download lands in FileHelper's folder and makes the set-wallpaper button visible.
        assertTrue(new File(new FileHelper(app).getFolderPath(), key + ".jpg").isFile());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_set_wallpaper).getVisibility());
        detail.findViewById(R.id.ll_set_wallpaper).performClick();
        assertEquals(UiUtils.getScreenSize(app)[0], wallpaperWidth());
        detail.findViewById(R.id.ll_add_to_shedule).performClick();

        assertTrue(detail.isFinishing());
        // The schedule now holds its original image with the download added second.
        assertEquals(2, storedImages(work).size());
        assertTrue(storedImages(work).get(1).imagePath.endsWith(key + ".jpg"));
        // A freshly built view for that entry shows the downloaded mark.
        View shown = grid(browse).getView(0, null, (GridView) browse.findViewById(R.id.gridView1));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.wall_item_downloded).getVisibility());
        // A canceled result sent back to main starts the due schedule, so its own 101-pixel image
        // replaces the downloaded one.
        shadowOf(main).receiveResult(online, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(101, wallpaperWidth());
    }

    @Test
    public void fromTheEditorADownloadedWallpaperJoinsItsListAndLaterARowsJoinsTheRow() throws Exception {
        startService();
        Alarm work = storeSchedule("Work", 7, 18, inTurn(), 10, 101);
        AddSheduleAlarm editor = Robolectric.buildActivity(AddSheduleAlarm.class).setup().get();
        idle();
        // Opened from the editor instead of a row: entry 3 of the editor's image menu is the
        // online source too.
        editor.findViewById(R.id.add_btn_image_add).performClick();
        chooseItem(3);
        Intent online = shadowOf(editor).getNextStartedActivity();
        BrowseOnlineWallDetail detail = openDetail(browse(online), 0);

        detail.findViewById(R.id.ll_load_hd_quality).performClick();
        idle();
        detail.findViewById(R.id.ll_add_to_shedule).performClick();
        shadowOf(editor).receiveResult(online, Activity.RESULT_CANCELED, null);
        idle();

        assertTrue(detail.isFinishing());
        // From the editor, add-to-schedule puts the download into the editor's image list rather
        // than the stored schedule, which stays at one image until the row path adds one later.
        assertEquals(1, editor.imageAdapter.getCount());
        assertTrue(new File(editor.imageAdapter.getItemAt(0).imagePath).isFile());
        BrowseOnline rowBrowse = browse(onlineFromTheRow());
        // a new browser after a detail screen lists its hours at once
        assertEquals(7, grid(rowBrowse).getCount());
        BrowseOnlineWallDetail fromTheRow = openDetail(rowBrowse, 0);
        fromTheRow.findViewById(R.id.ll_load_hd_quality).performClick();
        idle();
        fromTheRow.findViewById(R.id.ll_add_to_shedule).performClick();
        // Only the row path writes to the database: the original image plus this download makes
        // two.
        assertEquals(2, storedImages(work).size());
    }

    @Test
    public void withTheServiceStoppedTheGridIsEmpty() {
        storeSchedule("Work", 7, 18, inTurn(), 10, 101);

        // Without startService the catalogue request gets no answer, so the grid stays empty.
        BrowseOnline browse = browse(onlineFromTheRow());

        assertEquals(0, grid(browse).getCount());
    }
}
