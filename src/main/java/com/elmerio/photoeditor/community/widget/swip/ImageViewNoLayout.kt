/*
 * An image view that can change its bitmap without triggering a layout request.
 */
package com.elmerio.photoeditor.community.widget.swip

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ImageViewNoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    var needLayout = true
    override fun requestLayout() {
        if (needLayout) {
            super.requestLayout()
        }
    }

    /**
     * Layout requests are dropped only during this call, and afterwards needLayout is set to true
     * no matter what it was before.
     */
    fun setImageBitmapNotLayout(bitmap: Bitmap?) {
        needLayout = false
        setImageBitmap(bitmap)
        needLayout = true
    }
}
