/*
 * Plain stand-in for the analytics service's entry point (play-services-analytics is not served
 * under these names): it keeps the app's opt-out choice and sends nothing.
 */
package com.google.android.gms.a;

import android.content.Context;

public class c {
    private static c instance;
    boolean optOut;

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /**
     * Sets the app-wide opt-out.
     */
    public void b(boolean optOut) {
        this.optOut = optOut;
    }
}
