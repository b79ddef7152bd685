/*
 * An image view dragged sideways inside its parent that reports its center point to a
 * MoveListener. On the first usable layout it takes the parent's size as drag bounds and reports
 * its starting center once. On each move it shifts by the finger's offset, clamps, lays itself out
 * and reports again. The dragging flag is set on down and cleared on up or cancel, and it lets
 * layout passes during a drag report as well.
 */
package com.elmerio.photoeditor.edit.ui.enhance.compare

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView

class CompareView : AppCompatImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Only this constructor, the one used by XML inflation, registers the listener, so a view
        // built with a Context alone never reports a starting center.
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val parent = parent
            if(viewWidth==0f &&parent is ViewGroup) {
                viewWidth = parent.width.toFloat()
                viewHeight = parent.height.toFloat()
            }
            // Waits until both the parent and this view have a width, then reports once and
            // unregisters so that later layout passes don't fire it again.
            if (viewWidth > 0 && width > 0) {
                notifyMove()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    interface MoveListener {
        fun onMove(x: Int, y: Int)
    }

    private var callback: MoveListener? = null
    private var viewWidth = 0f
    private var viewHeight: Float = 0f

    private var downX: Float = 0f

    fun notifyMove() {
        callback?.onMove(left + width / 2, top + height / 2)
    }

    private var dragging = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (dragging) {
            notifyMove()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let { e ->
            val x = e.x
            val y = e.y
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragging = true
                    downX = x
                }
                MotionEvent.ACTION_MOVE -> {
                    // e.x is relative to this view, which moves with the finger, so the distance
                    // from downX is the step since the last layout and not the total drag.
                    val paramX = (x - downX).toInt()
                    val paramY = 0f.toInt()
                    var l: Int = left + paramX
                    var r: Int = right + paramX
                    var t: Int = top + paramY
                    var b: Int = bottom + paramY
                    // 防止滑出左边框
                    if (l < -width / 2) {
                        l = -width / 2
                        r = width / 2
                    }
                    // 防止滑出右边框
                    if (l > viewWidth - width / 2) {
                        l = (viewWidth - width / 2).toInt()
                        r = (viewWidth + width / 2).toInt()
                    }
                    if (t < 0) {
                        t = 0
                        b = height
                    }
                    // 防止滑出下边框
                    if (b > viewHeight) {
                        b = viewHeight.toInt()
                        t = (viewHeight - height).toInt()
                    }
                    layout(l, t, r, b)
                    notifyMove()
                }
                MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP -> {
                    dragging = false
                }
            }

        }
        return true
    }

    fun setCallback(listener: MoveListener) {
        callback = listener
    }

}
