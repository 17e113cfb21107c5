/*
 * Runs the launch screen. It gets storage and camera permission if needed, fetches ad settings
 * from a remote service, may show one full-screen ad, and then opens Beauty_Face_MainActivity and
 * finishes. The order is onCreate or onRequestPermissionsResult, then startAdFlow, then
 * fetchAdConfig. The success handler fills the static adConfigs list, which
 * Beauty_Face_PreviewPage also reads. The first list entry's checkAd picks AdMob or Facebook. That
 * network's listener opens the main screen when the ad is closed or fails. Being offline, a failed
 * request, a non-1 success flag, bad JSON or an unknown network skip the ad and open the main
 * screen at once.
 */
package face.beauty.makcup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import data.ads.config.AdConfig;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpleshActivity extends AppCompatActivity {

    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd fbInterstitial;

    /**
     * Holds the last "success" value from the config response; only 1 leads to parsing ad entries.
     */
    public int adStatus = 0;
    public AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Static, so it outlives this activity and other screens can read it. Each successful fetch
     * only appends to it, and the code always reads index 0.
     */
    public static ArrayList<AdConfig> adConfigs = new ArrayList<>();
    /**
     * Points to the most recently parsed entry; the same objects are also held in adConfigs.
     */
    public AdConfig adConfig;
    public Activity activity;
    public Context context;


    /**
     * Starts the AdMob SDK with the app id from entry 0 and requests one interstitial. Progress
     * continues only through the listener callbacks, and any exception thrown while setting up is
     * swallowed.
     */
    public final void loadAdmobInterstitial() {

        try {
            MobileAds.initialize(SpleshActivity.this, adConfigs.get(0).admobAppId);
            admobInterstitial = new InterstitialAd(SpleshActivity.this);
            admobInterstitial.setAdUnitId(adConfigs.get(0).admobInterId);
            admobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            // A loaded ad is shown at once. Closing it or failing to load opens the main screen
            // with no transition animation and ends the splash.
            admobInterstitial.setAdListener(new AdListener() {
                public void onAdClicked() {
                }

                public void onAdClosed() {

                    Intent intent = new Intent(SpleshActivity.this, Beauty_Face_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                public void onAdFailedToLoad(int i) {

                    Intent intent = new Intent(SpleshActivity.this, Beauty_Face_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                public void onAdLeftApplication() {
                }

                public void onAdLoaded() {
                    admobInterstitial.show();
                }

                public void onAdOpened() {
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Posts the package name to the config service without blocking. Results arrive in the
     * JsonHttpResponseHandler callbacks, and each one ends in showing an ad or moving to the main
     * screen.
     */
    public void fetchAdConfig() {

        RequestParams params = new RequestParams();
        params.put("packagename", "face.beauty.makcup.beautycamera.photomakcup");

        httpClient.post("http://ads-config.example/random_adservice/get_mcouinc.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    // getInt throws JSONException when "success" is missing or not a number, which
                    // sends control to the catch below.
                    adStatus = jsonObject.getInt("success");

                    if (adStatus == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            // Each getString throws JSONException if its key is absent. Entries
                            // parsed before the failing one stay in adConfigs.
                            String checkAd = object.getString("check_ad");
                            String admobAppId = object.getString("admob_appid");
                            String admobBannerId = object.getString("admob_bannerid");
                            String admobInterId = object.getString("admob_interid");
                            String admobNativeId = object.getString("admob_nativeid");

                            String fbBannerId1 = object.getString("fb_bannerid1");
                            String fbBannerId2 = object.getString("fb_bannerid2");
                            String fbInterId1 = object.getString("fb_interid1");
                            String fbInterId2 = object.getString("fb_interid2");
                            String fbNativeId1 = object.getString("fb_nativeid1");


                            adConfig = new AdConfig();
                            adConfig.checkAd = checkAd;
                            adConfig.admobAppId = admobAppId;
                            adConfig.admobBannerId = admobBannerId;
                            adConfig.admobInterId = admobInterId;
                            adConfig.admobNativeId = admobNativeId;
                            adConfig.fbBannerId1 = fbBannerId1;
                            adConfig.fbBannerId2 = fbBannerId2;
                            adConfig.fbInterId1 = fbInterId1;
                            adConfig.fbInterId2 = fbInterId2;
                            adConfig.fbNativeId1 = fbNativeId1;

                            adConfigs.add(adConfig);
                            // Only the last entry goes on to choose an ad. For three entries, i =
                            // 0 and 1 just add to the list, and i = 2 runs the check below once.
                            if (i < jsonArray.length() - 1) continue;

                            // The choice reads entry 0, not the entry just parsed, so the first
                            // config in the list decides the network.
                            if (adConfigs.get(0).checkAd.equals("admob")) {
                                loadAdmobInterstitial();
                            } else if (adConfigs.get(0).checkAd.equals("fb")) {
                                loadFacebookInterstitial();

                            } else {
                                // Any checkAd other than "admob" or "fb" skips ads entirely.
                                startActivity(new Intent(SpleshActivity.this, Beauty_Face_MainActivity.class));
                                finish();
                            }
                        }
                        // An empty list names no ad network, so the main screen opens at once.
                        if (jsonArray.length() == 0) {
                            startActivity(new Intent(SpleshActivity.this, Beauty_Face_MainActivity.class));
                            finish();
                        }
                    } else {
                        startActivity(new Intent(SpleshActivity.this, Beauty_Face_MainActivity.class));
                        finish();
                    }

                } catch (JSONException e) {
                    // Malformed or incomplete JSON still lets the user reach the main screen.
                    e.printStackTrace();
                    startActivity(new Intent(SpleshActivity.this, Beauty_Face_MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }

            // Handles a failed request whose error body parsed as JSON; the next overload handles
            // a plain-text body. Both open the main screen.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                startActivity(new Intent(SpleshActivity.this, Beauty_Face_MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                startActivity(new Intent(SpleshActivity.this, Beauty_Face_MainActivity.class));
                finish();
            }
        });
    }


    /**
     * Goes fullscreen with no title bar before setting the layout, since requestWindowFeature must
     * come before setContentView. It then checks permissions before contacting the ad service.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splesh);
        context = this;
        activity = this;
        // The check is > 21, so API 22 and newer take the permission branch.
        if (Build.VERSION.SDK_INT > 21) {
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

            // Permissions are only requested when neither of them has been granted yet
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED || hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                startAdFlow();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 1);
            }
        } else {
            // Android 5.0 and older ask no permissions at run time.
            startAdFlow();
        }
    }

    /**
     * Request code 1 matches the requestPermissions call in onCreate; any other code is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Continue whether or not the permissions were granted
                startAdFlow();
            }
        }

    }


    public void onResume() {
        super.onResume();

    }

    /**
     * Returns true only for an active, available and connected network. Exceptions leave it false,
     * which startAdFlow treats as offline.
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
     * Builds a Facebook interstitial from entry 0's fbInterId1. It is created outside the try, so
     * only exceptions from setting the listener or loading are swallowed here.
     */
    public void loadFacebookInterstitial() {

        fbInterstitial = new com.facebook.ads.InterstitialAd(this, adConfigs.get(0).fbInterId1);
        try {
            fbInterstitial.setAdListener(new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    Intent intent = new Intent(SpleshActivity.this, Beauty_Face_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    Intent intent = new Intent(SpleshActivity.this, Beauty_Face_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    fbInterstitial.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            fbInterstitial.loadAd();

        } catch (Exception e) {
        }
    }


    /**
     * Offline devices go straight to the main screen. When online, the try only catches exceptions
     * thrown while sending the request; later outcomes come through the fetchAdConfig callbacks.
     */
    public final void startAdFlow() {
        if (isNetworkAvailable()) {
            try {
                fetchAdConfig();
            } catch (Exception e) {
            }
        } else {
            startActivity(new Intent(SpleshActivity.this, Beauty_Face_MainActivity.class));
            finish();
        }
    }

}
