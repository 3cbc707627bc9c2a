package com.in.wall.changer;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the form as edited once the title field is touched; the field still handles the touch.
 */
class TitleTouchListener implements View.OnTouchListener {
    final AddSheduleAlarm alarmScreen;

    TitleTouchListener(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        alarmScreen.changed = true;
        return false;
    }
}
