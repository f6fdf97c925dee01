/*
 * Shows the splash screen, fetches a remote JSON config by POST and stores its ad unit ids and
 * counters in static fields. It then either shows an update dialog or shows an app open ad before
 * the next screen. Control runs from onCreate to show_Update_Popup, whose response handler calls
 * googleOpenAd, whose callbacks call callNextActivity. callNextActivity reads the saved lock flag
 * and opens either the lock screen or the main screen, finishing the splash in both cases. A
 * network error closes the app instead.
 */
package com.drasavik;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.drasavik.Activity.LockScreenActivity;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;
import com.drasavik.Utils.UpdaterClass;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    @BindView(R.id.tv_video)
    TextView tv_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        // The request url comes from UpdaterClass applied to a string resource; on releases below
        // KitKat it stays null.
        String newurl=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
             newurl = new UpdaterClass().pushnotifacation(getResources().getString(R.string.sivaji));
        }
        show_Update_Popup(newurl);
    }

    public void callNextActivity() {
        // The flag is read from the private PASS_CODE preferences under is_pass and defaults to
        // false, so a user with no saved flag goes to MainActivity. The value is also stored in
        // the static Constants.isLock.
        SharedPreferences prefs = getSharedPreferences("PASS_CODE", MODE_PRIVATE);
        Constants.isLock = prefs.getBoolean("is_pass", false);
        if (Constants.isLock) {
            Intent i = new Intent(getApplicationContext(), LockScreenActivity.class);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    public  void  show_Update_Popup(String url){

        // A one-element array lets the anonymous listener below write the installed version,
        // because a local captured by an inner class must be effectively final.
        String[] currentVersion = new String[1];

    StringRequest request= new StringRequest(Request.Method.POST, url , new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {

            try {

                JSONObject jsonObject= new JSONObject(response);

                // Any of these keys missing throws JSONException. Control then jumps to the catch
                // below, which toasts and goes on to the next screen without the ad.
                int button = jsonObject.getInt("Button");
                final String latestversion=jsonObject.getString("PlayStore Ver");
                final String playurl=jsonObject.getString("Url");
                String message=jsonObject.getString("Message");
                // get(...).toString() turns numbers and booleans into their text as well, so each
                // value is stored as a string in a static field that outlives this activity.
                Constants.facebookNativeAd=jsonObject.get("fbnative").toString();
                Constants.facebookBannerAd=jsonObject.get("fbbanner").toString();
                Constants.facebookAd=jsonObject.get("fb inter").toString();
                Constants.dataDisplay=jsonObject.get("DataDisplay").toString();

                Constants.googleBanner=jsonObject.get("banner").toString();
                Constants.googleAppOpen=jsonObject.get("appopen").toString();
                Constants.googleAppOpen1=jsonObject.get("appopen1").toString();

                Constants.firsttime = jsonObject.get("firsttime").toString();


                // The counter is parsed from the value's text, so both 5 and "5" in the JSON give
                // 5.
                Constants.MainAdCounter= Integer.parseInt(jsonObject.get("MainAdCounter").toString());

                MyApp.AdForSecMain = Integer.parseInt(jsonObject.get("Second").toString());

                Constants.googleNative1=jsonObject.get("native").toString();
                Constants.googleNative2=jsonObject.get("native1").toString();
                Constants.googleNative3=jsonObject.get("native2").toString();

                Constants.googleInter1=jsonObject.get("inter0").toString();
                Constants.googleInter2=jsonObject.get("inter1").toString();
                Constants.googleInter3=jsonObject.get("inter2").toString();

                //get current app version
                try {
                    // versionCode is an integer but is compared as a double with the store value.
                    // For example, installed code 12 against PlayStore Ver "13" gives 12.0 < 13.0
                    // and shows the dialog, while "12" shows no dialog and goes on to the ad.
                    currentVersion[0] = String.valueOf(getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                double appVersion = Double.parseDouble(currentVersion[0]);
                double storeVersion = Double.parseDouble(latestversion);
                // The formatted text is used only in the log. The comparison uses the raw
                // storeVersion, so 12.004 is logged as 12.00 yet still counts as newer than an
                // installed 12.
                DecimalFormat df = new DecimalFormat("0.00");
                String versionLatest = df.format(storeVersion);
                Log.e("current_ver", appVersion + "");
                Log.e("latest_ver", versionLatest + "");

                //compare the current app version and latest app version
                if (appVersion < storeVersion) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    builder.setTitle("Update Available");
                    builder.setMessage(message);
                    // Because the dialog cannot be cancelled, back presses and outside taps do not
                    // close it; only a button does.
                    builder.setCancelable(false);
                    // Button 1 offers only Update, which opens the url and finishes the splash.
                    // Button 2 also offers Cancel, which dismisses and goes on. Any other value gives
                    // a dialog with no buttons.
                    if (button == 1) {
                        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playurl)));
                                dialog.dismiss();
                                // Finishing here skips both the ad and the next screen, leaving
                                // the user on the store page.
                                finish();
                            }
                        });

                    } else if (button == 2) {
                        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playurl)));
                                finish();
                            }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Cancel then takes the same path as the no-update case, so the
                                // next screen opens only after the ad is dismissed, fails to show
                                // or fails to load.
                                googleOpenAd(Constants.googleAppOpen);
                            }
                        });
                    }
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    Log.e("Enter","here");
                    // Runs only when no update is due, or after Cancel above: navigation happens
                    // from the ad callbacks, which must not pass over the update dialog.
                    googleOpenAd(Constants.googleAppOpen);
                }

            }
            catch (JSONException e) {
                e.printStackTrace();
                Log.e("JSONException",e.getMessage());
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                // A parse failure still moves on. Fields assigned before the failing key keep
                // their new values, while later ones keep whatever they held before.
                callNextActivity();

            }
        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

            // Any network or server error closes every activity in this task and ends the process,
            // so the app does not go on without its config.
            finishAffinity();
            System.exit(0);
        }
    });

                // A new queue is created on each call. The request runs off the main thread, and
                // Volley delivers both listeners back on the main thread.
                RequestQueue reqQueue= Volley.newRequestQueue(this);
                reqQueue.add(request);

}

    /**
     * Loads one portrait app open ad for the given unit id and shows it as soon as it loads. Every
     * outcome ends in callNextActivity, except a first load failure, which may retry once.
     */
    public void googleOpenAd(String ID){
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Called when an app open ad has loaded.
                ad.show(SplashActivity.this);
                Log.e(TAG, "onAdLoaded.");

                // Navigation waits for the ad to be dismissed or to fail to show, so the next
                // screen appears only after the ad.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Log.e("onAdFailedToShow",adError.getMessage());

                        callNextActivity();

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        callNextActivity();
                    }
                });

            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("onAdFailedToLoad",loadAdError.getMessage());

                // adlevel acts as a retry guard: at 1 it retries with the second unit id and
                // becomes 2, so a second failure goes to callNextActivity, and any other starting
                // value means no retry. The retry's result arrives asynchronously, after the
                // increment has run. Since the field is static, it stays raised for later calls in
                // the same process.
                if(Constants.adlevel == 1){
                    Log.e("appopen1","appopen1");
                    googleOpenAd(Constants.googleAppOpen1);
                    Constants.adlevel++;
                }else {
                    callNextActivity();
                }

            }
        };

// Request an app open ad.
        AdRequest request = new AdRequest.Builder().build();
        // Loading is asynchronous, so this method returns at once and all further work happens in
        // loadCallback.
        AppOpenAd.load(
                this,
                ID,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);

    }

}
