/*
 * Lets the platform ScaleGestureDetector act as a GestureHandler, so it can sit in a
 * GestureDetectorGroup beside the other detectors. Both interface methods pass straight to the
 * platform class, and its listener receives the scale callbacks.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleGestureWrapper extends ScaleGestureDetector implements GestureHandler {
    @Override
    public boolean isInProgress() {
        return super.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return super.onTouchEvent(event);
    }

    public ScaleGestureWrapper(Context context, ScaleGestureDetector.OnScaleGestureListener scaleGestureListener) {
        super(context, scaleGestureListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scaleGestureListener, "scaleGestureListener");
    }

}
