/*
 * Stores the 12-hour picker's choice as the alarm's end time and shows it as "hh:mm aaa", so 19:05
 * becomes "07:05 PM".
 */
package com.in.wall.changer;

import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class EndTimeSetFormattedListener implements
		android.app.TimePickerDialog.OnTimeSetListener {
	final EndTimeClickListener endTimeClickListener;
	EndTimeSetFormattedListener(EndTimeClickListener endTimeClickListener){
		this.endTimeClickListener = endTimeClickListener;
	}
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// getInstance supplies today's date and current milliseconds; only hour, minute and second
		// are replaced, so seconds become 0.
		Calendar newCal = Calendar.getInstance();
		newCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
		newCal.set(Calendar.MINUTE, minute);
		newCal.set(Calendar.SECOND, 0);
		endTimeClickListener.alarmScreen.alarm.setEndTime(newCal);
		
		SimpleDateFormat desiredFormat = new SimpleDateFormat("hh:mm aaa");
		endTimeClickListener.alarmScreen.endTimeText.setText(desiredFormat.format(endTimeClickListener.alarmScreen.alarm
				.getEndTime().getTime()));
	}
}
