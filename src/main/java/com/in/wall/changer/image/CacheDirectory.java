/*
 * Picks and creates the folders the app stores images in, lists the image files in a folder and
 * maps URLs to cache file names. The cache lives under the app folder on external storage when
 * that storage is mounted, and in the app's private cache directory otherwise.
 */
package com.in.wall.changer.image;

import android.content.Context;
import android.os.Environment;

import com.in.wall.changer.wallpicker.GalleryItem;

import java.io.File;
import java.util.ArrayList;

public class CacheDirectory {

    /**
     * Set once by the constructor; every cache file sits directly inside it.
     */
    private File cacheDir;
    public static String appFolderName = "WallpaperChangerAdvanced";
    public static String allImagesLabel = "All Internal Media Images";

    public CacheDirectory(Context context) {

        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(android.os.Environment
                    .getExternalStorageDirectory(), appFolderName
                    + "/.cache");
        } else {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * Always on external storage, whatever the mount state; the folder is created on first use.
     */
    public String getDownloadDir() {

        File dir = new File(Environment.getExternalStorageDirectory(),
                appFolderName + "/MagicChangerDownload/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.toString();
    }

    /**
     * Returns one GalleryItem per accepted file, holding its absolute path, in the order listFiles
     * gives.
     */
    public ArrayList listImagesIn(String path) {
        ArrayList list = new ArrayList();
        File file = new File(path);
        File[] files = file.listFiles(new ImageFileFilter(this));
        // A folder that is gone or can't be read lists nothing.
        if (files == null) return list;
        for (File f : files) {
            GalleryItem item = new GalleryItem();
            item.path = f.getAbsolutePath();
            list.add(item);
        }
        return list;
    }

    public File getCacheFile(String url) {
        // The file name is the decimal hashCode of the URL, so it may begin with a minus sign; a
        // null url throws NullPointerException.
        String cacheKey = String.valueOf(url.hashCode());
        return new File(cacheDir, cacheKey);
    }
}
