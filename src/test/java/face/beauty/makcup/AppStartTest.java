/*
 * Runs the whole start once with the stubs' config unchanged: the splash fetches the config, shows
 * and closes the admob interstitial and finishes, and the main screen shows the admob native
 * headline above an empty picture grid. Each screen is printed to standard output as it is
 * reached. tearDown stops the server and clears the static SpleshActivity.adConfigs, so no config
 * carries over to other tests.
 */
package face.beauty.makcup;

import static face.beauty.makcup.AppTestSupport.next;
import static face.beauty.makcup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adservice.AdConfigServer;

import android.Manifest;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;


import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the stand-in config server with stubs/ad-config.properties, the app launched as the
 * launcher would, each screen printed as it is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    AdConfigServer server;

    @After
    public void tearDown() {
        server.stop();
        SpleshActivity.adConfigs.clear();
    }

    @Test
    public void launchShowsSplashThenMainScreenWithItsAd() throws Exception {
        server = new AdConfigServer(new File("stubs/ad-config.properties"));
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions up front lets the splash fetch at once instead of asking
        // first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SpleshActivity splash = AppTestSupport.launch(server);
        System.out.println("Screen: " + splash.getClass().getSimpleName() + " (" + app.getString(R.string.app_name) + ")");

        waitUntil(() -> splash.isFinishing());
        // The list has an entry here because the splash only reaches finishing after a fetch that
        // yielded a config.
        System.out.println("Ad config: " + server.requests + " -> check_ad " + SpleshActivity.adConfigs.get(0).checkAd
                + ", interstitial " + splash.admobInterstitial.adUnitId + " shown and closed");

        Beauty_Face_MainActivity main = next(splash, Beauty_Face_MainActivity.class);
        FrameLayout placeholder = main.findViewById(R.id.fl_adplaceholder);
        waitUntil(() -> placeholder.getChildCount() > 0);
        TextView headline = placeholder.findViewById(R.id.contentad_headline);
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", " + main.gridView.getCount()
                + " saved pictures, ad: " + headline.getText());
        assertEquals("Ad: admob-native", headline.getText().toString());
        // The folder under external storage doesn't exist in a fresh environment, so listFiles
        // gives null and the grid gets the empty array.
        assertEquals(0, main.gridView.getCount());
        assertTrue(main.findViewById(R.id.btngallery).isShown());
    }
}
