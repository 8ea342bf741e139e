/*
 * Builds the app's home screen: a promo icon, an optional banner ad, a field that takes a URL or
 * search text, and eight site buttons. Seven of the buttons open MainActivity with a starting
 * "url" extra, and the last opens WhatsappActivity. onCreate does all the wiring. It picks one
 * banner variant from AdSettings.bannerType, makes the promo icon and the promo banner open
 * AdSettings.promoUrl in a browser, and gives each site button a handler that may show an AdMob or
 * Facebook interstitial before navigating. Banner choice reads AdSettings once at creation, while
 * the button handlers read it on each click. dispatchTouchEvent sees every touch first and hides
 * the keyboard when the user taps outside the focused text field.
 */
package com.dorlevex.allvideodownloader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.greedygame.core.adview.general.GGAdview;
import com.dorlevex.allvideodownloader.ApiCalling.AdmobInterstitial;
import com.dorlevex.allvideodownloader.ApiCalling.FacebookInterstitial;
import com.dorlevex.allvideodownloader.status.ui.main.WhatsappActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ads.AdSettings;
import ads.BannerAdLoader;
import ads.NativeAdLoader;

/**
 * Activity shown as the dashboard. Every piece of ad and navigation logic lives in onCreate's
 * listeners, and the lifecycle overrides add nothing beyond the framework defaults.
 */
public class dashboardActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Runs before any child view gets the touch, so the keyboard is dismissed whether or not the
     * tapped view would have handled it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Checks only the initial press, so a drag or lift does not trigger the check again within
        // the same gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // The raw screen position is compared with the field's visible rectangle. A tap
                // that lands on the field itself leaves focus and the keyboard alone.
                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                    v.clearFocus();
                    // The keyboard is hidden with the focused field's window token, which was read
                    // before focus moved elsewhere.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // Always delegates, so the tap still reaches its target after the keyboard is dismissed.
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Horizontal container that only gets a black border drawable when the native ad branch is
     * chosen.
     */
    RelativeLayout scrollContainer;
    NativeAdLayout nativeAdLayout;
    /**
     * Shimmer layout that doubles as a clickable promo banner. onCreate makes it visible only for
     * the "qureka" banner type.
     */
    ShimmerFrameLayout qurekaBanner;
    ImageView gamezopeIcon;
    /**
     * The eight site buttons; onCreate forces every one of them visible and gives each one its own
     * click handler.
     */
    LinearLayout vimeoButton, dailymotionButton,tiktokButton,whatsappButton,tumblrButton,facebookButton,pinterestButton,instagramButton;
    /**
     * URL or search input; pressing the keyboard's Go action turns its text into a MainActivity
     * launch.
     */
    EditText webUrlInput;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        gamezopeIcon = findViewById(R.id.gamezope);
        gamezopeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the promo info string at error level under a fixed tag before the browser
                // launch.
                Log.e("fsfsfs", AdSettings.promoInfo);
                // Open in a Chrome custom tab; fall back to any browser if Chrome is unavailable
                try{
                    // promoUrl is read at click time, so a value changed after the screen was
                    // created is still used.
                    String url = AdSettings.promoUrl;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    // The custom tabs protocol treats the presence of the session key as the
                    // marker of a custom-tab request, even when the binder is null. The same
                    // bundle is both put on the intent and passed as launch options.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                            getResources().getColor(R.color.colorPrimary)
                    );
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                            true);
                    // Pins the launch to one browser package. If that package is not installed,
                    // startActivity throws ActivityNotFoundException, and the catch below handles
                    // it.
                    intent.setPackage("com.android.chrome");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent, extras);

                }catch (Exception e){
                    // The fallback builds the same intent without a package, so the system
                    // resolves any app that handles VIEW for the URL. Any exception from the first
                    // attempt leads here, not only a missing browser.
                    e.printStackTrace();
                    String url = AdSettings.promoUrl;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                            getResources().getColor(R.color.colorPrimary)
                    );
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                            true);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent, extras);

                }
            }
        });
        // These three views hold the three banner variants, and at most one of them is activated
        // below.
        scrollContainer = findViewById(R.id.hscrollContainer);
        nativeAdLayout = findViewById(R.id.fb_native);
        qurekaBanner = findViewById(R.id.qureka_banner);
        GGAdview ggAdview = findViewById(R.id.adUnit);
        // When showBanner is false, none of the three variants is started and the shimmer banner
        // keeps its layout visibility. bannerType must be non-null when showBanner is true,
        // because equalsIgnoreCase is called on it.
        if(AdSettings.showBanner){
            // Matching ignores case, so "AdMob" and "admob" both take this branch.
            if(AdSettings.bannerType.equalsIgnoreCase("admob")){
                // The application context is passed, so the loader is not tied to this activity's
                // lifetime.
                BannerAdLoader.loadBanner(getApplicationContext(), ggAdview, AdSettings.admobBannerId);
            }
            else if(AdSettings.bannerType.equalsIgnoreCase("qureka")){
                qurekaBanner.setVisibility(View.VISIBLE);
            }
            else{
                // Any bannerType other than admob or qureka, including an empty string, falls
                // through to the native ad and the bordered container.
                scrollContainer.setBackgroundResource(R.drawable.blackborder);
                NativeAdLoader.loadNative(getApplicationContext(), nativeAdLayout,AdSettings.fbNativeId);
            }

        }
        // Same two-step browser launch as the promo icon, but without the log line. It only
        // receives clicks while the shimmer banner is visible.
        qurekaBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    String url = AdSettings.promoUrl;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                            getResources().getColor(R.color.colorPrimary)
                    );
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                            true);
                    intent.setPackage("com.android.chrome");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent, extras);

                }catch (Exception e){
                    e.printStackTrace();
                    String url = AdSettings.promoUrl;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                            getResources().getColor(R.color.colorPrimary)
                    );
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                            true);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent, extras);

                }
            }
        });
        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram);
        vimeoButton = findViewById(R.id.vimeo);
        dailymotionButton = findViewById(R.id.dailymotion);
        tiktokButton = findViewById(R.id.tiktok);
        whatsappButton = findViewById(R.id.whatsapp);
        tumblrButton = findViewById(R.id.tumblr);
        pinterestButton = findViewById(R.id.pinterest);
        webUrlInput = findViewById(R.id.weburl);
        // Every button is set visible here, whatever visibility the layout file gave it.
        whatsappButton.setVisibility(View.VISIBLE);
        vimeoButton.setVisibility(View.VISIBLE);
        tumblrButton.setVisibility(View.VISIBLE);
        tiktokButton.setVisibility(View.VISIBLE);
        pinterestButton.setVisibility(View.VISIBLE);
        instagramButton.setVisibility(View.VISIBLE);
        facebookButton.setVisibility(View.VISIBLE);
        dailymotionButton.setVisibility(View.VISIBLE);
        // Turns the typed text into a starting URL for MainActivity, using the same "url" extra
        // key that the site buttons use.
        webUrlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action is handled. Returning false for other actions, such as Done
                // or Enter events, leaves them to the default editor behaviour.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String query = null;
                    String url = webUrlInput.getText().toString();
                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                    // Non-URL input is sent to a web search
                    if (!Patterns.WEB_URL.matcher(url).matches()) {
                        try {
                            // Encodes the text for a query string, for example "funny cats"
                            // becomes "funny+cats". Empty input also fails the pattern and
                            // produces a search with an empty query.
                            query = URLEncoder.encode(url, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("url", "https://google.com/search?q=" + query);
                    }else if(!url.matches("(?i)https?://.*")){
                        intent.putExtra("url", "http://" + webUrlInput.getText().toString());
                    }else{
                        intent.putExtra("url", url);
                    }
                    startActivity(intent);
                    // Returning true consumes the action, so the keyboard's default Go handling
                    // does not also run.
                    return true;
                }
                return false;
            }
        });
        // Every site button follows this decision. If ads are disabled, it navigates at once. The
        // "admob" type shows an AdMob interstitial when canShowAd allows it, "qureka" never shows
        // an interstitial, and any other type shows a Facebook interstitial when allowed. If the
        // chosen network refuses, it navigates at once.
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The flag and type are read on every click, so changes to AdSettings take effect
                // without recreating the screen. The type string must be non-null while the flag
                // is true.
                if(AdSettings.facebookAdEnabled) {
                    if (AdSettings.facebookAdType.equalsIgnoreCase("admob")){
                        // canShowAd decides per click whether the interstitial may appear. A false
                        // result skips the ad and opens the site directly.
                        if(AdmobInterstitial.canShowAd(dashboardActivity.this)) {
                            // Navigation moves into onAdFinished, so MainActivity opens only when
                            // the interstitial reports it has finished.
                            AdmobInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.facebookAdmobId, new AdmobInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.facebook.com");
                                    startActivity(intent);
                                }
                            });
                            // Returning here stops the shared tail below from also starting
                            // MainActivity, which would open it before the ad and then again after
                            // it.
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                    else if(AdSettings.facebookAdType.equalsIgnoreCase("qureka")){
                        // The qureka type never shows an interstitial from this button and goes
                        // straight to the site.
                        intent = new Intent(dashboardActivity.this, MainActivity.class);
                    }
                    else{
                        // Any type other than admob or qureka, including a misspelled one, uses
                        // the Facebook interstitial with this button's Facebook ad id.
                        if(FacebookInterstitial.canShowAd(dashboardActivity.this)) {
                            FacebookInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.facebookFbAdId, new FacebookInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.facebook.com");
                                    startActivity(intent);
                                }
                            });
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                }
                else{
                    intent = new Intent(dashboardActivity.this, MainActivity.class);
                }


                // Shared tail for every path that did not return early. The URL here must match
                // the one in the ad callbacks, or the site opened would differ depending on
                // whether an ad was shown.
                intent.putExtra("url", "https://www.facebook.com");
                startActivity(intent);
            }
        });
        // Same ad decision as the facebook button, using the instagram flag, type and ad ids, with
        // the instagram URL as the starting page.
        instagramButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent;
                if(AdSettings.instagramAdEnabled) {
                    if (AdSettings.instagramAdType.equalsIgnoreCase("admob")){
                        if(AdmobInterstitial.canShowAd(dashboardActivity.this)) {
                            AdmobInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.instagramAdmobId, new AdmobInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.instagram.com");
                                    startActivity(intent);
                                }
                            });
                            // Returns so the site opens only from the ad callback, not a second
                            // time from the tail.
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                    else if(AdSettings.instagramAdType.equalsIgnoreCase("qureka")){
                        intent = new Intent(dashboardActivity.this, MainActivity.class);
                    }
                    else{
                        if(FacebookInterstitial.canShowAd(dashboardActivity.this)) {
                            FacebookInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.instagramFbAdId, new FacebookInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.instagram.com");
                                    startActivity(intent);
                                }
                            });
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                }
                else{
                    intent = new Intent(dashboardActivity.this, MainActivity.class);
                }


                intent.putExtra("url", "https://www.instagram.com");
                startActivity(intent);
            }
        });
        // Same ad decision as the other site buttons, driven by the vimeo settings and ad ids.
        vimeoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if(AdSettings.vimeoAdEnabled) {
                    if (AdSettings.vimeoAdType.equalsIgnoreCase("admob")){
                        if(AdmobInterstitial.canShowAd(dashboardActivity.this)) {
                            AdmobInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.vimeoAdmobId, new AdmobInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.vimeo.com");
                                    startActivity(intent);
                                }
                            });
                            // Early return keeps the vimeo page from opening before and after the
                            // ad.
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                    else if(AdSettings.vimeoAdType.equalsIgnoreCase("qureka")){
                        intent = new Intent(dashboardActivity.this, MainActivity.class);
                    }
                    else{
                        if(FacebookInterstitial.canShowAd(dashboardActivity.this)) {
                            FacebookInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.vimeoFbAdId, new FacebookInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.vimeo.com");
                                    startActivity(intent);
                                }
                            });
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                }
                else{
                    intent = new Intent(dashboardActivity.this, MainActivity.class);
                }

                intent.putExtra("url", "https://www.vimeo.com");
                startActivity(intent);
            }
        });
        // Same ad decision as the other site buttons, driven by the dailymotion settings and ad
        // ids.
        dailymotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if(AdSettings.dailymotionAdEnabled) {
                    if (AdSettings.dailymotionAdType.equalsIgnoreCase("admob")) {
                        if (AdmobInterstitial.canShowAd(dashboardActivity.this)) {
                            AdmobInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.dailymotionAdmobId, new AdmobInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.dailymotion.com");
                                    startActivity(intent);
                                }
                            });
                            // Early return keeps the navigation inside the ad callback only.
                            return;
                        } else {
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    } else if (AdSettings.dailymotionAdType.equalsIgnoreCase("qureka")) {
                        intent = new Intent(dashboardActivity.this, MainActivity.class);
                    } else {
                        if (FacebookInterstitial.canShowAd(dashboardActivity.this)) {
                            FacebookInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.dailymotionFbAdId, new FacebookInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.dailymotion.com");
                                    startActivity(intent);
                                }
                            });
                            return;
                        } else {
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                }
                else{
                    intent = new Intent(dashboardActivity.this, MainActivity.class);
                }

                intent.putExtra("url", "https://www.dailymotion.com");
                startActivity(intent);
            }
        });
        // Same ad decision as the other site buttons, driven by the tiktok settings and ad ids.
        tiktokButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if(AdSettings.tiktokAdEnabled) {
                    if (AdSettings.tiktokAdType.equalsIgnoreCase("admob")){
                        if(AdmobInterstitial.canShowAd(dashboardActivity.this)) {
                            AdmobInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.tiktokAdmobId, new AdmobInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.tiktok.com");
                                    startActivity(intent);
                                }
                            });
                            // Early return keeps the navigation inside the ad callback only.
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                    else if(AdSettings.tiktokAdType.equalsIgnoreCase("qureka")){
                        intent = new Intent(dashboardActivity.this, MainActivity.class);
                    }
                    else{
                        if(FacebookInterstitial.canShowAd(dashboardActivity.this)) {
                            FacebookInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.tiktokFbAdId, new FacebookInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.tiktok.com");
                                    startActivity(intent);
                                }
                            });
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                }
                else{
                    intent = new Intent(dashboardActivity.this, MainActivity.class);
                }


                intent.putExtra("url", "https://www.tiktok.com");
                startActivity(intent);
            }
        });
        // Same ad decision as the other site buttons, driven by the tumblr settings. Its URL ends
        // with a slash, and the callbacks and the tail use that same string.
        tumblrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if(AdSettings.tumblrAdEnabled) {
                    if (AdSettings.tumblrAdType.equalsIgnoreCase("admob")){
                        if(AdmobInterstitial.canShowAd(dashboardActivity.this)) {
                            AdmobInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.tumblrAdmobId, new AdmobInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.tumblr.com/");
                                    startActivity(intent);
                                }
                            });
                            // Early return keeps the navigation inside the ad callback only.
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                    else if(AdSettings.tumblrAdType.equalsIgnoreCase("qureka")){
                        intent = new Intent(dashboardActivity.this, MainActivity.class);
                    }
                    else{
                        if(FacebookInterstitial.canShowAd(dashboardActivity.this)) {
                            FacebookInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.tumblrFbAdId, new FacebookInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.tumblr.com/");
                                    startActivity(intent);
                                }
                            });
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                }
                else{
                    intent = new Intent(dashboardActivity.this, MainActivity.class);
                }


                intent.putExtra("url", "https://www.tumblr.com/");
                startActivity(intent);
            }
        });
        // Same ad decision as the other site buttons, driven by the pinterest settings and ad ids.
        pinterestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if(AdSettings.pinterestAdEnabled) {
                    if (AdSettings.pinterestAdType.equalsIgnoreCase("admob")){
                        if(AdmobInterstitial.canShowAd(dashboardActivity.this)) {
                            AdmobInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.pinterestAdmobId, new AdmobInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.pinterest.com/");
                                    startActivity(intent);
                                }
                            });
                            // Early return keeps the navigation inside the ad callback only.
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }

                    }
                    else if(AdSettings.pinterestAdType.equalsIgnoreCase("qureka")){
                        intent = new Intent(dashboardActivity.this, MainActivity.class);
                    }
                    else{
                        if(FacebookInterstitial.canShowAd(dashboardActivity.this)) {
                            FacebookInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.pinterestFbAdId, new FacebookInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    Intent intent = new Intent(dashboardActivity.this, MainActivity.class);
                                    intent.putExtra("url", "https://www.pinterest.com/");
                                    startActivity(intent);
                                }
                            });
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, MainActivity.class);
                        }
                    }
                    }
                else{
                    intent = new Intent(dashboardActivity.this, MainActivity.class);
                }

                intent.putExtra("url", "https://www.pinterest.com/");
                startActivity(intent);
            }
        });
        // Same ad decision as the other buttons, but every path opens WhatsappActivity instead of
        // MainActivity and puts no "url" extra on the intent.
        whatsappButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent;
                if(AdSettings.whatsappAdEnabled) {
                    if (AdSettings.whatsappAdType.equalsIgnoreCase("admob")){
                        if(AdmobInterstitial.canShowAd(dashboardActivity.this)) {
                            AdmobInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.whatsappAdmobId, new AdmobInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    // The intent is built inside the callback because the outer
                                    // intent variable is never assigned on this path.
                                    startActivity(new Intent(dashboardActivity.this, WhatsappActivity.class));
                                }
                            });
                            // Early return so WhatsappActivity is started only once, after the ad
                            // finishes.
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, WhatsappActivity.class);
                        }

                    }
                    else if(AdSettings.whatsappAdType.equalsIgnoreCase("qureka")){
                        intent = new Intent(dashboardActivity.this, WhatsappActivity.class);
                    }
                    else{
                        if(FacebookInterstitial.canShowAd(dashboardActivity.this)) {
                            FacebookInterstitial.getInstance().showInterstitial(dashboardActivity.this, AdSettings.whatsappFbAdId, new FacebookInterstitial.AdCallback() {
                                @Override
                                public void onAdFinished() {
                                    startActivity(new Intent(dashboardActivity.this, WhatsappActivity.class));
                                }
                            });
                            return;
                        }
                        else{
                            intent = new Intent(dashboardActivity.this, WhatsappActivity.class);
                        }
                    }
                }
                else{
                    intent = new Intent(dashboardActivity.this, WhatsappActivity.class);
                }


                // Reached only when no interstitial was shown: ads are disabled, the type is
                // qureka, or the network's canShowAd returned false.
                startActivity(intent);
            }
        });
    }
    /**
     * Only delegates to the framework. No ad views or loaders are released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only delegates to the framework. Nothing is saved or paused here.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Only delegates to the framework. Banners are not reloaded when the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only delegates to the framework.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only delegates to the framework.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
