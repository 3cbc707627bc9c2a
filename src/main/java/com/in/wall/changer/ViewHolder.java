/*
 * Cached child views of one gallery thumbnail, kept as the item view's tag by GalleryAdapter.
 */
package com.in.wall.changer;

import android.widget.ProgressBar;

import com.makeramen.RoundedImageView;

public class ViewHolder {
	RoundedImageView image;
	ProgressBar progress;
	final GalleryAdapter adapter;
	public ViewHolder(GalleryAdapter adapter){
		this.adapter = adapter;
	}
}
