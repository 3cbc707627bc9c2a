/*
 * Preference screen inflated from R.xml.pref_changer, which then calls the owning activity's
 * setupPreferences so that setup runs after the preferences exist. The activity arrives through a
 * constructor argument, which is why the ValidFragment lint check is suppressed.
 */
package com.in.wall.changer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("ValidFragment")
public class SettingsFragment extends PreferenceFragment {
	final MagicMainActivity activity ; 
	public SettingsFragment(MagicMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref_changer);
		activity.setupPreferences();
	}
}
