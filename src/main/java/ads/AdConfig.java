/*
 * Static, mutable ad switches for the browser screen: whether a banner and an interstitial appear,
 * which network serves each, and the unit ids handed to the loaders. Tests overwrite these fields
 * before each screen is built.
 */
package ads;

// The browser screen's ad settings.
public class AdConfig {

    public static boolean showBanner = true;
    // "admob", "qureka", or any other word for the Audience Network banner.
    public static String bannerType = "admob";
    public static String admobBannerId = "admob-banner-unit";
    public static String fallbackBannerId = "fb-banner-placement";
    public static String qurekaUrl = "https://www.qureka.com/";

    public static boolean showInterstitial = true;
    // "admob", or any other word for the Audience Network interstitial.
    public static String interstitialType = "admob";
    public static String admobInterstitialId = "admob-interstitial-unit";
    public static String fallbackInterstitialId = "fb-interstitial-placement";
}
