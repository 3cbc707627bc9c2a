/*
 * A slider cell holding a time range and its text; a cell can copy from a TimeSpan or from another
 * cell.
 */
package com.in.wall.changer.datetimepicker;

public interface TimeCell {
	void setVals(TimeCell tcell);

	void setVals(TimeSpan tspan);

	long getStartTime();

	long getEndTime();

	boolean isOutOfBounds();

	void setOutOfBounds(boolean isOutOfBounds);

	String getTimeText();
}
