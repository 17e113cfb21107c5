/*
 * Exercises the text-styling screen through its widgets: the font grid, the colour palette, the
 * shared seek bar, the texture grid, and the done button that passes the result to
 * Beauty_Face_EditPage's static textCallback. setUp builds the screen and drains the main looper,
 * so work posted during creation has run before a test touches anything. What the seek bar changes
 * depends on the last tool button clicked: opacity for colour, shadow offset for shadow, and fade
 * for texture.
 */
package face.beauty.makcup;

import static face.beauty.makcup.AppTestSupport.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.beauty.ui.FontAdapter;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddTextTest {
    /**
     * GREEN is the colour of the palette's third band; TEXTURE_2 is the pixel the second texture
     * is expected to have at (5, 5).
     */
    static final int GREEN = 0xFF00FF00, TEXTURE_2 = 0xFF9C27B0;
    Beauty_Face_AddText page;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(Beauty_Face_AddText.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the palette: twelve bands of 20 pixels, the third (x 40 to 59) green. */
    void touchPalette(float x, float y) {
        // A single ACTION_DOWN is enough for the palette to pick the colour under (x, y).
        page.colorImageView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, x, y));
    }

    int textColor() {
        return page.edittext.getTextColors().getDefaultColor();
    }

    @Test
    public void aPickedFontIsTheTextsTypefaceAndItsRowIsMarked() {
        page.gridButton.performClick();
        assertEquals(View.VISIBLE, page.laygrid.getVisibility());
        // Position 1 picks the second font in the grid.
        page.grid.performItemClick(null, 1, 1);
        assertNotNull(page.typeface);
        assertSame(page.typeface, page.edittext.getTypeface());
        FontAdapter adapter = (FontAdapter) page.grid.getAdapter();
        View row = adapter.getView(1, null, page.grid).findViewById(R.id.setText);
        // The picked row's text gets the select background, and every other row gets unselect.
        assertEquals(R.drawable.select, shadowOf(row.getBackground()).getCreatedFromResId());
        row = adapter.getView(0, null, page.grid).findViewById(R.id.setText);
        assertEquals(R.drawable.unselect, shadowOf(row.getBackground()).getCreatedFromResId());
    }

    @Test
    public void thePaletteSetsTheTextColourAndTheSliderItsOpacity() {
        page.colorButton.performClick();
        assertEquals(View.VISIBLE, page.laycolor.getVisibility());
        touchPalette(50, 5);
        assertEquals(GREEN, textColor());
        // x = -5 lies left of the palette, and the text falls back to black instead of keeping
        // green.
        touchPalette(-5, 5);
        assertEquals(Color.BLACK, textColor());
        touchPalette(50, 5);
        touchPalette(1000, 5);
        // x = 1000 lies past the last band and also gives black, even right after a green pick.
        assertEquals(Color.BLACK, textColor());

        touchPalette(45, 30);
        page.seekBar.setProgress(128);
        // (45, 30) is still in the green band; a slider value of 128 then becomes the alpha,
        // giving argb(128, 0, 255, 0).
        assertEquals(Color.argb(128, 0, 255, 0), textColor());
    }

    @Test
    public void theShadowSliderMovesTheShadowAndThePaletteColoursIt() {
        page.shadowButton.performClick();
        // In shadow mode the slider's range is 0 to 10.
        assertEquals(10, page.seekBar.getMax());
        page.seekBar.setProgress(4);
        // One slider value moves the shadow by the same amount on both axes.
        assertEquals(4, page.edittext.getShadowDx(), 0);
        assertEquals(4, page.edittext.getShadowDy(), 0);
        touchPalette(50, 5);
        assertEquals(GREEN, page.edittext.getShadowColor());
        // In shadow mode the palette colours the shadow and leaves the text black.
        assertEquals(Color.BLACK, textColor());
        // Done hands on the shadow as shown.
        assertEquals(10, page.edittext.getShadowDx(), 0);
        // The fields done reads hold what is shown: after the palette touch both offsets are 10,
        // the slider's maximum, not the 4 set before.
        assertEquals(10, page.shadowx, 0);
        assertEquals(10, page.shadowy, 0);
        assertEquals(GREEN, page.shadowColor);
        page.seekBar.setProgress(6);
        // A later slider move changes the offset and keeps the chosen shadow colour.
        assertEquals(6, page.shadowx, 0);
        assertEquals(GREEN, page.shadowColor);
    }

    @Test
    public void aPickedTextureIsTheBackgroundAndTheSliderFadesIt() {
        page.textureButton.performClick();
        assertEquals(View.VISIBLE, page.laytexture.getVisibility());
        page.gridtexture.performItemClick(null, 1, 1);
        Bitmap texture = ((BitmapDrawable) page.edittext.getBackground()).getBitmap();
        assertEquals(TEXTURE_2, texture.getPixel(5, 5));
        // The decoded texture itself becomes resultBitmap, the bitmap done passes on.
        assertSame(texture, page.resultBitmap);

        page.seekBar.setProgress(100);
        assertEquals(100, Color.alpha(page.resultBitmap.getPixel(5, 5)));
        // Fading to 100 changes resultBitmap only; bgBitmap keeps alpha 255, so later slider moves
        // start again from the unfaded texture.
        assertEquals(255, Color.alpha(page.bgBitmap.getPixel(5, 5)));
    }

    @Test
    public void doneHandsTheStyledTextOnUnlessItIsEmpty() {
        List<Object[]> calls = new ArrayList<>();
        // The static callback is replaced with one that records its arguments.
        Beauty_Face_EditPage.textCallback = (text, color, bitmap, typeface, shadowX, shadowY, shadowColor) ->
                calls.add(new Object[]{text, color, bitmap, typeface, shadowX, shadowY, shadowColor});
        page.btndone.performClick();
        // With empty text, done passes nothing on and the screen stays open.
        assertTrue(calls.isEmpty());
        assertFalse(page.isFinishing());

        // Font 0 is picked so the typeface handed on is not null.
        page.grid.performItemClick(null, 0, 0);
        page.colorButton.performClick();
        touchPalette(50, 5);
        page.edittext.setText("Hello");
        page.btndone.performClick();
        assertEquals(1, calls.size());
        Object[] call = calls.get(0);
        assertEquals("Hello", call[0]);
        assertEquals(GREEN, call[1]);
        // No texture was picked, so the bitmap is null; with no shadow set, the offset is 0 and
        // the shadow colour black.
        assertNull(call[2]);
        assertSame(page.typeface, call[3]);
        assertEquals(0f, call[4]);
        assertEquals(Color.BLACK, call[6]);
        assertTrue(page.isFinishing());
    }
}
