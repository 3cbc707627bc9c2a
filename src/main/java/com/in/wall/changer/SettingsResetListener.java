package com.in.wall.changer;

import android.preference.Preference;

class SettingsResetListener implements Preference.OnPreferenceClickListener {

    final SettingV2 settings;

    SettingsResetListener(SettingV2 settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        // Opens the feedback email. Nothing is reset here.
        settings.sendFeedbackEmail();
        return true;
    }

}
