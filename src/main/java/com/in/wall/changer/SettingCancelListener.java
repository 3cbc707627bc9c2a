/*
 * Dialog button handler that only cancels its dialog; the settings reference is kept but never
 * read.
 */
package com.in.wall.changer;

import android.content.DialogInterface;

class SettingCancelListener implements DialogInterface.OnClickListener {

    final SettingV2 settings;

    SettingCancelListener(SettingV2 settings) {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
