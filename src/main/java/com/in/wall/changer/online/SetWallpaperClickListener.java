/*
 * Sets the saved full image as wallpaper. It passes ImageUtils an empty WallpaperRecord and a file
 * Uri built from the same folder, key and .jpg path that saveBitmap writes.
 */
package com.in.wall.changer.online;

import android.net.Uri;
import android.view.View;

import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.ImageUtils;

class SetWallpaperClickListener implements View.OnClickListener {
    final BrowseOnlineWallDetail detail;

    SetWallpaperClickListener(BrowseOnlineWallDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        WallpaperRecord record = new WallpaperRecord();
        ImageUtils.setAsWallpaper(record, true, detail, Uri.parse("file://" + detail.fileStore.getFolderPath() + detail.wallKey + ".jpg"));
    }
}
