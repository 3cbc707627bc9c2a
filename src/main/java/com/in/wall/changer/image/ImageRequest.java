/*
 * Pairs a URL with the view that asked for it; LoadTask and DisplayTask pass it along, and
 * isRequestStale checks it against the view's latest URL.
 */
package com.in.wall.changer.image;

import android.widget.ImageView;

class ImageRequest {

    public String url;
    public ImageView view;
    final ImageLoader loader;

    public ImageRequest(ImageLoader imageLoader, String url, ImageView view) {
        loader = imageLoader;
        this.url = url;
        this.view = view;
    }
}
