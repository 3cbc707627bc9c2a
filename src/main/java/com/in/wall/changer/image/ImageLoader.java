/*
 * Loads bitmaps by URL through a memory cache, a disk cache and then the network or a content
 * resolver, and binds them to ImageViews in the background. displayImage records which URL each
 * view last asked for and shows either a cached bitmap or the placeholder. On a miss it queues a
 * LoadTask on a five-thread pool; LoadTask calls loadBitmap, caches the result and posts a
 * DisplayTask to the UI thread. isRequestStale compares a request with the recorded URL, so a view
 * rebound to another URL never receives an older image. loadBitmap can also be called directly as
 * a blocking call.
 */
package com.in.wall.changer.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.in.wall.changer.R;
import com.in.wall.changer.d.ImageUtils;
import com.in.wall.changer.d.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    MemoryCache memoryCache = new MemoryCache();
    /**
     * Weak keys drop a view's entry once the view is collected; the synchronized wrapper is needed
     * because pool threads read the map while the UI thread writes it.
     */
    private Map imageViews = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());
    ExecutorService executor;
    CacheDirectory diskCache;
    float density = 0.0f;
    int imageWidth = 0;
    /**
     * Shared by all views: each displayImage call replaces it, and DisplayTask reads it when a
     * load fails.
     */
    int placeholderRes = R.drawable.loading;
    Context context;
    boolean isRemote;

    public ImageLoader(Context context, boolean isRemote) {
        diskCache = new CacheDirectory(context);
        executor = Executors.newFixedThreadPool(5);
        this.context = context;
        this.isRemote = isRemote;
        this.density = context.getResources().getDisplayMetrics().density;
        // Converts the pixel dimension to density-independent units.
        this.imageWidth = (int) (context.getResources().getDimension(
                R.dimen.image_width) / density);
    }

    /**
     * Returns null when the file is missing or cannot be decoded, which loadBitmap takes as a
     * cache miss.
     */
    private Bitmap decodeSampled(File f) {
        Bitmap b = null;

        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass reads only the width and height, without allocating pixels.
            o.inJustDecodeBounds = true;

            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();

            int w = o.outWidth;
            int h = o.outHeight;
            int REQ_WH = 70;
            int size = 1;

            // For local sources the sample size doubles while both halved sides stay at least 70.
            // For example, 1000x800 goes to 500x400, 250x200 and 125x100, then stops at size 8
            // because 62 is below 70. Remote images keep size 1 and decode at full size.
            if (!isRemote) {
                while (true) {
                    if ((w / 2 < REQ_WH) || (h / 2 < REQ_WH))
                        break;
                    w /= 2;
                    h /= 2;
                    size *= 2;
                }
            }
            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = size;
            FileInputStream stream2 = new FileInputStream(f);
            b = BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();

        } catch (IOException e) {
        }
        return b;
    }

    private void queueLoad(String url, ImageView imageView) {
        ImageRequest p = new ImageRequest(this, url, imageView);
        executor.submit(new LoadTask(this, p));
    }

    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        // The disk cache file is tried first; the image is fetched again only if that file does
        // not decode.
        File f = diskCache.getCacheFile(url);

        bitmap = decodeSampled(f);
        if (bitmap == null) {
            InputStream is = null;
            HttpURLConnection conn = null;
            OutputStream os = null;
            try {
                if (isRemote) {
                    URL imageUrl = new URL(url);
                    conn = (HttpURLConnection) imageUrl
                            .openConnection();
                    // Connecting and reading each give up after 30 seconds.
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.setInstanceFollowRedirects(true);
                    is = conn.getInputStream();

                } else {
                    is = context.getContentResolver().openInputStream(
                            Uri.parse(url));
                }

                os = new FileOutputStream(f);
                FileHelper.copyStream(is, os);
                // Closed before decoding so the whole copy is on disk when the file is read back.
                os.close();
                bitmap = decodeSampled(f);

                // If the written file does not decode, bitmap is null and this line throws, so the
                // catch below deletes the file.
                Logger.log(bitmap.getHeight() + "", bitmap.getWidth() + "");
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure while fetching or decoding yields null, and what was written is
                // dropped, so that the next load fetches the image again.
                bitmap = null;
                f.delete();
            } finally {
                try {
                    if (is != null) is.close();
                    if (os != null) os.close();
                } catch (IOException e) {
                }
                if (conn != null) conn.disconnect();
            }
        }
        return bitmap;
    }

    public void displayImage(String url, int placeholder, ImageView imageView) {

        placeholderRes = placeholder;
        // Records this URL as the view's latest request before any load starts, so results for
        // earlier URLs are dropped.
        imageViews.put(imageView, url);

        Bitmap bitmap = memoryCache.getBitmap(url);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            queueLoad(url, imageView);
            // The placeholder stays until a DisplayTask replaces it.
            imageView.setImageResource(placeholder);
        }
        if (bitmap != null)
            Logger.log("SizeOf of Image "
                    + ImageUtils.formatFileSize(ImageUtils.getBitmapSize(bitmap)), "getWidth "+ bitmap.getWidth());
    }

    boolean isRequestStale(ImageRequest p) {
        // Stale when the view has no entry or its entry names a different URL than the request.
        String tag = (String) imageViews.get(p.view);
        if (tag == null) {
            return true;
        } else if (!tag.equals(p.url)) {
            return true;
        }
        return false;
    }
}
