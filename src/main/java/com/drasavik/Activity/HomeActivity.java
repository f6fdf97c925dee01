/*
 * A tabbed in-app browser that watches every resource its pages load for URLs that look like
 * video, tints the floating button when one is seen, and on a tap offers that video for download.
 * Tabs live in the static Tab.tabs list; currentTabIndex points into it, and currentWebView and
 * Constants.webView mirror the tab on screen. Taps on the floating button or the progress control
 * pass through an ad gate chosen by dataDisplay. Every branch of that gate ends in
 * callNextActivity, which acts on pendingAction. FindViews must create the first tab before any
 * navigation method runs.
 */
package com.drasavik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drasavik.R;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;
import com.drasavik.Utils.Tab;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

import static com.drasavik.Utils.Constants.MainAdCounter;
import static com.drasavik.Utils.Constants.adCounter;
import static com.drasavik.Utils.Constants.adlevel;
import static com.drasavik.Utils.Constants.dataDisplay;
import static com.drasavik.Utils.Tab.tabs;

public class HomeActivity extends AppCompatActivity {

    @BindView(R.id.edt_pasteLink)
    EditText edt_pasteLink;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.floatingbutton)
    FloatingActionButton actionButton;

    private static final String TAG = "HomeActivity";
    /**
     * The WebView of the tab on screen. Back, forward and address-bar loads act on it, and it is
     * reassigned together with Constants.webView whenever the visible tab changes.
     */
    WebView currentWebView;

    FrameLayout webview_holder;
    /**
     * Index into the static tabs list. It starts at 0 and only becomes valid once FindViews has
     * added the first tab.
     */
    int currentTabIndex;
    /**
     * foundUrl and videoName are written by the WebViewClient of every tab, including hidden ones,
     * so they hold whatever matching resource any tab loaded last.
     */
    String url, foundUrl, videoName, tabFinalUrl;

    /**
     * Holds only the most recently created WebView, because createWebView overwrites it on each
     * call.
     */
    WebView webview;
    WebView finalTabWebView;
    /**
     * Only the download dialog is kept here, so hideDownloadDialog can close it; the no-video and
     * YouTube dialogs are not stored.
     */
    Dialog dialog;
    /**
     * Created once in onCreate and shared by every googleInterAd call, including the fallback
     * retries.
     */
    ProgressDialog progressDialog;
    TabAdapter tabAdapter;
    BottomSheetDialog tabBottomSheet;
    /**
     * callNextActivity acts only on 1 and 2. With the initial 0 it only advances adCounter.
     */
    int pendingAction = 0;
    /**
     * Newest first, since each closed tab is inserted at index 0. Tabs showing the start page or
     * with no URL are not recorded.
     */
    ArrayList<TitleAndUrl> closedTabs = new ArrayList<>();
    String startPage = "https://www.google.com/";
    /**
     * Replaced by a new ad object on every showFacebookAd call.
     */
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ButterKnife.bind(this);
        // FindViews needs both the layout and the bound views. It creates the first tab, whose
        // client writes to progressBar, edt_pasteLink and actionButton as soon as its page starts.
        FindViews();

        progressDialog = new ProgressDialog(this);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pendingAction records which control started the flow. callNextActivity may run
                // later, from an ad callback, and needs to know what to open.
                pendingAction = 1;
                // dataDisplay must be non-null, since equals is called on it. "1" hands the ad to
                // MyApp and continues on the UI thread in its callback; "2" and "3" show a Google
                // or Facebook interstitial only on some taps; any other value skips ads.
                if (dataDisplay.equals("1")) {
                    MyApp.getInstance().AdsDataLoad(HomeActivity.this, 87, (isLoaded, message) ->
                            HomeActivity.this.runOnUiThread(() -> {
                                MyApp.getInstance().AdloadWork(HomeActivity.this);
                                callNextActivity();
                            }));
                } else if (dataDisplay.equals("2")) {
                    // Because callNextActivity increments adCounter on each tap, this is true
                    // every MainAdCounter-th tap. With MainAdCounter 3 and adCounter starting at
                    // 0, taps 1 and 4 show an ad and taps 2 and 3 do not. A MainAdCounter of 0
                    // throws ArithmeticException.
                    if (adCounter % MainAdCounter == 0) {
                        googleInterAd(Constants.googleInter1);
                    } else {
                        callNextActivity();
                    }
                } else if (dataDisplay.equals("3")) {
                    if (adCounter % MainAdCounter == 0) {
                        showFacebookAd();
                    } else {
                        callNextActivity();
                    }
                } else {
                    callNextActivity();
                }
            }
        });

        edt_pasteLink.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed. Any other action returns false,
                // so the IME handles it as usual.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    urlSearch();

                    return true;
                }
                return false;
            }
        });
    }

    /**showing video download dialog**/
    public void showDownloadDialog(Activity activity, String videoUrl) {
        // The dialog field is replaced on each call. Only the Cancel and Download cards close this
        // dialog, because it is not cancelable.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.download_popup);

        ImageView imageView = dialog.findViewById(R.id.iv_videoThumbnail);
        TextView tv_videoName = dialog.findViewById(R.id.tv_videoName);
        CardView cv_cancel = dialog.findViewById(R.id.cv_cancel);
        CardView cv_download = dialog.findViewById(R.id.cv_download);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.isMemoryCacheable();

        // Glide loads videoUrl into the thumbnail view, and the placeholder is shown while it
        // loads.
        Glide.with(getApplicationContext()).setDefaultRequestOptions(requestOptions)
                .load(videoUrl)
                .placeholder(R.drawable.ic_videoplaceholder)
                .into(imageView);


        // videoName is set in the same step as foundUrl, and callNextActivity only opens this
        // dialog when foundUrl is non-empty. That keeps videoName non-null for the length check
        // below.
        tv_videoName.setText(videoName);
        if (dialog != null) {
            dialog.show();
        }

        String fileName = videoName;
        String finalVideoName = "VID7_";
        // The name is "VID7_" plus at most the first 15 characters of the page title. A title of
        // "Funny Cat Compilation" gives "VID7_Funny Cat Compi.mp4", and an empty title gives
        // "VID7_.mp4".
        if (fileName.length() > 15) {
            finalVideoName = finalVideoName + fileName.substring(0, 15);
        } else {
            finalVideoName = finalVideoName + fileName;
        }

        String videoFileName = finalVideoName + ".mp4";

        cv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDownloadDialog();
                Intent downloadIntent = new Intent(HomeActivity.this, DownloadingProgressActivity.class);
                downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // foundUrl is read when Download is tapped, so a resource detected after the
                // dialog opened is the one passed on.
                downloadIntent.putExtra("link", foundUrl);
                downloadIntent.putExtra("filename", videoFileName);
                startActivity(downloadIntent);
            }
        });

        cv_cancel.setOnClickListener(it -> hideDownloadDialog());


    }

    /**hide video download dialog**/
    public void hideDownloadDialog() {
        // Does nothing when no download dialog has been made yet or it is already closed, so
        // onBackPressed can call it every time.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**no video found dialog**/
    public void showNoVideoDialog(Activity activity) {

        // A new dialog is made on every call and is not stored, so only its OK button closes it.
        Dialog finalDialogDetails = new Dialog(activity);
        finalDialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finalDialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finalDialogDetails.setCancelable(false);
        finalDialogDetails.setContentView(R.layout.download_detail_dialog);

        Button btn_ok = finalDialogDetails.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialogDetails.dismiss();
            }
        });

        if (finalDialogDetails != null)
            finalDialogDetails.show();
    }

    /**youtube video found dialog**/
    public void showYoutubeDialog(Activity activity) {

        // Shown in place of the download dialog when the found URL contains "youtube" or
        // "googlevideo"; it is built the same way as the no-video dialog.
        Dialog finalDialogDetails = new Dialog(activity);
        finalDialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finalDialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finalDialogDetails.setCancelable(false);
        finalDialogDetails.setContentView(R.layout.youtube_video_download_dialog);

        Button btn_ok = finalDialogDetails.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialogDetails.dismiss();
            }
        });

        if (finalDialogDetails != null)
            finalDialogDetails.show();
    }

    /**finding video name function**/
    public String getVideoName(String urlPath) throws MalformedURLException {
        return FilenameUtils.getName(new URL(urlPath).getPath());
    }

    @OnClick(R.id.ll_progress)
    void redirectDownloadActivity() {
        // Goes through the same ad gate as the floating button. Setting 2 makes callNextActivity
        // open the download list screen instead of a video dialog.
        pendingAction = 2;
        if (dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(HomeActivity.this, 87, (isLoaded, message) ->
                    HomeActivity.this.runOnUiThread(() -> {
                        MyApp.getInstance().AdloadWork(HomeActivity.this);
                        callNextActivity();
                    }));
        } else if (dataDisplay.equals("2")) {
            if (adCounter % MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (dataDisplay.equals("3")) {
            if (adCounter % MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }

    }

    /** finding view ids**/
    void FindViews() {
        // Looked up by hand rather than bound, because newTab adds views to it right away.
        webview_holder = findViewById(R.id.webview_holder);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            // Without a "url" extra, the first tab opens the start page.
            if (url == null)
                url = startPage;
        }
        newTab(url);
        // newTab leaves every WebView GONE. The first tab is made visible directly, because
        // switchToTab would first hide the tab at the current index.
        getCurrentWebView().setVisibility(View.VISIBLE);
        // Constants.webView exposes the visible WebView to code outside this activity.
        currentWebView = Constants.webView = getCurrentWebView();

    }


    public Tab getCurrentTab() {
        // Throws IndexOutOfBoundsException when the list is empty or the index is past its end.
        // Each path that removes a tab resets the index before calling this again.
        return tabs.get(currentTabIndex);
    }

    private WebView getCurrentWebView() {
        return getCurrentTab().webview;
    }

    /**overridden on back pressed**/
    @Override
    public void onBackPressed() {

        // Closes a showing download dialog, then steps back in history, or finishes the activity
        // when there is no history left.
        hideDownloadDialog();
        webViewBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through onBackPressed and consumes it. Other keys return false
        // without reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**loading web url in webview**/
    void urlSearch() {

        url = edt_pasteLink.getText().toString();

        if (url.contains("https") || url.contains("http")) {
            loadWebView(url);
        } else {
            url = "https://www.google.com/search?q=" + Uri.encode(edt_pasteLink.getText().toString());
            loadWebView(url);
        }
    }

    /**clearing edittext action**/
    @OnClick(R.id.ic_close)
    void clearEdittext() {
        edt_pasteLink.setText("");
    }

    public void loadWebView(String url) {
        // Throws a NullPointerException if called before FindViews has set currentWebView.
        currentWebView.loadUrl(url);
    }

    @OnClick(R.id.ll_backward)
    void webViewBack() {

        // Also bound to the toolbar back control, so it shares the finish-on-no-history behaviour
        // of the back key.
        if (currentWebView != null) {
            if (currentWebView.canGoBack()) {
                currentWebView.goBack();
            } else {
                finishActivity();
            }
        }


    }

    /**finishing current activity**/
    public void finishActivity() {
        // tabs is a static list. Destroying its WebViews and clearing it before finishing means a
        // new HomeActivity starts with index 0 pointing at the tab that FindViews creates.
        webview_holder.removeAllViews();
        for (Tab tab : tabs)
            tab.webview.destroy();
        Tab.tabs.clear();
        finish();

    }

    @OnClick(R.id.ll_forward)
    void webViewForward() {

        if (currentWebView != null) {
            // Does nothing when the tab has no forward history.
            if (currentWebView.canGoForward()) {
                currentWebView.goForward();
            }
        }
    }

    @OnClick(R.id.ll_setting)
    void settingClick() {

        startActivity(new Intent(getApplicationContext(), SettingActivity.class));

    }

    @OnClick(R.id.ll_tab)
    void tabClick() {
        showTabBottomSheet();
    }

    public void showTabBottomSheet() {
        // The sheet and its adapter are rebuilt on every call. The adapter gets the static tabs
        // list itself, so tab changes show up after notifyDataSetChanged.
        tabBottomSheet = new BottomSheetDialog(this);
        tabBottomSheet.setContentView(R.layout.tab_bottom_sheet);
        ImageView addTab = tabBottomSheet.findViewById(R.id.iv_add);
        RecyclerView tabList = tabBottomSheet.findViewById(R.id.rv_tabList);
        addTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // newTab appends, so the new tab's index is tabs.size() - 1. switchToTab then
                // hides the old tab and shows this one.
                newTab(startPage);
                switchToTab(tabs.size() - 1);
                hideTabBottomSheet();
            }
        });
        // Tab snapshots are laid out in two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        tabList.setLayoutManager(layoutManager);
        tabList.setAdapter(tabAdapter = new TabAdapter(tabs, getApplicationContext()));
        tabBottomSheet.show();
    }

    public void hideTabBottomSheet() {
        if (tabBottomSheet != null) {
            if (tabBottomSheet.isShowing()) {
                // The sheet is rebuilt on every showTabBottomSheet, so it is dismissed, not kept.
                tabBottomSheet.dismiss();
            }
        }
    }

    public void newTab(String url) {
        // createWebView starts loading right away, so a new tab loads in the background while
        // hidden.
        WebView web = createWebView(url);
        web.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        web.setVisibility(View.GONE);
        Tab tab = new Tab(web);
        // The tab's position in the list is the index that switchToTab and currentTabIndex use.
        tabs.add(tab);
        webview_holder.addView(web);
    }


    /**switching on web tab**/
    private void switchToTab(int tabIndex) {
        // The old tab has to be hidden before the index changes, because getCurrentWebView reads
        // currentTabIndex.
        getCurrentWebView().setVisibility(View.GONE);
        currentTabIndex = tabIndex;
        getCurrentWebView().setVisibility(View.VISIBLE);
        getCurrentWebView().requestFocus();
        currentWebView = Constants.webView = getCurrentWebView();
        // A tab whose first load has not started yet may return a null URL, which leaves the
        // address bar empty.
        edt_pasteLink.setText(getCurrentWebView().getUrl());

    }

    private WebView createWebView(String url) {
        // Built on the application context, so the WebView is not tied to this activity instance.
        webview = new WebView(getApplicationContext());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is reloaded in the same WebView, and returning true cancels the
                // original navigation, so links never leave the app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // This runs for any tab, hidden ones included, so the address bar and the url
                // field follow whichever tab started a page last.
                super.onPageStarted(view, url, favicon);
                // The button is reset to gray on every page start and turns the selected colour
                // once a video resource is seen. foundUrl itself is not cleared here.
                progressBar.setVisibility(View.VISIBLE);
                edt_pasteLink.setText(url);
                edt_pasteLink.setSelection(edt_pasteLink.getText().length());
                // Qualified because the parameter url hides the field of the same name.
                HomeActivity.this.url = url;
                actionButton.setBackgroundTintList(
                        ColorStateList.valueOf(getResources().getColor(R.color.gray)));
            }


            // currentWebView is not set here: it names the tab on screen, which FindViews,
            // switchToTab and closing a tab assign, while a hidden tab may finish loading.
            @Override
            public void onPageFinished(WebView webView, String url) {
                progressBar.setVisibility(View.GONE);
                // Records the last tab of any kind to finish a page, together with that page's
                // URL.
                tabFinalUrl = url;
                finalTabWebView = webView;

            }


            @Override
            public void onLoadResource(WebView view, String urls) {
                // Any resource whose URL contains one of these substrings counts as a video, even
                // when the match is only in the query string. Since "webm" already covers ".webm",
                // both checks match the same URLs. Each match overwrites foundUrl and videoName,
                // so the last matching resource wins. A page still without a title gives an empty name.
                if (urls.contains(".webm") || urls.contains("mp4") || urls.contains(".3gp") || urls.contains("mp2t") || urls.contains("webm")) {
                    // Every matching resource is logged and overwrites the earlier one, so one
                    // page can set foundUrl several times.
                    Log.e(TAG, "video url= " + urls);
                    actionButton.setBackgroundTintList(
                            ColorStateList.valueOf(getResources().getColor(R.color.selected)));
                    foundUrl = urls;
                    videoName = view.getTitle() != null ? view.getTitle() : "";
                }
            }

        });

        // The load starts before the view is attached; newTab attaches it right after this
        // returns.
        webview.loadUrl(url);
        return webview;
    }


    /**
     * Called exactly once per tap, either directly or after the ad closes or fails, so adCounter
     * advances once per tap. pendingAction 1 shows the video dialog; pendingAction 2 opens the
     * download screen with no extras.
     */
    public void callNextActivity() {
        adCounter++;
        if (pendingAction == 1) {
            // An empty string counts as no video, the same as null.
            if (foundUrl != null && !foundUrl.equals("")) {
                // Matched anywhere in the URL, so these URLs get the separate YouTube dialog
                // instead of the download dialog.
                if(foundUrl.contains("youtube")||foundUrl.contains("googlevideo")){
                    showYoutubeDialog(HomeActivity.this);
                }else {
                    showDownloadDialog(HomeActivity.this, foundUrl);
                }
            } else {
                showNoVideoDialog(HomeActivity.this);
            }
        } else {
            if (pendingAction == 2) {
                startActivity(new Intent(getApplicationContext(), DownloadingProgressActivity.class));
            }
        }
    }

    /**facebook ad implementation**/
    public void showFacebookAd() {
        // A local dialog, separate from the progressDialog field, that is closed once the ad loads
        // or fails.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // A new ad object is made on every call, replacing the field that onAdLoaded reads.
        interstitialAd = new InterstitialAd(this, Constants.facebookAd);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Closing the ad continues the tap's action.
                callNextActivity();
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialog.dismiss();
                // A failed load still continues the action, so the tap gets its result without an
                // ad.
                callNextActivity();
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
                if (interstitialAd != null) {
                    interstitialAd.show();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build()
        );

    }

    /**google ad implementation**/
    public void googleInterAd(String adId) {
        // The shared dialog is shown again on each fallback retry while the earlier call's dialog
        // is still open.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, adId, adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                // The shared progressDialog field is dismissed; the next ad request shows it again.
                progressDialog.dismiss();
                interstitialAd.show(HomeActivity.this);
                // Closing the ad and failing to show it both continue to callNextActivity, so the
                // tap always reaches its action.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callNextActivity();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        callNextActivity();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Fallback chain on the static adlevel. With adlevel 1, a failure retries with
                // googleInter2 and sets 2; a second failure retries with googleInter3 and sets 3;
                // a third failure continues without an ad. The load is asynchronous, so the
                // increment lands before the retry reports back.
                if (adlevel == 1) {
                    Log.e("level 1", "level 1");
                    googleInterAd(Constants.googleInter2);
                    adlevel++;
                } else if (adlevel == 2) {
                    Log.e("level 2", "level 2");
                    googleInterAd(Constants.googleInter3);
                    adlevel++;
                } else {
                    Log.e("level 3", "level 3");
                    // Nothing in this class resets adlevel, so once it passes 2 a later load
                    // failure goes straight here.
                    callNextActivity();
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**Tabs adapter implementation**/
    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.MyViewHolder> {
        /**
         * The same list object as Tab.tabs, so removals in the close handler change what
         * getItemCount returns.
         */
        private final ArrayList<Tab> tabList;
        Context context;

        private TabAdapter(ArrayList<Tab> tabList, Context context) {
            this.context = context;
            this.tabList = tabList;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tabs_listview, parent, false);

            return new MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            Tab tab = tabList.get(position);
            // A tab that has no title yet shows empty text.
            holder.name.setText(tab.webview.getTitle());
            int mSnapshotWidth = getResources().getDimensionPixelSize(R.dimen.layout_width_144dp);
            int mSnapshotHeight = getResources().getDimensionPixelSize(R.dimen.layout_height_108dp);
            float mLayoutWidth = getResources().getDimensionPixelSize(R.dimen.layout_width_144dp);
            float mLayoutHeight = getResources().getDimensionPixelSize(R.dimen.layout_height_108dp);


            //Setting up bitmap and canvas
            tab.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // The bitmap is the thumbnail's pixel size. RGB_565 stores no alpha channel.
            Bitmap bitmap = Bitmap.createBitmap(mSnapshotWidth, mSnapshotHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            //Save the current state of the canvas, that way it can be rolled back to this state
            //easily later.
            int state = canvas.save();
            //Roll the drawing position back to the point where the webview is on screen.
            canvas.translate(-tab.webview.getLeft(), -tab.webview.getTop());
            //Work out the scale between the webviews current width and the snapshot width
            float widthScale = mLayoutWidth / tab.webview.getWidth();
            //Scale the canvas maintaining the aspect ratio
            canvas.scale(widthScale, widthScale);
            //Draw the webview onto the canvas
            tab.webview.draw(canvas);
            canvas.restoreToCount(state);
            Paint transPaint = new Paint();
            transPaint.setColor(Color.TRANSPARENT);
            canvas.drawRect(0, 0, 1, mLayoutHeight, transPaint); // Left border
            canvas.drawRect(mLayoutWidth - 1, 0, mLayoutWidth, mLayoutHeight, transPaint); // Right border
            canvas.drawRect(0, 0, mLayoutWidth, 1, transPaint); // Top border
            canvas.drawRect(0, mLayoutHeight - 1, mLayoutWidth, mLayoutHeight, transPaint); // Bottom border
            // Detaches the canvas, so the bitmap is handed to the ImageView alone.
            canvas.setBitmap(null);
            holder.faviconTab.setImageBitmap(bitmap);

            holder.faviconTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideTabBottomSheet();
                    // position is captured when the row is bound. The close handler calls
                    // notifyDataSetChanged, which rebinds every row so these captured positions
                    // match the list again.
                    switchToTab(position);


                }
            });


            holder.deleteAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switches to the tab first, so the code below can work on it through
                    // getCurrentWebView and currentTabIndex.
                    switchToTab(position);
                    if (getCurrentWebView().getUrl() != null && (!getCurrentWebView().getUrl().equals(startPage))) {
                        TitleAndUrl entry = new TitleAndUrl();
                        entry.title = getCurrentWebView().getTitle();
                        entry.url = getCurrentWebView().getUrl();
                        closedTabs.add(0, entry);
                    }
                    // Removing the view and destroying it must come before tabs.remove, while
                    // currentTabIndex still points at this tab.
                    webview_holder.removeView(getCurrentWebView());
                    getCurrentWebView().destroy();
                    tabs.remove(currentTabIndex);

                    // Closing the last of three tabs (index 2) leaves two tabs, and the index
                    // clamps to 1. Closing the only tab gives -1.
                    if (currentTabIndex >= tabs.size())
                        currentTabIndex = tabs.size() - 1;

                    // With no tabs left, a fresh start-page tab is added at index 0 and the sheet
                    // is closed.
                    if (currentTabIndex == -1) {
                        newTab(startPage);
                        currentTabIndex = 0;
                        hideTabBottomSheet();
                    }
                    getCurrentWebView().setVisibility(View.VISIBLE);
                    getCurrentWebView().requestFocus();
                    currentWebView = Constants.webView = getCurrentWebView();
                    tabAdapter.notifyDataSetChanged();

                }
            });

        }

        @Override
        public int getItemCount() {
            return tabList.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView name;
            private final ImageView deleteAction, faviconTab;

            private MyViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.textTab);
                deleteAction = view.findViewById(R.id.deleteAction);
                faviconTab = view.findViewById(R.id.faviconTab);
            }
        }
    }

    /**
     * Title and URL of one closed tab; the title may be null if the page never reported one.
     */
    static class TitleAndUrl {
        String title;
        String url;
    }

}
