/*
 * Callback given a new time in epoch milliseconds; SliderTimeChangeHandler implements it.
 */
package com.in.wall.changer.datetimepicker;

public interface TimeMillisListener {
	void onTimeMillisChanged(long time);
}
