/*
 * Base for building slider time items: subclasses turn a time into a TimeSpan, while the base
 * converts its dp sizes to pixels and creates TimeTextView cells with the stored text size.
 */
package com.in.wall.changer.datetimepicker;

import android.content.Context;

import java.util.Calendar;

public abstract class TimeBlockFactory {
	protected int textSize = 25;
	private int widthDp;
	private int heightDp;

	protected TimeBlockFactory(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	public int getWidthPx(Context context) {
		// Truncates dp times density, e.g. 45 dp at density 1.5 gives 67.5, stored as 67 px.
		return (int)(widthDp * context.getResources().getDisplayMetrics().density);
	}

	public TimeSpan createItem(long time) {
		// Reads the millis in the device's default time zone before handing the Calendar to the
		// subclass.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		return createItem(cal);
	}

	public abstract TimeSpan createItem(long time, int minuteInterval);

    protected abstract TimeSpan createItem(Calendar calendar);

	public TimeCell createView(Context context, boolean hideMinutes) {
		// The text size is 25 unless setTextSize stored another.
		return new TimeTextView(context, hideMinutes, textSize);
	}

	public void setTextSize(int size) {
		textSize = size;
	}

	public int getHeightPx(Context context) {
		return (int)(heightDp * context.getResources().getDisplayMetrics().density);
	}
}
