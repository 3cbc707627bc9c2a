/*
 * Decides which directory entries CacheDirectory.listImagesIn treats as images.
 */
package com.in.wall.changer.image;

import java.io.File;
import java.io.FilenameFilter;

public class ImageFileFilter implements FilenameFilter {
    final CacheDirectory directory;

    public ImageFileFilter(CacheDirectory mCacheDirectory) {
        this.directory = mCacheDirectory;
    }

    @Override
    public boolean accept(File dir, String name) {
        File currentFile = new File(dir, name);
        // The test is a case-sensitive substring match, so "a.jpg.bak" passes and "A.JPG" does
        // not; hidden files and names starting with a dot are always rejected.
        if (!(name.contains(".png") || name.contains(".jpg"))
                || currentFile.isHidden() || name.startsWith("."))
            return false;
        else
            return true;
    }
}
