/*
 * Thin facade over FacebookInterstitial with its own callback type. isAdLoaded checks only the
 * shared connected flag, not any load state. showAd adapts onAdDone into the inner onAdFinished.
 */
package com.dorlevex.allvideodownloader.ApiCalling;

import android.app.Activity;
import android.content.Context;

public class FallbackInterstitialManager {

    public interface AdCallback {
        void onAdDone();
    }

    private static FallbackInterstitialManager instance;

    public static FallbackInterstitialManager getInstance() {
        if (instance == null) {
            instance = new FallbackInterstitialManager();
        }
        return instance;
    }

    public static boolean isAdLoaded(Context context) {
        return FacebookInterstitial.canShowAd(context);
    }

    public void showAd(Activity activity, String id, AdCallback callback) {
        FacebookInterstitial.getInstance().showInterstitial(activity, id, callback::onAdDone);
    }
}
