/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker), which no registry serves.
 * Stickers are placed and drawn; touch handling is not part of it.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text sticker: text laid out in textRect over a background drawable.
 */
public class TextSticker extends Sticker {
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public String text;
    /** Where the text goes: the background's bounds. */
    public final Rect textRect = new Rect();
    /** The laid-out text; built on first draw when unset. */
    public StaticLayout staticLayout;
    public float maxTextSizePixels;
    public float minTextSizePixels;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;

    public TextSticker(Context context) {
        maxTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        minTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(maxTextSizePixels);
    }

    /**
     * Sets the background; the text rectangle takes its bounds.
     */
    public void setDrawable(Drawable background) {
        drawable = background;
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        textRect.set(background.getBounds());
    }

    /**
     * Height of the text laid out at this width and size.
     */
    public int getTextHeightPixels(CharSequence source, int availableWidthPixels, float textSizePixels) {
        textPaint.setTextSize(textSizePixels);
        return new StaticLayout(source, textPaint, availableWidthPixels, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                lineSpacingExtra, true).getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (staticLayout == null) {
            staticLayout = new StaticLayout(text, textPaint, textRect.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
