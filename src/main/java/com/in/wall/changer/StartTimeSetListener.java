/*
 * Time-picker callback that stores the picked time on the alarm and shows it through the alarm's
 * own getStartTimeText.
 */
package com.in.wall.changer;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final StartTimeClickListener parent;

    StartTimeSetListener(StartTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The calendar keeps today's date and the current milliseconds, with only hour, minute and
        // second set. For example, 7 and 30 give 07:30:00 today.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        parent.alarmScreen.alarm.setStartTime(c);
        // Uses getStartTimeText rather than the fixed pattern in StartTimeSetFormattedListener.
        parent.alarmScreen.startTimeText.setText(parent.alarmScreen.alarm.
                getStartTimeText());
    }
}
