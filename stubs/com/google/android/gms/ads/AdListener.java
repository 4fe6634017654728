// Stand-in for the mobile ad service's SDK: the callbacks of an ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Sole callback here; the SDK has several.
     */
    public void onAdClosed() {
    }
}
