/*
 * Shows one saved image full screen and lets the user share it, delete it or go back, with an
 * optional banner ad below. onCreate reads the file path from the launching Intent, shows the
 * image, and picks a banner network from the first entry of SpleshActivity.adConfigs, but only
 * when the device is online. The share and delete listeners and both banner loaders all read the
 * path and config fields set during onCreate. onDestroy releases whichever banner view was
 * created.
 */
package face.beauty.makcup;

import app.res.util.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.File;

public class Beauty_Face_PreviewPage extends AppCompatActivity {

    public Context context;
    public ImageView imgsetImage, btnshare, btndelete, btnback;
    public String path;
    public com.facebook.ads.AdView fbAdView;
    public com.google.android.gms.ads.AdView admobAdView;


    /**
     * Sets context to the activity itself when it is constructed, so initViews and the share
     * listener can use it before and after onCreate runs.
     */
    public Beauty_Face_PreviewPage() {
        this.context = this;
    }

    public void initViews() {
        imgsetImage = findViewById(R.id.setImage);
        btnshare = findViewById(R.id.btnshare);
        btndelete = findViewById(R.id.btndelete);
        btnback = findViewById(R.id.btnback);

        // The delete and share buttons get the same LayoutParams instance, so both take the size
        // that Utils builds from these numbers.
        LinearLayout.LayoutParams lpOtherButtons = Utils.getLinearParams(context, 253, 152);
        btndelete.setLayoutParams(lpOtherButtons);
        btnshare.setLayoutParams(lpOtherButtons);

        RelativeLayout.LayoutParams lpBackButton = Utils.getRelativeParams(context, 100, 100);
        // The centering rule is added before the params are applied, because the back button only
        // picks up rules present when setLayoutParams is called.
        lpBackButton.addRule(RelativeLayout.CENTER_VERTICAL);
        btnback.setLayoutParams(lpBackButton);

        btnback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns true only when an active network exists and is both available and connected; any
     * exception while querying it leaves the result false.
     */
    public boolean isNetworkAvailable() {
        boolean isNetworkAvailable = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() ||
                    !activeNetworkInfo.isConnected()) {
                isNetworkAvailable = false;
            } else {
                isNetworkAvailable = true;
            }
        } catch (Exception e) {
        }
        return isNetworkAvailable;
    }

    /**
     * Runs BackPressHandler first and then finish, without calling super, so back always closes
     * this screen.
     */
    public void onBackPressed() {
        BackPressHandler.handleBackPress();
        finish();
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.beauty_face_preview_page);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        initViews();
        // The same path string is parsed as a Uri for display and wrapped in a File for sharing
        // and deleting.
        path = getIntent().getStringExtra("path");


        imgsetImage.setImageURI(Uri.parse(path));


        // A first entry with checkAd "admob" loads the AdMob banner, and "fb" loads the Facebook
        // one. Any other value, an empty list or no connection leaves the screen without a banner.
        if (isNetworkAvailable() && !SpleshActivity.adConfigs.isEmpty()) {
            if (SpleshActivity.adConfigs.get(0).checkAd.equals("admob")) {
                loadAdmobBanner();
            } else if (SpleshActivity.adConfigs.get(0).checkAd.equals("fb")) {
                loadFacebookBanner();
            }
        }

        btnshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The authority is the package name plus ".fileprovider", so a matching provider
                // must cover the file's folder or getUriForFile throws IllegalArgumentException.
                Uri parse = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", new File(path));
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, parse);
                // Gives the chosen receiving app read access to the content URI, which it could
                // not open otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share image using"));
            }
        });

        btndelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                File file = new File(path);
                // If no file exists at path the screen stays open; otherwise it closes after the
                // delete call.
                if (file.exists()) {
                    file.delete();
                    finish();
                }
            }
        });
    }

    public void onDestroy() {
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        if (admobAdView != null) {
            admobAdView.destroy();
        }
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Uses fbBannerId2 from the first config entry. fbAdView is set only after the view is added,
     * and any exception is swallowed, so the screen simply has no banner.
     */
    public void loadFacebookBanner() {
        try {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SpleshActivity.adConfigs.get(0).fbBannerId2, AdSize.BANNER_320_50);
            adContainer.addView(adView);
            fbAdView = adView;
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    public void loadAdmobBanner() {

        try {
            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            // Stored before the ad unit is configured, so onDestroy can still release the view if
            // a later step throws.
            admobAdView = adView;

            AdRequest adRequest = new AdRequest.Builder()
                    .build();


            adView.setAdUnitId(SpleshActivity.adConfigs.get(0).admobBannerId);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.loadAd(adRequest);
            // The AdMob banner goes into l_adview, a different container from the adViewContainer
            // the Facebook banner uses.
            LinearLayout layout = (LinearLayout) findViewById(R.id.l_adview);
            layout.addView(adView);
        } catch (Exception e) {

        }
    }
}
