/*
 * Base for touch detectors that split each gesture into a start phase and an in-progress phase.
 * onTouchEvent masks the action and sends it to handleStartEvent until a subclass sets inProgress,
 * and to handleInProgressEvent after that. Subclasses store prevEvent themselves. updateEvents
 * then keeps a private copy of the newest event in currEvent and reads the pressure of both
 * events. reset recycles both copies and returns to the start phase.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseGestureDetector implements GestureHandler{

    /** Store the old or previous MotionEvent */
    public MotionEvent prevEvent;
    /** Store the current MotionEvent */
    public MotionEvent currEvent;

    /** The reference to the app's context */
    public final Context context;
    /** The touch slop value */
    public int touchSlop;

    /**
     * Chooses which abstract handler gets each event. Only subclasses set it true, and reset
     * clears it.
     */
    public boolean inProgress;

    /**
     * Pressure at the action pointer of prevEvent and currEvent. updateEvents refreshes both, and
     * reset leaves them as they are.
     */
    public float prevPressure;
    public float currPressure;
    @Override
    public boolean isInProgress() {
        return this.inProgress;
    }

    public abstract void handleStartEvent(int actionCode, MotionEvent event);
    public abstract void handleInProgressEvent(int actionCode, MotionEvent event);



    public BaseGestureDetector(Context context) {
        super();
        this.context = context;
        ViewConfiguration config = ViewConfiguration.get(this.context);
        Intrinsics.checkNotNullExpressionValue(config, "ViewConfiguration.get(context)");
        this.touchSlop = config.getScaledTouchSlop();
    }

    /**
     * Does nothing until prevEvent is set, so a subclass must store a start event first. The old
     * currEvent is recycled before a new pooled copy replaces it, so only one copy is ever held.
     */
    public void updateEvents(MotionEvent curr) {
        Intrinsics.checkNotNullParameter(curr, "curr");
        MotionEvent prev = this.prevEvent;
        if (prev != null) {
            MotionEvent currS = this.currEvent;
            if (currS != null) {
                currS.recycle();
            }
            this.currEvent = null;
            this.currEvent = MotionEvent.obtain(curr);
            long currentTime = curr.getEventTime();
            long previousTime = prev.getEventTime();
            this.currPressure = curr.getPressure(curr.getActionIndex());
            this.prevPressure = prev.getPressure(prev.getActionIndex());

        }
    }

    public void reset() {
        MotionEvent event;
        if (this.prevEvent != null) {
            event = this.prevEvent;
            if (event != null) {
                event.recycle();
            }

            this.prevEvent = (MotionEvent)null;
        }

        if (this.currEvent != null) {
            event = this.currEvent;
            if (event != null) {
                event.recycle();
            }

            this.currEvent = (MotionEvent)null;
        }

        this.inProgress = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // 255 keeps the low action byte and drops the pointer index bits, so a second finger's
        // ACTION_POINTER_DOWN (0x0105) becomes 5.
        int actionCode = event.getAction() & 255;
        if (!this.inProgress) {
            this.handleStartEvent(actionCode, event);
        } else {
            this.handleInProgressEvent(actionCode, event);
        }

        // Reports the event as consumed even when the handler ignored it.
        return true;
    }

}
