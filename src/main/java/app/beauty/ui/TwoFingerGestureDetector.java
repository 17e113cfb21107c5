/*
 * Follows a pair of touch pointers through a MotionEvent stream and reports a two-finger gesture
 * to a GestureListener: it begins when a second finger lands, updates on moves and ends when a
 * pair finger lifts or the stream is cancelled. onTouchEvent is the entry point; it picks primary
 * and secondary pointer ids and keeps a copy of a reference event in previousEvent. updateState
 * compares the current event with that reference to fill the pair vector, midpoint focus and
 * summed pressure. When a gesture ends, the listener is cast to GestureListenerAdapter, so a
 * listener of any other class makes those calls throw ClassCastException.
 */
package app.beauty.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class TwoFingerGestureDetector {
    /**
     * Supplies the onGestureEnd hook that onTouchEvent calls after a cast whenever a gesture ends
     * or restarts.
     */
    public static abstract class GestureListenerAdapter implements GestureListener {
        public void onGestureEnd(View view, TwoFingerGestureDetector detector) {
            // Do nothing, overridden implementation may be used
        }
    }

    /**
     * If onGestureBegin returns false the detector stays idle; if onGestureUpdate returns false
     * previousEvent is kept, so the next move compares against the same earlier event.
     */
    public interface GestureListener {
        boolean onGestureBegin(View view, TwoFingerGestureDetector detector);

        boolean onGestureUpdate(View view, TwoFingerGestureDetector detector);
    }
    /**
     * Pointer id of the second finger of the pair, or -1 after reset.
     */
    public int secondaryPointerId;
    public float startSpan;
    public float currentPressure;
    /**
     * Set when updateState cannot find both pair pointers in both events; while set, onTouchEvent
     * rejects every event until the next ACTION_DOWN resets it.
     */
    public boolean invalid;
    /**
     * Holds the last onGestureBegin result; only while true are moves reported and end callbacks
     * sent.
     */
    public boolean inProgress;
    public MotionEvent currentEvent;
    /**
     * Decides which old finger stays primary when a third finger lands during a gesture: when
     * false the old secondary is promoted, when true the old primary stays.
     */
    public boolean primaryIsFirst;
    /**
     * With previousVectorX, the secondary-minus-primary offset in previousEvent, for comparison
     * with vector.
     */
    public float previousVectorY;
    /**
     * Same values as vector: secondary position minus primary position in the current event.
     */
    public float deltaX;
    public float deltaY;
    public float previousPressure;
    public final GestureListener listener;
    public float previousSpan;
    public float previousAngle;
    public float focusX;
    public float focusY;
    /**
     * Allocated once and reused through set; zeroed at the start of every updateState, so it reads
     * (0,0) when a pointer is missing.
     */
    public Vector2 vector;
    public float previousVectorX;
    /**
     * Reference event the current pair is compared with; replaced when a gesture begins or
     * restarts and after each move the listener accepts.
     */
    public MotionEvent previousEvent;
    public int primaryPointerId;

    public TwoFingerGestureDetector(final GestureListener listener) {
        this.vector = new Vector2(0.0f, 0.0f);
        this.listener = listener;
    }

    @SuppressLint({"LongLogTag"})
    public final void updateState(final View view, final MotionEvent motionEvent) {
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
        }
        // A copy is kept because the event passed to a touch handler may be recycled after
        // dispatch.
        this.currentEvent = MotionEvent.obtain(motionEvent);
        // -1 is the marker these span and angle fields hold after every update.
        final float unset = -1.0f;
        this.previousSpan = unset;
        this.startSpan = unset;
        this.previousAngle = unset;
        this.vector.set(0.0f, 0.0f);
        // Every call site in onTouchEvent sets previousEvent first, so it is used here without a
        // null check.
        final MotionEvent previousEvent = this.previousEvent;
        // A pointer id can sit at different indices in different events, so indices are looked up
        // separately in each event.
        final int previousPrimaryIndex = previousEvent.findPointerIndex(this.primaryPointerId);
        final int previousSecondaryIndex = previousEvent.findPointerIndex(this.secondaryPointerId);
        final int primaryIndex = motionEvent.findPointerIndex(this.primaryPointerId);
        final int secondaryIndex = motionEvent.findPointerIndex(this.secondaryPointerId);
        // Both pair pointers must be present in both the reference and the current event;
        // otherwise the state is marked invalid below.
        if (previousPrimaryIndex >= 0 && previousSecondaryIndex >= 0 && primaryIndex >= 0 && secondaryIndex >= 0) {
            final float previousPrimaryX = previousEvent.getX(previousPrimaryIndex);
            final float previousPrimaryY = previousEvent.getY(previousPrimaryIndex);
            final float previousSecondaryX = previousEvent.getX(previousSecondaryIndex);
            final float previousSecondaryY = previousEvent.getY(previousSecondaryIndex);
            final float primaryX = motionEvent.getX(primaryIndex);
            final float primaryY = motionEvent.getY(primaryIndex);
            // Example: primary at (100,200) and secondary at (300,250) give vector (200,50) and
            // focus (200,225).
            final float vectorX = motionEvent.getX(secondaryIndex) - primaryX;
            final float vectorY = motionEvent.getY(secondaryIndex) - primaryY;
            this.vector.set(vectorX, vectorY);
            this.previousVectorX = previousSecondaryX - previousPrimaryX;
            this.previousVectorY = previousSecondaryY - previousPrimaryY;
            this.deltaX = vectorX;
            this.deltaY = vectorY;
            // Focus is the midpoint between the two pointers
            this.focusX = vectorX * 0.5f + primaryX;
            this.focusY = vectorY * 0.5f + primaryY;
            // Summed pressure of both fingers; onTouchEvent divides it by previousPressure to skip
            // moves where pressure drops sharply.
            this.currentPressure = motionEvent.getPressure(primaryIndex) + motionEvent.getPressure(secondaryIndex);
            this.previousPressure = previousEvent.getPressure(previousPrimaryIndex) + previousEvent.getPressure(previousSecondaryIndex);
            return;
        }
        // From here on onTouchEvent ignores events until the next ACTION_DOWN; a running gesture
        // still gets its end callback first.
        this.invalid = true;
        if (this.inProgress) {
            ((GestureListenerAdapter) this.listener).onGestureEnd(view, this);
        }
    }

    // Returns the first pointer index that is neither the excluded index nor the given pointer's index, or -1
    public final int findNewPointerIndex(final MotionEvent motionEvent, final int otherPointerId, final int excludedIndex) {
        final int pointerCount = motionEvent.getPointerCount();
        // An absent otherPointerId gives -1, which matches no index, so only excludedIndex is
        // skipped; for example, with three pointers, excluded 0 and the other at 1, the result is
        // 2.
        final int pointerIndex = motionEvent.findPointerIndex(otherPointerId);
        for (int i = 0; i < pointerCount; ++i) {
            if (i != excludedIndex && i != pointerIndex) {
                return i;
            }
        }
        // No third index exists, e.g. two pointers with both indices taken.
        return -1;
    }

    /**
     * Recycles both stored events and returns to idle with both pointer ids at -1 and invalid
     * cleared; primaryIsFirst and the computed values keep their old contents.
     */
    public final void reset() {
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }
        this.inProgress = false;
        this.primaryPointerId = -1;
        this.secondaryPointerId = -1;
        this.invalid = false;
    }
    /**
     * Feed every event of the view's stream here in order; the result is false only while invalid
     * and true in every other path.
     */
    public boolean onTouchEvent(final View view, final MotionEvent motionEvent) {
        final int actionMasked = motionEvent.getActionMasked();
        // ACTION_DOWN starts a new stream and also clears an earlier invalid state.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.reset();
        }
        if (this.invalid) {
            return false;
        }
        if (!this.inProgress) {
            // Not yet in progress. Actions other than ACTION_UP and ACTION_POINTER_DOWN return
            // true so that later events keep arriving.
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                    if (actionMasked == MotionEvent.ACTION_DOWN) {
                        // The pointer at index 0 of ACTION_DOWN is the first finger and becomes
                        // primary.
                        this.primaryPointerId = motionEvent.getPointerId(0);
                        this.primaryIsFirst = true;
                    }
                    return true;
                }
                // A second finger landed while idle: this event becomes the reference, so the
                // first updateState sees equal previous and current vectors and pressures.
                if (this.previousEvent != null) {
                    this.previousEvent.recycle();
                }
                this.previousEvent = MotionEvent.obtain(motionEvent);
                final int actionIndex = motionEvent.getActionIndex();
                final int pointerIndex = motionEvent.findPointerIndex(this.primaryPointerId);
                // The finger that just landed becomes secondary.
                this.secondaryPointerId = motionEvent.getPointerId(actionIndex);
                // If the primary id is not in this event or is the new finger itself, the first
                // other finger is taken instead; ACTION_POINTER_DOWN carries at least two
                // pointers, so one exists.
                if (pointerIndex < 0 || pointerIndex == actionIndex) {
                    final int newPointerIndex = this.findNewPointerIndex(motionEvent, this.secondaryPointerId, -1);
                    this.primaryPointerId = motionEvent.getPointerId(newPointerIndex);
                }
                this.primaryIsFirst = false;
                this.updateState(view, motionEvent);
                // Returning false here leaves the detector idle, so moves are ignored until
                // another finger lands.
                this.inProgress = this.listener.onGestureBegin(view, this);
                return true;
            }
            // ACTION_UP while idle clears the pointer ids.
            this.reset();
            return true;
        }
        else {
            // The last finger lifted: state is reset without an onGestureEnd call.
            if (actionMasked == MotionEvent.ACTION_UP) {
                this.reset();
                return true;
            }
            if (actionMasked != MotionEvent.ACTION_MOVE) {
                // Cancel ends the gesture through the listener and then clears all state.
                if (actionMasked == MotionEvent.ACTION_CANCEL) {
                    ((GestureListenerAdapter) this.listener).onGestureEnd(view, this);
                    this.reset();
                    return true;
                }
                // A third finger ends the current gesture and starts a new one with the new finger
                // as secondary.
                if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    ((GestureListenerAdapter) this.listener).onGestureEnd(view, this);
                    // Both ids are saved first because reset sets them to -1.
                    final int primaryPointerId = this.primaryPointerId;
                    final int secondaryPointerId = this.secondaryPointerId;
                    this.reset();
                    this.previousEvent = MotionEvent.obtain(motionEvent);
                    // Example: after a normal two-finger start primaryIsFirst is false, so the old
                    // secondary becomes primary and the old primary drops out of the pair.
                    if (!this.primaryIsFirst) {
                        this.primaryPointerId = secondaryPointerId;
                    }
                    else {
                        this.primaryPointerId = primaryPointerId;
                    }
                    this.secondaryPointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                    this.primaryIsFirst = false;
                    final int pointerIndex = motionEvent.findPointerIndex(this.primaryPointerId);
                    // Fallback if the chosen primary is missing from this event or coincides with
                    // the new finger.
                    if (pointerIndex < 0 || this.primaryPointerId == this.secondaryPointerId) {
                        this.primaryPointerId = motionEvent.getPointerId(this.findNewPointerIndex(motionEvent, this.secondaryPointerId, -1));
                    }
                    this.updateState(view, motionEvent);
                    this.inProgress = this.listener.onGestureBegin(view, this);
                    return true;
                }
            }
            else {
                // ACTION_MOVE during a gesture recomputes state against the reference event.
                this.updateState(view, motionEvent);
                // Example: previous pressure 0.9 and current 0.5 give about 0.56, which is at most
                // 0.67, so the move is not reported; with previousPressure 0 the ratio is infinite
                // or NaN, neither at most 0.67, so the move is reported.
                if (this.currentPressure / this.previousPressure <= 0.67f || !this.listener.onGestureUpdate(view, this)) {
                    return true;
                }
                // Only a reported move that the listener accepted advances the reference event;
                // otherwise changes build up against the older one.
                this.previousEvent.recycle();
                this.previousEvent = MotionEvent.obtain(motionEvent);
                return true;
            }
            // A finger lifted while at least one other remains; this event still includes the
            // lifting finger.
            if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                final int pointerCount = motionEvent.getPointerCount();
                final int actionIndex = motionEvent.getActionIndex();
                final int pointerId = motionEvent.getPointerId(actionIndex);
                boolean lostPair = false;
                // With more than two fingers down, a lifted pair member is replaced by a remaining
                // finger and the gesture restarts.
                if (pointerCount > 2) {
                    if (pointerId == this.primaryPointerId) {
                        // The search skips the lifting finger and the secondary, so the new
                        // primary is a third finger.
                        final int newPointerIndex = this.findNewPointerIndex(motionEvent, this.secondaryPointerId, actionIndex);
                        if (newPointerIndex >= 0) {
                            ((GestureListenerAdapter) this.listener).onGestureEnd(view, this);
                            this.primaryPointerId = motionEvent.getPointerId(newPointerIndex);
                            this.primaryIsFirst = true;
                            this.previousEvent.recycle();
                            this.previousEvent = MotionEvent.obtain(motionEvent);
                            this.updateState(view, motionEvent);
                            this.inProgress = this.listener.onGestureBegin(view, this);
                        }
                        else {
                            lostPair = true;
                        }
                    }
                    else if (pointerId == this.secondaryPointerId) {
                        // The search skips the lifting finger and the primary, so the new
                        // secondary is a third finger.
                        final int newPointerIndex = this.findNewPointerIndex(motionEvent, this.primaryPointerId, actionIndex);
                        if (newPointerIndex >= 0) {
                            ((GestureListenerAdapter) this.listener).onGestureEnd(view, this);
                            this.secondaryPointerId = motionEvent.getPointerId(newPointerIndex);
                            this.primaryIsFirst = false;
                            this.previousEvent.recycle();
                            this.previousEvent = MotionEvent.obtain(motionEvent);
                            this.updateState(view, motionEvent);
                            this.inProgress = this.listener.onGestureBegin(view, this);
                        }
                        else {
                            lostPair = true;
                        }
                    }
                    // Runs after either branch and also when a finger outside the pair lifts, so
                    // the lifted event becomes the new reference.
                    this.previousEvent.recycle();
                    this.previousEvent = MotionEvent.obtain(motionEvent);
                    this.updateState(view, motionEvent);
                }
                else {
                    // With only two pointers, lifting either one always breaks the pair.
                    lostPair = true;
                }
                if (!lostPair) {
                    return true;
                }
                // Both pair fingers are still in this event, so this update stays valid.
                this.updateState(view, motionEvent);
                int remainingPointerId;
                // The finger that stays becomes the primary for a later gesture.
                if (pointerId == this.primaryPointerId) {
                    remainingPointerId = this.secondaryPointerId;
                }
                else {
                    remainingPointerId = this.primaryPointerId;
                }
                final int remainingIndex = motionEvent.findPointerIndex(remainingPointerId);
                // Focus is moved to the remaining finger so onGestureEnd sees where it rests.
                this.focusX = motionEvent.getX(remainingIndex);
                this.focusY = motionEvent.getY(remainingIndex);
                ((GestureListenerAdapter) this.listener).onGestureEnd(view, this);
                this.reset();
                // Set after reset so that a later second finger pairs with the finger still down.
                this.primaryPointerId = remainingPointerId;
                this.primaryIsFirst = true;
                return true;
            }
            // Any other action during a gesture is accepted with no change.
            return true;
        }
    }
}
