// Stand-in for the mobile ad service's SDK: no ad is ever loaded, so isLoaded() answers false and
// callers go straight on to the next screen.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is served here, so the request loads nothing. */
    public void loadAd(AdRequest adRequest) {
    }

    /** The listener is never called: no ad is shown, so none is closed. */
    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Empty; the SDK shows a loaded ad full screen.
     */
    public void show() {
    }
}
