/*
 * Stores the folder chosen in the picker as the multi-image location and shows it as the location
 * preference's summary.
 */
package com.in.wall.changer;

import com.in.wall.changer.wallpicker.PathChosenCallback;

final class SettingSourceCallback implements PathChosenCallback {

    SettingSourceCallback() {
    }

    public void onPathChosen(String path) {
        SettingV2.settings.setMultiImageLocation(path);
        SettingV2.locationPref.setSummary(path);
    }
}
