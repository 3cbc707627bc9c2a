package com.in.wall.changer;

import android.content.Intent;
import android.preference.Preference;

import com.in.wall.changer.d.AlarmHelper;

import alarm.major.alarm.service.MagicChangerService;

/**
 * Turning the magic changer on starts it; turning it off hands the wallpaper back to the
 * schedules.
 */
class ChangerEnabledListener implements Preference.OnPreferenceChangeListener {
    final MagicMainActivity activity;

    ChangerEnabledListener(MagicMainActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceChange(Preference preference, Object value) {
        if ((Boolean) value) {
            activity.startService(new Intent(activity, MagicChangerService.class));
        } else {
            AlarmHelper.wakeupAlarm(activity);
        }
        return true;
    }
}
