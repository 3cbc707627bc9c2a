package com.in.wall.changer;

import android.preference.Preference;

import com.in.wall.changer.d.DialogHelper;

class RateClickListener implements Preference.OnPreferenceClickListener {

    final PrefHelp prefHelp;

    RateClickListener(PrefHelp prefHelp) {
        this.prefHelp = prefHelp;
    }

    public boolean onPreferenceClick(Preference preference) {
        DialogHelper.showCopyrightDialog(this.prefHelp);
        return true;
    }

}
