/*
 * Dialog button handler that only cancels its dialog; onClick never reads the held settings
 * screen.
 */
package com.in.wall.changer;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final SettingV2 settings;

    CancelDialogListener(SettingV2 settings) {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
