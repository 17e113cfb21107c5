/*
 * Checks how TwoFingerGestureDetector tracks a pair of fingers. It feeds the detector synthetic
 * MotionEvents from AppTestSupport.event and counts the begin, update and end callbacks that a
 * Recorder receives. Each test puts two fingers down at x 0 and x 50, then adds, lifts or moves
 * one, and reads the detector's pointer ids, progress flag and vectors.
 */
package face.beauty.makcup;

import static face.beauty.makcup.AppTestSupport.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import app.beauty.ui.TwoFingerGestureDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureDetectorTest {
    /**
     * ACTION_POINTER_DOWN with pointer index 1 packed into the index bits: the second finger going
     * down.
     */
    static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    static class Recorder extends TwoFingerGestureDetector.GestureListenerAdapter {
        int begins, updates, ends;

        public boolean onGestureBegin(View view, TwoFingerGestureDetector detector) {
            begins++;
            return true;
        }

        public boolean onGestureUpdate(View view, TwoFingerGestureDetector detector) {
            updates++;
            return true;
        }

        public void onGestureEnd(View view, TwoFingerGestureDetector detector) {
            ends++;
        }
    }

    final Recorder recorder = new Recorder();
    final TwoFingerGestureDetector detector = new TwoFingerGestureDetector(recorder);

    void twoFingersDown() {
        detector.onTouchEvent(null, event(MotionEvent.ACTION_DOWN, 1, 0, 0));
        detector.onTouchEvent(null, event(SECOND_DOWN, 1, 0, 0, 50, 0));
    }

    @Test
    public void aThirdFingerRestartsThePair() {
        twoFingersDown();
        // A third finger at index 2 ends the first gesture and begins a new one with the fingers
        // at indices 1 and 2.
        detector.onTouchEvent(null, event(MotionEvent.ACTION_POINTER_DOWN | 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 1, 0, 0, 50, 0, 0, 80));
        assertEquals(1, recorder.ends);
        assertEquals(2, recorder.begins);
        assertEquals(1, detector.primaryPointerId);
        assertEquals(2, detector.secondaryPointerId);
        assertTrue(detector.inProgress);
    }

    @Test
    public void liftingOneOfTwoFingersEndsTheGesture() {
        twoFingersDown();
        // No index bits means index 0 lifts, so the finger at x 50 stays and the focus moves to
        // it.
        detector.onTouchEvent(null, event(MotionEvent.ACTION_POINTER_UP, 1, 0, 0, 50, 0));
        assertEquals(1, recorder.ends);
        assertFalse(detector.inProgress);
        assertEquals(1, detector.primaryPointerId);
        assertEquals(50, detector.focusX, 0);
    }

    @Test
    public void aPressureDropKeepsTheOlderBaseline() {
        twoFingersDown();
        // At the lowered value 0.6 this move gives no update, so the next one is measured from x
        // 50, not 100.
        detector.onTouchEvent(null, event(MotionEvent.ACTION_MOVE, 0.6f, 0, 0, 100, 0));
        assertEquals(0, recorder.updates);
        detector.onTouchEvent(null, event(MotionEvent.ACTION_MOVE, 1, 0, 0, 120, 0));
        assertEquals(1, recorder.updates);
        assertEquals(50, detector.previousVectorX, 0);
        assertEquals(120, detector.vector.x, 0);
    }
}
