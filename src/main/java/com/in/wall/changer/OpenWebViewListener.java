/*
 * Preference click that starts WebViewActivity from the settings screen; returning true marks the
 * click handled, so no further default handling runs.
 */
package com.in.wall.changer;

import android.content.Intent;
import android.preference.Preference;

class OpenWebViewListener implements Preference.OnPreferenceClickListener {

    final SettingV2 settings;

    OpenWebViewListener(SettingV2 settings) {
        this.settings = settings;
    }

    public boolean onPreferenceClick(Preference preference) {
        settings.startActivity(new Intent(settings, WebViewActivity.class));
        return true;
    }

}
