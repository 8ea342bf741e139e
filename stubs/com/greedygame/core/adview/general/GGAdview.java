/*
 * Stand-in for GreedyGame's GGAdview (com.greedygame.core), whose SDK no registry here serves.
 * It is a plain FrameLayout that serves no ad: loadAd() tells the caller's callback, on the main
 * thread, that no ad could be loaded.
 */
package com.greedygame.core.adview.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GGAdview extends FrameLayout {

    private String unitId;

    public GGAdview(Context context) {
        super(context);
    }

    public GGAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAdLoadFailed("no ad network for unit " + unitId));
    }

    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdLoadFailed(String cause);
    }
}
