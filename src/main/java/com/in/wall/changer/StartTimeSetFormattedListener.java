/*
 * Time-picker callback that stores the picked time as the alarm's start time. It shows the time in
 * the start-time text using the fixed 12-hour pattern hh:mm aaa.
 */
package com.in.wall.changer;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class StartTimeSetFormattedListener implements TimePickerDialog.OnTimeSetListener {

    final StartTimeClickListener parent;

    StartTimeSetFormattedListener(StartTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour, minute and second are replaced, so the date stays today and the current
        // milliseconds remain. For example, picking 18 and 5 shows 06:05 with the locale's PM
        // marker.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        parent.alarmScreen.alarm.setStartTime(c);
        final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa");
        parent.alarmScreen.startTimeText.setText(timeFormat.
                format(parent.alarmScreen.alarm.getStartTime().getTime()));
    }
}
