package com.in.wall.changer;

import android.view.View;

/**
 * The plus button offers the image sources.
 */
class AddScheduleClickListener implements View.OnClickListener {
    final AddSheduleAlarm alarmScreen;

    AddScheduleClickListener(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    @Override
    public void onClick(View view) {
        alarmScreen.showPickSourceDialog();
    }
}
