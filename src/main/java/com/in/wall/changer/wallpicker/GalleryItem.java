/*
 * One grid entry: an image file path and whether it is selected in multi-pick mode.
 */
package com.in.wall.changer.wallpicker;

public class GalleryItem {
	public String path;
	public boolean selected = false;
}
