/*
 * Receives image-loader callbacks and, when a load completes, passes the bitmap to
 * ImageUtils.crossFadeBitmap with the alarm screen as context. The start, failure and cancel
 * callbacks do nothing, so a failed load leaves the view unchanged.
 */
package com.in.wall.changer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.in.wall.changer.d.ImageUtils;

class BitmapLoadListener implements ImageLoadingListener {

    final AddSheduleAlarm alarmScreen;
    final ImageView imageView;

    BitmapLoadListener(AddSheduleAlarm alarmScreen, ImageView imageView) {
        this.alarmScreen = alarmScreen;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * The bitmap goes to the view given at construction, not to the one passed in.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageUtils.crossFadeBitmap(alarmScreen, imageView, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
