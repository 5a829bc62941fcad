// Stand-in for the ad service's ad listener; there is no ad network.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** The shown ad was closed. */
    public void onAdClosed() {
    }
}
