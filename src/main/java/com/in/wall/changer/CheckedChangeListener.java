/*
 * Copies the compound button's checked state straight onto the alarm being edited, so toggling the
 * button marks the alarm active or inactive.
 */
package com.in.wall.changer;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final AddSheduleAlarm alarmScreen;

    CheckedChangeListener(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        alarmScreen.alarm.setActive(isChecked);
    }
}
