/*
 * Exercises the home screen and the preview screen against real files in the app's folder on
 * external storage, which is named after the app_name string. One test follows a gallery pick from
 * the GET_CONTENT request through its result to the blemish screen. Another writes two PNGs, opens
 * one from the grid in the preview, deletes it there and checks the grid after the home screen
 * resumes. The last shares a picture through a content uri and closes the preview both ways.
 */
package face.beauty.makcup;

import static face.beauty.makcup.AppTestSupport.next;
import static face.beauty.makcup.AppTestSupport.writePng;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    File folder;

    @Before
    public void setUp() {
        // Saved pictures are expected in this folder, so the tests write their PNGs here.
        folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // Offline, so that the preview asks for no banner.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void galleryPickOpensBlemishScreenWithTheUri() {
        Beauty_Face_MainActivity main = Robolectric.buildActivity(Beauty_Face_MainActivity.class).setup().get();
        main.findViewById(R.id.btngallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Cleared so the checks below see only activities started by a later result.
        shadowOf(main).clearNextStartedActivities();

        // A cancelled pick starts nothing.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        Intent blemish = shadowOf(main).getNextStartedActivity();
        assertEquals(Beauty_Face_BlemishPage.class.getName(), blemish.getComponent().getClassName());
        // The blemish screen receives the picked uri as a string extra, not as intent data.
        assertEquals(picture.toString(), blemish.getStringExtra("uri"));
    }

    @Test
    public void gridListsSavedPicturesAndDeletedOnesLeaveIt() throws Exception {
        folder.mkdirs();
        File first = writePng(new File(folder, "Img1.png"), 40, 30, 0xFFFF0000, 0xFFFF0000);
        File second = writePng(new File(folder, "Img2.png"), 40, 30, 0xFF00FF00, 0xFF00FF00);
        ActivityController<Beauty_Face_MainActivity> controller = Robolectric.buildActivity(Beauty_Face_MainActivity.class).setup();
        Beauty_Face_MainActivity main = controller.get();
        // Both files written before the build appear in the grid.
        assertEquals(2, main.gridView.getCount());
        View cell = main.gridView.getAdapter().getView(0, null, main.gridView);
        assertNotNull(((ImageView) cell.findViewById(R.id.setImage)).getDrawable());

        // The order of files is not assumed: index is the grid position of second, 0 when it comes
        // first, otherwise 1.
        int index = main.files[0].equals(second) ? 0 : 1;
        main.gridView.performItemClick(cell, index, 0);
        Beauty_Face_PreviewPage preview = next(main, Beauty_Face_PreviewPage.class);
        assertEquals(second.getAbsolutePath(), preview.path);
        // The preview has loaded the file into its image view.
        assertNotNull(preview.imgsetImage.getDrawable());

        // Pausing main models it going into the background while the preview runs; after resume
        // the grid must show only the file that remains.
        controller.pause();
        preview.btndelete.performClick();
        assertFalse(second.exists());
        assertTrue(preview.isFinishing());
        controller.resume();
        assertEquals(1, main.gridView.getCount());
        assertEquals(first, main.files[0]);
    }

    @Test
    public void previewSharesThePictureAndBackClosesIt() throws Exception {
        folder.mkdirs();
        File picture = writePng(new File(folder, "Img3.png"), 40, 30, 0xFFFF0000, 0xFF0000FF);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Beauty_Face_PreviewPage.class).putExtra("path", picture.getPath());
        // Built directly with a path extra, without going through the grid.
        Beauty_Face_PreviewPage preview = Robolectric.buildActivity(Beauty_Face_PreviewPage.class, intent).setup().get();

        preview.btnshare.performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Another app reads the picture through the app's content provider.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the resolver must give back the file's exact bytes.
        try (InputStream in = preview.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        preview.btnback.performClick();
        assertTrue(preview.isFinishing());
        preview = Robolectric.buildActivity(Beauty_Face_PreviewPage.class, intent).setup().get();
        // Both the back button and the system back finish the preview, and neither removes the
        // picture.
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        assertTrue(picture.exists());
    }
}
