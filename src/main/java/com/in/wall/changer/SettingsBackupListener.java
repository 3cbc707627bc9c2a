package com.in.wall.changer;

import android.preference.Preference;

class SettingsBackupListener implements Preference.OnPreferenceClickListener {

    final SettingV2 settings;

    SettingsBackupListener(SettingV2 settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        // Asks for confirmation before deleting all schedules.
        settings.confirmDeleteAll();
        return true;
    }

}
