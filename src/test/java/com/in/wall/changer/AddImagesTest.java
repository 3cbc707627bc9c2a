/*
 * Robolectric tests of adding images to schedules from each source: a whole folder, one picked
 * file, a multi-pick from the app's gallery, and a downloaded surprise image. They drive both a
 * schedule row's menu on the main screen and the schedule editor. Each test builds its folders,
 * images, stored schedules and clock with the base class's helpers, works the UI, and then checks
 * the stored image rows, toasts and adapter counts. The width of the wallpaper, matched to the
 * numbers given when the images and schedules were stored, shows which image was set.
 */
package com.in.wall.changer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;

import alarm.major.alarm.Alarm;

import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.wallpicker.CustomGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/**
 * Every test here runs on a 360 by 1400 dp screen.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class AddImagesTest extends AppTestBase {

    /**
     * Three images with the widths 51, 52 and 53, plus a text file. The counts of 3 asserted below
     * show the text file is never taken as an image.
     */
    File trip() {
        File trip = folder("Trip");
        image(trip, "1.jpg", 51);
        image(trip, "2.png", 52);
        image(trip, "3.jpg", 53);
        try {
            FileWriter notes = new FileWriter(new File(trip, "notes.txt"));
            notes.write("not an image");
            notes.close();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return trip;
    }

    /**
     * At 10:30 only Three's 10 to 11 window is open, so after images are added to its row, its run
     * starts and the wallpaper has width 103.
     */
    @Test
    public void aFolderAddsItsImagesToTheThirdRowWhoseRunStartsAtOnce() {
        trip();
        setClock(10, 30);
        storeSchedule("One", 8, 9, inTurn(), 10, 101);
        storeSchedule("Two", 9, 10, inTurn(), 10, 102);
        Alarm three = storeSchedule("Three", 10, 11, inTurn(), 10, 103);
        MainActivityNew main = startMain();

        // Row 2 is the third schedule. Menu item 0 opens the folder picker, and pickFolder answers
        // it.
        openRowMenu(main, 2, 0);
        pickFolder("Trip");

        // The toast counts only the 3 new images. The stored and shown counts of 4 also include
        // the schedule's existing image.
        assertEquals(String.format(app.getString(R.string.after_album_added), 3), ShadowToast.getTextOfLatestToast());
        assertEquals(4, storedImages(three).size());
        assertEquals(4, ((Gallery) row(main, 2).findViewById(R.id.item_gallary)).getAdapter().getCount());
        assertTrue(MainActivityNew.rateOnExit);
        assertEquals(103, wallpaperWidth());
    }

    @Test
    public void onePickedImageAndTwoFromTheAppsGalleryJoinTheRowAndEachChangesItsRun() {
        File trip = trip();
        setClock(9, 0);
        Alarm work = storeSchedule("Work", 8, 17, inTurn(), 10, 101);
        MainActivityNew main = startMain();

        openRowMenu(main, 0, 1);
        Intent pickOne = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pickOne.getAction());
        // The single pick comes back as a file URI for 1.jpg, and the wallpaper still has the
        // schedule's width of 101 afterwards.
        shadowOf(main).receiveResult(pickOne, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(trip, "1.jpg"))));
        idle();
        assertEquals(2, storedImages(work).size());
        assertEquals(101, wallpaperWidth());

        // The multi-pick gallery reads its folder from this setting, so the setting must be stored
        // before the menu item starts the gallery.
        new PreferenceStore(app).setMultiImageLocation(trip.getPath());
        openRowMenu(main, 0, 2);
        Intent pickSeveral = shadowOf(main).getNextStartedActivity();
        CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(pickSeveral)).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gridGallery);
        // The gallery fills its grid on a loader thread. Waiting for three cells also shows that
        // notes.txt was left out.
        idleUntil(() -> grid.getChildCount() == 3);
        assertEquals(3, grid.getAdapter().getCount());
        // Selects the first and third cells, 1.jpg and 3.jpg, so 3.jpg becomes the last stored
        // image and the wallpaper changes to 1.jpg's width of 51.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        gallery.findViewById(R.id.btnGalleryOk).performClick();
        // The gallery's result code and intent are handed to the main screen as the answer to its
        // pending request.
        shadowOf(main).receiveResult(pickSeveral, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idle();

        assertEquals(4, storedImages(work).size());
        assertTrue(storedImages(work).get(3).imagePath.endsWith("3.jpg"));
        assertEquals(51, wallpaperWidth());
    }

    @Test
    public void theEditorStoresImagesFromEachSourceWithTheSchedule() {
        File trip = trip();
        AddSheduleAlarm editor = Robolectric.buildActivity(AddSheduleAlarm.class).setup().get();
        idle();

        editor.findViewById(R.id.add_btn_image_add).performClick();
        // The add button's chooser uses the same indices as a row's menu: 0 is a folder, 1 one
        // file, 2 a multi-pick, and 4, used in a later test, a surprise.
        chooseItem(0);
        pickFolder("Trip");
        editor.findViewById(R.id.add_btn_image_add).performClick();
        chooseItem(1);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(trip, "2.png"))));
        editor.findViewById(R.id.add_btn_image_add).performClick();
        chooseItem(2);
        // The multi-pick answer is built directly with an all_path array of full paths, without
        // opening the gallery screen.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("all_path", new String[]{new File(trip, "1.jpg").getPath(), new File(trip, "3.jpg").getPath()}));
        RoboMenuItem save = new RoboMenuItem();
        save.setTitle(editor.getString(R.string.button_save));
        editor.onOptionsItemSelected(save);
        idle();

        assertTrue(editor.isFinishing());
        // 3 folder images, plus 2.png, plus 1.jpg and 3.jpg from the multi-pick, makes 6. The
        // editor started with no images, and saving closes it.
        assertEquals(6, storedImages(storedSchedules().get(0)).size());
    }

    @Test
    public void aGoneImageLocationLeavesThePickerEmptyAndItsLoaderThreadEnds() throws Exception {
        // The folder named in the setting does not exist, so the gallery has nothing to list.
        new PreferenceStore(app).setMultiImageLocation(new File(folder("Trip"), "gone").getPath());
        CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class,
                new Intent("sheduler.wallpicker.ACTION_MULTIPLE_PICK")).setup().get();

        // Finds the loader thread by its class's simple name among all live threads and allows it
        // 5 seconds to finish.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("GalleryLoaderThread")) {
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
        idle();
        assertEquals(0, ((GridView) gallery.findViewById(R.id.gridGallery)).getAdapter().getCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.imgNoMedia).getVisibility());
    }

    @Test
    public void aSurpriseOnARowDownloadsOneImageStartsItsRunAndFailsWithoutTheService() throws Exception {
        setClock(9, 0);
        Alarm work = storeSchedule("Work", 8, 17, inTurn(), 10, 101);
        MainActivityNew main = startMain();
        // The surprise needs the service started here. The second attempt, made after stopService,
        // must fail.
        startService();

        openRowMenu(main, 0, 4);

        assertEquals(app.getString(R.string.str_surprice_added), ShadowToast.getTextOfLatestToast());
        assertEquals(2, storedImages(work).size());
        // The stored path must name a file that really exists on disk.
        assertTrue(new File(storedImages(work).get(1).imagePath).isFile());
        assertEquals(101, wallpaperWidth());

        stopService();
        openRowMenu(main, 0, 4);

        // The failed attempt shows the oops toast and leaves the count at 2.
        assertEquals(app.getString(R.string.str_oops), ShadowToast.getTextOfLatestToast());
        assertEquals(2, storedImages(work).size());
    }

    @Test
    public void aSurpriseInTheEditorJoinsItsGallery() throws Exception {
        startService();
        AddSheduleAlarm editor = Robolectric.buildActivity(AddSheduleAlarm.class).setup().get();
        idle();

        editor.findViewById(R.id.add_btn_image_add).performClick();
        chooseItem(4);

        assertEquals(app.getString(R.string.str_surprice_added), ShadowToast.getTextOfLatestToast());
        Gallery gallery = (Gallery) editor.findViewById(R.id.add_item_gallary);
        // Nothing is saved in this test, so the surprise image is checked in the editor's own
        // gallery adapter.
        assertEquals(1, gallery.getAdapter().getCount());
        assertTrue(new File(editor.imageAdapter.getItemAt(0).imagePath).isFile());
    }

    @Test
    public void theFolderPickerListsByNameWalksInAndBackAndCancelReportsNothing() {
        folder("b");
        folder("A");
        folder("c");
        Alarm work = storeSchedule("Work", 8, 17, inTurn(), 10, 101);
        MainActivityNew main = startMain();
        // Clears the start-up toasts, so the null check at the end sees only toasts from this
        // test.
        ShadowToast.reset();

        openRowMenu(main, 0, 0);
        List<String> root = pickerEntries();
        assertEquals("..", root.get(0));
        assertTrue(root.indexOf("A") < root.indexOf("b") && root.indexOf("b") < root.indexOf("c"));
        // A has no subfolders, so only ".." is left. Choosing ".." returns to the same root list.
        chooseItem(root.indexOf("A"));
        assertEquals(1, pickerEntries().size());
        chooseItem(0);
        assertEquals(root, pickerEntries());
        clickButton(latestAlertDialog(), BUTTON_NEGATIVE);

        // Cancelling reports nothing: the schedule keeps its one image and no toast appears.
        assertEquals(1, storedImages(work).size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
