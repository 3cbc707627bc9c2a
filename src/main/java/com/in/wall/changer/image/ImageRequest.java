package com.in.wall.changer.image;

import android.widget.ImageView;

/**
 * Pairs a URL with the view that asked for it.
 */
class ImageRequest {

    public String url;
    public ImageView view;
    final ImageLoader loader;

    public ImageRequest(ImageLoader imageLoader, String u, ImageView i) {
        loader = imageLoader;
        url = u;
        view = i;
    }
}
