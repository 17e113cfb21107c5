/*
 * Tap handler for one sticker thumbnail that passes its fixed position and bitmap to the owning
 * adapter's callback. The callback field is read at click time, so whichever callback the adapter
 * holds then is the one notified.
 */
package app.beauty.ui;

import android.graphics.Bitmap;
import android.view.View;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;
    public final Bitmap bitmap;

    public StickerClickListener(StickerAdapter adapter, int position, Bitmap bitmap) {
        this.adapter=adapter;
        this.position=position;
        this.bitmap=bitmap;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onStickerPicked(position,bitmap);
    }
}
