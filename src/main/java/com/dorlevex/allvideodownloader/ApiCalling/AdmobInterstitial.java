/*
 * Shows a full-screen GGAdview ad and reports back through a single callback whether or not an ad
 * was seen, so callers put their next step in onAdFinished. The lazily created singleton keeps no
 * state; each call builds its own view. canShowAd only mirrors AppState.connected and never reads
 * its context.
 */
package com.dorlevex.allvideodownloader.ApiCalling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.greedygame.core.adview.general.GGAdview;

import helpers.AppState;

public class AdmobInterstitial {

    public interface AdCallback {
        void onAdFinished();
    }

    private static AdmobInterstitial instance;

    public static AdmobInterstitial getInstance() {
        if (instance == null) {
            instance = new AdmobInterstitial();
        }
        return instance;
    }

    // An ad is only tried while the network is up.
    public static boolean canShowAd(Context context) {
        return AppState.connected;
    }

    // Loads the ad unit and shows it full screen; the callback runs once, when it closes or fails.
    public void showInterstitial(final Activity activity, String id, final AdCallback callback) {
        final GGAdview adview = new GGAdview(activity);
        adview.setUnitId(id);
        adview.loadAd(new GGAdview.AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // The loaded view becomes the content of a fullscreen, title-less dialog;
                // dismissing that dialog is what ends the ad and fires the callback.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(adview);
                dialog.setOnDismissListener(d -> callback.onAdFinished());
                dialog.show();
            }

            @Override
            public void onAdLoadFailed(String cause) {
                // A failed load still calls back, so the caller's next step runs even when no ad
                // comes.
                callback.onAdFinished();
            }
        });
    }
}
