/*
 * Loads the settings preference screen, then has SettingV2 bind its click handlers once the
 * preferences exist. The only constructor takes the settings screen, and onCreate uses it, so it
 * must not be null.
 */
package com.in.wall.changer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingsPreferenceFragment extends PreferenceFragment {

    final SettingV2 settings;

    public SettingsPreferenceFragment(SettingV2 settings) {
        this.settings = settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefrences);
        this.settings.bindClicks();
    }
}
