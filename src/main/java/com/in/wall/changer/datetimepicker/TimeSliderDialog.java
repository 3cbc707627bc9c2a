/*
 * Dialog that lets the user pick a time on a SliderContainer and reports it through an
 * OnTimeSetListener. The constructor copies the start time and rounds it to the minute interval.
 * onCreate builds the window, restores any saved time and configures the slider. OK, cancel and
 * slider changes are handled by small listener classes that hold this dialog. The slider exists
 * only after onCreate, so getSelectedTime and updateTitle depend on it having run.
 */
package com.in.wall.changer.datetimepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.in.wall.changer.R;

import java.util.Calendar;

public class TimeSliderDialog extends Dialog {
	protected int layoutId;
	protected Calendar currentTime;
	protected Calendar minTime;
	protected Calendar maxTime;
	private View.OnClickListener cancelListener;
	protected SliderContainer slider;
	protected OnTimeSetListener callback;
	private View.OnClickListener okListener;
	private CalendarChangeListener timeChangeListener;
	protected TextView titleView;
	protected int minuteInterval;

	public TimeSliderDialog(Context context, int layoutid, OnTimeSetListener listener, Calendar initialTime, Calendar min, Calendar max, int minuteInterval) {
		super(context);
		this.okListener = new OkClickListener(this);
		this.cancelListener = new CancelClickListener(this);
		this.timeChangeListener = new SliderTimeListener(this);
		this.callback = listener;
		this.minTime = min;
		this.maxTime = max;
		// Copies the start time into a new Calendar in the same zone, so the rounding below leaves
		// the caller's initialTime unchanged.
		this.currentTime = Calendar.getInstance(initialTime.getTimeZone());
		this.currentTime.setTimeInMillis(initialTime.getTimeInMillis());
		this.layoutId = layoutid;
		this.minuteInterval = minuteInterval;
		// round the start time to the nearest multiple of the minute interval
		if (minuteInterval > 1) {
			int minute = this.currentTime.get(Calendar.MINUTE);
			// With interval 15 and minute 38, (7 + 38) / 15 * 15 = 45, so the adjustment is +7.
			// Minute 53 gives 60, and add() rolls into the next hour.
			int adjustment = (this.minuteInterval / 2 + minute) / this.minuteInterval * this.minuteInterval - minute;
			this.currentTime.add(Calendar.MINUTE, adjustment);
		}

	}
	/**
	 * slider is assigned in onCreate, so this needs the dialog to have been created.
	 */
	protected Calendar getSelectedTime() {
		return this.slider.getTime();
	}

	protected void updateTitle() {
		if(titleView != null) {
			Calendar selected = getSelectedTime();
			// Appends the unpadded day of month, the full month name and the year to the localized
			// title string.
			titleView.setText(this.getContext().getString(R.string.timeSliderTitle) + String.format(": %te. %tB %tY", selected, selected, selected));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A time saved by onSaveInstanceState replaces the rounded time from the constructor.
		if (savedInstanceState != null) {
			Calendar toShow = (Calendar)savedInstanceState.getSerializable("time");
			if(toShow != null) currentTime = toShow;
		}

		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(layoutId);

		// The custom title layout is installed after the content, and titleView is then looked up
		// from it.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.timeslider_dialogtitle);
		titleView = (TextView)this.findViewById(R.id.dateSliderTitleText);
		slider = (SliderContainer)findViewById(R.id.dateSliderContainer);
		slider.setOnTimeChangeListener(timeChangeListener);

		slider.setMinuteInterval(minuteInterval);
		slider.setTime(currentTime);

		// Bounds are passed to the slider only when the constructor received them.
		if(minTime != null) slider.setMinTime(minTime);
		if(maxTime != null) slider.setMaxTime(maxTime);

		((Button)this.findViewById(R.id.dateSliderOkButton)).setOnClickListener(okListener );
		((Button)this.findViewById(R.id.dateSliderCancelButton)).setOnClickListener(cancelListener);
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle ret = super.onSaveInstanceState();
		if(ret == null) ret = new Bundle();
		// Stores the slider's current time under the key that onCreate reads back.
		ret.putSerializable("time", getSelectedTime());
		return ret;
	}
}
