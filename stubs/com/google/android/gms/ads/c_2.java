// Stand-in for the ad service's ad request, under the name the app calls; there is no ad network.
package com.google.android.gms.ads;

public class c_2 {

    /** The request's builder. */
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
