/*
 * Loads one request's bitmap on a pool thread and hands the result to the UI thread.
 */
package com.in.wall.changer.image;

import android.app.Activity;
import android.graphics.Bitmap;

class LoadTask implements Runnable {

    ImageRequest request;
    final ImageLoader loader;

    LoadTask(ImageLoader imageLoader, ImageRequest p) {
        loader = imageLoader;
        request = p;
    }

    @Override
    public void run() {

        // Skips the download entirely if the view was rebound while the task waited in the queue.
        if (loader.isRequestStale(request)) {
            return;
        }


        Bitmap bitmap = loader.loadBitmap(request.url);
        // Cached even when the request turns out stale, so a later request for the same URL can
        // reuse it.
        loader.memoryCache.putBitmap(request.url, bitmap);

        // Checked again because loading can take a long time; the view's context must be an
        // Activity for the cast below.
        if (loader.isRequestStale(request)) {
            return;
        }

        ((Activity) request.view.getContext()).runOnUiThread(new DisplayTask(loader, bitmap, request));
    }
}
