/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: every load succeeds on a later
 * turn of the main looper, and no ad is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    public final String adUnitId;
    public final NativeContentAd.OnContentAdLoadedListener contentAdListener;

    public AdLoader(String adUnitId, NativeContentAd.OnContentAdLoadedListener contentAdListener) {
        this.adUnitId = adUnitId;
        this.contentAdListener = contentAdListener;
    }

    /**
     * Loads a content ad whose headline names the ad unit.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                contentAdListener.onContentAdLoaded(new NativeContentAd("Ad: " + adUnitId));
            }
        });
    }

    public static class Builder {
        public final String adUnitId;
        public NativeContentAd.OnContentAdLoadedListener contentAdListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, contentAdListener);
        }
    }
}
