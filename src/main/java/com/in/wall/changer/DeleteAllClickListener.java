/*
 * Preference click that only hands off to the settings screen's delete-all confirmation; nothing
 * is deleted here.
 */
package com.in.wall.changer;

import android.preference.Preference;

class DeleteAllClickListener implements Preference.OnPreferenceClickListener {

    final SettingV2 settings;

    DeleteAllClickListener(SettingV2 settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.confirmDeleteAll();
        return true;
    }

}
