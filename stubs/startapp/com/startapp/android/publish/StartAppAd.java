package com.startapp.android.publish;

/**
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no splash ad and no
 * interstitials, so there is nothing to disable.
 */
public class StartAppAd {

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
