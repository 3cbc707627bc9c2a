/*
 * Stores the 24-hour picker's choice as the alarm's end time on today's date with seconds zeroed,
 * then shows the alarm's own end-time text.
 */
package com.in.wall.changer;

import android.widget.TimePicker;

import java.util.Calendar;

class EndTimeSetListener implements
		android.app.TimePickerDialog.OnTimeSetListener {
	final EndTimeClickListener endTimeClickListener;
	EndTimeSetListener(EndTimeClickListener endTimeClickListener){
		this.endTimeClickListener = endTimeClickListener;
	}
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Milliseconds are left as the current time's, since only hour, minute and second are set.
		Calendar newCal = Calendar.getInstance();
		newCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
		newCal.set(Calendar.MINUTE, minute);
		newCal.set(Calendar.SECOND, 0);
		endTimeClickListener.alarmScreen.alarm.setEndTime(newCal);

		endTimeClickListener.alarmScreen.endTimeText.setText(endTimeClickListener.alarmScreen.alarm
				.getEndTimeText());
	}
}
