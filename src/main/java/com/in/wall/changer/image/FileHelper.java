package com.in.wall.changer.image;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

    Context context;
    CacheDirectory cacheDir;

    public FileHelper(Context context) {
        this.context = context;
        cacheDir = new CacheDirectory(this.context);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the caller
     * owns both. A failed read or write is the caller's to handle, so a partial copy is never taken
     * for a whole one.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int readCount = is.read(buffer, 0, 1024);
            if (readCount == -1) {
                break;
            }
            os.write(buffer, 0, readCount);
        }
    }

    /**
     * Callers pass the name without ".jpg", since it is appended here.
     */
    public File getImageFile(String fileName) {
        return new File(Environment.getExternalStorageDirectory(),
                CacheDirectory.appFolderName + "/" + fileName + ".jpg");
    }

    public String getFolderPath() {
        // The path ends in "/", so callers append file names directly.
        return Environment.getExternalStorageDirectory() + "/"
                + CacheDirectory.appFolderName + "/";
    }

    public boolean imageExists(String imageName) {
        return new File(Environment.getExternalStorageDirectory(),
                CacheDirectory.appFolderName + "/" + imageName + ".jpg")
                .exists();
    }
}
