/*
 * Drives the start screen of a video download app: tiles, a paste-link field and a native ad slot.
 * The screen depends on storage write permission and closes when it is refused. Static fields in
 * Constants decide whether a tile tap shows an interstitial first. For most tiles firsttime skips
 * ads until the first navigation, dataDisplay selects MyApp's loader, an Ad Manager interstitial
 * or a Facebook one, and adCounter modulo MainAdCounter spaces the interstitials out. The Ad
 * Manager path falls back through three unit ids tracked in Constants.adlevel, and because ads
 * load asynchronously the chosen target waits in pendingAction until an ad callback or the tap
 * itself calls callNextActivity.
 */
package com.drasavik;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.drasavik.Activity.DownloadVideosListActivity;
import com.drasavik.Activity.FacebookActivity;
import com.drasavik.Activity.HomeActivity;
import com.drasavik.Activity.HowToDownloadActivity;
import com.drasavik.Activity.InstagramActivity;
import com.drasavik.Activity.SettingActivity;
import com.drasavik.Activity.WhatsappStatus.WAMainActivity;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Start screen. Each tile sets pendingAction, may show an interstitial first, and then opens its
 * target through callNextActivity. The paste-link field and its search button skip ads and open
 * HomeActivity directly.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    /**
     * ButterKnife fills this field and tv_appTitle during ButterKnife.bind in onCreate. Both stay
     * null before that call, so nothing may touch them earlier.
     */
    @BindView(R.id.edt_pasteLink)
    EditText edt_pasteLink;
    @BindView(R.id.tv_appTitle)
    TextView tv_appTitle;

    /**
     * Code of the last tapped tile, read later by callNextActivity. That read may happen only
     * after an asynchronous ad finishes, so every handler must set the code before starting any
     * ad. The start value 0 matches no case in callNextActivity, so it would open nothing.
     */
    int pendingAction = 0;
    /**
     * Holds the address of the last site tile opened. callNextActivity overwrites it before each
     * HomeActivity start, and the search path leaves it alone.
     */
    String url;
    /**
     * Created once in onCreate and reused by googleInterAd, including its retries, so show and
     * dismiss act on one dialog. showFacebookAd builds its own dialog instead.
     */
    ProgressDialog progressDialog;
    /**
     * True only during the two seconds after a first back press. exitOnSecondBackPress sets it and
     * a delayed task clears it.
     */
    boolean doubleClickExit = false;


    /*Facebook native ads*/
    private  NativeAdLayout nativeAdLayout;
    /**
     * nativeAdLayout and adView are assigned only in inflateAd, after a native ad loads, and stay
     * null if no ad ever loads.
     */
    private LinearLayout adView;
    /**
     * Set in loadFbNativeAd and released in onDestroy. Its listener compares each loaded ad
     * against this field to ignore callbacks for any other instance.
     */
    private NativeAd nativeAd;

    /**
     * Kept in a field so the next showFacebookAd call and onDestroy can destroy it. It is null
     * until the first Facebook interstitial is requested.
     */
    private InterstitialAd interstitialAd;


    /**
     * Builds the screen, starts the native ad load and the storage permission check, and wires the
     * keyboard search action. The native ad request returns at once and fills its container later
     * through the listener in loadFbNativeAd.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since ButterKnife finds the bound views in that layout. It
        // must also precede the listener set on edt_pasteLink below, which would otherwise hit a
        // null field.
        ButterKnife.bind(this);
        progressDialog=new ProgressDialog(this);

        loadFbNativeAd();

        // When write access is already granted, only a log line follows. Otherwise the system
        // dialog appears and the answer arrives in onRequestPermissionsResult under request code
        // 150.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission is granted");
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 150);
        }

        // Lets the keyboard's search key act like the search button. Returning true marks the
        // action as handled; any other action returns false so default editor handling still runs.
        edt_pasteLink.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchClick();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 150, the one used in onCreate, is handled; other codes go to the
        // superclass alone.
        if (requestCode == 150) {
            // An empty result array, which a cancelled request can produce, counts as refused, so
            // the toast shows and the screen finishes just as for an explicit denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            } else {
                Toast.makeText(getApplicationContext(), "Storage Permission need for download videos", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }


    /**
     * Opens HomeActivity at the Google home page through code 1. The branch order sets the ad
     * policy: first use shows no ad, mode "1" hands off to MyApp's ad loader, and modes "2" and
     * "3" show an interstitial only on counted taps. Any other mode navigates directly.
     */
    @OnClick(R.id.iv_google)
    void googleClick() {
        pendingAction = 1;
        // firsttime is a string flag compared as text. callNextActivity sets it to "false", so
        // only taps made before the first navigation skip the ad here.
        if (Constants.firsttime.equals("true")) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            // The callback ignores isLoaded and message, so navigation follows whatever the load
            // result is. runOnUiThread makes AdloadWork and the activity start run on the main
            // thread, whichever thread calls back.
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            // An ad is tried only when adCounter is a multiple of MainAdCounter. With
            // MainAdCounter 3, counts 3, 6 and 9 show one, while 4, 5 and 7 go straight on;
            // callNextActivity adds one per navigation, ad or not.
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                // Navigation is deferred to the interstitial listener, which calls
                // callNextActivity on dismissal or on a load error.
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            // Any other mode string, including an unrecognised one, navigates with no ad.
            callNextActivity();
        }

    }

    /**
     * Same ad gate as googleClick with code 2, which callNextActivity maps to a HomeActivity page.
     */
    @OnClick(R.id.iv_facebook)
    void facebookClick() {
        pendingAction = 2;
        if (Constants.firsttime.equals("true")) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    /**
     * Code 3 opens its site address in HomeActivity after the same first-use, mode and counter
     * checks as the other tiles.
     */
    @OnClick(R.id.iv_instagram)
    void instagramClick() {
        pendingAction = 3;
        if (Constants.firsttime.equals("true")) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }


    /**
     * Code 4 routes to its site page in HomeActivity; the ad gate is unchanged from the other
     * tiles.
     */
    @OnClick(R.id.iv_vimeo)
    void vimeoClick() {
        pendingAction = 4;
        if (Constants.firsttime.equals("true")) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    /**
     * Code 5; callNextActivity opens the matching page in HomeActivity.
     */
    @OnClick(R.id.iv_dailymotion)
    void dailymotionClick() {
        pendingAction = 5;
        if (Constants.firsttime.equals("true")) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    /**
     * Code 6 loads its site in HomeActivity behind the same ad gate.
     */
    @OnClick(R.id.iv_videvo)
    void videvoClick() {
        pendingAction = 6;
        if (Constants.firsttime.equals("true")) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    /**
     * Code 7 leads to HowToDownloadActivity rather than a web address, but the ad gate still
     * applies.
     */
    @OnClick(R.id.cv_howtodownload)
    void clickHowToDownload() {
        pendingAction = 7;
        if (Constants.firsttime.equals("true")) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }


    /**
     * Code 8 opens DownloadVideosListActivity, the same screen as code 13. Unlike
     * downloadedVideosClick, it skips the ad on first use.
     */
    @OnClick(R.id.iv_download)
    void downloadClick() {
        pendingAction = 8;
        if (Constants.firsttime.equals("true")) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    /**
     * Opens HomeActivity with the pasted text and never shows an ad. It leaves pendingAction and
     * adCounter unchanged. Empty input only shows an error on the field.
     */
    @OnClick(R.id.iv_search)
    void searchClick() {
        if (edt_pasteLink.getText().toString().length() > 0) {
            String searchUrl;
            // The test is a case-insensitive substring match, so any text containing "http"
            // anywhere, even mid-sentence, is used as the address unchanged.
            if (edt_pasteLink.getText().toString().toLowerCase(Locale.ROOT).contains("https") || edt_pasteLink.getText().toString().toLowerCase(Locale.ROOT).contains("http")) {
                searchUrl = edt_pasteLink.getText().toString();
            } else {
                // Other text becomes a Google search. Uri.encode escapes it, so "cat videos" is
                // sent as q=cat%20videos.
                searchUrl = "https://www.google.com/search?q=" + Uri.encode(edt_pasteLink.getText().toString());
            }

            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            // HomeActivity receives the target under the "url" extra, the same key
            // callNextActivity uses for the site tiles.
            intent.putExtra("url", searchUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            edt_pasteLink.setError("Paste Link hear...");
        }
    }

    /**
     * Code 10 opens WAMainActivity after the usual first-use, mode and counter checks.
     */
    @OnClick(R.id.iv_whatsapp)
    void whatsappClick() {
        pendingAction = 10;
        if (Constants.firsttime.equals("true")) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }


    /**
     * Code 11 opens InstagramActivity, not the HomeActivity page that code 3 uses.
     */
    @OnClick(R.id.iv_instagram_fast)
    void instagramClickFast() {
        pendingAction = 11;
        if (Constants.firsttime.equals("true")) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }

    }

    /**
     * Code 12 opens FacebookActivity, distinct from the HomeActivity page of code 2.
     */
    @OnClick(R.id.iv_facebook_fast)
    void facebookClickFast() {
        pendingAction = 12;
        if (Constants.firsttime.equals("true")) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }

    }

    /**
     * There is no first-use check here, so even the very first tap can show an interstitial when
     * the mode and counter allow it. firsttime is cleared only once callNextActivity runs.
     */
    @OnClick(R.id.cv_downloaded_video)
    void downloadedVideosClick() {
        pendingAction = 13;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }

    }

    /**
     * Opens the store listing for a fixed package id, with no ad and no change to pendingAction.
     */
    @OnClick(R.id.cv_rate_us)
    void rateUSClick() {
        try {
            // The market scheme needs an app store that handles it. If none does, the
            // ActivityNotFoundException is caught and the web listing opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.video.downloader.status.saver.app")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.video.downloader.status.saver.app")));
        }
    }


    /**
     * Back never closes the screen directly; it goes through the two-press check.
     */
    @Override
    public void onBackPressed() {
        exitOnSecondBackPress();
    }

    /** The ads this screen loaded are released with it. */
    @Override
    protected void onDestroy() {
        if (interstitialAd != null)
            interstitialAd.destroy();
        if (nativeAd != null)
            nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * A first press arms doubleClickExit and shows a toast; a second press within 2000 ms reaches
     * super.onBackPressed and leaves the screen. Two presses three seconds apart only show the
     * toast twice, because the flag has reset in between.
     */
    public void exitOnSecondBackPress() {
        if (doubleClickExit) {
            super.onBackPressed();
            return;
        }
        this.doubleClickExit = true;
        Toast.makeText(this, "Please click again to exit", Toast.LENGTH_SHORT).show();

        // Posted to the main looper so the reset runs on the UI thread that reads the flag.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleClickExit = false;
            }
        }, 2000);

    }

    /**
     * Shows a blocking wait dialog, requests a Facebook interstitial with Constants.facebookAd,
     * and shows the ad as soon as it loads. The tile target opens from the listener, either when
     * the ad is dismissed or when loading fails.
     */
    public void showFacebookAd() {
        // This local dialog shadows the progressDialog field, so each call gets a new dialog that
        // only the listener below dismisses. setCancelable(false) stops the user from closing it
        // while the ad loads.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // The previous interstitial, if any, is released before the next one replaces it.
        if (interstitialAd != null)
            interstitialAd.destroy();
        // The new instance replaces the field before the listener is built, so interstitialAd.show
        // in onAdLoaded acts on this request's ad.
        interstitialAd = new InterstitialAd(this, Constants.facebookAd);

        // Set the adListener
        InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            // The wait dialog was already dismissed in onAdLoaded, so only navigation remains to
            // do here.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callNextActivity();
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            // A load error still navigates, so a missing ad does not block the tile. The dialog is
            // closed here because onAdLoaded never ran.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                callNextActivity();
                progressDialog.dismiss();
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Dismissing first removes the wait dialog; show then presents the interstitial, and
            // its later dismissal triggers navigation.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad

                progressDialog.dismiss();
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // loadAd returns at once, and every result arrives through interstitialListener.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialListener)
                        .build());
    }


    /**
     * Single navigation point for all tiles, called directly or after an ad. It counts the
     * navigation and ends the first-time state before routing on pendingAction.
     */
    public void callNextActivity() {
        // Counting here, after any ad, means each navigation advances the counter that the tile
        // handlers test with modulo, whether or not an ad was shown.
        Constants.adCounter++;
        // Clears the first-use state so later taps go through the ad modes.
        Constants.firsttime = "false";
        // Values with no case, such as the initial 0, fall through and start nothing.
        switch (pendingAction) {
            case 1:
                // The site address is kept in the url field as well as sent in the "url" extra.
                url = "https://www.google.com/";
                Intent google = new Intent(getApplicationContext(), HomeActivity.class);
                google.putExtra("url", url);
                google.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(google);
                break;
            case 2:
                url = "https://www.facebook.com/watch/";
                Intent fb = new Intent(getApplicationContext(), HomeActivity.class);
                fb.putExtra("url", url);
                fb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(fb);
                break;
            case 3:
                url = "https://www.instagram.com/";
                Intent instagram = new Intent(getApplicationContext(), HomeActivity.class);
                instagram.putExtra("url", url);
                instagram.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(instagram);
                break;
            case 4:
                url = "https://vimeo.com/";
                Intent vimeo = new Intent(getApplicationContext(), HomeActivity.class);
                vimeo.putExtra("url", url);
                vimeo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(vimeo);
                break;
            case 5:
                url = "https://www.dailymotion.com/in";
                Intent dailymotion = new Intent(getApplicationContext(), HomeActivity.class);
                dailymotion.putExtra("url", url);
                dailymotion.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dailymotion);

                break;
            case 6:
                url = "https://www.videvo.net/";
                Intent videvo = new Intent(getApplicationContext(), HomeActivity.class);
                videvo.putExtra("url", url);
                videvo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(videvo);
                break;

            case 7:

                startActivity(new Intent(getApplicationContext(), HowToDownloadActivity.class));

                break;
            // Codes 8 and 13 both open DownloadVideosListActivity.
            case 8:

                startActivity(new Intent(getApplicationContext(), DownloadVideosListActivity.class));

                break;
            case 9:

                startActivity(new Intent(getApplicationContext(), SettingActivity.class));

                break;
            case 10:
                startActivity(new Intent(getApplicationContext(), WAMainActivity.class));

                break;

            case 11:
                startActivity(new Intent(getApplicationContext(), InstagramActivity.class));

                break;
            case 12:
                startActivity(new Intent(getApplicationContext(), FacebookActivity.class));

                break;
            case 13:

                startActivity(new Intent(getApplicationContext(), DownloadVideosListActivity.class));

                break;
        }

    }


    /**
     * Loads an Ad Manager interstitial for the given unit id behind the shared wait dialog and
     * shows it when ready. On a failed load, Constants.adlevel picks a fallback: level 1 retries
     * with googleInter2, level 2 with googleInter3, and any other level gives up and navigates.
     * The tile handlers here pass googleInter1, so one chain tries up to three ids.
     */
    public void googleInterAd(String id) {
        // The field dialog is reused, so each retry calls show on the dialog that is already
        // showing, and one dismiss closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();

        AdManagerInterstitialAd.load(
                this, id, adManagerAdRequest, new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        // A dismissed dialog can be shown again from the same field on the next
                        // call.
                        progressDialog.dismiss();
                        ad.show(MainActivity.this);
                        // Whether the ad is closed or cannot be shown, this callback navigates, so
                        // the tile target opens either way.
                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {

                                    public void onAdDismissedFullScreenContent() {
                                        callNextActivity();
                                    }

                                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                        // Called when ad fails to show.
                                        callNextActivity();
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Level 1 failed: retry with the level 2 id

                        if (Constants.adlevel == 1) {
                            Log.e("level 1", "level 1");
                            // googleInterAd only starts an asynchronous load, so adlevel is raised
                            // to 2 before the retry's callback can run and read it.
                            googleInterAd(Constants.googleInter2);
                            Constants.adlevel++;


                        }
                        // Level 2 failed: retry with the level 3 id
                        else if (Constants.adlevel == 2) {
                            Log.e("level 2", "level 2");
                            // The same ordering lifts adlevel to 3, so a failure of this third id
                            // takes the final branch.
                            googleInterAd(Constants.googleInter3);
                            Constants.adlevel++;


                        } else {
                            // The chain ends here and the tile target opens without an ad. This
                            // class only raises adlevel, so once it passes 2, later failed loads
                            // come straight here without retrying.
                            Log.e("level 3", "level 3");
                            callNextActivity();
                            progressDialog.dismiss();
                        }
                    }
                });


    }


    /*facebook native ads*/
    private void loadFbNativeAd() {

        // Called once from onCreate. The ad is requested with Constants.facebookNativeAd and
        // appears only when the listener reports a load.
        nativeAd = new com.facebook.ads.NativeAd(this, Constants.facebookNativeAd);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // A failed load is only logged, so the native ad container stays empty.
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "onError: fb ad errror" + adError.getErrorMessage());

            }

            // The check skips a callback when the nativeAd field is null or holds a different ad
            // than the one reported.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                Log.e(TAG, "onAdLoaded: ad loaded");
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the ad view from native_ad_layout_fb inside native_ad_container, fills it with the
     * ad's text, and registers it with the ad. The parameter shadows the nativeAd field, though
     * loadFbNativeAd passes that same object.
     */
    private void inflateAd(com.facebook.ads.NativeAd nativeAd) {

        // Unregister last ad

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_fb, nativeAdLayout, false);
        // The inflate above passes false for attachToRoot, so it returns the LinearLayout itself
        // for the cast, and this addView does the attaching.
        nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeAd, nativeAdLayout);
        // Clearing first keeps exactly one options view in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action; its text is still set below.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as click targets. The media
        // and icon views are passed for the ad to fill.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

}
