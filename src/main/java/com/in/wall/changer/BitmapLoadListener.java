package com.in.wall.changer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.in.wall.changer.d.ImageUtils;

/**
 * Only the callback that delivers a Bitmap does anything, and it cross-fades that bitmap into
 * imageView.
 */
class BitmapLoadListener implements ImageLoadingListener {

    final AddSheduleAlarm alarmScreen;
    final ImageView imageView;

    BitmapLoadListener(AddSheduleAlarm alarmScreen, ImageView imageView) {
        this.alarmScreen = alarmScreen;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String pS, View pView) {

    }

    /**
     * The bitmap goes to the view given at construction, not to pView.
     */
    @Override
    public void onLoadingComplete(String pS, View pView, Bitmap pBitmap) {
        ImageUtils.crossFadeBitmap(alarmScreen, imageView, pBitmap);
    }

    @Override
    public void onLoadingFailed(String pS, View pView, FailReason pB) {

    }

    @Override
    public void onLoadingCancelled(String pS, View pView) {

    }
}
