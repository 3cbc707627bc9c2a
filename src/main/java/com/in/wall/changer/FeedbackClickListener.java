/*
 * Preference click that delegates to the settings screen and returns true, so the framework takes
 * the click as handled.
 */
package com.in.wall.changer;

import android.preference.Preference;

class FeedbackClickListener implements Preference.OnPreferenceClickListener {

    final SettingV2 settings;

    FeedbackClickListener(SettingV2 settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        // Opens the feedback email.
        settings.sendFeedbackEmail();
        return true;
    }

}
