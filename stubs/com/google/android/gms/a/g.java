/*
 * Plain stand-in for the analytics service's screen-view hit builder (play-services-analytics is
 * not served under these names).
 */
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class g {

    /**
     * Builds the hit.
     */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
