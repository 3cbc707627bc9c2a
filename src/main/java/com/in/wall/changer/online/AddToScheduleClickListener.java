/*
 * Adds the saved full image to a schedule and closes the detail screen. If
 * AddSheduleAlarm.onlineImages exists, the file path is appended to that list. Otherwise a
 * WallpaperRecord for BrowseOnline.alarm is inserted into AlarmDatabase.
 */
package com.in.wall.changer.online;

import android.view.View;

import alarm.major.alarm.database.AlarmDatabase;

import com.in.wall.changer.AddSheduleAlarm;
import com.in.wall.changer.MainActivityNew;
import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.UiUtils;

class AddToScheduleClickListener implements View.OnClickListener {
    final BrowseOnlineWallDetail detail;

    AddToScheduleClickListener(BrowseOnlineWallDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if(AddSheduleAlarm.onlineImages != null) {
            // The path matches where saveBitmap writes the image: folder path, then wallKey, then
            // .jpg.
            AddSheduleAlarm.onlineImages.add(detail.fileStore.getFolderPath() + detail.wallKey + ".jpg");
            UiUtils.showToast(detail, "Added");
            // Lets BrowseOnline skip one reload on its next end-hour selection.
            MainActivityNew.isBackEnabled = true;
            detail.finish();
        } else {
            WallpaperRecord record = new WallpaperRecord();
            record.galleryId = BrowseOnline.alarm.getId();
            record.imagePath = (detail.fileStore.getFolderPath() + detail.wallKey + ".jpg");
            // A return of -1 marks a failed insert, and the screen then stays open with no
            // message.
            if (AlarmDatabase.insertImage(record) != -1L) {
                UiUtils.showToast(detail, "Added to " + BrowseOnline.alarm.getName() + " schedule");
                MainActivityNew.isBackEnabled = true;
                detail.finish();
            }
        }
    }
}
