package com.in.wall.changer;

import android.app.Activity;
import android.content.DialogInterface;

import alarm.major.alarm.database.AlarmDatabase;

class ConfirmDeleteAllListener implements DialogInterface.OnClickListener {

    final SettingV2 settings;

    ConfirmDeleteAllListener(SettingV2 settings) {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Initialises the database before deleteAll. RESULT_OK tells the caller that data changed.
        AlarmDatabase.initialize(settings);
        AlarmDatabase.deleteAll();
        settings.setResult(Activity.RESULT_OK);
    }
}
