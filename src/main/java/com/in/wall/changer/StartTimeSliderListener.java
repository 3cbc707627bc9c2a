/*
 * Callback for the time slider dialog. It stores the calendar it receives as the alarm's start
 * time without adjusting it, then refreshes the start-time text from getStartTimeText.
 */
package com.in.wall.changer;

import java.util.Calendar;

import com.in.wall.changer.datetimepicker.OnTimeSetListener;
import com.in.wall.changer.datetimepicker.TimeSliderDialog;

class StartTimeSliderListener implements OnTimeSetListener {

    final StartTimeClickListener parent;

    StartTimeSliderListener(StartTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeSet(TimeSliderDialog dateSlider,
                          Calendar time) {

        parent.alarmScreen.alarm.setStartTime(time);
        parent.alarmScreen.startTimeText.
                setText(parent.alarmScreen.alarm.getStartTimeText());

    }
}
