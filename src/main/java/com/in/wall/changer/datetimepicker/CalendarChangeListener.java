/*
 * Receives the changed Calendar; SliderTimeListener implements it to redraw the dialog title.
 */
package com.in.wall.changer.datetimepicker;

import java.util.Calendar;

public interface CalendarChangeListener {
	void onTimeChanged(Calendar calendar);
}
