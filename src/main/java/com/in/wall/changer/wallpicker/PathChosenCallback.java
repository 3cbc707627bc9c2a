/*
 * Receives the absolute path of the folder confirmed in DirectoryPickerDialog.
 */
package com.in.wall.changer.wallpicker;

public interface PathChosenCallback {
	void onPathChosen(String path);
}
