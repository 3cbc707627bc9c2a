package com.in.wall.changer;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

/**
 * The app: readies the image loader that the adapters use and keeps one analytics tracker of each
 * kind.
 */
public class ApplicationMe extends Application {
    /**
     * Google's placeholder analytics property: the app's own is not known here.
     */
    private static final String PROPERTY_ID = "UA-XXXX-Y";
    private final HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public synchronized Tracker getTracker(TrackerType trackerType) {
        if (!trackers.containsKey(trackerType)) {
            trackers.put(trackerType, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
        }
        return trackers.get(trackerType);
    }
}
