/*
 * Stores the repeat interval typed for the alarm in timeSettings, keyed by the alarm id, after
 * every text change.
 */
package com.in.wall.changer;

import android.text.Editable;
import android.text.TextWatcher;

class RepeatTextWatcher implements TextWatcher {

    final AddSheduleAlarm alarmScreen;

    RepeatTextWatcher(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    public void afterTextChanged(Editable s) {
        // Empty text falls back to 10. For example, typing 25 stores 25, and clearing the field
        // stores 10.
        if (s.toString().length() != 0) {
            alarmScreen.timeSettings.putIntForKey(alarmScreen.alarm
                    .getId(), Integer.valueOf(s.toString()));
        } else {
            alarmScreen.timeSettings.putIntForKey(alarmScreen.alarm.getId(),10);
        }
        // Marks that the alarm-wide interval was edited last. ValueTextWatcher clears this flag
        // when a per-image value is typed.
        alarmScreen.replaceExistingInterval = true;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }
}
