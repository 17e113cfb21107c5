package face.beauty.makcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import adservice.AdConfigServer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the tests share: the stand-in config server, waiting on the main looper, following screens. */
public class AppTestSupport {

    /** Starts the stand-in server with the stubs' config, its check_ad set to the given network. */
    public static AdConfigServer startServer(String checkAd) throws IOException {
        Properties config = new Properties();
        try (java.io.Reader reader = new java.io.FileReader("stubs/ad-config.properties")) {
            config.load(reader);
        }
        config.setProperty("check_ad", checkAd);
        File file = Files.createTempFile("ad-config", ".properties").toFile();
        try (Writer writer = new FileWriter(file)) {
            config.store(writer, null);
        }
        return new AdConfigServer(file);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Starts, as the system would, the screen that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
