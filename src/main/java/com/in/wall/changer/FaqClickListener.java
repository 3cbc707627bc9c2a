/*
 * On click, opens the FAQ web page through UiUtils.openLink, with the help screen as context, and
 * marks the click handled.
 */
package com.in.wall.changer;

import android.preference.Preference;

import com.in.wall.changer.d.UiUtils;

class FaqClickListener implements Preference.OnPreferenceClickListener {

    final PrefHelp prefHelp;

    FaqClickListener(PrefHelp prefHelp) {
        this.prefHelp = prefHelp;
    }

    public boolean onPreferenceClick(Preference preference) {
        UiUtils.openLink(prefHelp, "https://help-site.example/f-a-q");
        return true;
    }
}
