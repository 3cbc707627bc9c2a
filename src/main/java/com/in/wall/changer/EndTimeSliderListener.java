/*
 * Stores the slider dialog's Calendar as the alarm's end time without changing it. Unlike the
 * picker listeners, it does not zero seconds. It then refreshes the label from the alarm's
 * end-time text.
 */
package com.in.wall.changer;

import com.in.wall.changer.datetimepicker.OnTimeSetListener;
import com.in.wall.changer.datetimepicker.TimeSliderDialog;

import java.util.Calendar;

class EndTimeSliderListener implements OnTimeSetListener {
	final EndTimeClickListener endTimeClickListener;
	EndTimeSliderListener(EndTimeClickListener endTimeClickListener){
		this.endTimeClickListener = endTimeClickListener;
	}
	@Override
	public void onTimeSet(TimeSliderDialog dialog, Calendar newCal) {
		endTimeClickListener.alarmScreen.alarm.setEndTime(newCal);
		endTimeClickListener.alarmScreen.endTimeText.setText(endTimeClickListener.alarmScreen.alarm
				.getEndTimeText());
	}
}
