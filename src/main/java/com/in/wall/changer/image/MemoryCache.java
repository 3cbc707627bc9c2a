/*
 * Keeps bitmaps by URL behind soft references, which the garbage collector may clear when memory
 * runs low.
 */
package com.in.wall.changer.image;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
    private Map bitmaps = Collections
            .synchronizedMap(new HashMap());

    public Bitmap getBitmap(String url) {
        // Returns null for an unknown URL, for a bitmap that was cleared and for one stored as
        // null, so callers treat all three as a miss.
        return !bitmaps.containsKey(url) ? null : (Bitmap) ((SoftReference) bitmaps
                .get(url)).get();
    }

    public void putBitmap(String url, Bitmap bitmap) {
        bitmaps.put(url, new SoftReference(bitmap));
    }

}
