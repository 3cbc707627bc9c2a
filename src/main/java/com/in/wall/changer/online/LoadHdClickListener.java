/*
 * Starts a new HdImageLoadTask on each click, giving it the detail screen and the display metrics
 * for the request size.
 */
package com.in.wall.changer.online;

import android.util.DisplayMetrics;
import android.view.View;

class LoadHdClickListener implements View.OnClickListener {
    final BrowseOnlineWallDetail detail;
    final DisplayMetrics metrics;

    LoadHdClickListener(BrowseOnlineWallDetail detail, DisplayMetrics metrics) {
        this.detail = detail;
        this.metrics = metrics;
    }

    @Override
    public void onClick(View v) {
        new HdImageLoadTask(this).execute();
    }

}
