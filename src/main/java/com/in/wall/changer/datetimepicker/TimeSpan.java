/*
 * Plain holder of a cell's label and its start and end times in milliseconds, copied into a
 * TimeCell by setVals.
 */
package com.in.wall.changer.datetimepicker;

public class TimeSpan {
	public CharSequence text;
	public long startTime;
	public long endTime;
}
