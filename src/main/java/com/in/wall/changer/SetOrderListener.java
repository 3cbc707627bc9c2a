/*
 * Sets the clicked preference's order to 3, which SettingChangeListener reads as a flag on the
 * next change and then resets to 2.
 */
package com.in.wall.changer;

import android.preference.Preference;

class SetOrderListener implements Preference.OnPreferenceClickListener {

    final SettingV2 settings;

    SetOrderListener(SettingV2 settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        preference.setOrder(3);
        return true;
    }

}
