/*
 * Handles the image source chosen on the schedule editor and launches each one on the editor with
 * its own request code. Index 0 opens a folder picker with the editor as callback, 1 the system
 * image picker (6), 2 a multiple-pick activity (200), 3 the online browser (300) and 4 a
 * background surprise task. Options 3 and 4 first replace the static onlineImages list, which all
 * editor instances share.
 */
package com.in.wall.changer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.in.wall.changer.online.BrowseOnline;
import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.wallpicker.DirectoryPickerDialog;

import java.util.ArrayList;

class ImagePickerClickListener implements DialogInterface.OnClickListener {

    final AddSheduleAlarm alarmScreen;

    ImagePickerClickListener(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                alarmScreen.pickerHelper = new DirectoryPickerDialog(alarmScreen, alarmScreen, null);
                break;
            case 1:
                // Before API 19 this uses a GET_CONTENT chooser; from 19 on it uses the
                // OPEN_DOCUMENT picker limited to openable images. Both report under code 6.
                if (Build.VERSION.SDK_INT < 19) {
                    Intent selectImageIntent = new Intent();
                    selectImageIntent.setType("image/*");
                    selectImageIntent.setAction(Intent.ACTION_GET_CONTENT);
                    alarmScreen.startActivityForResult(Intent.createChooser(selectImageIntent, alarmScreen.getResources().getString(R.string.msg_select_one)), 6);
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    alarmScreen.startActivityForResult(intent, 6);
                }
                break;
            case 2:
                Intent intent = new Intent("sheduler.wallpicker.ACTION_MULTIPLE_PICK");
                alarmScreen.startActivityForResult(intent, 200);
                break;
            case 3:
                AddSheduleAlarm.onlineImages = new ArrayList<>();
                Intent splashIntent = new Intent(alarmScreen, BrowseOnline.class);
                // Setting 1 means the labels read like '9:00 PM', which split into '9 PM' for
                // parseHourOfDay. Each label needs a space, or index 1 throws.
                if (alarmScreen.timeSettings.getDateTimeSpinner() == 1) {
                    String time1 = alarmScreen.startTimeText.getText().toString().split(" ")[0].split(":")[0] + " " + alarmScreen.startTimeText.getText().toString().split(" ")[1];
                    String time2 = alarmScreen.endTimeText.getText().toString().split(" ")[0].split(":")[0] + " " + alarmScreen.endTimeText.getText().toString().split(" ")[1];
                    splashIntent.putExtra("start_hour", "" + AlarmHelper.parseHourOfDay(time1));
                    splashIntent.putExtra("end_hour", "" + AlarmHelper.parseHourOfDay(time2));
                } else {
                    // Otherwise the hour is the text before ':', trimmed, so '21:30' sends '21'.
                    splashIntent.putExtra("start_hour", "" + alarmScreen.startTimeText.getText().toString().split(":")[0].trim());
                    splashIntent.putExtra("end_hour", "" + alarmScreen.endTimeText.getText().toString().split(":")[0].trim());
                }
                splashIntent.putExtra("alarm", alarmScreen.alarm);
                alarmScreen.startActivityForResult(splashIntent, 300);
                break;
            case 4:
                AddSheduleAlarm.onlineImages = new ArrayList<>();
                new AddSurpriseTask(this).execute();
                break;
        }
    }

}
