/*
 * Copies the title field's text into the alarm's name on every edit.
 */
package com.in.wall.changer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the schedule's title in step with the title field.
 */
class TitleWatcher implements TextWatcher {
    final AddSheduleAlarm alarmScreen;

    TitleWatcher(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    /**
     * The field's whole text is stored each time, so typing, deleting and pasting all give the
     * same result, and an empty field stores an empty name.
     */
    public void afterTextChanged(Editable s) {
        alarmScreen.alarm.setName(s.toString());
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
