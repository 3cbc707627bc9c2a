/*
 * Static helpers that set the wallpaper from an image file, save bitmaps as JPEG, cross-fade an
 * ImageView to a new bitmap, scale bitmaps, and give a bitmap's memory size or a readable byte
 * count. The methods do not depend on each other. setAsWallpaper and saveBitmap catch their
 * failures and log them through Logger instead of passing them to the caller.
 */
package com.in.wall.changer.d;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.in.wall.changer.R;
import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.image.CacheDirectory;
import com.in.wall.changer.model.WallpaperRecord;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;

/**
 * Bitmap and wallpaper helpers.
 */
public class ImageUtils {

    /**
     * Makes the image file at uri the wallpaper. A user's own request (showMessage) gets a toast
     * either way; a magic changer download is deleted once set when the setting says so.
     */
    public static void setAsWallpaper(WallpaperRecord record, boolean showMessage, Context context, Uri uri) {
        File file = new File(uri.getPath());
        try {
            Bitmap wallpaper = BitmapFactory.decodeFile(file.getPath());
            // decodeFile returns null for a file it cannot decode. Throwing here sends that case
            // into the same catch as a write failure, so the user still gets the oops toast.
            if (wallpaper == null) {
                throw new IOException("Not an image");
            }
            WallpaperManager.getInstance(context).setBitmap(wallpaper);
            Logger.log("ImageUtils", "Wallpaper set " + file);
            // The two cases exclude each other, so an image the user set by hand is never deleted.
            // Only the file of an automatic change that sits in the download directory is removed.
            if (showMessage) {
                UiUtils.showToast(context, context.getResources().getString(R.string.str_wallpaper_set));
            } else if (new PreferenceStore(context).isDeleteWall()
                    && file.getParent().equals(new CacheDirectory(context).getDownloadDir())) {
                file.delete();
            }
        } catch (Exception e) {
            Logger.logError("ImageUtils", "Wallpaper not set " + file, e);
            if (showMessage) {
                UiUtils.showToast(context, context.getResources().getString(R.string.str_oops));
            }
        }
    }

    /**
     * Writes bitmap as folder/name.jpg; false when there is no bitmap or the write fails.
     */
    public static boolean saveBitmap(Bitmap bitmap, String name, String folder) {
        if (bitmap == null) {
            return false;
        }
        try {
            // mkdirs creates any missing parent folders and only returns false when they already
            // exist. If the folder cannot be made, the stream constructor below throws and the
            // method returns false.
            new File(folder).mkdirs();
            FileOutputStream out = new FileOutputStream(new File(folder, name + ".jpg"));
            try {
                // 90 is the JPEG quality out of 100. compress's own result is returned, and
                // finally closes the stream whether compress returns or throws.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Logger.logError("ImageUtils", "saveBitmap " + name, e);
            return false;
        }
    }

    public static boolean fileExists(Uri uri) {
        return uri.getPath() != null && new File(uri.getPath()).exists();
    }

    /**
     * Fades imageView from what it shows to bitmap; a null bitmap changes nothing.
     */
    public static void crossFadeBitmap(Context context, ImageView imageView, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // TransitionDrawable needs two layers, so a view that shows nothing yet fades in from a
        // transparent layer.
        Drawable from = imageView.getDrawable() != null ? imageView.getDrawable() : new ColorDrawable(Color.TRANSPARENT);
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{from,
                new BitmapDrawable(context.getResources(), bitmap)});
        // With cross-fade on, the old layer fades out while the new one fades in, instead of
        // staying under it. The transition lasts 300 ms.
        fade.setCrossFadeEnabled(true);
        imageView.setImageDrawable(fade);
        fade.startTransition(300);
    }

    /**
     * Scales bitmap to width pixels, keeping its aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        // A zero width would divide by zero below. These cases, null included, give back the
        // bitmap unchanged.
        if (bitmap == null || width <= 0 || bitmap.getWidth() == 0) {
            return bitmap;
        }
        // The product is computed as a long so a large height times width cannot overflow int
        // before the division. For example, 1000x600 scaled to width 500 gives 600*500/1000 = 300.
        // A very flat bitmap still gets a height of at least 1.
        int height = Math.max(1, (int) ((long) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static long getBitmapSize(Bitmap bitmap) {
        // Row bytes times rows. A 100x50 bitmap with 4 bytes per pixel has 400-byte rows, which
        // gives 20000.
        return bitmap == null ? 0 : (long) bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 512 gives "512 B", 1536 "1.5 KB", 3145728 "3.0 MB".
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            // String.format without a locale uses the default one, so the decimal mark can be a
            // comma. 1536 / 1024.0 = 1.5 gives "1.5 KB".
            return String.format("%.1f KB", bytes / 1024.0);
        }
        return String.format("%.1f MB", bytes / (1024.0 * 1024.0));
    }
}
