package com.in.wall.changer.d;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.in.wall.changer.image.ImageFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds image files: those of a folder, and the file behind a picked image.
 */
public class PathUtils {

    /**
     * The image files of folder, as the app's image filter takes them, by name; none when it
     * can't be read.
     */
    public static List<File> listMediaFiles(File folder) {
        File[] images = folder.listFiles(new ImageFileFilter(null));
        if (images == null) {
            return new ArrayList<File>();
        }
        Arrays.sort(images);
        return Arrays.asList(images);
    }

    /**
     * The file path of a picked image: a file URI's own path, or the media store's data column
     * for a media or media document URI; null where there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Uri query = uri;
        String selection = null;
        String[] selectionArgs = null;
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // a document id such as "image:12"
            query = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media._ID + "=?";
            selectionArgs = new String[]{DocumentsContract.getDocumentId(uri).split(":")[1]};
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(query, new String[]{MediaStore.Images.Media.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.logError("PathUtils", "getPath " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
