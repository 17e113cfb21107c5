/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker), which no registry serves.
 * Stickers are placed and drawn; touch handling is not part of it.
 */
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * A handle icon of the selected sticker, at a corner (0 to 3), with the event it triggers in
 * iconEvent.
 */
public class BitmapStickerIcon {
    public final Drawable drawable;
    public final int position;
    public Object iconEvent;

    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }
}
