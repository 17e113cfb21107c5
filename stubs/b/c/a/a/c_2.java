/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker), which no registry serves,
 * under the names the editor uses for its parts. Stickers are placed and drawn; touch handling is
 * not part of it.
 */
package b.c.a.a;

import android.graphics.drawable.Drawable;

/**
 * A picture sticker.
 */
public class c_2 extends f {
    public c_2(Drawable drawable) {
        this.drawable = drawable;
    }
}
