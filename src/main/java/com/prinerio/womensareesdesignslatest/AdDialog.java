/*
 * Covers the screen with a translucent dialog that cannot be cancelled while an interstitial ad
 * loads. It shows the ad once the ad reports it has loaded, and it dismisses itself when loading
 * fails or the user closes the ad, so the dialog lasts exactly as long as the ad attempt.
 */
package com.prinerio.womensareesdesignslatest;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdDialog extends Dialog {

    private Context context;

    public AdDialog(Context context)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context = context;
        // With cancel disabled, the back key does not close the dialog; only the failure and close
        // callbacks below end it.
        this.setCancelable(false);

        setContentView(R.layout.ad_dialog_box);

        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(this.context.getString(R.string.Interstialadnit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // show the interstitial as soon as it is ready
                if(interstitialAd.isLoaded())
                    interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load dismisses the dialog at once, so the user is not left behind a
                // blank overlay.
                AdDialog.this.dismiss();
            }

            @Override
            public void onAdClosed() {
                AdDialog.this.dismiss();
            }
        });
    }
}
