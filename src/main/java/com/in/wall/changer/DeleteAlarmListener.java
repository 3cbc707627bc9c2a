package com.in.wall.changer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import alarm.major.alarm.database.AlarmDatabase;

class DeleteAlarmListener implements DialogInterface.OnClickListener {

    final AddSheduleAlarm alarm;

    DeleteAlarmListener(AddSheduleAlarm alarm) {
        this.alarm = alarm;
    }

    @Override
    public void onClick(DialogInterface pDialogInterface, int pI) {
        // Deletes the alarm immediately. The result marks this with isForDelete and still carries
        // the removed alarm.
        AlarmDatabase.removeAlarm(alarm.alarm);

        Intent returnIntent = new Intent();
        returnIntent.putExtra("isForDelete", true);
        returnIntent.putExtra("alarmUp", alarm.alarm);
        alarm.setResult(Activity.
                RESULT_OK, returnIntent);
        alarm.finish();
    }
}
