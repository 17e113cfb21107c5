/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker), which no registry serves,
 * under the names the editor uses for its parts. Stickers are placed and drawn; touch handling is
 * not part of it.
 */
package b.c.a.a;

import android.graphics.drawable.Drawable;

/**
 * A handle icon of the selected sticker, at a corner (0 to 3), with the event it triggers in k.
 */
public class a_2 {
    public final Drawable drawable;
    public final int position;
    public Object k;

    public a_2(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }
}
