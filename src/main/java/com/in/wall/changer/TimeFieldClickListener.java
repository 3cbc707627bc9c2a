package com.in.wall.changer;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Any tap opens the repeat dialog for the stored text view, whichever view was clicked.
 */
class TimeFieldClickListener implements OnClickListener {
	final TextView view;
	final AddSheduleAlarm alarm;
	TimeFieldClickListener(AddSheduleAlarm alarm,TextView view){
		this.alarm = alarm;
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		this.alarm.showRepeatDialog(view);
	}
}
