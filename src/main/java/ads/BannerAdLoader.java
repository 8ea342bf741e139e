/*
 * Loads a GGAdview banner and sets the view's visibility from the load result, so a slot with no
 * ad takes no space.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.greedygame.core.adview.general.GGAdview;

public class BannerAdLoader {

    // Loads a banner of the given unit into the view; a banner that can't be had hides it.
    public static void loadBanner(Context context, final GGAdview adview, String id) {
        adview.setUnitId(id);
        adview.loadAd(new GGAdview.AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(String cause) {
                Log.d("BannerAdLoader", cause);
                // GONE, not INVISIBLE, collapses the slot; the dashboard test expects GONE when no
                // ad arrives in its environment.
                adview.setVisibility(View.GONE);
            }
        });
    }
}
