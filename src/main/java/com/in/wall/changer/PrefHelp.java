package com.in.wall.changer;

import android.app.Activity;
import android.os.Bundle;

import com.in.wall.changer.d.UiUtils;

/**
 * The help screen: FAQ, features, community, rating, sharing and translation.
 */
public class PrefHelp extends Activity {
    HelpPreferenceFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new HelpPreferenceFragment(this);
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    void bindClicks() {
        fragment.findPreference("help_faq").setOnPreferenceClickListener(new FaqClickListener(this));
        fragment.findPreference("help_features").setOnPreferenceClickListener(new FeaturesClickListener(this));
        fragment.findPreference("help_community").setOnPreferenceClickListener(new CommunityClickListener(this));
        fragment.findPreference("help_rate").setOnPreferenceClickListener(new RateClickListener(this));
        fragment.findPreference("help_share").setOnPreferenceClickListener(new ShareClickListener(this));
        fragment.findPreference("help_translate").setOnPreferenceClickListener(new TranslationDialogListener(this));
    }

    void openGooglePlus(String path) {
        UiUtils.openLink(this, "https://plus.google.com/" + path);
    }

    void sendFeedbackEmail() {
        UiUtils.openLink(this, getResources().getString(R.string.feedback_address));
    }
}
