/*
 * When the preference is clicked, passes the analytics checkbox state to the Google Analytics
 * app-level opt-out.
 */
package com.in.wall.changer;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.google.android.gms.analytics.GoogleAnalytics;

class OptOutClickListener implements Preference.OnPreferenceClickListener {

    final SettingV2 settings;

    OptOutClickListener(SettingV2 settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        // Forwards the checkbox state to the opt-out unchanged.
        boolean optedIn = ((CheckBoxPreference) preference).isChecked();
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(settings.getApplicationContext());
        analytics.setAppOptOut(optedIn);
        // Returning false leaves the click unhandled, so the preference framework goes on with its
        // own handling.
        return false;
    }

}
