package com.in.wall.changer;

import android.view.View;

/**
 * The plus button offers the image sources.
 */
class AddImageClickListener implements View.OnClickListener {
    final AddSheduleAlarm alarmScreen;

    AddImageClickListener(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    @Override
    public void onClick(View view) {
        alarmScreen.showPickSourceDialog();
    }
}
