/*
 * Runs on the UI thread to put a loaded bitmap, or the loader's placeholder when loading failed,
 * into the requested view.
 */
package com.in.wall.changer.image;

import android.graphics.Bitmap;

class DisplayTask implements Runnable {
    Bitmap bitmap;
    ImageRequest request;
    final ImageLoader loader;

    public DisplayTask(ImageLoader imageLoader, Bitmap bitmap,
                       ImageRequest p) {
        loader = imageLoader;
        this.bitmap = bitmap;
        this.request = p;
    }

    @Override
    public void run() {
        // Checked once more because the view may have been bound to another URL between posting
        // and running.
        if (loader.isRequestStale(this.request)) {
            return;
        }

        if (this.bitmap != null) {
            this.request.view.setImageBitmap(this.bitmap);
        } else {
            this.request.view.setImageResource(loader.placeholderRes);
        }
    }
}
