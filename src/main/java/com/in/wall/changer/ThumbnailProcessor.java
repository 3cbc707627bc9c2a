/*
 * Scales each gallery thumbnail to the adapter's imageWidth plus 20, where imageWidth is the
 * image_width dimension divided by density.
 */
package com.in.wall.changer;

import android.graphics.Bitmap;

import com.in.wall.changer.d.ImageUtils;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class ThumbnailProcessor implements BitmapProcessor {
	final GalleryAdapter adapter;
	ThumbnailProcessor(GalleryAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public Bitmap process(Bitmap bmp) {
		return ImageUtils.scaleBitmap(bmp, adapter.imageWidth + 20);
	}
}
