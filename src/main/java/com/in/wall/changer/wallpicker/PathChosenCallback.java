package com.in.wall.changer.wallpicker;

/**
 * Receives the absolute path of the directory confirmed with Ok.
 */
public abstract interface PathChosenCallback {
	public abstract void onPathChosen(String path);
}
