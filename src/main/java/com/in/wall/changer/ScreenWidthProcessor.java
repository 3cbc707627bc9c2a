/*
 * Scales bitmaps for MainActivityNew to the first value from UiUtils.getScreenSize, read through
 * the application context, minus image_width in pixels.
 */
package com.in.wall.changer;

import android.graphics.Bitmap;

import com.in.wall.changer.d.ImageUtils;
import com.in.wall.changer.d.UiUtils;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class ScreenWidthProcessor implements BitmapProcessor {
	 final MainActivityNew activity;
	 ScreenWidthProcessor(MainActivityNew activity){
		 this.activity = activity;
	 }
	@Override
	public Bitmap process(Bitmap bmp) {
		return ImageUtils.scaleBitmap(bmp,
				UiUtils.getScreenSize(activity.getApplicationContext())[0]
						- (int) activity.getResources().getDimension(
								R.dimen.image_width));
	}
}
