package app.gesture;

import android.view.MotionEvent;

public interface GestureHandler {
    /**
     * Passes a touch event to the gesture detector.
     *
     * @param event The event item of the gesture.
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * True while a gesture is being tracked.
     */
    boolean isInProgress();
}
