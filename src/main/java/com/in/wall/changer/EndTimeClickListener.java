/*
 * Opens an end-time picker for the alarm being edited, choosing the dialog from the stored
 * date/time setting. A value of 0 gives a slider dialog, 1 a 12-hour system picker, and anything
 * else a 24-hour picker. Each starts at the alarm's current end time. Each reports through its own
 * listener, which writes the new time into the alarm and updates the end-time label.
 */
package com.in.wall.changer;

import android.app.TimePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.in.wall.changer.datetimepicker.SimpleTimeSliderDialog;

import java.util.Calendar;

class EndTimeClickListener implements OnClickListener {
	final AddSheduleAlarm alarmScreen;
	EndTimeClickListener(AddSheduleAlarm alarmScreen){
		this.alarmScreen = alarmScreen;
	}
	@Override
	public void onClick(View v) {
		// Marks the screen as edited as soon as a picker opens, even if the user then cancels it.
		alarmScreen.changed = true;
		switch (alarmScreen.timeSettings.getDateTimeSpinner()) {
		case 0:
			SimpleTimeSliderDialog endDialog = new SimpleTimeSliderDialog(
					alarmScreen, new EndTimeSliderListener(
							EndTimeClickListener.this), alarmScreen.alarm
							.getEndTime(), 5);
			endDialog.show();
			break;
		case 1:
			// false selects AM/PM mode, matching the "hh:mm aaa" format that
			// EndTimeSetFormattedListener applies.
			TimePickerDialog picker = new TimePickerDialog(alarmScreen,new EndTimeSetFormattedListener(EndTimeClickListener.this), 
					alarmScreen.alarm.getEndTime().get(Calendar.HOUR_OF_DAY),
					alarmScreen.alarm.getEndTime().get(Calendar.MINUTE), false);
			picker.setTitle(alarmScreen.getResources().getString(R.string.heading_end_time));
			picker.show();
			break;
		default:
			picker = new TimePickerDialog(alarmScreen,new EndTimeSetListener(EndTimeClickListener.this), 
					alarmScreen.alarm.getEndTime().get(Calendar.HOUR_OF_DAY),
					alarmScreen.alarm.getEndTime().get(Calendar.MINUTE), true);
			picker.setTitle(alarmScreen.getResources().getString(R.string.heading_end_time));
			picker.show();
		}
	}
}
