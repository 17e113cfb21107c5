/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker), which no registry serves,
 * under the names the editor uses for its parts. Stickers are placed and drawn; touch handling is
 * not part of it.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.c.a.a.a_2;
import b.c.a.a.f;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws its children, then its stickers over them.
 */
public class StickerView extends FrameLayout {

    /**
     * Told of sticker operations; a is called when a sticker is added.
     */
    public interface b_2 {
        void a(f sticker);

        void b(f sticker);
    }

    public final List<f> stickers = new ArrayList<>();
    public List<a_2> icons = new ArrayList<>();
    public b_2 listener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcons(List<a_2> icons) {
        this.icons = icons;
    }

    public void setLocked(boolean locked) {
    }

    public void setConstrained(boolean constrained) {
    }

    public void setOnStickerOperationListener(b_2 listener) {
        this.listener = listener;
    }

    /**
     * Adds the sticker at the centre of the view.
     */
    public void a(f sticker) {
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        invalidate();
        if (listener != null) {
            listener.a(sticker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (f sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    /**
     * Writes the view as drawn, children and stickers, to a PNG file.
     */
    public void a(File file) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
