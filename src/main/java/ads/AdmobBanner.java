/*
 * Forwards the context, view and unit id unchanged to BannerAdLoader.loadBanner, which does all
 * the work.
 */
package ads;

import android.content.Context;

import com.greedygame.core.adview.general.GGAdview;

public class AdmobBanner {

    public static void load(Context context, GGAdview adview, String id) {
        BannerAdLoader.loadBanner(context, adview, id);
    }
}
