/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: every load succeeds on a later
 * turn of the main looper, and no ad is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * A banner shows the name of its ad unit once loaded.
 */
public class AdView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            public void run() {
                setText("Ad: " + adUnitId);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
