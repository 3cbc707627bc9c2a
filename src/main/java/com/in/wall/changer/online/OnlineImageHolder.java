package com.in.wall.changer.online;

import android.widget.ImageView;

/**
 * Holds the two image views of one row for the owning WallAdapter.
 */
public class OnlineImageHolder {
	public ImageView firstImage;
	public ImageView secondImage;
	final WallAdapter owner;

	public OnlineImageHolder(WallAdapter wallAdapter) {
		owner = wallAdapter;
	}
}
