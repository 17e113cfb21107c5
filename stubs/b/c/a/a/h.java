/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker), which no registry serves,
 * under the names the editor uses for its parts. Stickers are placed and drawn; touch handling is
 * not part of it.
 */
package b.c.a.a;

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
 * A text sticker: text laid out in the rectangle l over a background drawable.
 */
public class h extends f {
    /** Text paint. */
    public final TextPaint n = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Alignment of the lines. */
    public Layout.Alignment o = Layout.Alignment.ALIGN_CENTER;
    /** The text. */
    public String p;
    /** Where the text goes: the background's bounds. */
    public final Rect l = new Rect();
    /** The laid-out text; built on first draw when unset. */
    public StaticLayout m;
    /** Largest and smallest text size, in pixels. */
    public float e;
    public float f;
    /** Line spacing multiplier and extra. */
    public float g = 1.0f;
    public float h = 0.0f;

    public h(Context context) {
        e = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, context.getResources().getDisplayMetrics());
        n.setTextSize(e);
    }

    /**
     * Sets the background; the text rectangle takes its bounds.
     */
    public void a(Drawable background) {
        drawable = background;
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        l.set(background.getBounds());
    }

    /**
     * Height of the text laid out at this width and size.
     */
    public int a(CharSequence text, int width, float size) {
        n.setTextSize(size);
        return new StaticLayout(text, n, width, Layout.Alignment.ALIGN_NORMAL, g, h, true).getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (m == null) {
            m = new StaticLayout(p, n, l.width(), o, g, h, true);
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.translate(l.left, l.top + (l.height() - m.getHeight()) / 2f);
        m.draw(canvas);
        canvas.restore();
    }
}
