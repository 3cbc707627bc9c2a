/*
 * Takes a chosen path and, if it is non-null and longer than one character, shows it as the
 * offline-folder summary and saves it in settings.
 */
package com.in.wall.changer;

import com.in.wall.changer.wallpicker.PathChosenCallback;

class WallpaperSelectListener implements PathChosenCallback {
	final MagicMainActivity activity;
	WallpaperSelectListener(MagicMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPathChosen(String path) {
		if(null != path && path.length() > 1){
			activity.offlineFolderPref.setSummary(path);
			MagicMainActivity.settings.setOfflineFolder(path);
		}
	}
}
