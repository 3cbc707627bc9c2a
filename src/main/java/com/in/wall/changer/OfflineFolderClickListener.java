package com.in.wall.changer;

import android.preference.Preference;

import com.in.wall.changer.wallpicker.DirectoryPickerDialog;

/**
 * Opens the folder picker for the magic changer's offline folder.
 */
class OfflineFolderClickListener implements Preference.OnPreferenceClickListener {
    final MagicMainActivity activity;

    OfflineFolderClickListener(MagicMainActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        new DirectoryPickerDialog(activity, new WallpaperSelectListener(activity), null);
        return true;
    }
}
