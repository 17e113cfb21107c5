/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: every load succeeds on a later
 * turn of the main looper, and no ad is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public String adUnitId;
    public AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                adListener.onAdLoaded();
            }
        });
    }

    /**
     * The ad opens and is closed at once.
     */
    public void show() {
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
