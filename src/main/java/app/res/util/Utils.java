package app.res.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Layout sizes, asset bitmaps, the round brush and toasts for every screen. Sizes are pixels of a
 * 1080x1920 design, scaled to the display: a width of 540 is half the display's width.
 */
public class Utils {

    public static LinearLayout.LayoutParams getLinearParams(Context context, int width, int height) {
        return new LinearLayout.LayoutParams(scaleWidth(context, width), scaleHeight(context, height));
    }

    public static RelativeLayout.LayoutParams getRelativeParams(Context context, int width, int height) {
        return new RelativeLayout.LayoutParams(scaleWidth(context, width), scaleHeight(context, height));
    }

    private static int scaleWidth(Context context, int width) {
        return width * context.getResources().getDisplayMetrics().widthPixels / 1080;
    }

    private static int scaleHeight(Context context, int height) {
        return height * context.getResources().getDisplayMetrics().heightPixels / 1920;
    }

    /**
     * Decodes an image under assets; null when the asset can't be read.
     */
    public static Bitmap getBitmapFromAsset(Context context, String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Cuts the square dab to the circle inscribed in it; the corners become transparent.
     */
    public static Bitmap toBrushBitmap(Bitmap square) {
        Bitmap brush = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(brush);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(0, 0, square.getWidth(), square.getHeight(), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(square, 0, 0, paint);
        return brush;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
