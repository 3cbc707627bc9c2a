/*
 * Preference click on the help screen that shows DialogHelper's disclaimer dialog and returns
 * true, so the click counts as handled.
 */
package com.in.wall.changer;

import android.preference.Preference;

import com.in.wall.changer.d.DialogHelper;

class ShareClickListener implements Preference.OnPreferenceClickListener {

    final PrefHelp prefHelp;

    ShareClickListener(PrefHelp prefHelp) {
        this.prefHelp = prefHelp;
    }

    public boolean onPreferenceClick(Preference preference) {
        DialogHelper.showDisclaimerDialog(prefHelp);
        return true;
    }
}
