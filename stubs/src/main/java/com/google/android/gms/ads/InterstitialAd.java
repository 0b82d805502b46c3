package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads interstitial: no ad server, so no ad is ever loaded. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false here; the library's ad reports true once loading finishes.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
