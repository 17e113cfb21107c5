package face.beauty.makcup;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Holds the listener that opened the text screen, which in turn holds the edit page.
 */
public class TextCallback implements Beauty_Face_EditPage.Callback {
    public final TextButtonListener listener;

    public TextCallback(final TextButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the styled text as a sticker on the edit page, with the shadow the text screen previews.
     */
    @Override
    public void callback(String text, int color, Bitmap bitmap, Typeface typeface, float shadowX, float shadowY, int shadowColor) {
        final Beauty_Face_EditPage editPage = this.listener.editPage;
        editPage.addTextSticker(text, color, bitmap);
        editPage.textSticker.textPaint.setTypeface(typeface);
        editPage.textSticker.textPaint.setShadowLayer(10, shadowX, shadowY, shadowColor);
        editPage.stickerView.invalidate();
    }
}
