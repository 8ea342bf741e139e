/*
 * Static, mutable ad switches for the dashboard: one banner choice, a promotion target, and for
 * each site button an enable flag, a network word and one unit id per network. The dashboard test
 * reaches the per-site fields by reflection, building each name from the site word plus
 * "AdEnabled" or "AdType". Renaming a field or breaking that pattern therefore fails the test, not
 * the compiler.
 */
package ads;

// The dashboard's ad settings: where a banner or an interstitial is shown, of which type and unit.
public class AdSettings {

    public static boolean showBanner = true;
    // "admob", "qureka", or any other word for the Audience Network native ad.
    public static String bannerType = "admob";
    public static String admobBannerId = "admob-banner-unit";
    /**
     * Placement handed to the native ad loader in the last of those cases.
     */
    public static String fbNativeId = "fb-native-placement";

    /**
     * Both promotion buttons open this address in a custom tab, as the dashboard test checks.
     */
    public static String promoUrl = "https://www.gamezop.com/";
    public static String promoInfo = "Play games";

    // Per site button: "admob", "qureka" (no interstitial), or any other word for Audience Network.
    public static boolean facebookAdEnabled = true;
    /**
     * The word picks which of the two ids below is used: the AdMob unit for "admob", the Audience
     * Network placement for any other word except "qureka".
     */
    public static String facebookAdType = "admob";
    public static String facebookAdmobId = "admob-interstitial-unit";
    public static String facebookFbAdId = "fb-interstitial-placement";
    public static boolean instagramAdEnabled = true;
    public static String instagramAdType = "admob";
    public static String instagramAdmobId = "admob-interstitial-unit";
    public static String instagramFbAdId = "fb-interstitial-placement";
    public static boolean vimeoAdEnabled = true;
    public static String vimeoAdType = "admob";
    public static String vimeoAdmobId = "admob-interstitial-unit";
    public static String vimeoFbAdId = "fb-interstitial-placement";
    public static boolean dailymotionAdEnabled = true;
    public static String dailymotionAdType = "admob";
    public static String dailymotionAdmobId = "admob-interstitial-unit";
    public static String dailymotionFbAdId = "fb-interstitial-placement";
    public static boolean tiktokAdEnabled = true;
    public static String tiktokAdType = "admob";
    public static String tiktokAdmobId = "admob-interstitial-unit";
    public static String tiktokFbAdId = "fb-interstitial-placement";
    public static boolean tumblrAdEnabled = true;
    public static String tumblrAdType = "admob";
    public static String tumblrAdmobId = "admob-interstitial-unit";
    public static String tumblrFbAdId = "fb-interstitial-placement";
    public static boolean pinterestAdEnabled = true;
    public static String pinterestAdType = "admob";
    public static String pinterestAdmobId = "admob-interstitial-unit";
    public static String pinterestFbAdId = "fb-interstitial-placement";
    public static boolean whatsappAdEnabled = true;
    public static String whatsappAdType = "admob";
    public static String whatsappAdmobId = "admob-interstitial-unit";
    public static String whatsappFbAdId = "fb-interstitial-placement";
}
