/*
 * Tests the main schedule list. startMain builds MainActivityNew and idles, and each test then
 * drives dialogs, row menus, the options menu or activity results. The tests check the stored
 * schedules, the armed alarms, the activities started and the finishing state. The base starts
 * each test with an empty database at 0:00, so schedules exist only where a test stores them or
 * accepts the defaults offer.
 */
package com.in.wall.changer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import alarm.major.alarm.Alarm;
import billing.StoreBilling;

import com.in.wall.changer.core.PreferenceStore;
import com.makeramen.RoundedImageView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    @Test
    public void firstStartOffersTheDefaultsAndAcceptingStoresBoth() {
        MainActivityNew main = startMain();

        // With nothing stored, the latest dialog is the defaults offer, and its positive button
        // accepts it.
        clickButton(latestAlertDialog(), BUTTON_POSITIVE);

        assertEquals(2, main.adapter.getItemCount());
        Alarm day = storedSchedules().get(0);
        Alarm night = storedSchedules().get(1);
        assertEquals("Good Day 7:00 - 18:00", day.getName() + " " + day.getStartTimeText() + " - " + day.getEndTimeText());
        assertEquals("Good Night 18:00 - 5:00", night.getName() + " " + night.getStartTimeText() + " - " + night.getEndTimeText());
        // The clock is at 0:00, so the earliest start of the two defaults is Good Day at 7:00 that
        // day; Good Night's 18:00 comes later.
        assertEquals(time(0, 7, 0), alarms().peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void decliningTheOfferLeavesTheListEmpty() {
        MainActivityNew main = startMain();

        clickButton(latestAlertDialog(), BUTTON_NEGATIVE);

        assertEquals(0, main.adapter.getItemCount());
        assertEquals(0, storedSchedules().size());
    }

    @Test
    public void storedSchedulesShowWithTheirThumbnailsAndAPreview() {
        // Two schedules with two and three images; the second row's gallery must list exactly its
        // own three.
        storeSchedule("Work", 8, 17, inTurn(), 10, 101, 102);
        storeSchedule("Home", 18, 22, inTurn(), 10, 103, 104, 105);

        MainActivityNew main = startMain();

        RecyclerView list = (RecyclerView) main.findViewById(R.id.alarm_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View home = list.getLayoutManager().findViewByPosition(1);
        assertNotNull(home);
        assertEquals(3, ((Gallery) home.findViewById(R.id.item_gallary)).getAdapter().getCount());
        assertNotNull(((ImageView) home.findViewById(R.id.item_iv_selected_image)).getDrawable());
        // A row whose schedule has images keeps its wgi_tv view GONE.
        assertEquals(View.GONE, home.findViewById(R.id.wgi_tv).getVisibility());
    }

    @Test
    public void aReusedThumbnailIsHighlightedOnlyForTheCurrentWallpaper() {
        Alarm home = storeSchedule("Home", 18, 22, inTurn(), 10, 103, 104);
        // Marks the first image as current by its primary key, so only thumbnail 0 should get the
        // highlight border.
        new PreferenceStore(app).setImagePrimaryKey(storedImages(home).get(0).primaryKey);
        MainActivityNew main = startMain();
        Gallery gallery = (Gallery) row(main, 0).findViewById(R.id.item_gallary);

        View thumb = gallery.getAdapter().getView(0, null, gallery);
        RoundedImageView image = (RoundedImageView) thumb.findViewById(R.id.gall_item_riv);
        assertEquals(Color.parseColor("#33b5e5"), image.getBorderColor());
        // Position 1 reuses the view made for position 0, as a scrolling gallery would, so the
        // border must be reset to transparent and not kept from the reused view.
        gallery.getAdapter().getView(1, thumb, gallery);
        assertEquals(Color.TRANSPARENT, image.getBorderColor());
    }

    @Test
    public void backAfterAddingImagesAsksForARatingAndBothButtonsExit() {
        storeSchedule("Work", 8, 17, inTurn(), 10, 101);
        MainActivityNew main = startMain();
        // Source 2 of the row menu starts an image-picking activity; its result carries the chosen
        // paths under all_path, which the screen adds to the row.
        openRowMenu(main, 0, 2);
        Intent pick = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("all_path", new String[]{image(folder("Pictures"), "c.png", 40).getPath()}));
        idle();

        main.onBackPressed();

        // Because images were added, back starts ExitDialogActivity instead of only finishing.
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitDialogActivity.class.getName(), exit.getComponent().getClassName());
        // Each button is tried on its own instance built from the same intent: rate opens the
        // store's details page and finishes, while exit only finishes.
        ExitDialogActivity rate = Robolectric.buildActivity(ExitDialogActivity.class, exit).setup().get();
        rate.findViewById(R.id.exit_rate).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals("market://details?id=com.in.wall.changer", store.getDataString());
        assertTrue(rate.isFinishing());
        ExitDialogActivity exitOnly = Robolectric.buildActivity(ExitDialogActivity.class, exit).setup().get();
        exitOnly.findViewById(R.id.exit_exit).performClick();
        assertTrue(exitOnly.isFinishing());
    }

    @Test
    public void backWithNothingChangedJustLeaves() {
        storeSchedule("Work", 8, 17, inTurn(), 10, 101);
        MainActivityNew main = startMain();

        main.onBackPressed();

        assertTrue(main.isFinishing());
        // When nothing changed, no rating screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void removeAdsIsRefusedUnpaidAndTakesEffectOncePaid() {
        storeSchedule("Work", 8, 17, inTurn(), 10, 101);
        MainActivityNew main = startMain();
        // The activity fills a RoboMenu, so items can be found by id without an action bar; id 1
        // is the remove-ads item.
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);

        main.onOptionsItemSelected(menu.findItem(1));
        idle();
        // While unpaid, the choice only shows the not-purchased toast and leaves both the item and
        // the flag as they were.
        assertEquals(main.getString(R.string.not_purchased), ShadowToast.getTextOfLatestToast());
        assertNotNull(menu.findItem(1));
        assertFalse(MainActivityNew.adsRemoved);

        // stopAll in the base resets this after each test.
        StoreBilling.setPaidForTest(true);
        main.onOptionsItemSelected(menu.findItem(1));
        idle();
        // Once paid, the item is removed from the menu and the static flag is set.
        assertNull(menu.findItem(1));
        assertTrue(MainActivityNew.adsRemoved);
    }
}
