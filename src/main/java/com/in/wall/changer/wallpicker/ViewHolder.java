/*
 * Caches one grid cell's image and selection-mark views; ImageGridAdapter stores it as the cell's
 * tag.
 */
package com.in.wall.changer.wallpicker;

import android.widget.ImageView;

public class ViewHolder {
	ImageView image;
	ImageView selectedMark;
	
	final ImageGridAdapter owner;
	
	public ViewHolder(ImageGridAdapter adapter) {
		this.owner = adapter;
	}
}
