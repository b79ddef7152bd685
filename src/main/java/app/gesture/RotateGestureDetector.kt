/*
 * Reports two-finger rotation as the change in angle of the line from pointer 0 to pointer 1,
 * between prevEvent and the current event. TwoPointerTracker holds the deltas and the focus.
 * Rotation does not begin while either pointer is within the edge slop; later moves recheck until
 * both pointers are clear. inProgress takes onRotateBegin's result, and POINTER_UP or CANCEL ends
 * the gesture and resets.
 */
package app.gesture

import android.content.Context
import android.view.MotionEvent
import kotlin.math.atan2

class RotateGestureDetector(context: Context, private val listener: RotateListener) : BaseGestureDetector(context) {

    private val pointerTracker = TwoPointerTracker(context)

    private var nearEdge = false

    override fun handleInProgressEvent(action: Int, event: MotionEvent?) {
        when (action) {
            MotionEvent.ACTION_CANCEL -> {
                if (!nearEdge) {
                    listener.onRotateEnd(this)
                }
                reset()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Updated first so the end callback sees the final deltas.
                updateEvents(event!!)
                if (!nearEdge) {
                    listener.onRotateEnd(this)
                }
                reset()
            }
            MotionEvent.ACTION_MOVE -> {
                updateEvents(event!!)

                // updateFocus reads pointers 0 and 1, so events with fewer than two pointers are
                // dropped here.
                if (prevEvent == null || nearEdge || event.pointerCount < 2) return

                val pointerRatio = currPressure / prevPressure
                if (pointerRatio > 0.67f) {
                    pointerTracker.updateFocus(event)
                    // prevEvent advances only when the listener consumes the step; otherwise the
                    // angle keeps growing from the last consumed event.
                    if (listener.onRotate(this)) {
                        prevEvent!!.recycle()
                        prevEvent = MotionEvent.obtain(event)
                    }
                }
            }
        }
    }

    override fun handleStartEvent(action: Int, event: MotionEvent?) {

        when (action) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                reset()
                prevEvent = MotionEvent.obtain(event)
                updateEvents(event!!)
                nearEdge = pointerTracker.isNearEdge(event)

                if (!nearEdge) {
                    inProgress = listener.onRotateBegin(this)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Only a gesture that started near an edge rechecks here; others wait for
                // POINTER_DOWN.
                if (!nearEdge) return
                nearEdge = pointerTracker.isNearEdge(event!!)
                if (!nearEdge) {
                    inProgress = listener.onRotateBegin(this)
                }
            }
        }
    }

    override fun updateEvents(curr: MotionEvent) {
        super.updateEvents(curr)
        val prev = prevEvent!!
        pointerTracker.updateDeltas(prev, curr)
    }

    override fun reset() {
        super.reset()
        nearEdge = false
    }

    fun getRotationDegreesDelta(): Float {
        // Example: a prev delta of (100,0) is 0 rad and a curr delta of (0,100) is pi/2, giving 90
        // degrees. The difference is not wrapped, so its magnitude can approach 360.
        val diffRadians = atan2(pointerTracker.currDeltaY.toDouble(), pointerTracker.currDeltaX.toDouble()) - atan2(pointerTracker.prevDeltaY.toDouble(), pointerTracker.prevDeltaX.toDouble())
        return (diffRadians * 180 / Math.PI).toFloat()
    }

    override fun toString(): String {
        return "RotateGestureDetector{" +
                "mFocusX=" + pointerTracker.focusX +
                ", mFocusY=" + pointerTracker.focusY +
                ",getRotationDegreesDelta=" + getRotationDegreesDelta() +
                '}'
    }

    interface RotateListener {
        fun onRotateBegin(detector: RotateGestureDetector): Boolean
        fun onRotate(detector: RotateGestureDetector): Boolean
        fun onRotateEnd(detector: RotateGestureDetector)
    }

}
