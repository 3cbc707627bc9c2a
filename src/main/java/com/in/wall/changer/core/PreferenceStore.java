/*
 * Wraps the app's default SharedPreferences, plus one private named file, as typed getters and
 * setters for the wallpaper changer's settings and state. That state covers the change interval,
 * the next and last change times, the current and next image and alarm keys, the last wallpaper
 * record, and the online and offline image sources. Each setter writes under a fixed key that its
 * matching getter reads, and each getter supplies its own default when the key is absent. Most
 * writes use commit, which blocks until saved; the next-change time uses apply, which saves in the
 * background.
 */
package com.in.wall.changer.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.in.wall.changer.R;
import com.in.wall.changer.image.CacheDirectory;
import com.in.wall.changer.model.WallpaperRecord;

import java.util.concurrent.TimeUnit;

public class PreferenceStore {

    /**
     * Static, so every instance shares it; each constructor call replaces it with the default
     * preferences of the context it was given.
     */
    private static SharedPreferences defaultPrefs;

    Context context;

    public PreferenceStore(Context applicationContext) {
        context = applicationContext;
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void saveIntervalMillis(long interval) {
        // Written only by getWallIntervalMillis, which reads this key back right after writing it.
        getDefaultPrefs().edit().putLong("MagicChanderWallIntervalInMili", interval).commit();
    }

    public int getDateTimeSpinner() {
        // The value is stored as a string, so a non-numeric entry makes Integer.valueOf throw
        // NumberFormatException.
        return Integer.valueOf(getDefaultPrefs().getString("DateTimeSpinner", "1"));
    }

    public boolean isDeleteWall() {
        return getDefaultPrefs().getBoolean(context.getResources().getString(R.string.key_pref_changer_delete_wall), true);
    }

    public int getIntForKey(int key) {
        // The int key is turned into its decimal text, so key 7 reads the entry named "7"; an
        // absent entry gives 10.
        return getDefaultPrefs().getInt("" + key, 10);
    }

    public void putIntForKey(int key, int value) {
        getDefaultPrefs().edit().putInt("" + key, value).commit();
    }

    public void setNextWallTime(long timeInMillis) {
        getDefaultPrefs().edit().putLong("getNext_WallTime", timeInMillis).apply();
    }

    public void saveWallpaperInfo(WallpaperRecord record) {
        // Saves the four fields under the same Obj_ keys that getWallpaperInfo reads back.
        getDefaultPrefs().edit().putInt("Obj_imageInterval", record.imageInterval).commit();
        getDefaultPrefs().edit().putInt("Obj_galleryId", record.galleryId).commit();
        getDefaultPrefs().edit().putInt("Obj_primaryKey", record.primaryKey).commit();
        getDefaultPrefs().edit().putString("Obj_imagePath", record.imagePath).commit();
    }

    public void setMultiImageLocation(String text) {
        getDefaultPrefs().edit().putString("MultiImageLocation", text).commit();
    }

    public SharedPreferences getDefaultPrefs() {
        return defaultPrefs;
    }

    public void setNoOfWallpapersToDownload(int noOfImages) {
        getDefaultPrefs().edit().putInt("NoOfWallpapersToDownload", noOfImages).commit();
    }

    public void setOnlineWall1(String filePath1) {
        getNonDefPrefs().edit().putString("setMagicOnlineWall_1", filePath1).commit();
    }

    public SharedPreferences getNonDefPrefs() {
        // Looked up through the context on each call rather than held; kept apart from the default
        // preferences, it holds only the two online wallpaper paths.
        return context.getSharedPreferences("MyNonDefPref", Context.MODE_PRIVATE);
    }

    public void setImagePrimaryKey(int imagePrimaryKey) {
        getDefaultPrefs().edit().putInt("ImagePrimaryKey", imagePrimaryKey).commit();
    }

    public void setOnlineWall2(String filePath2) {
        getNonDefPrefs().edit().putString("setMagicOnlineWall_2", filePath2).commit();
    }

    public String getMultiImageLocation() {
        return getDefaultPrefs().getString("MultiImageLocation", CacheDirectory.allImagesLabel);
    }

    public void setNextImagePrimaryKey(int nextImagePrimaryKey) {
        getDefaultPrefs().edit().putInt("NextImagePrimaryKey", nextImagePrimaryKey).commit();
    }

    public void setOfflineFolder(String offlineFolder) {
        getDefaultPrefs().edit().putString("changer_offline_folder", offlineFolder).commit();
    }

    public int getNoOfWallpapersToDownload() {
        return getDefaultPrefs().getInt("NoOfWallpapersToDownload", 2);
    }

    public void setCurrentAlarmPrimaryKey(int key) {
        getDefaultPrefs().edit().putInt("tCurrentAlarmPrimaryKey", key).commit();
    }

    public WallpaperRecord getWallpaperInfo() {
        WallpaperRecord m = new WallpaperRecord();
        // Missing keys give an empty path and 0 for each number.
        m.imagePath = getDefaultPrefs().getString("Obj_imagePath", "");
        m.primaryKey = getDefaultPrefs().getInt("Obj_primaryKey", 0);
        m.galleryId = getDefaultPrefs().getInt("Obj_galleryId", 0);
        m.imageInterval = getDefaultPrefs().getInt("Obj_imageInterval", 0);
        return m;
    }

    public void setNextAlarmPrimaryKey(int key) {
        getDefaultPrefs().edit().putInt("NextAlarmPrimaryKey", key).commit();
    }

    public int getImagePrimaryKey() {
        return getDefaultPrefs().getInt("ImagePrimaryKey", -2);
    }

    public int getCurrentAlarmPrimaryKey() {
        return getDefaultPrefs().getInt("tCurrentAlarmPrimaryKey", -1);
    }

    public long getNextWallTime() {
        return getDefaultPrefs().getLong("getNext_WallTime", 0);
    }

    /**
     * Reads the interval in minutes as a string, stores it in milliseconds and returns the stored
     * value. With "10", 600000 is saved and returned; an empty string counts as 1 minute, giving
     * 60000. A value below 1 saves nothing, so the last saved value is returned, or 60000 if none
     * was ever saved. Non-numeric text throws NumberFormatException.
     */
    public long getWallIntervalMillis(){
        String durationString = getDefaultPrefs().getString("MagicChanderWallIntervalInMili_xml", "10");
        if (durationString.equals("")){
            durationString = "1";
        }
        int minutes = Integer.valueOf(durationString);
        if (minutes < 1 ) {

        } else {
            saveIntervalMillis(TimeUnit.MINUTES.toMillis(minutes));
        }

        return getDefaultPrefs().getLong("MagicChanderWallIntervalInMili", TimeUnit.MINUTES.toMillis(1));
    }

    public void saveLastWallSetTime() {
        getDefaultPrefs().edit().putLong("MagicChanderLastWallSetTimeInMili", System.currentTimeMillis()).commit();
    }
    public long getLastWallSetTime(){
        // With no saved time the default is the current time, so the time since the last change
        // reads as zero.
        return getDefaultPrefs().getLong("MagicChanderLastWallSetTimeInMili", System.currentTimeMillis());
    }

	public String getOnlineWall1() {
		// null when no online wallpaper path was saved.
		return getNonDefPrefs().getString("setMagicOnlineWall_1", null);
	}

	public String getOnlineWall2() {
		return getNonDefPrefs().getString("setMagicOnlineWall_2", null);
	}

	public boolean isChangerEnabled() {
		// The key name is read from a string resource on each call; an unset value reads as false.
		return getDefaultPrefs().getBoolean(
                context.getResources().getString(R.string.key_pref_changer_enabled), false);
	}

	public boolean isChangerOnline() {
		return getDefaultPrefs().getBoolean(
                context.getResources().getString(R.string.key_pref_changer_online), false);
	}

	public boolean isChangerOffline() {
		return getDefaultPrefs().getBoolean(
                context.getResources().getString(R.string.key_pref_changer_offline), false);
	}

    public String getWallpaperResize() {
        return getDefaultPrefs().getString("pref_wallpaper_resize","Entire");
    }

    public String getOfflineFolder() {
        // null when no offline folder was chosen.
        return getDefaultPrefs().getString("changer_offline_folder",null);
    }

    public boolean isChangeWallOnUnlock() {
        return getDefaultPrefs().getBoolean("pref_change_wall_on_unlock", false);
    }
}
