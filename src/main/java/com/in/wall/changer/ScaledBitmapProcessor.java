/*
 * Scales AlarmListAdapter's preview bitmaps to a target of the first value from
 * UiUtils.getScreenSize minus image_width in pixels. For example, 1080 and 240 give 840.
 */
package com.in.wall.changer;

import android.graphics.Bitmap;

import com.in.wall.changer.d.ImageUtils;
import com.in.wall.changer.d.UiUtils;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class ScaledBitmapProcessor implements BitmapProcessor {
	final AlarmListAdapter adapter;
	ScaledBitmapProcessor(AlarmListAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public Bitmap process(Bitmap bmp) {
		return ImageUtils.scaleBitmap(bmp,
				UiUtils.getScreenSize(adapter.context)[0]
				                            			- (int) adapter.context.getResources().getDimension(
				                            					R.dimen.image_width));
	}
}
