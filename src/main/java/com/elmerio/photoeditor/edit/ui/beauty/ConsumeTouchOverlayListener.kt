/*
 * Always returns true, so the overlay consumes every touch event.
 */
package com.elmerio.photoeditor.edit.ui.beauty

import android.view.MotionEvent
import android.view.View

object ConsumeTouchOverlayListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?) = true
}
