/*
 * Accepts every preference change by returning true, so each new value is stored.
 */
package com.in.wall.changer;

import android.preference.Preference;

final class PreferenceChangeListener implements
		Preference.OnPreferenceChangeListener {
	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		return true;
	}
}
