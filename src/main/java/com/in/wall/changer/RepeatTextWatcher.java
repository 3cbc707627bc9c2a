package com.in.wall.changer;

import android.text.Editable;
import android.text.TextWatcher;

class RepeatTextWatcher implements TextWatcher {

    final AddSheduleAlarm alarm;

    RepeatTextWatcher(AddSheduleAlarm alarm) {
        this.alarm = alarm;
    }

    public void afterTextChanged(Editable s) {
        // Empty text stores 10 under the alarm's id. Non-numeric text makes Integer.valueOf throw.
        if (s.toString().length() != 0) {
            alarm.timeSettings.putIntForKey(alarm.alarm
                    .getId(), Integer.valueOf(s.toString()));
        } else {
            alarm.timeSettings.putIntForKey(alarm.alarm.getId(),10);
        }
        // Every edit sets the flag, and ValueTextWatcher clears it when a single item gets a
        // value.
        alarm.replaceExistingInterval = true;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }
}
