/*
 * Robolectric tests that drive the dashboard through its views and check which activity each
 * action starts. setUp resets the shared AppState and AdSettings statics before building a fresh
 * dashboard. Those statics outlive each test, so a change made in one case would leak into the
 * next. Started intents are taken one at a time from the shadow, so a null means nothing more was
 * launched.
 */
package com.dorlevex.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorlevex.allvideodownloader.status.ui.main.WhatsappActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ads.AdSettings;
import helpers.AppState;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private dashboardActivity dashboard;

    @Before
    public void setUp() {
        AppState.connected = true;
        AdSettings.showBanner = true;
        AdSettings.bannerType = "admob";
        dashboard = Robolectric.buildActivity(dashboardActivity.class).setup().get();
    }

    /**
     * Each call removes the intent it returns, so two calls see two different launches.
     */
    private Intent nextStarted() {
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void goKeyOpensAddressOrWebSearch() {
        String[][] cases = {{"example.com", "http://example.com"}, {"https://vimeo.com/1", "https://vimeo.com/1"},
                {"cats and dogs", "https://google.com/search?q=cats+and+dogs"}};
        for (String[] c : cases) {
            dashboard.webUrlInput.setText(c[0]);
            dashboard.webUrlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
            Intent intent = nextStarted();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(c[1], intent.getStringExtra("url"));
        }
        // Only the GO action navigates; DONE must start nothing.
        dashboard.webUrlInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(nextStarted());
    }

    // Each site button opens its page (WhatsApp its status screen) once, after the interstitial where one is asked for.
    @Test
    public void siteButtonsOpenTheirPagesOnceWithOrWithoutInterstitial() throws Exception {
        // A null address marks the site whose button opens the status screen instead of the
        // browser.
        String[][] sites = {{"facebook", "https://www.facebook.com"}, {"instagram", "https://www.instagram.com"},
                {"vimeo", "https://www.vimeo.com"}, {"dailymotion", "https://www.dailymotion.com"},
                {"tiktok", "https://www.tiktok.com"}, {"tumblr", "https://www.tumblr.com/"},
                {"pinterest", "https://www.pinterest.com/"}, {"whatsapp", null}};
        // {enabled, type, connected}: the last two pass straight through, the others wait for an ad.
        Object[][] settings = {{true, "admob", true}, {true, "facebook", true}, {true, "qureka", true},
                {false, "admob", true}, {true, "admob", false}};
        for (Object[] setting : settings) {
            AppState.connected = (Boolean) setting[2];
            // Restates the rule under test: the page waits for an ad only when ads are enabled,
            // the network is up and the type is not "qureka". For example, {true, "qureka", true}
            // gives false, so the page opens at once.
            boolean adFirst = (Boolean) setting[0] && AppState.connected && !setting[1].equals("qureka");
            for (String[] site : sites) {
                // null is the target because the fields are static; each site needs fields named
                // after its word plus AdEnabled and AdType.
                AdSettings.class.getField(site[0] + "AdEnabled").set(null, setting[0]);
                AdSettings.class.getField(site[0] + "AdType").set(null, setting[1]);
                // Button ids are looked up by the same word, so the layout ids must match these
                // strings.
                dashboard.findViewById(dashboard.getResources().getIdentifier(site[0], "id", dashboard.getPackageName())).performClick();
                if (adFirst) {
                    // Nothing may start before the ad ends; a second of looper time lets the
                    // interstitial attempt finish and its callback start the page.
                    assertNull(site[0], nextStarted());
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                Intent intent = nextStarted();
                assertEquals(site[0], site[1] == null ? WhatsappActivity.class.getName() : MainActivity.class.getName(),
                        intent.getComponent().getClassName());
                assertEquals(site[0], site[1], intent.getStringExtra("url"));
                // Idling again and finding no second launch shows the callback fired once.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertNull(site[0], nextStarted());
            }
        }
    }

    @Test
    public void promotionsOpenThePromoAddressInACustomTab() {
        // The games tile and the banner both open promoUrl in a custom tab for the named browser
        // package, tinted through the toolbar colour extra.
        for (int id : new int[]{R.id.gamezope, R.id.qureka_banner}) {
            dashboard.findViewById(id).performClick();
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(AdSettings.promoUrl, intent.getDataString());
            assertEquals("com.android.chrome", intent.getPackage());
            assertEquals(dashboard.getResources().getColor(R.color.colorPrimary),
                    intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        }
    }

    @Test
    public void bannerTypeChoosesTheBanner() {
        // admob: the banner unit is hidden when no ad comes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dashboard.findViewById(R.id.adUnit).getVisibility());
        // The promotion banner stays hidden for this type.
        assertEquals(View.GONE, dashboard.qurekaBanner.getVisibility());

        // Mixed case "Qureka" still shows the promotion banner, so the type check ignores case.
        AdSettings.bannerType = "Qureka";
        dashboard = Robolectric.buildActivity(dashboardActivity.class).setup().get();
        assertEquals(View.VISIBLE, dashboard.qurekaBanner.getVisibility());

        // Any other word selects the native ad; after idling, the scroll container wears the
        // blackborder background.
        AdSettings.bannerType = "facebook";
        dashboard = Robolectric.buildActivity(dashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.blackborder, shadowOf(dashboard.scrollContainer.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, dashboard.qurekaBanner.getVisibility());
    }

    @Test
    public void pressOutsideTheAddressBoxClearsItsFocus() {
        EditText box = dashboard.webUrlInput;
        assertTrue(box.requestFocus());
        shadowOf(dashboard).setCurrentFocus(box);
        int[] at = new int[2];
        box.getLocationOnScreen(at);
        // A press just inside the box keeps focus; one 900 px lower, outside it, clears focus.
        dashboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        assertTrue(box.hasFocus());
        dashboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 900, 0));
        assertFalse(box.hasFocus());
    }
}
