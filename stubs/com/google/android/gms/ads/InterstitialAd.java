// Stand-in for Google Mobile Ads' interstitial: it is never loaded, so it never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Requests nothing: no ad service is reached, and no listener is called. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Always false here, while the library's turns true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
    }
}
