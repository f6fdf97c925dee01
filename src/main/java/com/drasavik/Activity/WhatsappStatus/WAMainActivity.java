/*
 * Shows a menu of three cards, for WhatsApp statuses, WhatsApp Business statuses and saved
 * statuses, and sends each tap through an optional interstitial ad before navigating. A tap stores
 * pendingAction, then picks an ad path from Constants.dataDisplay; each path ends in
 * callNextActivity, either directly or from an ad callback. callNextActivity checks that the
 * target package is installed and that storage permission is held. It then opens the status screen
 * if a folder was picked before, and otherwise launches the system folder picker aimed at the
 * .Statuses folder. onActivityResult keeps read access to the chosen tree, saves its URI and flag
 * in SharedPreferences, and opens the matching screen. A Facebook native ad is requested on
 * creation and fills native_ad_container when it arrives.
 */
package com.drasavik.Activity.WhatsappStatus;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.drasavik.Activity.WhatsappStatus.Saved.SavedStatusActivity;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.WhatsAppActivity;
import com.drasavik.Activity.WhatsappStatus.WhatsAppBusiness.WhatsAppBusinessActivity;
import com.drasavik.R;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WAMainActivity extends AppCompatActivity {

    /**
     * The three tappable cards, looked up in FindViews; they must be assigned before onCreate
     * attaches the click listeners.
     */
    CardView cv_whatsApp, cv_whatsAppBusiness, cv_savedStatus;
    /**
     * True once a folder tree has been picked and stored for the com.whatsapp or com.whatsapp.w4b
     * statuses, so a later tap skips the picker.
     */
    boolean isCheck, isCheckBusiness;
    private static final String TAG = "WAUpdaterMainActivity";

    /**
     * These request codes let onRequestPermissionsResult tell which folder picker to open after
     * the grant.
     */
    private static final int STORAGE_PERMISSION_CODE = 5820;
    private static final int STORAGE_PERMISSION_CODE_BUSINESS = 5821;
    /**
     * The current Facebook interstitial; showFacebookAd replaces it and onDestroy releases it.
     */
    InterstitialAd interstitialAd;
    /**
     * Dialog shared by every googleInterAd call, including the fallback retries. showFacebookAd
     * uses its own local dialog instead.
     */
    ProgressDialog progressDialog;
    /**
     * Destination chosen by the last card tap; 0 until a card is tapped, and callNextActivity
     * ignores any value outside 1 to 3.
     */
    int pendingAction;
    /**
     * Request codes for the two folder pickers, matched in onActivityResult to choose which
     * preferences file and screen to use.
     */
    final int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 1011;
    final int REQUEST_ACTION_OPEN_DOCUMENT_TREE_BUSINESS = 1012;

    // Facebook Native
    private NativeAdLayout nativeAdLayout;
    /**
     * The native ad currently held; the listener compares against it so that only this instance is
     * inflated.
     */
    private NativeAd nativeAd;
    private LinearLayout adView;
    // Facebook Native

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wh_main);

        getSupportActionBar().setTitle("Status Saver");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.themeColor)));

        progressDialog = new ProgressDialog(WAMainActivity.this);

        // The native ad request starts before the views are found, because inflateAd runs only
        // later from the ad callback.
        loadFbNativeAd();
        FindViews();

        cv_whatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pendingAction is set before any ad starts, because callNextActivity runs later
                // from an ad callback and uses it to choose a destination: 1 for WhatsApp, 2 for
                // Business, 3 for saved statuses.
                pendingAction = 1;
                // In mode "1", MyApp loads and handles the ad. Its callback is moved onto the UI
                // thread and always navigates afterwards, whatever isLoaded reports. The argument
                // 87 is passed through unchanged.
                if (Constants.dataDisplay.equals("1")) {
                    MyApp.getInstance()
                            .AdsDataLoad(WAMainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                                MyApp.getInstance().AdloadWork(WAMainActivity.this);
                                callNextActivity();
                            }));
                } else if (Constants.dataDisplay.equals("2")) {
                    // An ad is shown only when adCounter is a multiple of MainAdCounter, and
                    // callNextActivity increments the counter. With MainAdCounter 3, taps made at
                    // counts 0, 3 and 6 show an ad and the rest navigate at once. MainAdCounter
                    // must be nonzero, or the modulo throws ArithmeticException.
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
        });

        // Same ad dispatch as the WhatsApp card; only pendingAction 2 differs, so the Business
        // path is taken after the ad.
        cv_whatsAppBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 2;
                if (Constants.dataDisplay.equals("1")) {
                    MyApp.getInstance()
                            .AdsDataLoad(WAMainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                                MyApp.getInstance().AdloadWork(WAMainActivity.this);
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
        });

        // Same dispatch again with pendingAction 3, which opens the saved statuses screen and
        // needs no install or permission check.
        cv_savedStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 3;
                if (Constants.dataDisplay.equals("1")) {
                    MyApp.getInstance()
                            .AdsDataLoad(WAMainActivity.this, 87, (isLoaded, message) -> runOnUiThread(() -> {
                                MyApp.getInstance().AdloadWork(WAMainActivity.this);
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
        });
    }

    private void FindViews() {
        cv_savedStatus = findViewById(R.id.cv_savedStatus);
        cv_whatsApp = findViewById(R.id.cv_whatsApp);
        cv_whatsAppBusiness = findViewById(R.id.cv_whatsAppBusiness);

        // The flags are read once per onCreate, not on every tap.
        SharedPreferences whatsapp_pref = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
        // Both flags default to false, so on a fresh install the first tap on either app card goes
        // to the folder picker.
        isCheck = whatsapp_pref.getBoolean("isCheck",false);

        SharedPreferences businessPrefs = getSharedPreferences("Wh_Business", MODE_PRIVATE);
        isCheckBusiness = businessPrefs.getBoolean("isCheckBusiness",false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result, WRITE_EXTERNAL_STORAGE, decides. On a grant the picker opens
        // directly, without checking isCheck. A denial shows a toast and leaves the user on this
        // screen.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openStatusFolderPicker();
            } else {
                Toast.makeText(WAMainActivity.this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == STORAGE_PERMISSION_CODE_BUSINESS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openStatusFolderPickerBusiness();
            } else {
                Toast.makeText(WAMainActivity.this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a folder-picker intent whose initial location is the com.whatsapp .Statuses folder,
     * and starts it for REQUEST_ACTION_OPEN_DOCUMENT_TREE.
     */
    public void openStatusFolderPicker() {
        Constants.isPackageInstalled(this ,"com.whatsapp");

        StorageManager sm = (StorageManager) getSystemService(STORAGE_SERVICE);
        String statusFolder = getWhatsAppFolder();
        String fullPath;
        Intent intent;
        // On Android 10 and later the storage volume's own tree intent supplies a root URI, which
        // is turned into a document URI. On older versions the encoded relative folder path is
        // passed as the initial URI as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            String initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
            // A root URI ending in /root/primary becomes one ending in
            // /document/primary%3AWhatsApp%2FMedia%2F.Statuses. Here %3A is the encoded colon that
            // separates the volume from the path inside it.
            fullPath = initialUri.replace("/root/", "/document/") + "%3A" + statusFolder;
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(fullPath));
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            fullPath = statusFolder;
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(fullPath));
        }

        // The write, read, prefix and persistable URI grant flags are requested together, so the
        // chosen tree can be kept across restarts.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREE);
    }

    /**
     * Business counterpart of openStatusFolderPicker. It differs only in the folder, from
     * getWhatsAppFolderBusiness, and the request code, REQUEST_ACTION_OPEN_DOCUMENT_TREE_BUSINESS.
     */
    public void openStatusFolderPickerBusiness() {
        Constants.isPackageInstalled(this ,"com.whatsapp.w4b");

        StorageManager sm = (StorageManager) getSystemService(STORAGE_SERVICE);
        String statusFolder = getWhatsAppFolderBusiness();
        String fullPath;
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            String initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
            fullPath = initialUri.replace("/root/", "/document/") + "%3A" + statusFolder;
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(fullPath));
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            fullPath = statusFolder;
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(fullPath));
        }

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREE_BUSINESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        // A cancelled picker returns a result other than RESULT_OK, so neither branch runs and
        // nothing is saved.
        if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREE && resultCode == RESULT_OK) {
            Uri uriTree = resultIntent.getData();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Only the read grant is persisted, so the URI saved below stays readable
                    // after the process dies. A failure is only logged, and the URI is still
                    // stored and the flag still set.
                    getContentResolver().takePersistableUriPermission(uriTree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SharedPreferences sp = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The tree URI is stored under key "whatsapp" in whatsapp_pref. The status screen is
            // expected to read the same file and key.
            editor.putString("whatsapp", uriTree.toString());
            editor.putBoolean("isCheck", true);
            editor.apply();

            startActivity(new Intent(this, WhatsAppActivity.class));
            // This menu is finished after the status screen starts, so going back from that screen
            // does not return here.
            finish();
        }
        else if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREE_BUSINESS && resultCode == RESULT_OK) {
            Uri uriTree = resultIntent.getData();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getContentResolver().takePersistableUriPermission(uriTree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The Business tree also uses the key "whatsapp", but in the separate Wh_Business
            // file, so the two choices never overwrite each other.
            SharedPreferences sp = getSharedPreferences("Wh_Business", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("whatsapp", uriTree.toString());
            editor.putBoolean("isCheckBusiness", true);
            editor.apply();

            startActivity(new Intent(this, WhatsAppBusinessActivity.class));
            finish();

        }
    }

    public String getWhatsAppFolder() {
        // Prefers the newer location under Android/media/com.whatsapp when that directory exists
        // on external storage, and otherwise the older top-level WhatsApp/Media/.Statuses. The
        // result is returned with slashes encoded as %2F, ready to append after the volume id.
        if (new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses").isDirectory())
            return "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        else
            return "WhatsApp%2FMedia%2F.Statuses";
    }

    public String getWhatsAppFolderBusiness() {
        // Same rule as getWhatsAppFolder for the Business app. The space in "WhatsApp Business" is
        // left unencoded in the returned path.
        if (new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses").isDirectory())
            return "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
        else
            return "WhatsApp Business%2FMedia%2F.Statuses";
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the only thing turned into false.
     */
    private boolean appInstalledOrNot(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("eroror in pakage", e.getMessage());
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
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
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, which finishes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Runs after the ad step for every tap path. The increment happens here, on every call, so the
     * modulo check on the next tap sees the updated count.
     */
    public void callNextActivity(){
        Constants.adCounter++;
        if (pendingAction == 1) {
            boolean isWhatsappInstalled = appInstalledOrNot("com.whatsapp");
            if (isWhatsappInstalled) {
                // Without the write permission, the request is made and the flow resumes in
                // onRequestPermissionsResult, not here.
                if (ContextCompat.checkSelfPermission(WAMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(WAMainActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                            STORAGE_PERMISSION_CODE);
                } else {
                    Log.e("IsCheck",""+isCheck);
                    // isCheck is the value read in FindViews when this activity was created, so a
                    // folder chosen since then is not reflected until the activity is recreated.
                    if (isCheck){
                        startActivity(new Intent(WAMainActivity.this, WhatsAppActivity.class));
                    }else {
                        openStatusFolderPicker();
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "WhatsApp Not Found", Toast.LENGTH_SHORT).show();
            }
        }
        else if (pendingAction == 2) {

            boolean isBusinessInstalled = appInstalledOrNot("com.whatsapp.w4b");
            if (isBusinessInstalled) {

                if (ContextCompat.checkSelfPermission(WAMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(WAMainActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                            STORAGE_PERMISSION_CODE_BUSINESS);
                } else {
                    Log.e("isCheckBusiness",""+isCheckBusiness);
                    if (isCheckBusiness) {
                        startActivity(new Intent(WAMainActivity.this, WhatsAppBusinessActivity.class));
                    } else {
                        openStatusFolderPickerBusiness();
                    }
                }

            } else {
                // When com.whatsapp.w4b is missing, the stored Business flag is cleared, so the
                // next time this screen is created it asks for a folder again.
                SharedPreferences sp = getSharedPreferences("Wh_Business", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("isCheckBusiness", false);
                editor.apply();

                Toast.makeText(getApplicationContext(), "WhatsApp Business Not Found", Toast.LENGTH_SHORT).show();
            }

        } else if (pendingAction == 3) {
            // The saved statuses screen opens without install or permission checks, and this menu
            // stays on the back stack.
            startActivity(new Intent(getApplicationContext(), SavedStatusActivity.class));
        }
    }

    public void showFacebookAd() {
            // A local dialog that hides the field of the same name. It is dismissed in onAdLoaded
            // or onError.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            // Instantiate the interstitial ad, releasing the previous one first
            if (interstitialAd != null)
                interstitialAd.destroy();
            // Constants.facebookAd is the placement id for the interstitial.
            interstitialAd = new InterstitialAd(this, Constants.facebookAd);

            // Create the interstitial ad listener
            InterstitialAdListener interstitialListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e(TAG, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    callNextActivity();
                    Log.e(TAG, "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // On a load error the dialog closes and navigation continues, so a failed ad
                    // never blocks the tap.
                    progressDialog.dismiss();
                    callNextActivity();
                    // Ad error callback
                    Log.e(TAG, "Interstitial ad failed to load: " + error.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The dialog is closed before showing the ad; navigation then waits for
                    // onInterstitialDismissed.
                    progressDialog.dismiss();
                    // Show the ad when it's loaded
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // Load a new interstitial ad
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialListener)
                            .build());
    }

    /**
     * Loads a Google Ad Manager interstitial for adUnit while the shared dialog blocks input.
     * Every outcome, dismissed, failed to show or the final failed load, ends in callNextActivity.
     */
    public void googleInterAd(String adUnit) {

        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        AdManagerInterstitialAd.load(this, adUnit, new AdManagerAdRequest.Builder().build(),
            new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd ad) {
                    progressDialog.dismiss();
                    // The content callback is attached right after show. Both its dismissal and
                    // show failure continue to the destination.
                    ad.show(WAMainActivity.this);

                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                public void onAdFailedToLoad(LoadAdError adError) {

                    // Fall back to the next ad unit, then give up and continue
                    if (Constants.adlevel == 1){
                        Log.e("level 1", "level 1");
                        googleInterAd(Constants.googleInter2);
                        Constants.adlevel += 1;
                    } else if (Constants.adlevel == 2){
                        Log.e("level 2", "level 2");
                        googleInterAd(Constants.googleInter3);
                        Constants.adlevel += 1;
                    } else {
                        Log.e("level 3", "level 3");
                        // Last fallback: navigation goes ahead without an ad and the dialog, still
                        // showing from the retries, is closed.
                        callNextActivity();
                        progressDialog.dismiss();
                    }
                }
            });
    }

    private void loadFbNativeAd() {

        // Constants.facebookNativeAd is the placement id. The ad is kept in the field so onDestroy
        // can release it.
        nativeAd = new NativeAd(this, Constants.facebookNativeAd);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed native ad is only logged, and the container stays empty.
                Log.e(TAG, "onError: fb ad errror" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only inflate the ad this activity currently holds
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                Log.e(TAG, "onAdLoaded: ad loaded");
                // The field itself is passed, and the check above has already confirmed it is the
                // ad that just loaded.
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

    /**
     * Fills native_ad_container with the native_ad_layout_fb view and binds the loaded ad's text,
     * media and AdChoices view to it.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Any earlier binding of this ad is dropped before registerViewForInteraction binds it to
        // the new views.
        nativeAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        // The view is inflated with attachToRoot false, so the container's layout params apply,
        // and is then added explicitly.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_fb, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // The lookup runs after adView joins the activity's views, so it also finds an
        // ad_choices_container inside the inflated ad layout. Clearing it keeps only one
        // AdOptionsView.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as clickable. The media and
        // icon views are passed to the ad separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

}
