/*
 * Drives the path from splash to main screen against a local ad-config server and checks which ads
 * each kind of answer leads to. Most tests start a server from the stubs' config with one setting
 * changed, launch the app as the launcher does, wait on the main looper until the splash finishes,
 * and then start the screen it asked for. SpleshActivity.adConfigs is a static list, so tearDown
 * clears it; otherwise one test's config would leak into the next. A few tests use a raw
 * HttpServer instead, to send answers the config server would never give.
 */
package face.beauty.makcup;

import static face.beauty.makcup.AppTestSupport.launch;
import static face.beauty.makcup.AppTestSupport.next;
import static face.beauty.makcup.AppTestSupport.startServer;
import static face.beauty.makcup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adservice.AdConfigServer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.beauty.ui.FacebookAdListener;

import com.facebook.ads.NativeAd;
import com.sun.net.httpserver.HttpServer;

import data.ads.config.AdConfig;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    AdConfigServer server;

    @After
    public void tearDown() {
        // The preview test starts no server, so the field can still be null here.
        if (server != null) {
            server.stop();
        }
        SpleshActivity.adConfigs.clear();
    }

    /**
     * These are the two permissions the splash asks for (see
     * permissionAnswerCarriesOnWhateverItIs); granting them up front lets it fetch at once,
     * without waiting on an answer.
     */
    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void fbConfigShowsFbInterstitialThenMainScreenWithFbNativeAd() throws Exception {
        server = startServer("check_ad", "fb");
        grantPermissions();
        SpleshActivity splash = launch(server);
        waitUntil(splash::isFinishing);
        // With check_ad "fb", the splash builds its interstitial from the first fb interstitial id
        // in the stubs' config.
        assertEquals("fb-interstitial-1", splash.fbInterstitial.placementId);

        Beauty_Face_MainActivity main = next(splash, Beauty_Face_MainActivity.class);
        FrameLayout placeholder = main.findViewById(R.id.fl_adplaceholder);
        waitUntil(() -> placeholder.getChildCount() > 0);
        // The placeholder's only child is the title view made by bindFbNativeAd, here showing the
        // ad loaded for the fb-native-1 placement.
        assertEquals("Ad: fb-native-1", ((TextView) placeholder.getChildAt(0)).getText().toString());

        // A load reported for another ad object is ignored.
        new FacebookAdListener(main).onAdLoaded(new NativeAd(main, "other"));
        // The title is unchanged, so the listener acted only for the screen's own fbNativeAd.
        assertEquals("Ad: fb-native-1", ((TextView) placeholder.getChildAt(0)).getText().toString());
    }

    @Test
    public void withoutNetworkMainScreenStartsAtOnceAndNothingIsAsked() throws Exception {
        server = startServer("check_ad", "admob");
        grantPermissions();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SpleshActivity splash = launch(server);
        // Offline, the splash finishes during setup itself, so there is no need to wait on the
        // looper.
        assertTrue(splash.isFinishing());
        next(splash, Beauty_Face_MainActivity.class);
        // The pause gives a stray background request time to reach the server before the test
        // asserts that none came.
        Thread.sleep(200);
        assertEquals(Collections.emptyList(), server.requests);
    }

    /** Launches the app against a server that answers every request with the given status and body. */
    static SpleshActivity launchAnswered(int status, String body) throws Exception {
        // Port 0 on the loopback address lets the system choose a free port, which getAddress
        // reports after start.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length, so the client reads the whole
            // body and nothing more.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        try {
            SpleshActivity splash = launch(http.getAddress().getPort());
            waitUntil(splash::isFinishing);
            return splash;
        } finally {
            // The server is stopped even when waitUntil times out; by the time the splash finishes
            // it has already had its answer.
            http.stop(0);
        }
    }

    @Test
    public void anyOtherAnswerOpensTheMainScreenWithoutAnAd() throws Exception {
        grantPermissions();
        // With the server's packagename set to another app, the single request the app sends
        // carries its own package name and yields no config.
        server = startServer("packagename", "some.other.app");
        SpleshActivity splash = launch(server);
        waitUntil(splash::isFinishing);
        assertEquals(Collections.singletonList("face.beauty.makcup.beautycamera.photomakcup"), server.requests);
        assertTrue(SpleshActivity.adConfigs.isEmpty());
        next(splash, Beauty_Face_MainActivity.class);

        // A config naming admob but with no ids, an empty data array, a 500 and cut-off JSON each
        // still reach the main screen.
        next(launchAnswered(200, "{\"success\":1,\"data\":[{\"check_ad\":\"admob\"}]}"), Beauty_Face_MainActivity.class);
        next(launchAnswered(200, "{\"success\":1,\"data\":[]}"), Beauty_Face_MainActivity.class);
        next(launchAnswered(500, "Server error"), Beauty_Face_MainActivity.class);
        next(launchAnswered(200, "{"), Beauty_Face_MainActivity.class);
        assertTrue(SpleshActivity.adConfigs.isEmpty());

        server.stop();
        // "none" matches neither network, so the splash builds neither interstitial.
        server = startServer("check_ad", "none");
        splash = launch(server);
        waitUntil(splash::isFinishing);
        assertNull(splash.admobInterstitial);
        assertNull(splash.fbInterstitial);
        next(splash, Beauty_Face_MainActivity.class);
    }

    @Test
    public void onAndroid5TheFlowStartsWithoutAsking() throws Exception {
        server = startServer("check_ad", "admob");
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 21 by reflection. Runtime permissions arrived with API 23, so the
        // splash asks for none. The finally block restores the real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            SpleshActivity splash = launch(server);
            assertNull(shadowOf(splash).getLastRequestedPermission());
            waitUntil(splash::isFinishing);
            next(splash, Beauty_Face_MainActivity.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void permissionAnswerCarriesOnWhateverItIs() throws Exception {
        server = startServer("check_ad", "admob");
        SpleshActivity splash = launch(server);
        // Without granted permissions the splash asks first, and sends no request until the answer
        // comes.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);
        assertTrue(server.requests.isEmpty());

        // -1 is PackageManager.PERMISSION_DENIED; even with both denied, the flow still fetches
        // and moves on.
        splash.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{-1, -1});
        waitUntil(splash::isFinishing);
        next(splash, Beauty_Face_MainActivity.class);
    }

    @Test
    public void previewShowsTheBannerOfTheConfiguredNetwork() throws Exception {
        File picture = AppTestSupport.writePng(File.createTempFile("picture", ".png"), 40, 30, 0xFF0000FF, 0xFF00FF00);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Beauty_Face_PreviewPage.class).putExtra("path", picture.getPath());
        AdConfig config = new AdConfig();
        config.admobBannerId = "admob-banner";
        config.fbBannerId2 = "fb-banner-2";
        // Online, but no config was fetched: no banner.
        Beauty_Face_PreviewPage preview = Robolectric.buildActivity(Beauty_Face_PreviewPage.class, intent).setup().get();
        // With adConfigs still empty, neither banner container gets a child.
        assertEquals(0, ((ViewGroup) preview.findViewById(R.id.l_adview)).getChildCount());
        // The one config object is added once and then changed; each new preview reads checkAd
        // when it is created.
        SpleshActivity.adConfigs.add(config);

        config.checkAd = "admob";
        preview = Robolectric.buildActivity(Beauty_Face_PreviewPage.class, intent).setup().get();
        ViewGroup admobBanner = preview.findViewById(R.id.l_adview);
        waitUntil(() -> ((TextView) admobBanner.getChildAt(0)).getText().length() > 0);
        assertEquals("Ad: admob-banner", ((TextView) admobBanner.getChildAt(0)).getText().toString());

        config.checkAd = "fb";
        preview = Robolectric.buildActivity(Beauty_Face_PreviewPage.class, intent).setup().get();
        // The fb banner goes into adViewContainer, not l_adview, and uses the second fb banner id.
        ViewGroup fbBanner = preview.findViewById(R.id.adViewContainer);
        waitUntil(() -> ((TextView) fbBanner.getChildAt(0)).getText().length() > 0);
        assertEquals("Ad: fb-banner-2", ((TextView) fbBanner.getChildAt(0)).getText().toString());
    }
}
