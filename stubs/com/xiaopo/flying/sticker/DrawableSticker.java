/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker), which no registry serves.
 * Stickers are placed and drawn; touch handling is not part of it.
 */
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * A picture sticker.
 */
public class DrawableSticker extends Sticker {
    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }
}
