// Stand-in for the ad service's interstitial ad, under the name the app calls; there is no ad
// network: a load posts "loaded" and showing draws nothing and posts "closed", both on the main
// looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private a_2 listener = new a_2() {
    };
    private boolean loaded;

    public g(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(c_2 request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.a();
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void b() {
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.c();
            }
        });
    }
}
