/*
 * A TimeSliderDialog using the timeslider layout whose title shows the selected time as hours and
 * minutes instead of a date.
 */
package com.in.wall.changer.datetimepicker;

import android.content.Context;

import com.in.wall.changer.R;

import java.util.Calendar;

public class SimpleTimeSliderDialog extends TimeSliderDialog {
	public SimpleTimeSliderDialog(Context context,OnTimeSetListener listener, Calendar initialTime, int minuteInterval) {
		// Leaves both bounds null, so onCreate sets no minimum or maximum on the slider.
		this(context, listener, initialTime, null, null,minuteInterval);
	}

	public SimpleTimeSliderDialog(Context context, OnTimeSetListener listener, Calendar initialTime, Calendar min, Calendar max, int minuteInterval) {
		super(context, R.layout.timeslider, listener, initialTime, min, max,minuteInterval);
	}

	@Override
	protected void updateTitle() {
		if(titleView != null) {
			// %tR gives 24-hour hours and minutes, so nine in the evening shows as 21:00.
			titleView.setText("Selected Time: " + String.format("%tR", getSelectedTime()));
		}
	}
}
