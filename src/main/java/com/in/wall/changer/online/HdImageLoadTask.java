/*
 * Fetches, saves and shows the full image for the detail screen. Before starting, it shows
 * progress and a loading label. In the background it asks the web service for an image URL sized
 * to the screen, downloads the bitmap and saves it under wallKey. Back on the UI thread it swaps
 * the view to the new bitmap and reveals the schedule and set-wallpaper buttons.
 */
package com.in.wall.changer.online;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.in.wall.changer.R;

class HdImageLoadTask extends AsyncTask<Void, Void, Void> {
    final LoadHdClickListener listener;
    Bitmap bitmap;

    HdImageLoadTask(LoadHdClickListener listener) {
        this.listener = listener;
    }

    protected Void loadInBackground(Void... params) {
        // The width and height are the display pixels taken from the detail screen.
        String url = listener.detail.wallLoader.fetchImageUrl((String) BrowseOnline.selectedWall.get("original_path"), listener.metrics.widthPixels, listener.metrics.heightPixels);
        bitmap = listener.detail.imageLoader.loadBitmap(url);
        // Saving runs on the worker thread before the UI update, so the file exists once the
        // buttons appear.
        listener.detail.saveBitmap(bitmap, listener.detail.wallKey);
        return null;
    }

    protected void onLoaded(Void result) {
        super.onPostExecute(result);
        // Zero row bytes means no usable image, and then the buttons and view are left unchanged.
        if (bitmap.getRowBytes() > 0) {
            ((TextView) listener.detail.hdButton.findViewById(R.id.TextView01)).setText(listener.detail.getResources().getString(R.string.str_load_hd_quality));
            listener.detail.addScheduleButton.setVisibility(View.VISIBLE);
            listener.detail.hdButton.setVisibility(View.GONE);
            listener.detail.progressBar.setVisibility(View.GONE);
            listener.detail.setWallpaperButton.setVisibility(View.VISIBLE);
            listener.detail.wallImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            listener.detail.wallImage.setAdjustViewBounds(true);
            listener.detail.wallImage.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.detail.progressBar.setVisibility(View.VISIBLE);
        ((TextView) listener.detail.hdButton.findViewById(R.id.TextView01)).setText(listener.detail.getResources().getString(R.string.str_loading_hd_quality));
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onLoaded(result);
    }
}
