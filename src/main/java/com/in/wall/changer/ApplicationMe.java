package com.in.wall.changer;

import android.app.Application;

import com.google.android.gms.a.m;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

/**
 * The app: readies the image loader that the adapters use and keeps one analytics tracker of each
 * kind.
 */
public class ApplicationMe extends Application {
    private final HashMap<TrackerType, m> trackers = new HashMap<TrackerType, m>();

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public synchronized m getTracker(TrackerType trackerType) {
        if (!trackers.containsKey(trackerType)) {
            trackers.put(trackerType, new m());
        }
        return trackers.get(trackerType);
    }
}
