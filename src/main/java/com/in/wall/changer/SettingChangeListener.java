/*
 * Keeps preference summaries in line with new values and handles the multi-image location list. It
 * works through static fields on SettingV2, so those must be set before any change arrives.
 */
package com.in.wall.changer;

import android.preference.ListPreference;
import android.preference.Preference;

import com.in.wall.changer.image.CacheDirectory;
import com.in.wall.changer.wallpicker.DirectoryPickerDialog;

final class SettingChangeListener implements Preference.OnPreferenceChangeListener {

    SettingChangeListener() {
    }

    public boolean onPreferenceChange(Preference preference, Object value) {
        String stringValue = value.toString();
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);
            if(listPreference.getKey().equals("MultiImageLocationXML")){

                // Order 3 comes from SetOrderListener. Index 0 stores the all-images label. Any
                // other choice opens a folder picker, which starts from the saved path unless that
                // path contains the all-images label.
                if(listPreference.getOrder() == 3) {
                    if(index == 0)
                        SettingV2.settings.setMultiImageLocation(CacheDirectory.allImagesLabel);
                    else if (SettingV2.settings.getMultiImageLocation().contains(CacheDirectory.allImagesLabel)) {
                        new DirectoryPickerDialog(SettingV2.context, SettingV2.pickerListener, null);
                    } else {
                        new DirectoryPickerDialog(SettingV2.context, SettingV2.pickerListener, SettingV2.settings.getMultiImageLocation());
                    }
                }
                preference.setSummary(SettingV2.settings.getMultiImageLocation());
                // Resets the flag, so a change not preceded by a click only refreshes the summary.
                listPreference.setOrder(2);
            } else {
                // A value missing from the entries gives index -1 and clears the summary.
                preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
            }
        } else {
            preference.setSummary(stringValue);
        }
        return true;
    }


}
