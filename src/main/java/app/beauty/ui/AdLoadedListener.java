/*
 * Puts a loaded native content ad into the activity's placeholder. It inflates a fresh ad view,
 * lets the activity bind the ad to that view, then makes the view the placeholder's only child.
 */
package app.beauty.ui;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import face.beauty.makcup.Beauty_Face_MainActivity;
import face.beauty.makcup.beautycamera.photomakcup.R;

/**
 * Sử dụng để quản lý sự kiện khi load xong native ad
 */
public class AdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {

    public final Beauty_Face_MainActivity activity;

    public AdLoadedListener(Beauty_Face_MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        // The placeholder is looked up on every callback, so the activity's current layout must
        // contain this id or the later removeAllViews call fails on null.
        FrameLayout frameLayout =
                (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);


        NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_content, null);


        activity.bindContentAdFor(contentAd,adView);

        // Clearing first means a later load replaces the earlier ad instead of stacking a second
        // view beside it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
