/*
 * Asks the alarm screen to show its repeat-days dialog for the TextView given at construction, not
 * the view that was clicked.
 */
package com.in.wall.changer;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class RepeatClickListener implements OnClickListener {
	final TextView view;
	final AddSheduleAlarm alarmScreen;
	RepeatClickListener(AddSheduleAlarm alarmScreen,TextView view){
		this.alarmScreen = alarmScreen;
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		this.alarmScreen.showRepeatDialog(view);
	}
}
