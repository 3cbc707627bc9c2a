/*
 * Plain stand-in for the analytics service's tracker (play-services-analytics is not served under
 * these names): it only logs what the app would send.
 */
package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

public class m {
    String screenName;

    /**
     * Sets the screen that the next hits belong to.
     */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Sends a hit.
     */
    public void a(Map<String, String> hit) {
        Log.d("Analytics", screenName + " " + hit);
    }

    /**
     * Turns automatic activity tracking on or off.
     */
    public void c(boolean enabled) {
    }
}
