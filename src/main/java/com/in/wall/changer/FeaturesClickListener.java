/*
 * On click, opens the features web page through UiUtils.openLink, with the help screen as context,
 * and marks the click handled.
 */
package com.in.wall.changer;

import android.preference.Preference;

import com.in.wall.changer.d.UiUtils;

class FeaturesClickListener implements Preference.OnPreferenceClickListener {

    final PrefHelp prefHelp;

    FeaturesClickListener(PrefHelp prefHelp) {
        this.prefHelp = prefHelp;
    }

    public boolean onPreferenceClick(Preference preference) {
        UiUtils.openLink(this.prefHelp, "https://help-site.example/features");
        return true;
    }
}
