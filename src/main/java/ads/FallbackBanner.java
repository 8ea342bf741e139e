/*
 * Creates a 50 dp Audience Network banner, adds it to the container, then starts its load with no
 * listener attached.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FallbackBanner {

    // Loads an Audience Network banner into the container.
    public static void load(Context context, RelativeLayout container, String id) {
        AdView adView = new AdView(context, id, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }
}
