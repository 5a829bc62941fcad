package com.prinerio.womensareesdesignslatest;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

/**
 * Transparent full-screen, non-cancelable dialog that stays up until an interstitial loads and
 * closes or fails to load.
 */
public class AdDialog extends Dialog {

    private Context context;

    public AdDialog(Context context)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context = context;
        // Back cannot close it, so it only goes away through the ad callbacks below; if neither
        // fires it stays open.
        this.setCancelable(false);

        setContentView(R.layout.ad_dialog_box);

        final g interstitialAd = new g(context);
        interstitialAd.a(this.context.getString(R.string.Interstialadnit_id));
        c_2 adRequest = new c_2.a().a();
        interstitialAd.a(adRequest);

        interstitialAd.a(new a_2() {
            @Override
            public void a() {
                // show the interstitial as soon as it is ready
                if(interstitialAd.a())
                    interstitialAd.b();
            }

            // Load failure with any error code closes the dialog so the user is not stuck behind
            // it.
            @Override
            public void a(int arg0) {
                AdDialog.this.dismiss();
            }

            // Runs when the shown interstitial is closed, which ends the dialog.
            @Override
            public void c() {
                AdDialog.this.dismiss();
            }
        });
    }
}
