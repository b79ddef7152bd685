/*
 * Tracks the centroid of all pointers and reports its movement to the listener, which must be a
 * MatrixTouchProcessor because every callback casts it. Before the drag starts, prevEvent stays
 * the ACTION_DOWN event, so the delta measures total travel until it passes touchSlop. After that,
 * prevEvent advances with each accepted move, giving per-step deltas until UP or CANCEL calls
 * onMoveEnd and resets.
 */
package app.gesture

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import app.ui.widget.transform.MatrixTouchProcessor
import kotlin.math.sqrt

open class DragGestureDetector(context: Context, @JvmField protected val listener: DragListener) : BaseGestureDetector(context) {

    private var currentFocus = PointF(0f, 0f)
    private var previousFocus = PointF(0f, 0f)
    private val focusExternal = PointF()
    var focusDelta = PointF()

    override fun handleInProgressEvent(action: Int, event: MotionEvent?) {
        when (action) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                (listener as MatrixTouchProcessor).onMoveEnd(this)
                reset()
            }
            MotionEvent.ACTION_MOVE -> {
                if (prevEvent == null) return
                updateEvents(event!!)
                val pointerRatio = currPressure / prevPressure
                // Moves where pressure falls to two thirds or less of the previous event are
                // skipped and prevEvent is kept; for example, 0.9 to 0.5 gives 0.56.
                if (pointerRatio > 0.67f) {
                    (listener as MatrixTouchProcessor).onMove(this)
                    prevEvent?.recycle()
                    prevEvent = MotionEvent.obtain(event)
                }
            }
        }
    }

    override fun handleStartEvent(action: Int, event: MotionEvent?) {
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                reset()
                prevEvent = MotionEvent.obtain(event)
                updateEvents(event!!)
            }
            MotionEvent.ACTION_MOVE -> {
                updateEvents(event!!)
                val dx = focusDelta.x
                val dy = focusDelta.y
                val d = sqrt((dx * dx + dy * dy).toDouble())
                // While the pointer count differs from the one at ACTION_DOWN, the delta is zero,
                // so the drag cannot begin.
                if (d > touchSlop) {
                    (listener as MatrixTouchProcessor).onMoveBegin(this)
                    inProgress = true
                }
            }
        }
    }

    private fun centroid(event: MotionEvent): PointF {
        val pointerCount = event.pointerCount
        var sumX = 0f
        var sumY = 0f
        for (i in 0 until pointerCount) {
            sumX += event.getX(i)
            sumY += event.getY(i)
        }
        return PointF(sumX / pointerCount, sumY / pointerCount)
    }

    override fun updateEvents(curr: MotionEvent) {
        super.updateEvents(curr)
        val prev = prevEvent!!

        currentFocus = centroid(curr)
        previousFocus = centroid(prev)

        // A change in pointer count moves the centroid without any finger moving. For example,
        // adding a finger at (300,100) to one at (100,100) shifts it by 100px, so the delta is
        // zeroed instead.
        focusDelta = if (prev.pointerCount != curr.pointerCount) {
            NO_DELTA
        } else {
            PointF(currentFocus.x - previousFocus.x, currentFocus.y - previousFocus.y)
        }
        // Sums every computed delta, including moves skipped by the pressure check; only toString
        // reads it.
        focusExternal.x += focusDelta.x
        focusExternal.y += focusDelta.y
    }

    override fun toString(): String {
        return "DragGestureDetector{" +
                "mFocusExternal=" + focusExternal +
                ", mFocusX=" + focusExternal.x +
                ", mFocusY=" + focusExternal.y +
                '}'
    }

    interface DragListener

    companion object {
        val NO_DELTA = PointF()
    }

}
