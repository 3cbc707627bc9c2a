package com.in.wall.changer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Gets its activity through the constructor, so the lint check for fragment constructors is
 * suppressed.
 */
@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HelpPreferenceFragment extends PreferenceFragment {

    final PrefHelp help;

    public HelpPreferenceFragment(PrefHelp help) {
        this.help = help;
    }

    /**
     * For the system, which recreates the fragment after a rotation or a restart. Such a fragment
     * binds no clicks: PrefHelp replaces it at once with one that does.
     */
    public HelpPreferenceFragment() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_help);
        // Must run after addPreferencesFromResource, so the preferences being bound exist.
        if (this.help != null) this.help.bindClicks();
    }
}
