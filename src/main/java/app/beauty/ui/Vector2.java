/*
 * PointF with in-place normalization to unit length and a helper for the signed angle between two
 * vectors in degrees.
 */
package app.beauty.ui;

import android.graphics.PointF;

public class Vector2 extends PointF {
    public Vector2(final float x, final float y) {
        super(x, y);
    }

    /**
     * Normalizes both arguments in place, changing the caller's vectors; the result is b's
     * direction minus a's, within -360 to 360, e.g. a=(1,0), b=(0,1) gives 90.
     */
    public static float angleBetween(final Vector2 vector2a, final Vector2 vector2b) {
        vector2a.normalize();
        vector2b.normalize();
        return (float)((Math.atan2(vector2b.y, vector2b.x) - Math.atan2(vector2a.y, vector2a.x)) * 57.29577951308232);
    }

    public void normalize() {
        final float x = this.x;
        final float y = this.y;
        // A zero vector has length 0, so both components become NaN after the division.
        final float sqrt = (float)Math.sqrt(x * x + y * y);
        this.x /= sqrt;
        this.y /= sqrt;
    }
}
