package com.drasavik.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;

/**
 * App-wide settings. The splash fills the ad ids and counters from the server's config; the
 * defaults keep every screen running before that.
 */
public class Constants {

    public static String facebookNativeAd = "";
    public static String facebookBannerAd = "";
    public static String facebookAd = "";
    public static String dataDisplay = "";

    public static String googleBanner = "";
    public static String googleAppOpen = "";
    public static String googleAppOpen1 = "";
    public static String googleNative1 = "";
    public static String googleNative2 = "";
    public static String googleNative3 = "";
    public static String googleInter1 = "";
    public static String googleInter2 = "";
    public static String googleInter3 = "";

    public static String firsttime = "true";
    /** Ads show when adCounter is a multiple of this; it must not be 0. */
    public static int MainAdCounter = 1;
    public static int adCounter = 0;
    /** Which interstitial id the retry chain has reached: 1, 2 or 3. */
    public static int adlevel = 1;

    public static boolean isLock = false;
    /** "privacy", "licence" or "terms": which title PrivacyPolicyActivity shows. */
    public static String policyType = "";
    /** The browser's WebView, whose cache Settings clears. */
    public static WebView webView;

    /** Where the in-app browser's downloads go. */
    public static File RootDirectoryDownload = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS), "Video Downloader");
    /** Where saved WhatsApp statuses go. */
    public static File RootDirectoryWhatsappShow = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS), "Status Saver");
    /** The Instagram service that answers a post link's video address; runs here point it at the backend stand-in. */
    public static String instagramService = "https://downloader.example/App_Data/Android/InstaVideoDownload/instadownload.php?url=";

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
