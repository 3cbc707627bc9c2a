/*
 * Centered TextView used as a slider cell. It stores the start and end of its time range and
 * styles its text by whether minutes are hidden, making hour-only cells bold and darker.
 * Out-of-bounds state changes only the colour: the text fades on entering that state, and the
 * style colour returns on leaving it.
 */
package com.in.wall.changer.datetimepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TimeTextView extends TextView implements TimeCell {
	protected long endTime;
	protected long startTime;
	protected boolean outOfBounds = false;

	/**
	 * textSize is in dp.
	 */
	public TimeTextView(Context context, boolean noMinutes, int textSize) {
		super(context);
		applyStyle(noMinutes, textSize);
	}

	protected void applyStyle(boolean noMinutes, int textSize) {
		this.setGravity(Gravity.CENTER);
		// The size is given in dip units, so it scales with screen density.
		this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)textSize);

		if(noMinutes) {
			this.setTypeface(Typeface.DEFAULT_BOLD);
			this.setTextColor(Color.rgb(51,51,51));
		} else {
			this.setTextColor(Color.rgb(102,102,102));
		}

	}

	@Override
	public boolean isOutOfBounds() {
		return this.outOfBounds;
	}

	@Override
	public long getEndTime() {
		return this.endTime;
	}

	@Override
	public long getStartTime() {
		return this.startTime;
	}

	@Override
	public String getTimeText() {
		return this.getText().toString();
	}

	@Override
	public void setOutOfBounds(boolean isOutOfBounds) {
		// The colour changes only when the state changes, so repeated calls with the same flag
		// just store it.
		if(isOutOfBounds && !this.outOfBounds) {
			this.setTextColor(0x44666666);
		} else if(!isOutOfBounds && this.outOfBounds) {
			// Back in bounds, a bold cell without minutes gets its darker colour again.
			this.setTextColor(Typeface.DEFAULT_BOLD.equals(getTypeface()) ? Color.rgb(51,51,51) : Color.rgb(102,102,102));
		}

		outOfBounds = isOutOfBounds;
	}

	@Override
	public void setVals(TimeSpan span) {
		this.setText(span.text);
		startTime = span.startTime;
		endTime = span.endTime;
	}

	@Override
	public void setVals(TimeCell timecell) {
		// Copies the text and time range from another cell.
		this.setText(timecell.getTimeText());
		startTime = timecell.getStartTime();
		endTime = timecell.getEndTime();
	}
}
