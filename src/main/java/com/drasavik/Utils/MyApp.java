package com.drasavik.Utils;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

/**
 * The application. It loads the interstitial that screens show through AdsDataLoad and
 * AdloadWork when the config's DataDisplay is "1".
 */
public class MyApp extends Application {

    private static MyApp instance;
    /** Seconds between ads, from the config's "Second". */
    public static int AdForSecMain;
    private AdManagerInterstitialAd interstitialAd;

    /** Told once the interstitial has loaded or failed; message is the failure's, or null. */
    public interface AdCallback {
        void onResult(boolean isLoaded, String message);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Loads an interstitial for Constants.googleInter1 and calls back once it loads or fails.
     */
    public void AdsDataLoad(Activity activity, int requestCode, AdCallback callback) {
        AdManagerInterstitialAd.load(activity, Constants.googleInter1, new AdManagerAdRequest.Builder().build(),
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        callback.onResult(true, null);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        callback.onResult(false, loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the interstitial that AdsDataLoad loaded, if any, once.
     */
    public void AdloadWork(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd = null;
        }
    }
}
