/*
 * Listener for an Audience Network native ad that acts only on a successful load, binding the ad
 * through the activity; errors, clicks, impressions and media downloads are ignored.
 */
package app.beauty.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import face.beauty.makcup.Beauty_Face_MainActivity;

public class FacebookAdListener implements com.facebook.ads.NativeAdListener {

    public final Beauty_Face_MainActivity activity;

    public FacebookAdListener(Beauty_Face_MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Drops callbacks for any ad other than the one the activity holds now, for example a late
        // load after fbNativeAd was cleared or replaced.
        if (activity.fbNativeAd == null || activity.fbNativeAd != ad) {
            return;
        }
        activity.bindFbNativeAd(activity.fbNativeAd);

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
