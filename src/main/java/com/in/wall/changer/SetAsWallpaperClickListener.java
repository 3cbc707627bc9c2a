/*
 * Handles a click by closing the image dialog and passing the record, the screen and a file URI
 * built from its imagePath to ImageUtils.setAsWallpaper.
 */
package com.in.wall.changer;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.ImageUtils;

class SetAsWallpaperClickListener implements View.OnClickListener{

    final AddSheduleAlarm alarmScreen;
    final Dialog dialog;
    final WallpaperRecord item;

    SetAsWallpaperClickListener(AddSheduleAlarm alarmScreen, Dialog dialog, WallpaperRecord item) {
        this.alarmScreen = alarmScreen;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ImageUtils.setAsWallpaper(item, true,
                alarmScreen, Uri.parse("file://" + item.imagePath));
    }
}
