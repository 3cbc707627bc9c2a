/*
 * When the dialog it is attached to is cancelled, this refills the given label from the alarm's
 * repeat-day text, so ticks made in the dialog show at once.
 */
package com.in.wall.changer;

import android.content.DialogInterface;
import android.widget.TextView;

class CancelTextListener implements DialogInterface.OnCancelListener {

    final TextView view;
    final AddSheduleAlarm alarmScreen;

    CancelTextListener(AddSheduleAlarm alarmScreen, TextView view) {
        this.alarmScreen = alarmScreen;
        this.view = view;
    }

    public void onCancel(DialogInterface dialog) {
        view.setText(alarmScreen.alarm.getRepeatDaysText());
    }
}
