/*
 * Reports every touch as handled, so the view swallows all touches.
 */
package com.elmerio.photoeditor.edit.ui.beauty

import android.view.MotionEvent
import android.view.View

object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?) = true
}
