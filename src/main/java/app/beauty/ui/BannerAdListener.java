/*
 * Banner ad listener whose constructor ignores the activity and whose load-failure handler does
 * nothing.
 */
package app.beauty.ui;

import com.google.android.gms.ads.AdListener;

import face.beauty.makcup.Beauty_Face_MainActivity;

public class BannerAdListener extends AdListener {
    public BannerAdListener(Beauty_Face_MainActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

}
