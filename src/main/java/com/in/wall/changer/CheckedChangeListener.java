package com.in.wall.changer;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final AddSheduleAlarm alarm;

    CheckedChangeListener(AddSheduleAlarm alarm) {
        this.alarm = alarm;
    }

    @Override
    public void onCheckedChanged(CompoundButton pCompoundButton, boolean pB) {
        // Changes only the in-memory alarm, which SaveAlarmTask writes later.
        alarm.alarm.setActive(pB);
    }
}
