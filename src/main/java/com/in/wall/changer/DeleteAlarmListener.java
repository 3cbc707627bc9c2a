/*
 * Handles a dialog button by removing the edited alarm from AlarmDatabase on the UI thread. It
 * then finishes the screen with RESULT_OK and an intent that has isForDelete set and carries the
 * alarm under alarmUp, so the caller can tell a deletion from a save.
 */
package com.in.wall.changer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import alarm.major.alarm.database.AlarmDatabase;

class DeleteAlarmListener implements DialogInterface.OnClickListener {

    final AddSheduleAlarm alarmScreen;

    DeleteAlarmListener(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlarmDatabase.removeAlarm(alarmScreen.alarm);

        Intent returnIntent = new Intent();
        returnIntent.putExtra("isForDelete", true);
        returnIntent.putExtra("alarmUp", alarmScreen.alarm);
        alarmScreen.setResult(Activity.
                RESULT_OK, returnIntent);
        alarmScreen.finish();
    }
}
