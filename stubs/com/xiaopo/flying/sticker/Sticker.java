/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker), which no registry serves.
 * Stickers are placed and drawn; touch handling is not part of it.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A sticker: a drawable at its own size, placed on the view by a matrix.
 */
public class Sticker {
    public Drawable drawable;
    public final Matrix matrix = new Matrix();

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
