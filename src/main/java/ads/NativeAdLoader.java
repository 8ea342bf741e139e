/*
 * Requests an Audience Network native ad and, once it has arrived, renders it with the library's
 * stock template and appends the result to the given layout. On failure nothing is added and the
 * error is only logged.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class NativeAdLoader {

    // Loads an Audience Network native ad and shows it in the layout.
    public static void loadNative(final Context context, final NativeAdLayout layout, String id) {
        final NativeAd nativeAd = new NativeAd(context, id);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Rendering happens only here, after the ad's content is in; each successful load
                // appends one more child to the layout.
                layout.addView(NativeAdView.render(context, nativeAd));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The layout is left as it was.
                Log.d("NativeAdLoader", adError.getErrorMessage());
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
