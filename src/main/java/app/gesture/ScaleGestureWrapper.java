package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import r.z.c.Intrinsics;

/**
 * Lets the platform ScaleGestureDetector take part in a GestureDetectorGroup.
 */
public final class ScaleGestureWrapper extends ScaleGestureDetector implements GestureHandler {
    @Override
    public boolean isInProgress() {
        return super.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.c(event, "event");
        return super.onTouchEvent(event);
    }

    public ScaleGestureWrapper(Context context, ScaleGestureDetector.OnScaleGestureListener scaleGestureListener) {
        super(context, scaleGestureListener);
        // These checks run only after the parent constructor has already received the arguments.
        Intrinsics.c(context, "context");
        Intrinsics.c(scaleGestureListener, "scaleGestureListener");
    }

}
