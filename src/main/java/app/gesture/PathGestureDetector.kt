/*
 * Turns a single-finger drag into a Path and reports begin, move and end to a PathListener.
 * ACTION_DOWN records the start point. A one-pointer MOVE farther than the scaled touch slop from
 * that point begins the stroke and remembers its pointer id. Later moves extend the path with
 * quadratic segments until UP or CANCEL. Every callback gets the same Path instance, and reset
 * clears it, so a listener must copy it to keep it.
 */
package app.gesture

import android.content.Context
import android.graphics.Path
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.sqrt

class PathGestureDetector(context: Context, private val listener: PathListener) : BaseGestureDetector(context) {

    private val path = Path()
    /**
     * Pixels, compared with the straight-line distance from the ACTION_DOWN point.
     */
    private val touchSlop2 = ViewConfiguration.get(context).scaledTouchSlop
    private val pointerIds: ArrayList<Int> = arrayListOf()
    private var mActivePointerId = -1

    override fun handleInProgressEvent(action: Int, event: MotionEvent?) {
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                if (prevEvent == null) return
                // pointerIds is filled on ACTION_POINTER_UP; while it is non-empty, moves are
                // dropped unless it holds mActivePointerId.
                if (pointerIds.isNotEmpty()) {
                    if (!pointerIds.contains(mActivePointerId)) {
                        return
                    }
                }
                updateEvents(event!!)
                val pointerRatio = currPressure / prevPressure
                if (pointerRatio > 0.67f) {
                    listener.onPathMove(path, event)
                    prevEvent?.recycle()
                    prevEvent = MotionEvent.obtain(event)
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                Log.d("DragPathDetector", "handleInProgressEvent: ")
                // The listener sees the finished path here, and reset() below clears it right
                // after.
                listener.onPathEnd(path, event!!)
                pointerIds.clear()
                reset()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (event == null) {
                    return
                }
                pointerIds.clear()
                val count = event.pointerCount
                for (i in 0 until count) {
                    val pointerId = event.findPointerIndex(i)
                    pointerIds.add(pointerId)
                }
                val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.findPointerIndex(pointerIndex)
                // Kotlin's remove on a list of Int removes the first equal value, not the element
                // at that position.
                pointerIds.remove(pointerId)
            }
        }
    }

    override fun handleStartEvent(action: Int, event: MotionEvent?) {
        when (action) {
            // An UP before the stroke began clears values left by POINTER_UP, so they don't block
            // the next stroke from starting.
            MotionEvent.ACTION_UP -> {
                pointerIds.clear()
            }
            MotionEvent.ACTION_DOWN -> {
                reset()
                prevEvent = MotionEvent.obtain(event)
                updateEvents(event!!)
                // Drops the moveTo just added; the begin MOVE adds it again from the same
                // ACTION_DOWN point.
                path.reset()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (event == null) {
                    return
                }
                pointerIds.clear()
                val count = event.pointerCount
                for (i in 0 until count) {
                    val pointerId = event.findPointerIndex(i)
                    pointerIds.add(pointerId)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (event != null && event.pointerCount == 1 && pointerIds.isEmpty()) {
                    // Without prevEvent the distance is 0, so the stroke never begins.
                    val d = prevEvent?.let {
                        val dx = event.x - it.x
                        val dy = event.y - it.y
                        sqrt(dx * dx + dy * dy)
                    } ?: 0f

                    if (d > touchSlop2) {
                        inProgress = true
                        mActivePointerId = event.getPointerId(0)
                        updateEvents(event)
                        listener.onPathBegin(path, event)
                    }
                }
            }
        }
    }

    override fun updateEvents(curr: MotionEvent) {
        super.updateEvents(curr)
        val prev = prevEvent!!
        // Example: DOWN at (0,0) and a begin MOVE at (20,0) give moveTo(0,0). The next move to
        // (30,5) still has DOWN as prevEvent, so it adds quadTo(0,0,30,5) with the previous point
        // as control.
        if (path.isEmpty) {
            path.moveTo(prev.x, prev.y)
        } else {
            path.quadTo(prev.x, prev.y, curr.x, curr.y)
        }
    }

    override fun reset() {
        super.reset()
        path.reset()
    }

    interface PathListener {
        fun onPathBegin(path: Path, event: MotionEvent)
        fun onPathMove(path: Path, event: MotionEvent)
        fun onPathEnd(path: Path, event: MotionEvent)
    }

}
