/*
 * Hosts an in-app browser that collects downloadable video links for the current page and passes
 * them to the system download manager. WebViewClient callbacks keep pageUrl and pageTitle current
 * and clear videoList on each page start. The list is then filled by one of three routes: probing
 * each loaded resource's Content-Type on a background thread, asking a fetch task for Dailymotion
 * pages, or querying Vimeo stream URLs. Facebook pages instead get injected script that calls
 * processVideo directly through the "FBDownloader" bridge. Tapping the download button, optionally
 * after an interstitial ad, sends videoList to a notice, a confirm dialog or a pick list, and each
 * of these ends in downloadVideo.
 */
package com.dorlevex.allvideodownloader;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.greedygame.core.adview.general.GGAdview;
import com.dorlevex.allvideodownloader.ApiCalling.FallbackInterstitialManager;
import com.dorlevex.allvideodownloader.ApiCalling.InterstitialAdManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import ads.AdConfig;
import ads.AdmobBanner;
import ads.FallbackBanner;
import compat.CompatActivity;
import helpers.AppState;
import helpers.FileHelper;
import helpers.VideoEntry;
import helpers.VideoFetchListener;
import helpers.VideoFetchTask;
import helpers.VideoItem;
import vimeo.Vimeo;
import vimeo.VimeoListener;
import vimeo.VimeoResult;

public class MainActivity extends CompatActivity implements VideoFetchListener, VideoAdapter.OnVideoClickListener {


    /**
     * The last Dailymotion URL sent for fetching. History updates can repeat the same URL, so
     * comparing against this keeps each page to one request.
     */
    private String lastDailymotionUrl="";

    private ProgressBar progressBar;
    private WebView webView;
    AlertDialog dialog;
    String startUrl;

    LinearLayout reloadLayout;
    FloatingActionButton downloadFab;



    TextView urlText;

    /**
     * Rows shown by the pick list. The list is refilled on every showVideoPopup call, and the
     * adapter holds this same list instance.
     */
    ArrayList<VideoEntry> popupItems = new ArrayList<>();

    AlertDialog.Builder dialogBuilder;
    AlertDialog popupDialog;

    /**
     * Candidate videos for the current page. It is cleared in onPageStarted and fetchVimeoVideos.
     * It is appended to by the resource probe (via runOnUiThread), the Dailymotion fetch callback
     * and the Vimeo callback. It is read when the download button is tapped.
     */
    private ArrayList<VideoItem> videoList = new ArrayList<>();

    /**
     * Both are set by the WebViewClient callbacks. pageTitle names the saved file and labels
     * entries; pageUrl decides which detection route applies and gates processVideo.
     */
    private String pageTitle = "";
    private String pageUrl = "";
    private String lastVimeoUrl = "";

    private RelativeLayout adContainer;
    ShimmerFrameLayout bannerShimmer;



    private void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.notice));
        builder.setMessage(getResources().getString(R.string.tv_notice));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.create().show();



    }

    /**
     * Keeps the bar visible while progress is below 100 and hides it at 100; onPageFinished hides
     * it as well.
     */
    private WebChromeClient chromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);


            if (newProgress==100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The page URL is percent-encoded into a query parameter of the fetch service. Results arrive
     * through onVideosFetched because this activity is registered as the listener.
     */
    private void fetchDailymotionVideo(String url) {
        VideoFetchTask request = new VideoFetchTask();
        request.setListener(this);
        request.execute("https://dmvideo.download/?url="+Uri.encode(url));
    }



    private WebViewClient webClient = new WebViewClient(){

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);



            // Every resource on other sites is probed for a video Content-Type. Dailymotion and
            // Vimeo pages are covered by their own fetches in doUpdateVisitedHistory, and YouTube
            // is left out entirely.
            if (!pageUrl.contains("dailymotion.com")&&!pageUrl.contains("vimeo.com")&&!pageUrl.contains("youtube.com")&&!pageUrl.contains("youtu.be")&&!pageUrl.contains("m.youtube.com"))
            {
                checkResourceForVideo(url);
            }

        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);

            setPageInfoFromHistory(url, view.getTitle());


            // URLs containing both "dailymotion" and "video" count as video pages. Because history
            // can report the same URL more than once, the last-URL check prevents duplicate
            // fetches.
            if (url.contains("dailymotion") && url.contains("video")) {
                if (!lastDailymotionUrl.equals(url)) {
                    lastDailymotionUrl = url;
                    fetchDailymotionVideo(lastDailymotionUrl);
                }
            }

            // Applies the same check for Vimeo. fetchVimeoVideos clears videoList before adding
            // the streams.
            if (url.contains("vimeo.com")) {
                if (!lastVimeoUrl.equals(url)) {
                    lastVimeoUrl = url;
                    fetchVimeoVideos(lastVimeoUrl);
                }
            }

        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);


            // Titles containing "status" are cut to the text after it. The start index is index+8,
            // which skips "status" plus two characters: "abc status: hello" has index 4, so the
            // substring starts at 12 and gives "hello". Math.min keeps the start within the title
            // when the title ends right after "status", which yields an empty title.
            if (view.getTitle() != null && view.getTitle().contains("status"))
            {
                int s_index;
                s_index = view.getTitle().indexOf("status");

                if (s_index!=-1)
                {
                    setPageInfoFromHistory(url, view.getTitle().substring(Math.min(s_index+8, view.getTitle().length()), view.getTitle().length()));
                }
            }
            else {
                setPageInfoFromHistory(url, view.getTitle());
            }

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);


            // On YouTube the button stays hidden and the restriction notice appears (at most
            // once). Elsewhere, only titles containing "status" are rewritten here; other pages
            // keep the title set by earlier callbacks.
            if (pageUrl.contains("youtube.com")||pageUrl.contains("youtu.be")||pageUrl.contains("m.youtube.com")) {
                downloadFab.hide();
                showYoutubeRestrictionNotice(MainActivity.this);
            }
            else {

                if (view.getTitle() != null && view.getTitle().contains("status"))
                {
                    int s_index;
                    s_index = view.getTitle().indexOf("status");

                    if (s_index!=-1)
                    {
                        setPageInfo(url, webView.getTitle().substring(Math.min(s_index+8, view.getTitle().length()), view.getTitle().length()));
                    }
                }

            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);


            // pageUrl must be updated before the host checks below, since they test the new page.
            // videoList is cleared so links from the previous page never carry over.
            setPageInfo(url, webView.getTitle());
            videoList.clear();

            if (pageUrl.contains("facebook.com"))
            {
                downloadFab.show();
                // Every 5 seconds the script finds elements with class '_53mw' and parses each
                // one's data-store JSON. It then inserts an overlay link whose click calls
                // FBDownloader.processVideo with the stored src and videoID. The bridge name must
                // match the one registered in onCreate.
                String facebookJsLoader = "javascript:(setInterval(()=>{if (document.getElementsByClassName('_53mw').length>0) {var allElement=document.getElementsByClassName('_53mw');for(var j=0;j<allElement.length;j++){var obj = JSON.parse(allElement[j].getAttribute('data-store'));allElement[j].insertAdjacentHTML('beforebegin','<h1 style=\\'color: #fff !important;padding: 4px;z-index: 999999;position: absolute;float: right;font-size: 15px;right: 5px;\\'><a onclick=\\'FBDownloader.processVideo(\"'+obj.src+'\",\"'+obj.videoID+'\")\\'><img src=\\'https://i.ibb.co/3MWSVW2/download.png\\' style=\\'height:32px;\\' /></a></h1>');}}}, 5000))";
                view.loadUrl(facebookJsLoader);
            }
            else if (pageUrl.contains("youtube.com")||pageUrl.contains("youtu.be")||pageUrl.contains("m.youtube.com")) {
                downloadFab.hide();

            }
            else {

                downloadFab.show();

            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            return super.shouldOverrideUrlLoading(view, url);
        }
    };



    /**
     * Builds a file name from pageTitle with an .mp4 extension through FileHelper and makes sure a
     * BlueNet folder exists on external storage. It then enqueues a download into the public
     * Downloads directory with a completion notification. Any exception while building or
     * enqueuing the request is shown as a toast of the exception text.
     */
    private void downloadVideo(String downloadUrl) {

        String fname = null;
        try {
            fname = FileHelper.getInstance(this).createFile(pageTitle, ".mp4").getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String newFolder = "/BlueNet";
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File myNewFolder = new File(extStorageDirectory + newFolder);
        if(!myNewFolder.exists()) {
            myNewFolder.mkdirs();
        }

        try {
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Only Wi-Fi is allowed, so on mobile data the request waits in the DownloadManager
            // queue.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.allowScanningByMediaScanner();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fname);

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            DownloadManager manager = (DownloadManager) this.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            Toast.makeText(this,fname,Toast.LENGTH_LONG).show();
            Toast.makeText(this,myNewFolder.toString(),Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this,e.toString(),Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Does the same as setPageInfoFromHistory: overwrites pageTitle and pageUrl and shows the URL
     * in the address bar.
     */
    private void setPageInfo(String url, String title) {
        pageTitle = title;
        pageUrl = url;
        urlText.setText(url);
    }


    private void setPageInfoFromHistory(String url, String title) {
        pageTitle = title;
        pageUrl = url;
        urlText.setText(url);
    }

    /**
     * Only a positive button is offered, so closing the dialog any other way cancels. The message
     * joins the page title and the item's label, e.g. "Clip - 4.7 MB".
     */
    private void confirmDownload(VideoItem videoInfo) {

        final String downloadUrl = videoInfo.getUrl();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ask_download));
        builder.setMessage(pageTitle + " - " + videoInfo.getLabel());
        builder.setPositiveButton(getResources().getString(R.string.download), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                downloadVideo(downloadUrl);
                dialog.dismiss();
            }
        });
        builder.create().show();

    }



    /**
     * Needs the dialogBuilder created in onCreate; each call reuses that builder with a freshly
     * inflated view. Items are copied into VideoEntry rows for VideoAdapter. A tap goes to
     * onVideoClick, which downloads without asking again. The window background is made
     * transparent so the layout's own background shows.
     */
    private void showVideoPopup(ArrayList<VideoItem> videos) {



        popupItems.clear();

        for (int i = 0; i < videos.size(); i++) {
            VideoEntry videoInfo = new VideoEntry();
            videoInfo.setTitle(videos.get(i).getTitle());
            videoInfo.setLabel(videos.get(i).getLabel());
            videoInfo.setUrl(videos.get(i).getUrl());

            popupItems.add(videoInfo);
        }



        LayoutInflater inflater=(LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView=inflater.inflate(R.layout.popupvideos, null);

        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);

        dialogBuilder.setView(popupView);
        dialogBuilder.setCancelable(true);
        popupDialog = dialogBuilder.create();

        Window window = popupDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupDialog.show();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(new VideoAdapter(popupItems, this, this));

    }


    /**
     * Zero entries shows the notice, exactly one opens a confirm dialog, and two or more open the
     * pick list.
     */
    private void handleVideoList(ArrayList<VideoItem> videos) {
        if (videos.size() <= 0) {
            showNoticeDialog();
        } else if (videos.size() == 1) {
            confirmDownload(videos.get(0));
        } else {
            showVideoPopup(videos);
        }
    }

    /**
     * Starts a new thread per resource because network access is not allowed on the main thread.
     * The first connection only reads Content-Type. If that contains "video", a second connection
     * to the address, with its byte-range parameter removed, reads the full length.
     */
    private void checkResourceForVideo(final String address) {
        Thread t = new Thread() {
            @Override
            public void run() {
                URL url;
                URLConnection conn = null;
                try {
                    url = new URL(address);
                    conn = url.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (null != conn) {

                    String type = conn.getHeaderField("Content-Type");
                    if (conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();
                    if (type != null) {
                        if (type.contains("video")) {

                            URL videoUrl = null;
                            String strippedAddress = stripByteRange(address);
                            try {
                                videoUrl = new URL(strippedAddress);
                                conn = videoUrl.openConnection();

                                long len = conn.getContentLength();
                                if (conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();
                                // Converts bytes to MB, truncated to one decimal: 5,000,000 bytes
                                // is 4.768..., times 10 is 47.68, truncated to 47, giving 4.7. An
                                // unknown length of -1 gives 0.0, and anything under 209,716 bytes
                                // gives at most 0.1. Both fail the check below, so small or
                                // sizeless resources are dropped.
                                double fileSize = ((int) ((len / 1048576.00) * 10)) / 10.0;

                                if (fileSize > 0.1) {
                                    VideoItem videoInfo = new VideoItem(strippedAddress, fileSize + " MB", pageTitle);
                                    // The entry is built on this thread, but the list itself is
                                    // only changed on the main thread.
                                    runOnUiThread(() -> videoList.add(videoInfo));


                                    updateVideoCount();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        };
        t.start();

    }

    /**
     * Clears the list first so only this page's streams remain. Streams are added from highest to
     * lowest quality, so 1080p is listed first, and missing qualities are skipped. A failure adds
     * nothing, which leaves the list empty, so the download button then shows the notice.
     */
    private void fetchVimeoVideos(String url) {
        videoList.clear();
        Vimeo.getInstance().fetch(url, null, new VimeoListener() {
            @Override
            public void onSuccess(VimeoResult response) {
                String video1080 = response.getStreams().get("1080p");
                String video720 = response.getStreams().get("720p");
                String video540 = response.getStreams().get("540p");
                String video360 = response.getStreams().get("360p");

                if (video1080 != null) {
                    videoList.add(new VideoItem(video1080, "1080p", pageTitle));
                }

                if (video720 != null) {
                    videoList.add(new VideoItem(video720, "720p", pageTitle));
                }

                if (video540 != null) {
                    videoList.add(new VideoItem(video540, "540p", pageTitle));
                }

                if (video360 != null) {
                    videoList.add(new VideoItem(video360, "360p", pageTitle));
                }

                updateVideoCount();
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });


    }

    /**
     * VideoFetchListener callback; text from the fetch task is only logged.
     */
    @Override
    public void onMessage(String text) {
        Log.d("---------", text);
    }

    /**
     * The notice is skipped once AppState.youtubeNoticeShown is true, and also while an earlier
     * dialog is still showing. It cannot be cancelled with back or an outside tap; only the button
     * closes it.
     */
    public void showYoutubeRestrictionNotice(Context context) {
        if(!AppState.youtubeNoticeShown) {
            if(dialog == null || !dialog.isShowing()) {
                AlertDialog.Builder dialog_Builder = new AlertDialog.Builder(context);
                dialog_Builder.setTitle("Notice");
                dialog_Builder.setMessage("Due to legal restriction, videos on Youtube cannot be downloaded.");
                dialog_Builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }

                });
                dialog_Builder.setCancelable(false);
                dialog = dialog_Builder.create();
                dialog.show();
                AppState.youtubeNoticeShown = true;
            }
        }
    }

    public void updateVideoCount() {
        videoList.size();
    }

    /**
     * Appends rather than replaces, so fetch results join whatever was added since the last page
     * start.
     */
    @Override
    public void onVideosFetched(ArrayList<VideoItem> videos) {

        for (int i = 0 ; i < videos.size(); i++)
        {
            videoList.add(videos.get(i));
        }

        updateVideoCount();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_content_main);


        // Banner ad views
        GGAdview bannerUnit = findViewById(R.id.bannerUnit);
        bannerShimmer = findViewById(R.id.main_act_banner);

        adContainer = findViewById(R.id.adContainerPlaylist);

        // Only the configured banner type loads. "admob" loads into bannerUnit, the second named
        // type just reveals the shimmer view whose click opens a link, and any other value loads
        // the fallback banner into adContainer.
        if(AdConfig.showBanner){
            if (AdConfig.bannerType.equalsIgnoreCase("admob")){
                AdmobBanner.load(this, bannerUnit, AdConfig.admobBannerId);
            }
            else if(AdConfig.bannerType.equalsIgnoreCase("qureka")){
                bannerShimmer.setVisibility(View.VISIBLE);
            }
            else {
                FallbackBanner.load(this, adContainer, AdConfig.fallbackBannerId);
            }
        }

        // Opens the link from AdConfig as a Chrome custom tab using the support-library extras. If
        // Chrome is absent, startActivity throws, and the catch repeats the intent without a
        // package so any browser can handle it.
        bannerShimmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.colorPrimary));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(AdConfig.qurekaUrl));
                    startActivity(intent, extras);
                }
                catch (Exception e){
                    e.printStackTrace();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.colorPrimary));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setData(Uri.parse(AdConfig.qurekaUrl));
                    startActivity(intent, extras);
                }
            }
        });

        // The page to open comes from the launching intent's "url" extra and is loaded at the end
        // of setup.
        startUrl = getIntent().getStringExtra("url");

        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webview);

        reloadLayout = findViewById(R.id.reload);
        downloadFab = findViewById(R.id.fabDownload);

        urlText = findViewById(R.id.weburl);

        dialogBuilder = new AlertDialog.Builder(this);

        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page script as FBDownloader. Only methods annotated
        // @JavascriptInterface, here processVideo, can be called from script.
        webView.addJavascriptInterface(this, "FBDownloader");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);

        //HTML5 Local Storage
        try {
            // These setters are looked up by reflection, so a method missing at run time throws
            // and is logged instead of crashing. All six calls share one try, so the first failure
            // skips the rest; DOM storage and database therefore come first. The cache size is
            // 1024*1024*8 = 8,388,608 bytes.
            Method m1 = WebSettings.class.getMethod("setDomStorageEnabled", new Class[]{Boolean.TYPE});
            m1.invoke(webSettings, Boolean.TRUE);
            Method m2 = WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{Boolean.TYPE});
            m2.invoke(webSettings, Boolean.TRUE);
            Method m3 = WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class});
            m3.invoke(webSettings, "/data/data/" + getPackageName() + "/databases/");
            Method m4 = WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{Long.TYPE});
            m4.invoke(webSettings, 1024 * 1024 * 8);
            Method m5 = WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class});
            m5.invoke(webSettings, "/data/data/" + getPackageName() + "/cache/");
            Method m6 = WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE});
            m6.invoke(webSettings, Boolean.TRUE);
            Log.d("|------------", "Enabled HTML5-Features");
        }
        catch (Throwable t)
        {
            Log.e("|------------", "Reflection fail", t);
        }

        webView.loadUrl(startUrl);

        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        });

        // If interstitials are enabled and the selected manager has an ad ready, the list is
        // handled in the ad's done callback. The early return stops it being handled a second
        // time. Otherwise the list is handled at once. Because the callback reads videoList when
        // the ad finishes, entries found during the ad are included.
        downloadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdConfig.showInterstitial){

                    if (AdConfig.interstitialType.equalsIgnoreCase("admob")){
                        if(InterstitialAdManager.isAdLoaded(MainActivity.this)) {
                            InterstitialAdManager.getInstance().showAd(MainActivity.this, AdConfig.admobInterstitialId, new InterstitialAdManager.AdCallback() {
                                @Override
                                public void onAdDone() {
                                    handleVideoList(videoList);
                                }
                            });
                            return;
                        }
                    }
                    else {
                        if(FallbackInterstitialManager.isAdLoaded(MainActivity.this)) {
                            FallbackInterstitialManager.getInstance().showAd(MainActivity.this, AdConfig.fallbackInterstitialId, new FallbackInterstitialManager.AdCallback() {
                                @Override
                                public void onAdDone() {
                                    handleVideoList(videoList);
                                }
                            });
                            return;
                        }
                    }
                }

                handleVideoList(videoList);


            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {



        // Back steps through page history first. Only when there is no history left does it fall
        // through to the default key handling.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from injected page script on the WebView's script thread, not the main thread. It
     * ignores calls unless the current page is on Facebook, then downloads the given src directly
     * without confirmation.
     */
    @JavascriptInterface
    public void processVideo(String videoSrc,String videoID) {
        if (!isFacebookPage(pageUrl)) {
            return;
        }
        Log.d("VideoSrc---------", videoSrc);
        Log.d("VideoID---------", videoID);
        downloadVideo(videoSrc);
    }

    /**
     * Accepts only http or https URLs whose host is facebook.com or one of its subdomains. Host
     * "m.facebook.com" passes, while "notfacebook.com" fails because the suffix match needs the
     * leading dot. A null URL, a missing host or any other scheme returns false.
     */
    private boolean isFacebookPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("facebook.com") || host.endsWith(".facebook.com");
    }

    /**
     * Cuts everything from the first "&bytestart" onward, so the whole file is measured and
     * downloaded rather than one segment. For example, "v.mp4?a=1&bytestart=0&byteend=99" becomes
     * "v.mp4?a=1". Addresses without the parameter are returned unchanged.
     */
    private String stripByteRange(String address) {

        String result = address;

        String byteRangeParam = "&bytestart";
        int byteRangePos = address.indexOf(byteRangeParam);

        if (byteRangePos != -1) {
            result = address.substring(0, byteRangePos);
        }

        return result;
    }

    /**
     * A tap in the pick list downloads the chosen entry's URL straight away.
     */
    @Override
    public void onVideoClick(VideoEntry videoInfo, int pos) {
        downloadVideo(videoInfo.getUrl());
    }
}
