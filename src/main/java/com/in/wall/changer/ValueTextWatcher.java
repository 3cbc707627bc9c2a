/*
 * Watches the interval field of one image record and writes the typed number into that record's
 * imageInterval.
 */
package com.in.wall.changer;

import android.text.Editable;
import android.text.TextWatcher;

import com.in.wall.changer.model.WallpaperRecord;

class ValueTextWatcher implements TextWatcher {

    final AddSheduleAlarm alarmScreen;
    final WallpaperRecord item;

    ValueTextWatcher(AddSheduleAlarm alarmScreen, WallpaperRecord item) {
        this.alarmScreen = alarmScreen;
        this.item = item;
    }

    public void afterTextChanged(Editable s) {
        // Empty text changes nothing, so clearing the field keeps the last value. Any typed number
        // also clears replaceExistingInterval, the flag that RepeatTextWatcher sets when the
        // alarm-wide interval is edited.
        if (s.toString().length() != 0) {
            item.imageInterval = Integer.valueOf(s.toString());
            alarmScreen.replaceExistingInterval = false;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }
}
