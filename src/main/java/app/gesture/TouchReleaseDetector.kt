/*
 * Keeps the platform GestureDetector callbacks and also calls onRelease on UP, CANCEL or OUTSIDE
 * while tracking is true. isInProgress reports that flag, which this class reads but never sets.
 */
package app.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class TouchReleaseDetector(context: Context, private val listener: ReleaseListener) : GestureDetector(context, listener), GestureHandler {

    var tracking = false

    override fun isInProgress(): Boolean {
        return tracking
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The platform detector sees the event first, and its result is returned unchanged.
        val ret = super.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_UP -> if (tracking) listener.onRelease(ev)
            MotionEvent.ACTION_CANCEL -> if (tracking) listener.onRelease(ev)
            MotionEvent.ACTION_OUTSIDE -> if (tracking) listener.onRelease(ev)
        }
        return ret
    }

    abstract class ReleaseListener : SimpleOnGestureListener() {

        open fun onRelease(event: MotionEvent) {}
    }
}
