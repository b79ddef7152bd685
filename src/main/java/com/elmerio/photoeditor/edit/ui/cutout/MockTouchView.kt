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
    }

    /**
     * Every event, whether down, move or up, hides groupPress first and is then still passed on to
     * the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.apply {
            dispatchTouchEventListener?.run {
                // Any listener set here must be a CutoutEditFragment.TouchListener; otherwise this
                // cast throws.
                this as CutoutEditFragment.TouchListener
                fragment.binding.groupPress.visibility = View.GONE
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    var dispatchTouchEventListener: DispatchTouchEventListener? = null

}
