/*
 * Detects a two-finger drag and reports it to a MatrixTouchProcessor listener as begin, move and
 * end. A second finger down stores the start event and starts the gesture at once, unless the
 * pointer tracker finds it near the edge. In that case each move rechecks until the check clears.
 * While the gesture is in progress, moves update the tracker's deltas against prevEvent, and a
 * lifted finger or a cancel ends the gesture and resets.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

import app.ui.widget.transform.MatrixTouchProcessor;

import kotlin.jvm.internal.Intrinsics;

public final class TwoFingerDragDetector extends DragGestureDetector{

    /**
     * Holds the deltas between prevEvent and each new event, and makes the edge check.
     */
    public final TwoPointerTracker pointerTracker;
    /**
     * Set on each ACTION_POINTER_DOWN and rechecked on moves before the start.
     */
    public boolean nearEdge;


    @Override
    public void handleInProgressEvent(int actionCode, MotionEvent event) {
        switch(actionCode) {
            case MotionEvent.ACTION_POINTER_UP:
                Intrinsics.checkNotNull(event);
                this.updateEvents(event);
                // onMoveEnd is sent only if onMoveBegin was sent, since nearEdge stays true until
                // then.
                if (!this.nearEdge) {
                    ((MatrixTouchProcessor)listener).onMoveEnd(this);
                }

                this.reset();
                return;
            case MotionEvent.ACTION_MOVE:
                if (this.prevEvent == null) {
                    return;
                }

                Intrinsics.checkNotNull(event);
                this.updateEvents(event);
                // A move is reported only if pressure stays above 0.67 of the last accepted one.
                // For example, 0.6 after 0.9 gives 0.667 and is skipped. prevEvent then stays put,
                // so the next delta is measured from the last accepted event.
                if (currPressure/prevPressure > 0.67f) {
                    ((MatrixTouchProcessor)listener).onMove(this);
                    MotionEvent tempPrev = this.prevEvent;
                    if (tempPrev != null) {
                        tempPrev.recycle();
                    }

                    this.prevEvent = MotionEvent.obtain(event);
                }
                return;
            case MotionEvent.ACTION_CANCEL:
                if (!this.nearEdge) {
                    ((MatrixTouchProcessor)listener).onMoveEnd(this);
                }

                this.reset();
            default:

        }
    }

    @Override
    public void updateEvents(MotionEvent curr) {
        Intrinsics.checkNotNullParameter(curr, "curr");
        super.updateEvents(curr);
        MotionEvent prev = this.prevEvent;
        // Throws if no prevEvent is stored, so every caller must set prevEvent first.
        Intrinsics.checkNotNull(prev);
        this.pointerTracker.updateDeltas(prev, curr);
    }


    @Override
    public void handleStartEvent(int actionCode, MotionEvent event) {

        switch(actionCode) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Recycles any events kept from an earlier gesture and clears inProgress.
                this.reset();
                // Must come before updateEvents, which otherwise skips copying the event and fails
                // its not-null check.
                this.prevEvent = MotionEvent.obtain(event);
                Intrinsics.checkNotNull(event);
                this.updateEvents(event);
                this.nearEdge = this.pointerTracker.isNearEdge(event);
                // While nearEdge is true the gesture is not started. ACTION_MOVE below rechecks on
                // each move and starts it once the check turns false.
                if (this.nearEdge) {
                    return;
                }

                ((MatrixTouchProcessor)listener).onMoveBegin(this);
                this.inProgress = true;
                return;
            case MotionEvent.ACTION_MOVE:
                if (this.nearEdge) {
                    Intrinsics.checkNotNull(event);
                    this.nearEdge = this.pointerTracker.isNearEdge(event);
                    if (!this.nearEdge) {
                        ((MatrixTouchProcessor)listener).onMoveBegin(this);
                        this.inProgress = true;
                    }
                }
        }
    }

    public TwoFingerDragDetector(Context context, DragGestureDetector.DragListener listener) {
        super(context, listener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.pointerTracker = new TwoPointerTracker(context);
    }
}
