package com.in.wall.changer.d;

import android.util.Log;

/**
 * The app's log, under each caller's tag.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
