package com.in.wall.changer;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;

import com.in.wall.changer.core.PreferenceStore;

/**
 * The magic changer's settings: on or off, online or offline wallpapers, the offline folder, the
 * interval and change on unlock.
 */
public class MagicMainActivity extends Activity {
    static PreferenceStore settings;
    Preference offlineFolderPref;
    SettingsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new PreferenceStore(this);
        fragment = new SettingsFragment(this);
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    void setupPreferences() {
        offlineFolderPref = fragment.findPreference("pref_offline_folder");
        offlineFolderPref.setSummary(settings.getOfflineFolder());
        offlineFolderPref.setOnPreferenceClickListener(new OfflineFolderClickListener(this));
        fragment.findPreference(getResources().getString(R.string.key_pref_changer_enabled))
                .setOnPreferenceChangeListener(new ChangerEnabledListener(this));
    }
}
