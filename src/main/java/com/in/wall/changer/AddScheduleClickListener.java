package com.in.wall.changer;

import android.view.View;

/**
 * The plus button offers the image sources.
 */
class AddScheduleClickListener implements View.OnClickListener {
    final AddSheduleAlarm alarm;

    AddScheduleClickListener(AddSheduleAlarm alarm) {
        this.alarm = alarm;
    }

    @Override
    public void onClick(View view) {
        alarm.showPickSourceDialog();
    }
}
