/*
 * Drives the photo editing screen under Robolectric, starting each test from a 400 by 300 photo
 * filled with PHOTO. The tests tap category rows, sticker cells and buttons, then read the page's
 * fields directly: the adapters, the sticker view's list, the picture saved behind the preview
 * intent, and the text sticker built through the static text callback.
 */
package face.beauty.makcup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.xiaopo.flying.sticker.TextSticker;

import face.beauty.makcup.beautycamera.photomakcup.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditPageTest {
    /**
     * PHOTO fills the source photo; EYES_1 and LIPS_1 are the colours expected at the centre of
     * the first eyes sticker and the first lips sticker.
     */
    static final int PHOTO = 0xFF3366CC, EYES_1 = 0xFF2196F3, LIPS_1 = 0xFFF44336;
    Beauty_Face_EditPage page;

    @Before
    public void setUp() {
        // Set before the activity is built, so the page starts from this 400 by 300 picture.
        Beauty_Face_MainActivity.bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Beauty_Face_MainActivity.bitmap.eraseColor(PHOTO);
        page = Robolectric.buildActivity(Beauty_Face_EditPage.class).setup().get();
        // Runs the work posted during setup, so the recyclers have laid out their rows before a
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // only works after the looper has been idled.
        return page.mainRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.setPos);
    }

    int centre(Bitmap bitmap) {
        // For a 400 by 300 bitmap this reads pixel (200, 150).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void categoriesListTheirStickersAndMakeupTogglesThePanel() {
        assertEquals(View.VISIBLE, page.stickerLayout.getVisibility());
        assertEquals(R.drawable.mackup_pressed, shadowOf(page.makeupButton.getDrawable()).getCreatedFromResId());
        assertArrayEquals(new String[]{"eyes", "lips"}, page.mainAdapter.names);
        // The eyes category, selected at start, shows two sticker cells.
        assertEquals(2, page.subRecycler.getChildCount());
        assertEquals(EYES_1, centre(page.subAdapter.bitmaps.get(0)));

        row(1).performClick();
        // Idled so the lips stickers swapped in by the tap are bound before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.cat_select, shadowOf(row(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.cat_unselect, shadowOf(row(0).getBackground()).getCreatedFromResId());
        assertEquals(2, page.subAdapter.getItemCount());
        assertEquals(LIPS_1, centre(page.subAdapter.bitmaps.get(0)));

        page.makeupButton.performClick();
        // INVISIBLE rather than GONE, so the hidden panel still keeps its space in the layout.
        assertEquals(View.INVISIBLE, page.stickerLayout.getVisibility());
        assertEquals(R.drawable.mackup_unpressed, shadowOf(page.makeupButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTappedStickerIsSavedOverThePhotoAndThePreviewOpens() {
        assertEquals(320, page.photoBitmap.getWidth());
        // The 400 by 300 photo is fitted as 320 by 240, a factor of 0.8 that keeps the 4:3 shape;
        // the saved picture later has this same width.
        assertEquals(240, page.mainLayout.getHeight());
        page.subRecycler.getChildAt(0).findViewById(R.id.setImage).performClick();
        assertEquals(1, page.stickerView.stickers.size());

        page.saveButton.performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(Beauty_Face_PreviewPage.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Beauty Face"), saved.getParentFile());
        assertTrue(saved.getName().matches("Img\\d+\\.png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(320, picture.getWidth());
        // The sticker sits at the centre and covers it, while the corner at (5, 5) keeps the
        // photo's colour, so the sticker is drawn over the photo.
        assertEquals(EYES_1, centre(picture));
        assertEquals(PHOTO, picture.getPixel(5, 5));
        // Saving also closes the editor.
        assertTrue(page.isFinishing());
    }

    @Test
    public void textCallbackAddsAStyledTextSticker() {
        page.textButton.performClick();
        // The text button opens Beauty_Face_AddText for a result; the test then feeds text through
        // the static textCallback directly.
        assertEquals(Beauty_Face_AddText.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Typeface typeface = Typeface.createFromAsset(page.getAssets(), "fonts/DejaVuSerif.ttf");
        // Arguments are, in order, text, text colour, a null, typeface, shadow dx, shadow dy and
        // shadow colour, as the assertions below match them.
        Beauty_Face_EditPage.textCallback.callback("Hello", Color.RED, null, typeface, 3, 4, Color.BLUE);

        TextSticker sticker = page.textSticker;
        assertSame(sticker, page.stickerView.stickers.get(0));
        assertEquals("Hello", sticker.text);
        assertEquals(Color.RED, sticker.textPaint.getColor());
        assertSame(typeface, sticker.textPaint.getTypeface());
        assertEquals(3, sticker.textPaint.getShadowLayerDx(), 0);
        assertEquals(4, sticker.textPaint.getShadowLayerDy(), 0);
        assertEquals(Color.BLUE, sticker.textPaint.getShadowLayerColor());
        // A five-letter text fits at the sticker's largest size, so it is not shrunk.
        assertEquals(sticker.maxTextSizePixels, sticker.textPaint.getTextSize(), 0);
    }

    @Test
    public void aLongTextIsShrunkToTheMinimumAndCutWithAnEllipsis() {
        page.textButton.performClick();
        // Thirty characters repeated 200 times gives 6000 characters, far more than the sticker
        // can fit.
        String text = "blemish smooth makeup sticker ".repeat(200);
        Beauty_Face_EditPage.textCallback.callback(text, Color.BLACK, null, null, 0, 0, Color.BLACK);
        TextSticker sticker = page.textSticker;
        // The size stops at the minimum; the rest of the text is cut and ends in an ellipsis
        // (U+2026), so the stored text is shorter than the input.
        assertEquals(sticker.minTextSizePixels, sticker.textPaint.getTextSize(), 0);
        assertTrue(sticker.text.endsWith("\u2026"));
        assertTrue(sticker.text.length() < text.length());
    }
}
