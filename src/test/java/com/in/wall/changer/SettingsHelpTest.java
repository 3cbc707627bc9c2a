/*
 * Exercises the settings and help screens through their preferences and checks the effect
 * elsewhere. That means the time style in the editor, the image location in the gallery, greeting
 * schedules and delete-all in the database and main list, and the links and dialogs the help
 * entries open. Preferences are clicked by key on each activity's fragment. Started activities are
 * read from Robolectric's queue of started intents, and each read consumes one. When settings is
 * opened from the main screen, its starting intent stays queued so that back can pair the settings
 * result with it.
 */
package com.in.wall.changer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import alarm.major.alarm.Alarm;

import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.datetimepicker.SimpleTimeSliderDialog;
import com.in.wall.changer.image.CacheDirectory;
import com.in.wall.changer.wallpicker.CustomGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.List;

public class SettingsHelpTest extends AppTestBase {

    /**
     * Opens settings directly, with no main screen to return a result to.
     */
    SettingV2 openSettings() {
        SettingV2 settings = Robolectric.buildActivity(SettingV2.class).setup().get();
        idle();
        return settings;
    }

    /**
     * Settings as the main screen's menu opens it.
     */
    SettingV2 openSettings(MainActivityNew main) {
        // Menu item 3 starts settings. The intent is peeked rather than taken, so it stays queued
        // for back to consume.
        shadowOf(main).clickMenuItem(3);
        SettingV2 settings = Robolectric.buildActivity(SettingV2.class, shadowOf(main).peekNextStartedActivity()).setup().get();
        idle();
        return settings;
    }

    /**
     * Back from settings to the main screen.
     */
    void back(SettingV2 settings, MainActivityNew main) {
        // Finishing settings and replaying its result against the intent main started lets the
        // main screen react as it would on return.
        settings.finish();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), shadowOf(settings).getResultCode(),
                shadowOf(settings).getResultIntent());
        idle();
    }

    PrefHelp openHelp() {
        PrefHelp help = Robolectric.buildActivity(PrefHelp.class).setup().get();
        idle();
        return help;
    }

    /**
     * Consumes the next started intent, so clicks and reads must come in the same order.
     */
    String startedData(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    String startedScreen(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTimeStyleShapesTheEditorsTimesAndPickers() {
        SettingV2 settings = openSettings();
        // Style values are list indexes in the time-style preference. Style 1 gives 12-hour text
        // with a leading zero, while 2 and 0 give 24-hour text without one.
        int[] styles = {1, 2, 0};
        String[] startTexts = {"09:00 AM", "9:00", "9:00"};
        for (int i = 0; i < styles.length; i++) {
            clickPreference(settings.fragment, "DateTimeSpinner");
            chooseItem(styles[i]);
            // A new editor each round shows its default start time under the style just chosen.
            AddSheduleAlarm editor = Robolectric.buildActivity(AddSheduleAlarm.class).setup().get();
            idle();
            assertEquals(startTexts[i], ((TextView) editor.findViewById(R.id.z_start_time_txt)).getText().toString());
            editor.findViewById(R.id.z_ll_start_time).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            // Style 0 opens the slider dialog, and the other styles open a TimePickerDialog that
            // is 24-hour only for style 2.
            if (styles[i] == 0) {
                assertTrue(picker instanceof SimpleTimeSliderDialog);
            } else {
                assertEquals(styles[i] == 2, shadowOf((TimePickerDialog) picker).getIs24HourView());
            }
        }
    }

    @Test
    public void theImageLocationIsAllImagesOrAChosenFolderThatTheGalleryLists() {
        File trip = folder("Trip");
        image(trip, "1.png", 51);
        image(trip, "2.png", 52);
        SettingV2 settings = openSettings();

        // Entry 0 stores the all-images label, and entry 1 goes on to a folder pick that stores
        // the folder path.
        clickPreference(settings.fragment, "MultiImageLocationXML");
        chooseItem(0);
        assertEquals(CacheDirectory.allImagesLabel, new PreferenceStore(app).getMultiImageLocation());
        clickPreference(settings.fragment, "MultiImageLocationXML");
        chooseItem(1);
        pickFolder("Trip");

        assertEquals(trip.getPath(), new PreferenceStore(app).getMultiImageLocation());
        assertEquals(trip.getPath(), SettingV2.locationPref.getSummary());
        // The gallery fills its grid after setup returns, so the test waits until both images are
        // shown.
        CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class,
                new Intent("sheduler.wallpicker.ACTION_PICK")).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gridGallery);
        idleUntil(() -> grid.getChildCount() == 2);
        assertEquals(2, grid.getAdapter().getCount());
        // A single pick returns the image's path under single_path, and that path lies inside the
        // chosen folder.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(shadowOf(gallery).getResultIntent().getStringExtra("single_path").startsWith(trip.getPath()));
    }

    @Test
    public void greetingSchedulesAreStoredAndShownAfterConfirming() {
        MainActivityNew main = startMain();
        SettingV2 settings = openSettings(main);

        // Confirming the greetings offer stores four schedules in this order, and Good Night runs
        // past midnight to 3:00.
        clickPreference(settings.fragment, "pref_create_greetings");
        clickButton(latestAlertDialog(), BUTTON_POSITIVE);

        List<Alarm> greetings = storedSchedules();
        assertEquals(4, greetings.size());
        String[] expected = {"Good Morning 5:00-12:00", "Good Afternoon 12:00-16:00", "Good Evening 16:00-20:00", "Good Night 20:00-3:00"};
        for (int i = 0; i < 4; i++) {
            Alarm greeting = greetings.get(i);
            assertEquals(expected[i], greeting.getName() + " " + greeting.getStartTimeText() + "-" + greeting.getEndTimeText());
        }
        back(settings, main);
        assertEquals(4, main.adapter.getItemCount());
    }

    @Test
    public void cancellingTheProgressStopsTheGreetingChain() {
        // AsyncTask work goes to a paused executor, so each background step runs only on runAll,
        // and the progress dialog can be cancelled between steps.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        SettingV2 settings = openSettings();
        clickPreference(settings.fragment, "pref_create_greetings");
        clickButton(latestAlertDialog(), BUTTON_POSITIVE);
        background.runAll();
        idle();

        // The newest dialog is now the progress dialog, and its negative button cancels the chain.
        clickButton(ShadowDialog.getLatestDialog(), BUTTON_NEGATIVE);
        background.runAll();
        idle();

        // Only the one schedule written before the cancel remains.
        assertEquals(1, storedSchedules().size());
    }

    @Test
    public void deleteAllEmptiesEverythingOnlyAfterConfirming() {
        Alarm work = storeSchedule("Work", 8, 17, inTurn(), 10, 101);
        storeSchedule("Home", 18, 22, inTurn(), 10, 102);
        MainActivityNew main = startMain();
        SettingV2 settings = openSettings(main);

        // Declining leaves both schedules; only confirming removes the schedules and their images.
        clickPreference(settings.fragment, "pref_delete_all");
        clickButton(latestAlertDialog(), BUTTON_NEGATIVE);
        assertEquals(2, storedSchedules().size());
        clickPreference(settings.fragment, "pref_delete_all");
        clickButton(latestAlertDialog(), BUTTON_POSITIVE);

        assertEquals(0, storedSchedules().size());
        assertEquals(0, storedImages(work).size());
        back(settings, main);
        assertEquals(0, main.adapter.getItemCount());
    }

    @Test
    public void theHelpScreenRecreatedAfterARotationStillOpensItsLinks() {
        // recreate rebuilds the activity as a rotation would, and the fragment field must still
        // lead to a working FAQ entry.
        PrefHelp help = Robolectric.buildActivity(PrefHelp.class).setup().recreate().get();
        idle();

        clickPreference(help.fragment, "help_faq");
        assertEquals("https://help-site.example/f-a-q", startedData(help));
    }

    @Test
    public void feedbackLinksAndDialogsOfSettingsAndHelp() {
        SettingV2 settings = openSettings();
        // The settings entries either open the feedback address or start the help and web screens,
        // each checked from the next started intent.
        clickPreference(settings.fragment, "pref_feedback");
        assertEquals(app.getString(R.string.feedback_address), startedData(settings));
        clickPreference(settings.fragment, "pref_open_help");
        assertEquals(PrefHelp.class.getName(), startedScreen(settings));
        clickPreference(settings.fragment, "pref_web_page");
        assertEquals(WebViewActivity.class.getName(), startedScreen(settings));

        PrefHelp help = openHelp();
        clickPreference(help.fragment, "help_faq");
        assertEquals("https://help-site.example/f-a-q", startedData(help));
        clickPreference(help.fragment, "help_community");
        assertEquals("https://plus.google.com/communities/COMMUNITY_ID", startedData(help));
        clickPreference(help.fragment, "help_rate");
        // The rate and share entries show dialogs titled like their preference with a message from
        // the app's strings, and confirming the translate dialog leads to the feedback address.
        assertEquals(app.getString(R.string.copyright_msg), ((TextView) latestAlertDialog().findViewById(android.R.id.message)).getText());
        assertEquals(help.fragment.findPreference("help_rate").getTitle(), shadowOf(latestAlertDialog()).getTitle());
        clickPreference(help.fragment, "help_share");
        assertEquals(app.getString(R.string.disclaimer_msg), ((TextView) latestAlertDialog().findViewById(android.R.id.message)).getText());
        assertEquals(help.fragment.findPreference("help_share").getTitle(), shadowOf(latestAlertDialog()).getTitle());
        clickPreference(help.fragment, "help_translate");
        clickButton(latestAlertDialog(), BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.feedback_address), startedData(help));
    }
}
