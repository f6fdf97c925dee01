// Stand-in for the Facebook Audience Network SDK class of this name: every load answers "no fill".
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
