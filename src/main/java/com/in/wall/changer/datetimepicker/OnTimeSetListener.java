/*
 * Callback given the dialog and the chosen time when OK is pressed in a TimeSliderDialog.
 */
package com.in.wall.changer.datetimepicker;

import java.util.Calendar;

public interface OnTimeSetListener {
	void onTimeSet(TimeSliderDialog tsd, Calendar time);
}
