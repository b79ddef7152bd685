/*
 * An image view whose measured height follows the image's aspect ratio at the given width, capped
 * at the width times a configured aspect ratio, and which clips itself to a rounded rectangle. The
 * image size comes from the drawable or, before a drawable is set, from preWidth and preHeight.
 * onMeasure also records the uncapped height in originMeasureHeight for callers.
 */
package com.elmerio.photoeditor.edit.ui.filter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.elmerio.photoeditor.widget.round.RoundImageView
import kotlin.math.min
import photoeditor.collage.maker.photo.editor.R

class FilterDetailResizableImageView : androidx.appcompat.widget.AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FilterDetailResizableImageView, 0, 0)
        cornerRadius = a.getDimension(0, 0f)
        aspectRatio = a.getFloat(1, aspectRatio)
        a.recycle()
        clipToOutline = true
    }

    /**
     * Fallback image size used while the drawable has no intrinsic size, so the view can reserve
     * space before the image loads.
     */
    var preWidth = 0f
    var preHeight = 0f
    var originMeasureWidth = 0
        private set
    var originMeasureHeight = 0
        private set
    /**
     * Height-to-width cap; the default of 16/9 allows a height up to about 1.78 times the width.
     */
    private var aspectRatio = 16.0f / 9
    private var cornerRadius = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable
        var bmWidth = 0f
        var bmHeight = 0f

        if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            bmWidth = drawable.intrinsicWidth.toFloat()
            bmHeight = drawable.intrinsicHeight.toFloat()
        } else if (preWidth > 0 && preHeight > 0) {
            bmWidth = preWidth
            bmHeight = preHeight
        }

        // With no usable size, the origin fields hold the raw MeasureSpec values, not pixel sizes.
        if (bmWidth <= 0 || bmHeight <= 0) {
            originMeasureWidth = widthMeasureSpec
            originMeasureHeight = heightMeasureSpec
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)

        // Height follows the image ratio, capped by the configured aspect ratio.
        var finalHeight = (widthSize * aspectRatio).toInt()
        // Example: a width of 1080 with a 4000x3000 image gives 810, under the 1920 cap; a
        // 1000x3000 image gives 3240, which is capped to 1920.
        finalHeight = min(finalHeight, (widthSize.toFloat() * bmHeight / bmWidth).toInt())

        val finalWidth = widthSize
        originMeasureWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // Uncapped height, so in the second example this is 3240 while the view measures 1920.
        originMeasureHeight = (widthSize.toFloat() * bmHeight / bmWidth).toInt()
        setMeasuredDimension(finalWidth, finalHeight)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Re-applied on every size change so the rounded clip matches the new bounds.
        RoundImageView.clipToRoundRect(this, cornerRadius)
    }
}
