/*
 * Tests the blemish screen: loading a picked picture scaled into its view, round dabs painted in
 * blemish mode, undo and redo over the history list, background smoothing, compare, pinch, and
 * passing the picture to the editor. setUp writes a 400x300 PNG with a LEFT half and a RIGHT half
 * and opens the screen on its file URI. Because the halves meet at x = 160 of the shown bitmap,
 * each assertion can tell which colour a dab took. Touches are synthetic events sent straight to
 * imageView, in its own coordinates.
 */
package face.beauty.makcup;

import static face.beauty.makcup.AppTestSupport.event;
import static face.beauty.makcup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlemishPageTest {
    static final int LEFT = 0xFF204080, RIGHT = 0xFFFA9060;
    Beauty_Face_BlemishPage page;

    @Before
    public void setUp() throws Exception {
        // 400x300 is scaled to 320x240 in the 320-pixel-wide view: the halves meet at x = 160.
        File photo = AppTestSupport.writePng(File.createTempFile("photo", ".png"), 400, 300, LEFT, RIGHT);
        page = open(Uri.fromFile(photo).toString());
        // The looper is drained so the picture has loaded before a test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Beauty_Face_BlemishPage open(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Beauty_Face_BlemishPage.class).putExtra("uri", uri);
        return Robolectric.buildActivity(Beauty_Face_BlemishPage.class, intent).setup().get();
    }

    void touch(int action, float... xy) {
        page.imageView.dispatchTouchEvent(event(action, 1, xy));
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // A down then an up with no second finger is a single-finger touch, which
        // ImageTouchListener hands on when it ends.
        touch(MotionEvent.ACTION_UP, x, y);
    }

    Bitmap shown() {
        return ((BitmapDrawable) page.imageView.getDrawable()).getBitmap();
    }

    /** The colour of a dab of the given colour, at alpha 0x3F, over the other colour. */
    static void assertDab(int dab, int under, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Checks blue, green and red at shifts 0, 8 and 16, skipping alpha, within 2. For
            // example, LEFT over RIGHT in blue: (128 * 63 + 96 * 192) / 255 = 26496 / 255 ≈ 103.9,
            // which rounds to 104.
            int expected = Math.round(((dab >> shift & 0xFF) * 0x3F + (under >> shift & 0xFF) * (255 - 0x3F)) / 255f);
            assertEquals(expected, actual >> shift & 0xFF, 2);
        }
    }

    @Test
    public void blemishModeTapsPaintRoundDabsOfTheTouchedColour() {
        // Scaling 400x300 into the view at 0.8 gives 320x240.
        assertEquals(320, page.currentBitmap.getWidth());
        assertEquals(240, page.currentBitmap.getHeight());
        // The history starts with one entry, the loaded picture.
        assertEquals(1, page.history.size());

        page.blemishButton.performClick();
        assertEquals(R.drawable.blemish_pressed, shadowOf(page.blemishButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, page.mainSeekLayout.getVisibility());
        assertEquals(View.GONE, page.compareLayout.getVisibility());

        // The tap at x 150 lies in the left half, so the dab takes LEFT. It reaches 165, 15 pixels
        // away over RIGHT, but not 176 (26 away) or (170, 140), about 28 away.
        tap(150, 120);
        assertDab(LEFT, RIGHT, page.currentBitmap.getPixel(165, 120));
        assertEquals(RIGHT, page.currentBitmap.getPixel(170, 140));
        assertEquals(RIGHT, page.currentBitmap.getPixel(176, 120));
        tap(170, 60);
        assertDab(RIGHT, LEFT, page.currentBitmap.getPixel(155, 60));
        assertSame(page.currentBitmap, shown());

        // At 20 the dab is smaller: from (155, 200), x 162 (7 away) is covered while x 168 (13
        // away) stays RIGHT.
        page.seekBar.setProgress(20);
        tap(155, 200);
        assertEquals(RIGHT, page.currentBitmap.getPixel(168, 200));
        assertDab(LEFT, RIGHT, page.currentBitmap.getPixel(162, 200));
        // Each painting tap adds one entry: 1 + 3 = 4.
        assertEquals(4, page.history.size());

        // A second click leaves blemish mode and shows the compare button; taps then neither paint
        // nor add history.
        page.blemishButton.performClick();
        assertEquals(View.VISIBLE, page.compareLayout.getVisibility());
        tap(150, 30);
        assertEquals(RIGHT, page.currentBitmap.getPixel(165, 30));
        assertEquals(4, page.history.size());
    }

    @Test
    public void undoAndRedoWalkTheHistoryAndLongPressResets() {
        page.blemishButton.performClick();
        tap(150, 120);
        page.undoButton.performClick();
        // One undo shows the picture before the dab; a second, already at index 0, only shows the
        // "No Data" toast.
        assertEquals(RIGHT, shown().getPixel(165, 120));
        page.undoButton.performClick();
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.historyIndex);

        page.redoButton.performClick();
        assertDab(LEFT, RIGHT, shown().getPixel(165, 120));
        ShadowToast.reset();
        // Redo past the last entry also shows the toast and stays at index 1.
        page.redoButton.performClick();
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
        assertEquals(1, page.historyIndex);

        // A long press on undo resets: the history shrinks to one entry and the original is shown.
        page.undoButton.performLongClick();
        assertEquals(1, page.history.size());
        assertEquals(RIGHT, page.currentBitmap.getPixel(165, 120));
        assertSame(page.originalBitmap, shown());
    }

    @Test
    public void smoothBrightensEveryChannelByTenClamped() throws Exception {
        page.blemishButton.performClick();
        tap(150, 120);
        page.smoothButton.performClick();
        // The progress bar stays visible while smoothing runs off the main thread.
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        // A tap or an undo while smoothing runs would be lost when the result arrives: neither acts.
        tap(150, 120);
        page.undoButton.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 5, 5));
        page.undoButton.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 5, 5));
        waitUntil(() -> "Smooth Done".equals(ShadowToast.getTextOfLatestToast()));
        // Each channel gains 10, clamped at 255: LEFT's 0x20, 0x40, 0x80 become 0x2A, 0x4A, 0x8A,
        // and RIGHT's 0xFA becomes 0xFF.
        assertEquals(0xFF2A4A8A, page.currentBitmap.getPixel(5, 5));
        assertEquals(0xFFFF9A6A, page.currentBitmap.getPixel(300, 5));
        // The three entries are the original, the dab and the smoothed picture; the tap and the
        // undo made during smoothing left no trace.
        assertEquals(3, page.history.size());
        tap(150, 120);
        assertEquals(4, page.history.size());
        assertEquals(View.GONE, page.progressBar.getVisibility());
    }

    @Test
    public void aNewStepAfterUndoDropsTheUndoneSteps() throws Exception {
        page.blemishButton.performClick();
        tap(150, 120);
        tap(170, 60);
        page.undoButton.performClick();
        tap(155, 200);
        // The undone second dab is dropped, and the new one takes its place: the original, the
        // first dab and the new dab.
        assertEquals(3, page.history.size());
        page.undoButton.performClick();
        assertEquals(LEFT, shown().getPixel(155, 60));
        assertDab(LEFT, RIGHT, shown().getPixel(165, 120));

        page.undoButton.performClick();
        page.smoothButton.performClick();
        waitUntil(() -> "Smooth Done".equals(ShadowToast.getTextOfLatestToast()));
        // Smoothing at index 0 drops both later entries, leaving the original and the smoothed
        // picture.
        assertEquals(2, page.history.size());
        page.undoButton.performClick();
        assertEquals(RIGHT, shown().getPixel(165, 120));
    }

    @Test
    public void holdingCompareShowsTheOriginal() {
        page.blemishButton.performClick();
        tap(150, 120);
        page.blemishButton.performClick();
        // While compare is held down the original is shown; releasing it shows the current picture
        // again.
        page.compareButton.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 5, 5));
        assertSame(page.originalBitmap, shown());
        page.compareButton.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 5, 5));
        assertSame(page.currentBitmap, shown());
    }

    @Test
    public void pinchScalesAndTurnsTheImageAndPaintsNothing() {
        page.blemishButton.performClick();
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger lands 50 pixels to the right. Moving it to 100 doubles the vector's
        // length, giving a scale of 2; moving it to (100, 200) turns the vector from (100, 0) to
        // (0, 100), a 90-degree turn at the same length.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 150, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 200);
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 100, 200);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertEquals(2, page.imageView.getScaleX(), 0.01);
        assertEquals(90, page.imageView.getRotation(), 0.01);
        // The final up comes after a second finger joined, so it is not handed on and nothing is
        // painted.
        assertEquals(1, page.history.size());
    }

    @Test
    public void nextHandsACopyOfThePictureToTheEditor() {
        page.blemishButton.performClick();
        tap(150, 120);
        page.nextButton.performClick();
        // The editor gets a bitmap with the same pixels but a separate object, so its edits don't
        // reach currentBitmap.
        assertTrue(Beauty_Face_MainActivity.bitmap.sameAs(page.currentBitmap));
        assertFalse(Beauty_Face_MainActivity.bitmap == page.currentBitmap);
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(Beauty_Face_EditPage.class.getName(), editor.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void unreadablePictureClosesTheScreen() {
        // The file URI points at no file: the screen shows a toast and closes.
        Beauty_Face_BlemishPage missing = open(Uri.fromFile(new File("/no/such/picture.png")).toString());
        assertEquals("Please Select Another Image", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());
    }
}
