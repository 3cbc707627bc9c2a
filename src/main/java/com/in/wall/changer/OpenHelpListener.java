/*
 * Preference click that starts the PrefHelp activity from the settings screen and returns true, so
 * the click counts as handled.
 */
package com.in.wall.changer;

import android.content.Intent;
import android.preference.Preference;

class OpenHelpListener implements Preference.OnPreferenceClickListener {

    final SettingV2 settings;

    OpenHelpListener(SettingV2 settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.startActivity(new Intent(settings, PrefHelp.class));
        return true;
    }
}
