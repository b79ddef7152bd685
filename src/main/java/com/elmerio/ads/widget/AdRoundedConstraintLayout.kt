/*
 * A ConstraintLayout that clips its children to a rounded outline, with the radius read from the
 * corner_radius attribute of AdRoundedCornersView (0 if absent). The outline provider is rebuilt
 * with the current radius whenever the size changes or setCornerRadius is called.
 */
package com.elmerio.ads.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import photoeditor.collage.maker.photo.editor.R
import lib.suite.ads.outline.RoundedOutlineProvider

class AdRoundedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    var cornerRadius: Float = 0f

    init {
        // A TypedArray has to be recycled once its values have been read.
        context.obtainStyledAttributes(attrs, R.styleable.AdRoundedCornersView, 0, 0).run {
            cornerRadius = getDimension(R.styleable.AdRoundedCornersView_corner_radius, 0f)
            recycle()
        }
        // Drawing is clipped to whatever outline the provider supplies.
        clipToOutline = true
    }

    public override fun onSizeChanged(currentWidth: Int, currentHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(currentWidth, currentHeight, oldWidth, oldHeight)
        outlineProvider = RoundedOutlineProvider(cornerRadius)
    }

    /**
     * Writing the public field directly leaves the old outline in place; only this method rebuilds
     * it.
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        outlineProvider = RoundedOutlineProvider(cornerRadius)
    }

}
