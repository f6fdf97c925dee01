/*
 * Lets the user paste an Instagram link and saves the media it points to into the public Downloads
 * folder. A tap on the download card sets pendingAction and may first show an interstitial ad,
 * chosen by Constants.dataDisplay and the shared Constants.adCounter. Each ad path goes on to
 * callNextActivity, which checks the text, shows the loading dialog and calls callApi. callApi's
 * Volley request asks Constants.instagramService for a direct media URL, and DownloadVideo hides
 * the dialog and hands that URL to the system DownloadManager. A native ad is requested in
 * onCreate and drawn into native_ad_container when it arrives.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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

import java.util.ArrayList;
import java.util.List;

public class InstagramActivity extends AppCompatActivity {
    private static final String TAG="InstagramActivity";
    @BindView(R.id.edt_pasteLink)
    EditText edt_pasteLink;
    /**
     * Last link read from the text box by callNextActivity.
     */
    String link;
    /**
     * Loading dialog created by showLoadingDialog; hideLoadingDialog reads it.
     */
    Dialog dialog;

    /**
     * Interstitial created by showFacebookAd, kept so onDestroy can release it.
     */
    InterstitialAd interstitialAd;
    /**
     * Shared "Please Wait..." dialog used by googleInterAd and its fallback reloads;
     * showFacebookAd uses a local one instead.
     */
    ProgressDialog progressDialog;

    private LinearLayout adView;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;

    /**
     * Set to 1 by downloadClick; callNextActivity starts a download only when it is 1, so ad
     * callbacks do nothing before the first download tap.
     */
    int pendingAction=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instgram);
        getSupportActionBar().setTitle("VInstagram Downloader");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.themeColor)));
        ButterKnife.bind(this);
        // Created once here so googleInterAd's callbacks dismiss the same instance it showed.
        progressDialog=new ProgressDialog(InstagramActivity.this);

        // Started at creation; the ad appears whenever its load callback arrives.
        loadFbNativeAd();


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.instagram_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.iv_download:
                Intent intent = new Intent(getApplicationContext(), FastVideoDownloadedActivity.class);
                intent.putExtra("download_type", "Instagram");
                // Opens the downloads screen, passing "Instagram" under "download_type" for that
                // screen to read.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.cv_download)
    void downloadClick()
    {
        // Marks that the ad flow below should end in a download.
        pendingAction=1;


        if (Constants.dataDisplay.equals("1")){
            // The callback's isLoaded and message are not checked, so the download goes ahead
            // whether or not MyApp loaded its ads.
            MyApp.getInstance().AdsDataLoad(InstagramActivity.this, 87, (isLoaded, message) -> {
                // Moves to the main thread, which the view and dialog work in callNextActivity
                // requires.
                runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(InstagramActivity.this);

                    callNextActivity();


                });
            });
        }else if (Constants.dataDisplay.equals("2")){
            // An ad shows only when the shared counter is a multiple of MainAdCounter. With
            // MainAdCounter 3, counts 0, 3 and 6 show one, because callNextActivity adds 1 on each
            // call.
            if (Constants.adCounter % Constants.MainAdCounter == 0) {

                googleInterAd(Constants.googleInter1);

            }else {

                callNextActivity();
            }

        }
        else if (Constants.dataDisplay.equals("3")) {
            // Same counting rule as above, with the Facebook interstitial instead.
            if (Constants.adCounter % Constants.MainAdCounter == 0) {
                showFacebookAd();
            } else {

                callNextActivity();
            }
        } else{

            // Any other mode skips ads and goes straight to the download.
            callNextActivity();

        }







    }

    /**
     * Sends the link to the service and passes the returned body, expected to be a media URL, to
     * DownloadVideo; a failed request closes the loading dialog and shows a toast.
     */
    public void callApi(String link)
    {
        // The queue serves this one request and is stopped once it answers.
        RequestQueue queue= Volley.newRequestQueue(this);
        // The link is sent as a query parameter, so it is encoded
        String serviceUrl=Constants.instagramService+Uri.encode(link);
        Log.e(TAG, "callApi: "+serviceUrl );
        StringRequest request = new StringRequest(Request.Method.GET, serviceUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                queue.stop();

                // The file name comes from the text after the last '/' of the returned URL; for
                // example, a last segment "a%20b" becomes "ab_Instagram.mp4".
                String videoName= response.substring(response.lastIndexOf('/') + 1);
                // Segments over 20 characters are cut to their first 20 before "%20" is removed,
                // so the base name never exceeds 20 characters before the suffix.
                String fileName= (videoName.length() > 20 ? videoName.substring(0,20).replace("%20","")+"_Instagram.mp4" : videoName.replace("%20","")+"_Instagram.mp4");

                DownloadVideo(response,fileName);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                queue.stop();
                // Errors close the loading dialog here because DownloadVideo, which would
                // otherwise hide it, is not reached.
                hideLoadingDialog();
                Toast.makeText(getApplicationContext(),"Can not download Video please try again",Toast.LENGTH_SHORT).show();

            }
        });
        queue.add(request);

    }

    public void showLoadingDialog(Activity activity)
    {

        // Not cancellable, so it stays until hideLoadingDialog runs from DownloadVideo or from the
        // request's error listener.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }
    public void hideLoadingDialog()
    {
        if(dialog.isShowing())
        {
            if(dialog!=null)
            {
                dialog.dismiss();
            }
        }
    }

    public void DownloadVideo(String link,String videoName)
    {

        // Called from callApi's success listener while the loading dialog is still showing.
        hideLoadingDialog();
        // An empty body, or one that is no http(s) address (an error message), means the service
        // returned no media URL.
        if(!link.startsWith("http"))
        {
            Toast.makeText(getApplicationContext(),"Can not download video please try again !",Toast.LENGTH_SHORT).show();

        }
        else
        {

            // Tells the user the download was handed off, just before it is queued.
            showNotificationPopup(InstagramActivity.this);

            DownloadManager downloadmanager=(DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri= Uri.parse(link);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(videoName);
            // Media scanning and the completion notification are set only on API 11 and up;
            // scanning lets media apps see the finished file.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            // Saved under the public Downloads directory with the derived name; DownloadManager
            // performs the transfer in the background.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, videoName);
            downloadmanager.enqueue(request);

        }

    }

    public void showNotificationPopup(Activity activity)
    {
        final Dialog finalDialogDetails = new Dialog(activity);
        finalDialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finalDialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup can only be closed with its OK button.
        finalDialogDetails.setCancelable(false);
        finalDialogDetails.setContentView(R.layout.notification_dialog);


        Button btn_ok=finalDialogDetails.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialogDetails.dismiss();
            }
        });
        finalDialogDetails.show();
    }

    @OnClick(R.id.cv_paste)
    void pasteClick()
    {
        ClipboardManager clipboardManager=(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // item starts empty and is replaced only by a successful clipboard read.
        String item="";
        try {
            // Any failure here, such as an empty clipboard or a first item without text, ends the
            // method silently.
            item=clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
        }
        catch (Exception e)
        {
            return;
        }
        // Clipboard text is accepted when it mentions "instagram" or "reel"; other text stays out
        // of the box.
        if(item.contains("instagram")|| item.contains("reel")|| item.contains("www.instagram.com"))
        {
            edt_pasteLink.setText(item);
        }
        else {
            Toast.makeText(getApplicationContext(),"No valid link found",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads a Facebook interstitial behind a blocking progress dialog, shows it on load, and
     * continues to callNextActivity when the ad is closed or fails to load.
     */
    public void showFacebookAd(){
        // This local dialog hides the field of the same name, so only this method's listener
        // dismisses it.
        ProgressDialog progressDialog =new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        interstitialAd = new InterstitialAd(this, Constants.facebookAd);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The dialog was already dismissed in onAdLoaded, so closing the ad just proceeds.
                callNextActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                progressDialog.dismiss();
                // A failed load does not block the download; it proceeds straight away.
                callNextActivity();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                progressDialog.dismiss();
                // The flow resumes in onInterstitialDismissed once the user closes the ad.
                interstitialAd.show();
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
                        .build());
    }

    public void callNextActivity(){
        // Counted on every call, whether or not an ad was shown; this count drives the modulo test
        // in downloadClick.
        Constants.adCounter++;

        if (pendingAction==1){

            // Empty text puts an error on the field instead of calling the service.
            if(edt_pasteLink.getText().toString().length()>0 && !edt_pasteLink.getText().toString().equals(""))
            {
                link=edt_pasteLink.getText().toString();
                // Only text mentioning "http" or "instagram" is sent to the service.
                if(link.contains("http")||link.contains("https")||link.contains("instagram"))
                {

                    // The dialog opened here is closed by DownloadVideo or by the request's error
                    // listener.
                    showLoadingDialog(InstagramActivity.this);

                    callApi(link);


                }
                else {
                    Toast.makeText(getApplicationContext(),"Invalid Link Found",Toast.LENGTH_SHORT).show();
                }

            }
            else {
                edt_pasteLink.setError("Paste Link here");
            }

        }

    }

    /**
     * Loads an Ad Manager interstitial for adId behind the shared progress dialog and shows it as
     * soon as it loads; a shown ad, a failed display and the final failed load all lead to
     * callNextActivity.
     */
    public void googleInterAd(String adId) {
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        AdManagerInterstitialAd.load(InstagramActivity.this, adId, adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                        progressDialog.dismiss();
                        // Both dismissal and a failed display continue to callNextActivity.
                        interstitialAd.show(InstagramActivity.this);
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // On a failed load the next ad unit is tried: level 1 tries googleInter2,
                        // level 2 tries googleInter3, and after that the download proceeds without
                        // an ad. The shared dialog stays up during these retries.
                        if (Constants.adlevel==1){
                            Log.e("level 1","level 1");

                            googleInterAd(Constants.googleInter2);
                            // The level is raised after the retry starts; the load reports back
                            // later, so its callback sees the new value.
                            Constants.adlevel++;

                        }else if (Constants.adlevel==2){
                            Log.e("level 2","level 2");

                            googleInterAd(Constants.googleInter3);
                            Constants.adlevel++;

                        }else {


                            Log.e("level 3","level 3");
                            callNextActivity();
                            // Only this last stage dismisses the dialog, right after handing off
                            // to callNextActivity.
                            progressDialog.dismiss();


                        }

                    }
                });

    }

    /**
     * Requests a native ad for Constants.facebookNativeAd; only a successful load fills the
     * layout, and errors are only logged.
     */
    private void loadFbNativeAd() {

        nativeAd = new NativeAd(this, Constants.facebookNativeAd);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError: fb ad errror"+adError.getErrorMessage() );

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the current nativeAd.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                Log.e(TAG, "onAdLoaded: ad loaded" );

                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    private void inflateAd(NativeAd nativeAd) {

        // Clears any earlier registration before the views are filled again.
        nativeAd.unregisterView();


        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_fb, nativeAdLayout, false);
        // The inflated ad view is attached before the activity-wide lookup below, so that lookup
        // also covers views inside adView.
        nativeAdLayout.addView(adView);


        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The ad-choices icon is rebuilt on each call and replaces any earlier one.
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);

        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the media view
        // and icon are passed separately for the SDK to fill.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
