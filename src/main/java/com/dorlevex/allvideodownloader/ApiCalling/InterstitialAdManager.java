/*
 * Thin facade over AdmobInterstitial with its own callback type. isAdLoaded returns the shared
 * connected flag rather than any load state. showAd passes onAdDone through as onAdFinished, so it
 * runs once the ad closes or fails.
 */
package com.dorlevex.allvideodownloader.ApiCalling;

import android.app.Activity;
import android.content.Context;

public class InterstitialAdManager {

    public interface AdCallback {
        void onAdDone();
    }

    private static InterstitialAdManager instance;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public static boolean isAdLoaded(Context context) {
        return AdmobInterstitial.canShowAd(context);
    }

    public void showAd(Activity activity, String id, AdCallback callback) {
        AdmobInterstitial.getInstance().showInterstitial(activity, id, callback::onAdDone);
    }
}
