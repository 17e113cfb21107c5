/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves: every load succeeds on
 * a later turn of the main looper, and no ad is fetched.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    public final String placementId;
    public NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                adListener.onAdLoaded(NativeAd.this);
            }
        });
    }

    /**
     * The title names the placement the ad was loaded for.
     */
    public String getAdTitle() {
        return "Ad: " + placementId;
    }
}
