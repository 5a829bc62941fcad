// Stand-in for the ad service's ad listener, under the name the app calls; there is no ad network.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** The ad has loaded. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The shown ad was closed. */
    public void c() {
    }
}
