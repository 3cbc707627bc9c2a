package com.in.wall.changer.online;

import android.widget.ImageView;

/**
 * Holds the thumbnail and the downloaded mark of one row for the owning WallAdapter.
 */
public class OnlineImageHolder {
	public ImageView thumbnail;
	public ImageView downloadedMark;
	final WallAdapter owner;

	public OnlineImageHolder(WallAdapter wallAdapter) {
		owner = wallAdapter;
	}
}
