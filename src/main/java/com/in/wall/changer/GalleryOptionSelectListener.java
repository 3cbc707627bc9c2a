/*
 * Runs the image source picked from a row's gallery menu. It first copies the row's gallery
 * adapter, alarm, holder and position onto the list adapter, then branches on the item index.
 * Index 0 opens a folder picker, 1 the system image picker, 2 a multiple-pick activity, 3 the
 * online browser and 4 a background surprise task. Results come back to the hosting activity under
 * request codes 1, 2 and 4.
 */
package com.in.wall.changer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.in.wall.changer.online.BrowseOnline;
import com.in.wall.changer.d.AlarmHelper;
import com.in.wall.changer.wallpicker.DirectoryPickerDialog;

class GalleryOptionSelectListener implements DialogInterface.OnClickListener {

    final GalleryOptionsListener parent;

    GalleryOptionSelectListener(GalleryOptionsListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Row state goes on the adapter before anything launches, so the activity result updates
        // this row.
        parent.adapter.galleryAdapter = (GalleryAdapter) parent.holder.gallery.getAdapter();
        parent.adapter.alarm = parent.alarm;
        parent.adapter.holder = parent.holder;
        parent.adapter.position = parent.position;
        switch (which) {
            case 0:
                parent.adapter.directoryPicker = new DirectoryPickerDialog(parent.adapter.context, parent.adapter, null);
                break;
            case 1:
                // Below API 19 this uses a GET_CONTENT chooser; from 19 on it uses OPEN_DOCUMENT
                // with the openable category. Both are limited to images and report under code 1.
                if (Build.VERSION.SDK_INT < 19) {
                    Intent selectImageIntent = new Intent();
                    selectImageIntent.setType("image/*");
                    selectImageIntent.setAction(Intent.ACTION_GET_CONTENT);
                    ((Activity) parent.adapter.context).startActivityForResult(Intent.createChooser(selectImageIntent, parent.adapter.context.getResources().getString(R.string.msg_select_one)), 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    ((Activity) parent.adapter.context).startActivityForResult(intent, 1);
                }
                break;
            case 2:
                Intent intent = new Intent("sheduler.wallpicker.ACTION_MULTIPLE_PICK");
                ((Activity) parent.adapter.context).startActivityForResult(intent, 2);
                break;
            case 3:
                Intent splashIntent = new Intent(parent.adapter.context, BrowseOnline.class);

                // The label must hold a '-' between start and end, or reading t[1] throws.
                String[] t = parent.holder.timesText.getText().toString().split("-");
                // Setting 1 means the label carries AM/PM and needs a space after the hyphen. For
                // '9:00 AM - 5:00 PM', t[0] gives '9 AM'. t[1] is ' 5:00 PM', and its leading
                // space makes index 1 the time, giving '5 PM'.
                if (parent.adapter.store.getDateTimeSpinner() == 1) {
                    String time1 = t[0].split(" ")[0].split(":")[0] + " " + t[0].split(" ")[1];
                    String time2 = t[1].split(" ")[1].split(":")[0] + " " + t[1].split(" ")[2];
                    splashIntent.putExtra("start_hour", "" + AlarmHelper.parseHourOfDay(time1));
                    splashIntent.putExtra("end_hour", "" + AlarmHelper.parseHourOfDay(time2));
                } else {
                    // Otherwise the hour is the text before ':', trimmed, so '09:00 - 17:00' sends
                    // '09' and '17'.
                    splashIntent.putExtra("start_hour", "" + t[0].split(":")[0].trim());
                    splashIntent.putExtra("end_hour", "" + t[1].split(":")[0].trim());
                }
                splashIntent.putExtra("alarm", parent.adapter.alarm);
                ((Activity) parent.adapter.context).startActivityForResult(splashIntent, 4);
                break;
            case 4:
                // The task reads the alarm and position from the adapter fields set above.
                new RowSurpriseTask(this).execute();
                break;
        }
    }
}
