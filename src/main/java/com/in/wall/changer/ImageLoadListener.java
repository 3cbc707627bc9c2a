/*
 * Handles one thumbnail load. On success it hides the holder's progress bar and logs the loaded
 * bitmap's size in readable form. Start, failure and cancellation leave the progress bar as it
 * was.
 */
package com.in.wall.changer;

import android.graphics.Bitmap;
import android.view.View;

import com.in.wall.changer.d.ImageUtils;
import com.in.wall.changer.d.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
	final GalleryAdapter adapter;
	final ViewHolder holder;
	ImageLoadListener(GalleryAdapter adapter,ViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		holder.progress.setVisibility(View.GONE);
		Logger.log(
				"Image thumb Size ",
				ImageUtils.formatFileSize(ImageUtils.getBitmapSize(loadedImage)));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
	
}
