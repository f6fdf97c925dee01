// Stand-in for the Google Mobile Ads SDK class of this name: every load answers "no fill".
package com.google.android.gms.ads;

public class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
