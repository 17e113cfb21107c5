/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves: every load succeeds on
 * a later turn of the main looper, and no ad is fetched.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
