/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves: every load succeeds on
 * a later turn of the main looper, and no ad is fetched.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * A banner shows the name of its placement once loaded.
 */
public class AdView extends TextView implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            public void run() {
                setText("Ad: " + placementId);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
