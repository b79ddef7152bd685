/*
 * Consumes every touch on its view, so touches never pass through.
 */
package com.elmerio.photoeditor.edit.ui.adjust

import android.view.MotionEvent
import android.view.View

object TouchBlocker : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
