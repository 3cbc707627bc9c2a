package com.in.wall.changer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.a.b;
import com.in.wall.changer.d.ImageUtils;

/**
 * Only the callback that delivers a Bitmap does anything, and it cross-fades that bitmap into
 * imageView.
 */
class BitmapLoadListener implements com.c.a.b.f.a_2 {

    final AddSheduleAlarm alarm;
    final ImageView imageView;

    BitmapLoadListener(AddSheduleAlarm alarm, ImageView imageView) {
        this.alarm = alarm;
        this.imageView = imageView;
    }

    @Override
    public void a(String pS, View pView) {

    }

    /**
     * The bitmap goes to the view given at construction, not to pView.
     */
    @Override
    public void a(String pS, View pView, Bitmap pBitmap) {
        ImageUtils.crossFadeBitmap(alarm, imageView, pBitmap);
    }

    @Override
    public void a(String pS, View pView, b pB) {

    }

    @Override
    public void b(String pS, View pView) {

    }
}
