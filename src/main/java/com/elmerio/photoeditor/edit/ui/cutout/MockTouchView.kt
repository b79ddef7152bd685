/*
 * A ConstraintHelper that hands every non-null touch event to an optional listener before the
 * normal dispatch runs. Outside code can watch touches this way, but it cannot consume them or
 * change the result.
 */
package com.elmerio.photoeditor.edit.ui.cutout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintHelper

class MockTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintHelper(context, attrs, defStyleAttr) {

    interface DispatchTouchEventListener {
        fun onDispatchTouchEvent(ev: MotionEvent)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.apply {
            // The cutout editor's listener hides groupPress.
            dispatchTouchEventListener?.onDispatchTouchEvent(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * When this is null, touches are dispatched as usual and no callback runs.
     */
    var dispatchTouchEventListener: DispatchTouchEventListener? = null

}
