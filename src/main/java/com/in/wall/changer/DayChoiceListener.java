/*
 * Keeps the alarm's repeat days in step with a multi-choice dialog, adding a day on each tick and
 * removing it on each untick. The item index is used as a position in Day.values(), so the dialog
 * items must follow the Day declaration order.
 */
package com.in.wall.changer;

import alarm.major.alarm.Day;

import android.content.DialogInterface;

class DayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final AddSheduleAlarm alarmScreen;

    DayChoiceListener(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    public void onClick(DialogInterface dialog, int which,
                        boolean isChecked) {
        Day day = Day.values()[which];
        if (isChecked) {
            alarmScreen.alarm.addDay(day);
        } else {
            alarmScreen.alarm.removeDay(day);
        }
    }
}
