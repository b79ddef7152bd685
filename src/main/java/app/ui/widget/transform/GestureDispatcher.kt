/*
 * Sends each touch event of a view to an ordered list of gesture handlers and sticks with the
 * first one that reports progress until the gesture ends. attachTo installs the listener, and
 * onTouchEvent picks a handler or reuses the active one. The builder sets the handler order.
 */
package app.ui.widget.transform

import android.view.MotionEvent
import android.view.View
import app.gesture.GestureHandler

/**
 * 手势事件分发器
 */
class GestureDispatcher private constructor(builder: DispatcherBuilder) : GestureHandler {
    /**
     * Copied from the builder, so detectors added after build never reach this dispatcher.
     */
    private val detectors = builder.detectors.toList()
    private var activeDetector: GestureHandler? = null
    var enabled = true

    fun attachTo(view: View) {
        view.isClickable = true // 确保View可以接收事件
        view.setOnTouchListener { _, event ->
            if (enabled) {
                // 不管onTouchEvent返回什么值，事件已被这些手势检测器消费
                onTouchEvent(event)
                // 表示View我们已经处理了这个事件，后续事件可以继续派发
                true
            } else {
                // 如果禁用，则让系统继续处理事件
                false
            }
        }
    }

    override fun isInProgress(): Boolean {
        return detectors.any { it.isInProgress() }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (activeDetector == null) {
            // With no active handler, each handler gets the event in list order until one reports
            // progress; the later ones miss that event and the rest of the gesture.
            for (detector in detectors) {
                // 每个检测器都先接收事件，第一个进入进行状态的成为当前检测器
                detector.onTouchEvent(event)
                if (detector.isInProgress()) {
                    activeDetector = detector
                    break
                }
            }
        } else {
            activeDetector!!.onTouchEvent(event)
        }
        // Cleared only after delivery, so the active handler still sees the up or cancel event
        // before the next gesture picks again.
        when (event.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> activeDetector = null
        }

        return true // 分发器总是消费事件
    }

    class DispatcherBuilder(processor: MatrixTouchProcessor) {
        val detectors: MutableList<GestureHandler> = ArrayList()

        fun addDetector(gestureDetector: GestureHandler): DispatcherBuilder {
            detectors.add(gestureDetector)
            return this
        }

        fun build(): GestureDispatcher {
            return GestureDispatcher(this)
        }
    }
}
