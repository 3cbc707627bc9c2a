/*
 * Opens a picker for the alarm screen's start time when the start time view is clicked, and the
 * kind of picker depends on the time settings. Each picker gets its own listener built around this
 * object. That listener writes the chosen time into the alarm and the start time text through the
 * alarmScreen field shared below.
 */
package com.in.wall.changer;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

import com.in.wall.changer.datetimepicker.SimpleTimeSliderDialog;

class StartTimeClickListener implements View.OnClickListener {

    /**
     * The picker listeners made in onClick reach the alarm and its start time text through this
     * field, by way of their parent.
     */
    final AddSheduleAlarm alarmScreen;

    StartTimeClickListener(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    @Override
    public void onClick(View view) {
        // Set as soon as the picker opens, even if no time is chosen.
        alarmScreen.changed = true;
        // Setting 0 opens the slider dialog, 1 a 12-hour picker, and any other value a 24-hour
        // picker. All of them start at the alarm's current start time.
        switch (alarmScreen.timeSettings.getDateTimeSpinner()) {

            case 0:
                // The slider starts from the start time Calendar itself. Its listener stores the
                // Calendar the slider hands back as it is, with no rounding of seconds.
                SimpleTimeSliderDialog simpleTimePickerDialog =
                        new SimpleTimeSliderDialog
                        (alarmScreen, new StartTimeSliderListener(this),
                                alarmScreen.alarm.getStartTime(),5);
                simpleTimePickerDialog.show();
                break;

            case 1:
                // false puts the platform dialog in 12-hour mode. Its listener then formats the
                // text with a fixed hh:mm aaa pattern, unlike the branch below.
                TimePickerDialog tp = new TimePickerDialog(alarmScreen,
                        new StartTimeSetFormattedListener(this),
                        alarmScreen.alarm.getStartTime().
                                get(Calendar.HOUR_OF_DAY),
                        alarmScreen.alarm.getStartTime().get(Calendar.MINUTE), false);
                tp.setTitle(alarmScreen.getResources()
                        .getString(R.string.heading_start_time));
                tp.show();
                break;

            default:
                // true puts the dialog in 24-hour mode, and this listener shows the alarm's own
                // start time text instead of a fixed pattern.
                TimePickerDialog tp2 = new TimePickerDialog(alarmScreen,
                        new StartTimeSetListener(this),
                        alarmScreen.alarm.getStartTime().get(Calendar.
                                HOUR_OF_DAY),
                        alarmScreen.alarm.getStartTime().get(Calendar.MINUTE), true);
                tp2.setTitle(alarmScreen.getResources()
                        .getString(R.string.heading_start_time));
                tp2.show();
                break;

        }
    }
}
