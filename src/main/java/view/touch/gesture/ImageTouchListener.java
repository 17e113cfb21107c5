package view.touch.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.beauty.ui.TwoFingerGestureDetector;
import app.beauty.ui.Vector2;

/**
 * Touch listener of the blemish image. Two fingers scale and turn the view; a touch made with one
 * finger only is handed to the callback when it ends, so a pinch never reaches it.
 */
public class ImageTouchListener implements View.OnTouchListener {

    public interface OnTouchCallback {
        void onTouchEvent(MotionEvent motionEvent);
    }

    public final OnTouchCallback callback;
    public final TwoFingerGestureDetector detector = new TwoFingerGestureDetector(new PinchListener());
    /**
     * Set when a second finger joins the current touch.
     */
    public boolean multiTouch;

    public ImageTouchListener(Context context, OnTouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        detector.onTouchEvent(view, motionEvent);
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!multiTouch) {
                    callback.onTouchEvent(motionEvent);
                }
                break;
        }
        return true;
    }

    /**
     * Scales the view by the change in length of the vector between the two fingers, and turns it
     * by the change in that vector's angle.
     */
    public static class PinchListener extends TwoFingerGestureDetector.GestureListenerAdapter {
        @Override
        public boolean onGestureBegin(View view, TwoFingerGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onGestureUpdate(View view, TwoFingerGestureDetector detector) {
            Vector2 previous = new Vector2(detector.previousVectorX, detector.previousVectorY);
            Vector2 current = new Vector2(detector.vector.x, detector.vector.y);
            float scale = current.length() / previous.length();
            view.setScaleX(view.getScaleX() * scale);
            view.setScaleY(view.getScaleY() * scale);
            view.setRotation(view.getRotation() + Vector2.angleBetween(previous, current));
            return true;
        }
    }
}
