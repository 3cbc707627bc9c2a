/*
 * On confirm, starts one GreetingTask, which chains the remaining greeting schedules itself from
 * the settings screen's mode.
 */
package com.in.wall.changer;

import android.content.DialogInterface;

class GreetingConfirmListener implements DialogInterface.OnClickListener {

    final SettingV2 settings;

    GreetingConfirmListener(SettingV2 settings) {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which) {
        new GreetingTask(settings).execute();
    }

}
