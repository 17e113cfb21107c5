/*
 * Lets the user pick a photo from any app that serves images and opens it in the blemish screen,
 * lists the pictures saved in a folder named after the app so one can be previewed, and loads one
 * native ad. The ad network comes from the first config the splash fetched: "admob" loads a native
 * content ad through AdLoader, "fb" loads a Facebook NativeAd, and no config loads nothing. The
 * saved-picture array is rebuilt on every onResume, and grid clicks index into that same array, so
 * positions and files stay in step. bindContentAdFor and bindFbNativeAd put a loaded ad's headline
 * or title into the screen's layout.
 */
package face.beauty.makcup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.beauty.ui.AdLoadedListener;
import app.beauty.ui.BannerAdListener;
import app.beauty.ui.CreationAdapter;
import app.beauty.ui.FacebookAdListener;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import data.ads.config.AdConfig;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.File;

/**
 * Main screen: picks a photo to edit from the gallery, lists the saved pictures and shows a native
 * ad of the configured network.
 */
public class Beauty_Face_MainActivity extends AppCompatActivity {

    /**
     * The edited photo, handed from the blemish screen to the editor.
     */
    public static Bitmap bitmap;

    /**
     * Stays null unless the first config chose "fb"; it is kept as a field so the ad object lives
     * as long as the screen.
     */
    public NativeAd fbNativeAd;
    public GridView gridView;
    /**
     * Starts as an empty array, never null, so any read before the first onResume sees zero
     * pictures.
     */
    public File[] files = new File[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_face_main_activity);
        gridView = findViewById(R.id.gridview);

        // Request code 1 is the one onActivityResult checks before it opens the blemish screen.
        findViewById(R.id.btngallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i indexes the files array the adapter was built from in onResume,
                // so it names the picture that was shown.
                Intent intent = new Intent(Beauty_Face_MainActivity.this, Beauty_Face_PreviewPage.class);
                intent.putExtra("path", files[i].getAbsolutePath());
                startActivity(intent);
            }
        });

        // The list is filled by the splash screen and is empty when it fetched no usable config;
        // only the first entry is read.
        if (!SpleshActivity.adConfigs.isEmpty()) {
            AdConfig adConfig = SpleshActivity.adConfigs.get(0);
            // Any checkAd other than "admob" or "fb" falls through both branches and loads no ad.
            if (adConfig.checkAd.equals("admob")) {
                new AdLoader.Builder(this, adConfig.admobNativeId)
                        .forContentAd(new AdLoadedListener(this))
                        .withAdListener(new BannerAdListener(this))
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            } else if (adConfig.checkAd.equals("fb")) {
                fbNativeAd = new NativeAd(this, adConfig.fbNativeId1);
                fbNativeAd.setAdListener(new FacebookAdListener(this));
                fbNativeAd.loadAd();
            }
        }
    }

    /**
     * Lists the saved pictures again, since the preview may have deleted one.
     */
    @Override
    public void onResume() {
        super.onResume();
        // listFiles returns null when the folder is missing or can't be listed; swapping in an
        // empty array keeps the adapter and the item click away from null.
        File[] saved = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        files = saved == null ? new File[0] : saved;
        gridView.setAdapter(new CreationAdapter(this, files));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content URI, opens nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, Beauty_Face_BlemishPage.class);
            // The URI travels as a string under "uri", the extra the blemish screen is opened
            // with.
            intent.putExtra("uri", data.getData().toString());
            startActivity(intent);
        }
    }

    public void bindContentAdFor(NativeContentAd contentAd, NativeContentAdView adView) {
        // The headline view is registered with setHeadlineView before setNativeAd, as the AdMob
        // native view expects its asset views to be set first.
        TextView headline = adView.findViewById(R.id.contentad_headline);
        headline.setText(contentAd.getHeadline());
        adView.setHeadlineView(headline);
        adView.setNativeAd(contentAd);
    }

    public void bindFbNativeAd(NativeAd nativeAd) {
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        TextView title = new TextView(this);
        title.setText(nativeAd.getAdTitle());
        // Old children are removed first, so a second load replaces the title instead of stacking
        // a new one under it.
        frameLayout.removeAllViews();
        frameLayout.addView(title);
    }
}
