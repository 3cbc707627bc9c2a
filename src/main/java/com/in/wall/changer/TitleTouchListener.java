package com.in.wall.changer;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the form as edited once the title field is touched; the field still handles the touch.
 */
class TitleTouchListener implements View.OnTouchListener {
    final AddSheduleAlarm alarm;

    TitleTouchListener(AddSheduleAlarm alarm) {
        this.alarm = alarm;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        alarm.changed = true;
        return false;
    }
}
