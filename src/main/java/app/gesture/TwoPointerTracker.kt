/*
 * Holds two-pointer geometry for a gesture detector: the vector from pointer 0 to pointer 1 in the
 * previous and current events, the midpoint of the two pointers, and a check against the screen
 * edges. Callers must pass events with at least two pointers to updateFocus.
 */
package app.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

class TwoPointerTracker(private val context: Context) {

    /**
     * Pixel width of the edge zone on each side of the display.
     */
    private val edgeSlop = ViewConfiguration.get(context).scaledEdgeSlop.toFloat()
    private var rightBound = 0f
    private var bottomBound = 0f

    var prevDeltaX = 0f
    var prevDeltaY = 0f
    var currDeltaX = 0f
    var currDeltaY = 0f
    var focusX = 0f
    var focusY = 0f

    fun updateFocus(curr: MotionEvent) {
        focusX = (curr.getX(0) + curr.getX(1)) * 0.5f
        focusY = (curr.getY(0) + curr.getY(1)) * 0.5f
    }

    fun updateDeltas(prev: MotionEvent, curr: MotionEvent) {
        // With fewer than two pointers in either event, the old deltas are kept.
        if (prev.pointerCount > 1 && curr.pointerCount > 1) {
            val px0 = prev.getX(0)
            val py0 = prev.getY(0)
            val px1 = prev.getX(1)
            val py1 = prev.getY(1)
            prevDeltaX = px1 - px0
            prevDeltaY = py1 - py0

            val cx0 = curr.getX(0)
            val cy0 = curr.getY(0)
            val cx1 = curr.getX(1)
            val cy1 = curr.getY(1)
            currDeltaX = cx1 - cx0
            currDeltaY = cy1 - cy0
        }
    }

    /**
     * Checks whether either of the first two pointers lies within the edge slop of the screen bounds.
     * Returns false when the event has fewer than two pointers.
     */
    fun isNearEdge(event: MotionEvent): Boolean {
        val metrics = context.resources.displayMetrics

        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels
        // Bounds come from the display size; for example, a 1080px width with a 24px slop starts
        // the right edge zone past 1056.
        val rightBound = widthPixels - edgeSlop
        val bottomBound = heightPixels - edgeSlop
        this.rightBound = rightBound
        this.bottomBound = bottomBound

        if (event.pointerCount <= 1) return false

        val x0 = event.rawX
        val y0 = event.rawY
        // rawX and rawY give pointer 0 only, so pointer 1 is shifted by pointer 0's offset between
        // local and screen coordinates. For a view at screen y=200, local (50,50) becomes
        // (50,250).
        val x1 = getAxisX(event, 1) + (x0 - event.x)
        val y1 = getAxisY(event, 1) + (y0 - event.y)

        val firstInEdge = x0 < edgeSlop || y0 < edgeSlop || x0 > rightBound || y0 > bottomBound
        val secondInEdge = x1 < edgeSlop || y1 < edgeSlop || x1 > rightBound || y1 > bottomBound

        if (firstInEdge && secondInEdge) {
            return true
        } else if (firstInEdge) {
            return true
        } else if (secondInEdge) {
            return true
        }
        return false
    }

    companion object {

        private fun getAxisX(event: MotionEvent, pointerIndex: Int): Float {
            return event.getAxisValue(MotionEvent.AXIS_X, pointerIndex)
        }

        private fun getAxisY(event: MotionEvent, pointerIndex: Int): Float {
            return event.getAxisValue(MotionEvent.AXIS_Y, pointerIndex)
        }
    }

}
