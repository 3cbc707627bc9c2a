/*
 * Stores the selected entry from the constructor's array as the alarm's image table id; the array
 * must line up with the spinner's entries by position. It then turns the spinner's first child
 * text white.
 */
package com.in.wall.changer;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.TextView;

class SpinnerItemSelectedListener implements OnItemSelectedListener {
	final AddSheduleAlarm alarmScreen;
	final String[] items;
	SpinnerItemSelectedListener(AddSheduleAlarm alarmScreen,String[] items){
		this.alarmScreen = alarmScreen;
		this.items = items ;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		alarmScreen.alarm.setImageTableId(items[position]);
		// The first child can be null before layout, which the check guards against.
		TextView view2 = (TextView) parent.getChildAt(0);
		if (view2 != null)
			view2.setTextColor(Color.WHITE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
