/*
 * Same contract as the GGAdview interstitial, served by Audience Network: load, show on arrival,
 * and call onAdFinished once the ad is closed, fails to load or cannot be shown. Every ending path
 * goes through the single finish helper. That helper destroys the ad before calling back, so the
 * ad object is released on each outcome. canShowAd reads only AppState.connected.
 */
package com.dorlevex.allvideodownloader.ApiCalling;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

import helpers.AppState;

public class FacebookInterstitial {

    public interface AdCallback {
        void onAdFinished();
    }

    private static FacebookInterstitial instance;

    public static FacebookInterstitial getInstance() {
        if (instance == null) {
            instance = new FacebookInterstitial();
        }
        return instance;
    }

    // An ad is only tried while the network is up.
    public static boolean canShowAd(Context context) {
        return AppState.connected;
    }

    // Loads and shows an Audience Network interstitial; the callback runs once, when it closes or fails.
    public void showInterstitial(Activity activity, String id, final AdCallback callback) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, id);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // show() returns false when the ad can't be displayed; finishing here keeps the
                // caller from waiting for a dismissal that will not come.
                if (!interstitialAd.show()) {
                    finish();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                finish();
            }

            private void finish() {
                interstitialAd.destroy();
                callback.onAdFinished();
            }
        }).build());
    }
}
