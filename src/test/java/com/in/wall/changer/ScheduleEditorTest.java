/*
 * Drives the schedule editor activity through its UI under Robolectric and checks what reaches the
 * alarm database and the main screen's list. Each test opens the editor from the main screen's
 * menu, from a row's edit button, or directly by intent. It then works through three helpers: one
 * sets times through the picker the editor shows, one picks options-menu entries by title, and one
 * reads view text. The main activity sees the outcome only when the test replays the editor's
 * result code and intent against the intent that started it. Schedules stored beforehand come from
 * the base class, and their trailing numbers name the images each one holds.
 */
package com.in.wall.changer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.TextView;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.Day;
import alarm.major.alarm.database.AlarmDatabase;

import com.in.wall.changer.datetimepicker.ScrollLayout;
import com.in.wall.changer.datetimepicker.SimpleTimeSliderDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class ScheduleEditorTest extends AppTestBase {

    /**
     * Builds the editor through setup (create, start, resume) with the given intent, then idles so
     * work the editor queued has run before the test touches its views.
     */
    AddSheduleAlarm openEditor(Intent intent) {
        AddSheduleAlarm editor = Robolectric.buildActivity(AddSheduleAlarm.class, intent).setup().get();
        idle();
        return editor;
    }

    /**
     * Clicks a time field, takes the newest dialog as the time picker that click showed, sets it
     * and confirms. The tests call it only after choosing style 1 or 2, which show a
     * TimePickerDialog.
     */
    void pickTime(Activity editor, int field, int hour, int minute) {
        editor.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        clickButton(picker, BUTTON_POSITIVE);
    }

    /**
     * The menu item carries only the localized title and has no id set, so here only the title can
     * tell save from delete.
     */
    void menu(AddSheduleAlarm editor, int title) {
        RoboMenuItem item = new RoboMenuItem();
        item.setTitle(editor.getString(title));
        editor.onOptionsItemSelected(item);
        idle();
    }

    /**
     * Passing the decor view lets the lookup search the whole window, including views outside the
     * activity's content.
     */
    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void anUpgradeStartsBothTablesAfresh() throws Exception {
        // A schedule with one image exists before the upgrade, so the count of zero below means
        // the upgrade dropped existing rows.
        storeSchedule("Work", 8, 17, inTurn(), 10, 101);
        // The open helper sits in a private static field, so it is read by reflection with a null
        // receiver and onUpgrade can be called directly for versions 1 to 2.
        Field helper = AlarmDatabase.class.getDeclaredField("instance");
        helper.setAccessible(true);

        ((SQLiteOpenHelper) helper.get(null)).onUpgrade(AlarmDatabase.getDatabase(), 1, 2);

        assertEquals(0, storedSchedules().size());
        // A schedule stored after the upgrade must have exactly its own one image, so no image
        // rows from before the upgrade attach to it.
        Alarm home = storeSchedule("Home", 18, 22, inTurn(), 10, 102);
        assertEquals(1, storedImages(home).size());
    }

    @Test
    public void newScheduleIsSavedWithItsImagesAndJoinsTheList() {
        // Style 2 makes the editor use a 24-hour TimePickerDialog, which pickTime needs.
        setTimeStyle("2");
        MainActivityNew main = startMain();
        // Declines the dialog the main screen shows on start, so the menu can be used.
        clickButton(latestAlertDialog(), BUTTON_NEGATIVE);
        // Menu item 2 starts the editor, and the started intent is kept so the editor's result can
        // later be replayed against it.
        shadowOf(main).clickMenuItem(2);
        Intent open = shadowOf(main).getNextStartedActivity();
        AddSheduleAlarm editor = openEditor(open);

        ((EditText) editor.findViewById(R.id.z_title)).setText("Work");
        pickTime(editor, R.id.z_ll_start_time, 8, 0);
        pickTime(editor, R.id.z_ll_end_time, 17, 0);
        // The repeat dialog lists days by Day ordinal. Picking Sunday and Saturday leaves the five
        // weekdays asserted below, so these picks switch those two days off.
        editor.findViewById(R.id.z_repeat_txt).performClick();
        chooseItem(Day.SUNDAY.ordinal());
        chooseItem(Day.SATURDAY.ordinal());
        // Cancelling rather than confirming the day dialog still keeps the changes, as the repeat
        // text checked below shows.
        latestAlertDialog().cancel();
        idle();
        ((EditText) editor.findViewById(R.id.z_interval_txt)).setText("15");
        // Entry 2 of the image menu launches the multiple-pick gallery, whose result hands back
        // the chosen paths under all_path.
        editor.findViewById(R.id.add_btn_image_add).performClick();
        chooseItem(2);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals("sheduler.wallpicker.ACTION_MULTIPLE_PICK", pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{
                image(folder("Pictures"), "a.png", 30).getPath(), image(folder("Pictures"), "b.png", 31).getPath()}));
        // Saving is asserted to finish the editor with a result for the main screen.
        menu(editor, R.string.button_save);

        assertTrue(editor.isFinishing());
        // The repeat field shows the kept days as short names joined by commas.
        assertEquals("Mon,Tue,Wed,Thu,Fri", text(editor.getWindow().getDecorView(), R.id.z_repeat_txt));
        // Replaying the result on the main activity is what adds the new row to its adapter.
        shadowOf(main).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        assertEquals(1, main.adapter.getItemCount());
        Alarm work = storedSchedules().get(0);
        assertEquals("Work", work.getName());
        assertEquals("8:00 - 17:00", work.getStartTimeText() + " - " + work.getEndTimeText());
        assertEquals(5, work.getDays().length);
        assertFalse(hasDay(work, Day.SUNDAY));
        assertEquals(2, storedImages(work).size());
        // The typed interval of 15 is stored on each picked image, and index 1 is the second of
        // the two.
        assertEquals(15, storedImages(work).get(1).imageInterval);
        // Reopening the stored schedule from its row checks that the interval is loaded back into
        // the editor.
        row(main, 0).findViewById(R.id.ibtn_edit).performClick();
        AddSheduleAlarm reopened = openEditor(shadowOf(main).getNextStartedActivity());
        assertEquals("15", text(reopened.getWindow().getDecorView(), R.id.z_interval_txt));
    }

    @Test
    public void editRenamesChangesTheEndTimeInEachStyleAndDropsAnImage() {
        // The stored schedule has two images, 101 and 102, and the second is deleted below.
        storeSchedule("Work", 8, 17, inTurn(), 10, 101, 102);
        MainActivityNew main = startMain();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.alarm_list);
        list.getChildAt(0).findViewById(R.id.ibtn_edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        AddSheduleAlarm editor = openEditor(edit);
        View screen = editor.getWindow().getDecorView();

        ((EditText) editor.findViewById(R.id.z_title)).setText("Office");
        // Changing the style while the editor is open changes the next picker and the text it
        // writes: style 1 gives 12-hour text with AM/PM, style 2 gives 24-hour text.
        setTimeStyle("1");
        pickTime(editor, R.id.z_ll_end_time, 18, 0);
        assertEquals("06:00 PM", text(screen, R.id.z_end_time_txt));
        setTimeStyle("2");
        pickTime(editor, R.id.z_ll_end_time, 18, 30);
        assertEquals("18:30", text(screen, R.id.z_end_time_txt));
        // Style 0 shows the slider dialog instead, and the idle after it lets its rows lay out so
        // the tap has a width to measure from.
        setTimeStyle("0");
        editor.findViewById(R.id.z_ll_end_time).performClick();
        SimpleTimeSliderDialog slider = (SimpleTimeSliderDialog) ShadowDialog.getLatestDialog();
        idle();
        // The asserted 19:30 after 18:30 shows that a tap on cell 3 of the first row moves the
        // hour forward by one.
        tap(((android.view.ViewGroup) slider.findViewById(R.id.dateSliderContainer)).getChildAt(0), 3);
        slider.findViewById(R.id.dateSliderOkButton).performClick();
        assertEquals("19:30", text(screen, R.id.z_end_time_txt));

        Gallery gallery = (Gallery) editor.findViewById(R.id.add_item_gallary);
        // Clicking gallery position 1 opens a dialog for the second image, and its delete asks for
        // confirmation before removing it.
        gallery.performItemClick(gallery.getChildAt(1), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.d_iv_delete).performClick();
        clickButton(latestAlertDialog(), BUTTON_POSITIVE);
        menu(editor, R.string.button_save);

        assertTrue(editor.isFinishing());
        shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        // The row shows the new name only after the result has been replayed and the looper idled.
        assertEquals("Office", text(list.getChildAt(0), R.id.tv_time_detail1));
        Alarm office = storedSchedules().get(0);
        assertEquals("Office 19:30", office.getName() + " " + office.getEndTimeText());
        assertEquals(1, storedImages(office).size());
        // The image kept is the first one; its file name still ends in Work101.png after the
        // rename to Office.
        assertTrue(storedImages(office).get(0).imagePath.endsWith("Work101.png"));
    }

    /**
     * Taps the cell at index (of five) of a slider row.
     */
    static void tap(View row, int cell) {
        // x is the centre of the chosen fifth of the row: for a 500-pixel row and cell 3, 500 ×
        // 3.5 / 5 = 350. A down and an up at the same point and time make a tap with no drag, and
        // y 5 sits near the row's top.
        float x = row.getWidth() * (cell + 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void deleteFromTheEditorRemovesTheScheduleItsImagesAndItsRow() {
        Alarm work = storeSchedule("Work", 8, 17, inTurn(), 10, 101, 102);
        MainActivityNew main = startMain();
        ((RecyclerView) main.findViewById(R.id.alarm_list)).getChildAt(0).findViewById(R.id.ibtn_edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        AddSheduleAlarm editor = openEditor(edit);

        // Delete asks for confirmation, and the editor finishes only after the positive button.
        menu(editor, R.string.str_delete);
        clickButton(latestAlertDialog(), BUTTON_POSITIVE);

        assertTrue(editor.isFinishing());
        shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        // The list, the schedules table and the schedule's images must all end empty.
        assertEquals(0, main.adapter.getItemCount());
        assertEquals(0, storedSchedules().size());
        assertEquals(0, storedImages(work).size());
    }

    @Test
    public void savingWithoutImagesAsksForOneAndStoresNothingAfterAnUnsavedFolderPick() {
        // An image in the Snow folder gives the folder pick something to select.
        image(folder("Snow"), "s1.png", 61);
        // The first editor picks Snow through image-menu entry 0 and is closed without saving. The
        // second editor must therefore start with no images carried over.
        AddSheduleAlarm left = openEditor(new Intent(app, AddSheduleAlarm.class));
        left.findViewById(R.id.add_btn_image_add).performClick();
        chooseItem(0);
        pickFolder("Snow");
        left.finish();
        AddSheduleAlarm editor = openEditor(new Intent(app, AddSheduleAlarm.class));

        menu(editor, R.string.button_save);

        // Saving with no images shows the select-one toast and reopens the image chooser, whose
        // entry count matches the chooser array. Meanwhile the editor stays open and nothing is
        // stored.
        assertEquals(app.getString(R.string.msg_select_one), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getResources().getStringArray(R.array.array_menu_chooser).length,
                latestAlertDialog().getListView().getAdapter().getCount());
        assertFalse(editor.isFinishing());
        assertEquals(0, storedSchedules().size());
    }
}
