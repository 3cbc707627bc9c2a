/*
 * Plain stand-in for the app's ads, an ad service that is not rebuilt here: it shows no ad and
 * only logs what would be shown, until ads are removed.
 */
package com.in.wall.changer.d;

import android.app.Activity;

public class AdController {
    final Activity activity;
    boolean adsRemoved;

    public AdController(Activity activity, boolean adsRemoved) {
        this.activity = activity;
        this.adsRemoved = adsRemoved;
    }

    public void loadBannerAd() {
        if (!adsRemoved) {
            Logger.log("AdController", "banner ad on " + activity.getClass().getSimpleName());
        }
    }

    public void loadInterstitialAd() {
        if (!adsRemoved) {
            Logger.log("AdController", "interstitial ad on " + activity.getClass().getSimpleName());
        }
    }

    public void disable() {
        adsRemoved = true;
    }
}
