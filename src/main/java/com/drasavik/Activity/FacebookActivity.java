/*
 * Turns a pasted Facebook page link into a system download of its video, with ads shown around the
 * process. A tap on the download card goes through downloadClick, which may show an interstitial
 * ad first, chosen by Constants.dataDisplay and Constants.adCounter. Every branch then ends in
 * callNextActivity, which checks the link, shows the loading dialog and starts VideoUrlTask. That
 * task fetches the page on a background thread, pulls out the og:video:url value, and in
 * onPostExecute hides the dialog, builds a file name and passes both to DownloadVideo. Separately,
 * onCreate requests a native ad that is inflated into the layout once it loads.
 */
package com.drasavik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
import com.drasavik.R;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FacebookActivity extends AppCompatActivity {
    private static final String TAG = "FacebookActivity";
    @BindView(R.id.edt_pasteLink)
    EditText edt_pasteLink;
    /**
     * link is the field text that callNextActivity accepted, and videoTitle is written from
     * VideoUrlTask's background thread.
     */
    String link, videoTitle;
    /**
     * Stays 0 until the first download tap sets it to 1, and nothing in this class sets it back,
     * so every later callNextActivity call acts on the field.
     */
    int pendingAction = 0;
    /**
     * Null until the first showLoadingDialog call, and then the most recent loading dialog.
     */
    Dialog dialog;
    InterstitialAd interstitialAd;
    /**
     * A single instance made in onCreate and reused by googleInterAd, including its retries for
     * the next ad unit.
     */
    ProgressDialog progressDialog;

    /**
     * Kept so the native ad listener can check that a loaded ad is the current request.
     */
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        getSupportActionBar().setTitle("Facebook Downloader");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.themeColor)));
        // Runs after setContentView so the views exist, and it assigns edt_pasteLink and the two
        // click handlers through FacebookActivity_ViewBinding.
        ButterKnife.bind(this);
        // Must exist before any download tap, because googleInterAd shows this dialog without
        // creating it.
        progressDialog = new ProgressDialog(FacebookActivity.this);
        // The native ad loads asynchronously and is inflated by its listener, so the screen first
        // appears without it.
        loadFbNativeAd();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Every branch reaches callNextActivity, either directly or from an ad callback after the ad
     * closes or fails. pendingAction is set first because callNextActivity does nothing unless it
     * is 1.
     */
    @OnClick(R.id.cv_download)
    void downloadClick() {
        pendingAction = 1;
        // For example, with MainAdCounter 3 and adCounter 0, an ad shows; callNextActivity raises
        // the counter to 1, the next two taps skip the ad, and the tap at 3 shows one again.
        if (Constants.dataDisplay.equals("1")) {
            // The callback ignores isLoaded and message, so the download continues whether or not
            // an ad loaded, and runOnUiThread keeps the UI calls on the main thread.
            MyApp.getInstance().AdsDataLoad(FacebookActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(FacebookActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if ((Constants.adCounter) % Constants.MainAdCounter == 0) {
                googleInterAd(Constants.googleInter1);
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if ((Constants.adCounter) % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }


    // Returns the index of the (n + 1)-th occurrence of substr in str, or -1.
    private static int ordinalIndexOf(String str, String substr, int n) {
        // Trace for str a"b"c, substr " and n 1: the first pass finds index 1, n drops to 0 and
        // the loop goes on, the second pass finds 3, and the loop stops, so the result is 3. With
        // n 0 the first match is returned, and the loop stops at -1 once matches run out.
        int pos = -1;
        do {
            pos = str.indexOf(substr, pos + 1);
        } while (n-- > 0 && pos != -1);
        return pos;
    }

    /**
     * The dialog is non-cancelable, so input stays blocked while VideoUrlTask runs. This method
     * replaces the dialog field that hideLoadingDialog reads.
     */
    public void showLoadingDialog(Activity activity) {

        // Each call makes a new dialog and overwrites the field.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void hideLoadingDialog() {
        // Expects showLoadingDialog to have run first, so that dialog refers to the loading dialog
        // shown for this task.
        if (dialog.isShowing()) {
            if (dialog != null)
                dialog.dismiss();
        }
    }

    public void DownloadVideo(String url, String fileName) {

        // "No URL" is the value VideoUrlTask returns when no video tag was found or the fetch
        // failed.
        if (url.equals("") || url.equals("No URL")){
            Toast.makeText(getApplicationContext(),"Can not download video please try again !",Toast.LENGTH_SHORT).show();
           return;
        }
        // The popup is only a notice and is not tied to the progress of the download.
        showNotificationPopup(FacebookActivity.this);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Lets the media scanner index the saved file and keeps the system notification after
            // the download completes.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        // The file goes into the public Downloads directory under fileName, which is also the
        // notification title.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        final DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned download id is dropped, and the system service carries on with the transfer
        // on its own.
        downloadManager.enqueue(request);
    }

    @OnClick(R.id.cv_paste)
    void pasteClick() {
        ClipboardManager clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String pasteData;
        try {
            // Any failure here (no clip, or an item without text, whose toString then throws) ends
            // the method silently.
            pasteData = clipBoard.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Exception e) {
            return;
        }
        if (pasteData.contains("fb") || pasteData.contains("fb.watch")) {
            edt_pasteLink.setText(pasteData);
        } else
            Toast.makeText(getApplicationContext(), "No valid link found", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.facebook_menu, menu);//Menu Resource, Menu
        return super.onCreateOptionsMenu(menu);
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.iv_download:
                // Opens FastVideoDownloadedActivity with download_type set to Facebook.
                Intent intent = new Intent(getApplicationContext(), FastVideoDownloadedActivity.class);
                intent.putExtra("download_type", "Facebook");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }

    }

    public void showNotificationPopup(Activity activity) {
        final Dialog finalDialogDetails = new Dialog(activity);
        finalDialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finalDialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, only btn_ok closes this popup.
        finalDialogDetails.setCancelable(false);
        finalDialogDetails.setContentView(R.layout.notification_dialog);
        Button btn_ok = finalDialogDetails.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialogDetails.dismiss();
            }
        });
        finalDialogDetails.show();
    }

    public void showFacebookAd() {
        // A new ad is built on every call and the field is overwritten, so onAdLoaded below shows
        // the latest request.
        interstitialAd = new InterstitialAd(FacebookActivity.this, Constants.facebookAd);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal and load errors both continue to callNextActivity, so the download
                // goes ahead whether or not the ad appears.
                callNextActivity();
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                callNextActivity();
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded, show it
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    public void callNextActivity() {
        // Raised on every call, whatever branch follows, and this is the counter that
        // downloadClick tests with the modulo.
        Constants.adCounter++;

        if (pendingAction == 1) {
            // An empty field puts an error on the field and starts no task.
            if (edt_pasteLink.getText().toString().length() > 0 && !edt_pasteLink.getText().toString().equals("")) {
                link = edt_pasteLink.getText().toString();
                // Any text containing fb or facebook is sent to VideoUrlTask.
                if (link.contains("fb") || link.contains("facebook")) {
                    // The dialog is shown before the task starts because onPostExecute hides it
                    // when the task ends.
                    showLoadingDialog(FacebookActivity.this);
                    new VideoUrlTask().execute(link);
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid Link Found", Toast.LENGTH_SHORT).show();
                }
            } else {
                edt_pasteLink.setError("Paste Link here");
            }
        }
    }

    public void googleInterAd(String adId) {
        // Cancel is disabled so the dialog stays up until this load succeeds or all fallback ad
        // units have failed.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(FacebookActivity.this, adId, adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
                        // A dismissed ProgressDialog shows again on the next call.
                        progressDialog.dismiss();

                        adManagerInterstitialAd.show(FacebookActivity.this);


                        // Both closing the ad and failing to show it continue the download.
                        adManagerInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                        callNextActivity();

                                        // Called when fullscreen content is dismissed.
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {

                                        callNextActivity();

                                        // Called when fullscreen content failed to show.
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Fall back to the next ad unit, then give up

                        if (Constants.adlevel == 1) {
                            Log.e("level 1", "level 1");
                            googleInterAd(Constants.googleInter2);
                            Constants.adlevel++;

                        } else if (Constants.adlevel == 2) {
                            Log.e("level 2", "level 2");
                            googleInterAd(Constants.googleInter3);
                            Constants.adlevel++;

                        } else {
                            Log.e("level 3", "level 3");

                            callNextActivity();

                            // On success the dialog is dismissed in onAdLoaded, so this covers the
                            // final failure path.
                            progressDialog.dismiss();
                        }

                    }
                });
    }

    private void loadFbNativeAd() {

        nativeAd = new NativeAd(this, Constants.facebookNativeAd);

        // Listener to get notified on changes or when the user interacts with the ad.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "onError: fb ad errror" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                Log.e(TAG, "onAdLoaded: " + "ad loaded");
                // Inflate Native Ad into Container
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
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    private void inflateAd(NativeAd nativeAd) {

        // Clears any earlier view registration before the ad is bound to a new view.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_fb, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeAd, nativeAdLayout);

        // The container is emptied first so repeated inflation does not stack options views.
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
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * Returns the content of the first og:video:url tag on the page, or "No URL". Reading stops at
     * the first line holding the tag, and videoTitle is set only when og:title follows on that
     * same line.
     */
    private class VideoUrlTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String ret = "No URL";
            try {
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = bufferedReader.readLine();

                while (line != null) {

                    // The page is read line by line, and the first line holding the tag ends the
                    // search.
                    if (line.contains("og:video:url")) {
                        String videoUrl = line.substring(line.indexOf("og:video:url"));

                        // Only an og:title placed later on the same line is picked up.
                        if (videoUrl.contains("og:title")) {
                            videoTitle = videoUrl.substring(videoUrl.indexOf("og:title"));
                            videoTitle = videoTitle.substring(ordinalIndexOf(videoTitle, "\"", 1) + 1, (ordinalIndexOf(videoTitle, "\"", 2)));
                        }
                        videoUrl = videoUrl.substring(ordinalIndexOf(videoUrl, "\"", 1) + 1, (ordinalIndexOf(videoUrl, "\"", 2)));
                        // Turns "&amp;" into "&".
                        if (videoUrl.contains("amp;"))
                            videoUrl = videoUrl.replace("amp;", "");

                        if (videoUrl.contains("https"))
                            ret = videoUrl;
                        else {
                            ret = videoUrl.replaceFirst("http", "https");
                        }
                        break;
                    }

                    line = bufferedReader.readLine();
                }
                // The reader and connection are closed only when the loop finishes without an
                // exception.
                bufferedReader.close();
                urlConnection.disconnect();
            } catch (IOException | IndexOutOfBoundsException ignored) {
            }

            // An IOException, or a tag whose value is not between quotes on its line, leaves ret
            // at "No URL", which DownloadVideo rejects.
            return ret;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e(TAG, "onPostExecute: " + result);
            // Runs on the main thread, where it closes the dialog opened in callNextActivity.
            hideLoadingDialog();
            String fileName = "";
            // Takes everything after the last slash. For No URL there is no slash, so the whole
            // string becomes the title, and DownloadVideo then rejects the URL.
            String urlTitle = result.substring(result.lastIndexOf('/') + 1);

            // Example: video%20clip.mp4?x=1 is exactly 20 characters, so it is not cut; after %20
            // is removed it gives videoclip.mp4?x=1_Facebook.mp4. The cut happens before %20
            // removal, so the name can end up shorter than 20 characters or keep a broken %2
            // fragment.
            if (urlTitle.length() > 20) {
                urlTitle = urlTitle.substring(0, 20);
                urlTitle = urlTitle.replace("%20", "");
                fileName = urlTitle + "_Facebook.mp4";
            } else {
                urlTitle = urlTitle.replace("%20", "");
                fileName = urlTitle + "_Facebook.mp4";
            }
            DownloadVideo(result, fileName);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Runs instead of onPostExecute when the task is cancelled, so no download is queued.
            Toast.makeText(getApplicationContext(), "Can not download Video please try again", Toast.LENGTH_SHORT).show();
        }
    }

}
