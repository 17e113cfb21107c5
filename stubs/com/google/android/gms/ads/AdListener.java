/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: every load succeeds on a later
 * turn of the main looper, and no ad is fetched.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
