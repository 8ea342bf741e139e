/*
 * Robolectric tests for the browser screen that serve pages, video bytes and a player config from
 * a local HttpServer, so no outside network is touched. Vimeo.playerHost is pointed at that server
 * once for the class. Each test opens a fresh MainActivity with a url extra and takes its
 * WebViewClient from the shadow. It then calls the client's callbacks directly to stand for
 * navigation. Background work is awaited by polling the main looper, and downloads are checked
 * through the shadow DownloadManager's request list.
 */
package com.dorlevex.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import ads.AdConfig;
import helpers.AppState;
import helpers.VideoFetchTask;
import helpers.VideoItem;
import vimeo.Vimeo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The test's own server on 127.0.0.1 stands in for the web.
    private static HttpServer server;
    private static String web;

    private MainActivity main;
    private WebView webView;
    private WebViewClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick any free port; the real one is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The test expects the 300,000-byte clip to be kept and shown as 0.2 MB, the 50,000-byte
        // one dropped, and the equally large stylesheet ignored.
        serve("/clip.mp4", "video/mp4", new byte[300_000]);
        serve("/tiny.mp4", "video/mp4", new byte[50_000]);
        serve("/style.css", "text/css", new byte[300_000]);
        // Entries are served out of quality order; the Vimeo test expects them sorted highest
        // first.
        serve("/video/76979871/config", "application/json", ("{\"request\":{\"files\":{\"progressive\":["
                + "{\"quality\":\"360p\",\"url\":\"https://v/360\"},{\"quality\":\"1080p\",\"url\":\"https://v/1080\"},"
                + "{\"quality\":\"720p\",\"url\":\"https://v/720\"},{\"quality\":\"540p\",\"url\":\"https://v/540\"}]}}}")
                .getBytes(StandardCharsets.UTF_8));
        // Fetch-service answer with two streams of one title, read in the VideoFetchTask test.
        serve("/dm", "application/json", "[{\"url\":\"d1\",\"label\":\"720\",\"title\":\"A\"},{\"url\":\"d2\",\"label\":\"380\",\"title\":\"A\"}]"
                .getBytes(StandardCharsets.UTF_8));
        server.start();
        web = "http://127.0.0.1:" + server.getAddress().getPort();
        Vimeo.playerHost = web;
    }

    private static void serve(String path, String type, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        // These statics persist between tests; resetting them gives each case the default ad types
        // and an unshown YouTube notice.
        AppState.connected = true;
        AppState.youtubeNoticeShown = false;
        AdConfig.bannerType = "admob";
        AdConfig.interstitialType = "admob";
    }

    private void open(String url) {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("url", url)).setup().get();
        webView = main.findViewById(R.id.webview);
        client = shadowOf(webView).getWebViewClient();
    }

    private ArrayList<VideoItem> videos() {
        // videoList is private, so it is read by reflection; renaming that field breaks every test
        // using this.
        return ReflectionHelpers.getField(main, "videoList");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 polls 50 ms apart, about ten seconds, draining main-looper tasks each time so
        // results posted from background threads arrive; the final assert fails if time runs out.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // The download button waits for the interstitial, then acts on the videos found.
    private AlertDialog pressDownload() {
        main.downloadFab.performClick();
        // A second of looper time lets the interstitial attempt end and its callback open the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private DownloadManager.Request lastDownload(int count) {
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(count, shadowOf(manager).getRequestCount());
        // Asserts exactly count requests were queued, so each call also proves no extra download
        // started.
        return shadowOf(manager).getRequest(count - 1);
    }

    @Test
    public void bannerTypeChoosesTheBannerAndTheQuizOpensInACustomTab() {
        open(web + "/page");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.bannerUnit).getVisibility());

        AdConfig.bannerType = "fallback";
        open(web + "/page");
        // The fallback type adds exactly one Audience Network view to the container.
        assertEquals(1, ((android.view.ViewGroup) main.findViewById(R.id.adContainerPlaylist)).getChildCount());

        AdConfig.bannerType = "qureka";
        open(web + "/page");
        // Under "qureka" the shimmer view shows, and a tap opens qurekaUrl in a custom tab with
        // the primary toolbar colour.
        assertEquals(View.VISIBLE, main.bannerShimmer.getVisibility());
        main.bannerShimmer.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AdConfig.qurekaUrl, intent.getDataString());
        assertEquals(main.getResources().getColor(R.color.colorPrimary),
                intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }

    @Test
    public void loadsTheAddressShowsProgressReloadsAndGoesBack() {
        open(web + "/page");
        assertEquals(web + "/page", shadowOf(webView).getLastLoadedUrl());
        ProgressBar progress = main.findViewById(R.id.progressbar);
        // Progress below 100 shows the bar with that value; 100 hides it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        client.onPageStarted(webView, web + "/next", null);
        assertEquals(web + "/next", ((TextView) main.findViewById(R.id.weburl)).getText().toString());

        main.findViewById(R.id.reload).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        shadowOf(webView).setCanGoBack(true);
        // Back is handled, returning true, when the web view can go back, and goBack runs once.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void findsLoadedVideosAndDownloadsTheOneIntoDownloadsNamedFromTheTitle() throws Exception {
        open(web + "/page");
        AlertDialog notice = pressDownload();
        assertEquals(main.getString(R.string.tv_notice), shadowOf(notice).getMessage().toString());

        // A page with no title yet, or with "status" at the end of its title, stops nothing.
        for (String title : new String[]{null, "Saved status"}) {
            client.onPageCommitVisible(titled(title), web + "/page");
            client.onPageFinished(titled(title), web + "/page");
        }
        client.onPageCommitVisible(titled("Cats: the movie?"), web + "/page");
        // The byte-range parameters are expected to be stripped, leaving only id=7.
        client.onLoadResource(webView, web + "/clip.mp4?id=7&bytestart=0&byteend=999");
        client.onLoadResource(webView, web + "/tiny.mp4");
        client.onLoadResource(webView, web + "/style.css");
        // After the first find, a sleep and another idle give a wrongly accepted second file time
        // to show up.
        waitFor(() -> videos().size() == 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, videos().size());
        assertEquals(web + "/clip.mp4?id=7", videos().get(0).getUrl());

        AlertDialog confirm = pressDownload();
        assertEquals("Cats: the movie? - 0.2 MB", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager.Request request = lastDownload(1);
        assertEquals(web + "/clip.mp4?id=7", shadowOf(request).getUri().toString());
        // ':' and '?' in the title become '_' in the file name under the Download folder.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/Cats_ the movie_.mp4"));

        // The next page starts with no videos of its own.
        client.onPageStarted(webView, web + "/next", null);
        assertEquals(main.getString(R.string.tv_notice), shadowOf(pressDownload()).getMessage().toString());
    }

    private WebView titled(String title) {
        return new WebView(main) {
            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    @Test
    public void vimeoStreamsAreListedAndATapDownloadsTheChosenOne() throws Exception {
        // The fallback type makes this test cover the Audience Network interstitial path too.
        AdConfig.interstitialType = "fallback";
        open("https://vimeo.com/76979871");
        // Visiting the video address starts the stream lookup against the local server through
        // playerHost.
        client.doUpdateVisitedHistory(webView, "https://vimeo.com/76979871", false);
        waitFor(() -> videos().size() == 4);
        String labels = "";
        for (VideoItem video : videos()) {
            labels += video.getLabel() + "=" + video.getUrl() + " ";
        }
        // The config serves 360p first, yet the list is expected highest quality first.
        assertEquals("1080p=https://v/1080 720p=https://v/720 540p=https://v/540 360p=https://v/360 ", labels);

        AlertDialog list = pressDownload();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, recyclerView.getAdapter().getItemCount());
        // Position 1 after sorting is 720p, so that stream is the one downloaded.
        recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://v/720", shadowOf(lastDownload(1)).getUri().toString());
    }

    @Test
    public void fetchServiceAnswerBecomesVideosAndAFailureAMessage() throws Exception {
        open("https://www.dailymotion.com/");
        VideoFetchTask task = new VideoFetchTask();
        task.setListener(main);
        // The page address rides as a query parameter; the local server ignores it and returns two
        // entries.
        task.execute(web + "/dm?url=https://www.dailymotion.com/video/x1");
        waitFor(() -> videos().size() == 2);
        assertEquals("d2", videos().get(1).getUrl());

        VideoFetchTask failing = new VideoFetchTask();
        failing.setListener(main);
        // No context exists for this path, so the server answers 404 and HttpText throws. The
        // listener then gets a message, which the screen logs under the dashed tag; the two
        // earlier videos stay.
        failing.execute(web + "/missing");
        waitFor(() -> !ShadowLog.getLogsForTag("---------").isEmpty());
        assertEquals(2, videos().size());
    }

    @Test
    public void facebookButtonsDownloadOnlyOnFacebookPages() {
        open("https://www.facebook.com/");
        // Facebook pages register the activity itself as the FBDownloader JavaScript interface.
        assertEquals(main, shadowOf(webView).getJavascriptInterface("FBDownloader"));
        client.onPageStarted(webView, "https://m.facebook.com/watch", null);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:"));
        main.processVideo(web + "/clip.mp4", "1");
        assertEquals(web + "/clip.mp4", shadowOf(lastDownload(1)).getUri().toString());

        // A host that only begins with facebook.com does not count, so processVideo must queue
        // nothing and the count stays at one.
        client.onPageStarted(webView, "https://facebook.com.example.org/watch", null);
        main.processVideo(web + "/clip.mp4", "2");
        lastDownload(1);
    }

    @Test
    public void youtubeHidesTheDownloadButtonAndShowsItsNoticeOnce() {
        open("https://m.youtube.com/");
        FloatingActionButton fab = main.downloadFab;
        client.onPageStarted(webView, "https://m.youtube.com/watch?v=1", null);
        client.onPageFinished(webView, "https://m.youtube.com/watch?v=1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(fab.isShown());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Due to legal restriction, videos on Youtube cannot be downloaded.", shadowOf(notice).getMessage().toString());
        notice.dismiss();
        // A second finished YouTube page shows no new dialog, because youtubeNoticeShown keeps the
        // notice to one showing.
        client.onPageFinished(webView, "https://m.youtube.com/watch?v=2");
        assertEquals(notice, ShadowAlertDialog.getLatestAlertDialog());

        client.onPageStarted(webView, web + "/page", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fab.isShown());
    }
}
