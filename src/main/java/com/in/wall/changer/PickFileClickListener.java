package com.in.wall.changer;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.ImageUtils;

class PickFileClickListener implements View.OnClickListener{

    final AddSheduleAlarm alarm;
    final Dialog dialog;
    final WallpaperRecord item;

    PickFileClickListener(AddSheduleAlarm alarm, Dialog dialog, WallpaperRecord item) {
        this.alarm = alarm;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View pView) {
        dialog.dismiss();
        ImageUtils.setAsWallpaper(item, true,
                alarm, Uri.parse("file://" + item.imagePath));
    }
}
