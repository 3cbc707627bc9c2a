/*
 * On click, passes a community path to the help screen's openGooglePlus and returns true to mark
 * the click handled.
 */
package com.in.wall.changer;

import android.preference.Preference;

class CommunityClickListener implements Preference.OnPreferenceClickListener {

    final PrefHelp prefHelp;

    CommunityClickListener(PrefHelp prefHelp) {
        this.prefHelp = prefHelp;
    }

    public boolean onPreferenceClick(Preference preference) {
        this.prefHelp.openGooglePlus("communities/COMMUNITY_ID");
        return true;
    }
}
