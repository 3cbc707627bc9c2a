/*
 * Preference click that asks the settings screen to create its default schedules and returns true,
 * so the click counts as handled.
 */
package com.in.wall.changer;

import android.preference.Preference;

class CreateGreetingsClickListener implements Preference.OnPreferenceClickListener {

    final SettingV2 settings;

    CreateGreetingsClickListener(SettingV2 settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.createDefaultSchedules();
        return true;
    }

}
