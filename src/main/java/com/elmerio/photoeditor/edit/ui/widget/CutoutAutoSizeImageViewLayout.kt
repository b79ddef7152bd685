/*
 * A constraint layout holding a content image, a border image and a close button, looked up by id
 * once inflation finishes. The listener setters attach to those children, so they only take effect
 * after onFinishInflate, and do nothing for a child whose id is missing. setImageBitmap fixes the
 * preview width from a dimension resource and derives the height from the bitmap's aspect ratio.
 * It then gives the border the same width and that height plus a bottom margin.
 */
package com.elmerio.photoeditor.edit.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import photoeditor.collage.maker.photo.editor.R

class CutoutAutoSizeImageViewLayout : ConstraintLayout {
    var contentImageView: ImageView? = null
    var borderImageView: ImageView? = null
    var closeImageView: ImageView? = null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()
        contentImageView = this.findViewById<ImageView>(R.id.preview_content_iv)
        borderImageView = this.findViewById<ImageView>(R.id.preview_border_view)
        closeImageView = this.findViewById<ImageView>(R.id.btn_close_iv)

    }

    fun setCloseViewClickListener(onClickListener: (View) -> Unit) {
        closeImageView?.setOnClickListener(CloseClickListener(onClickListener))
    }

    fun setContentViewClickListener(onClickListener: (View) -> Unit) {
        contentImageView?.setOnClickListener(ContentClickListener(onClickListener))
    }

    fun setContentViewTouchListener(onTouchListener: View.OnTouchListener) {
        contentImageView?.setOnTouchListener(onTouchListener)
    }

    fun setImageBitmap(bitmap: Bitmap) {
        // The preview width always comes from this dimension; the bitmap's own size only sets the
        // ratio.
        val maxWidth: Float = resources.getDimension(R.dimen.cutout_portrait_min_preview_width)
        val minPreviewMarginBottom: Float = resources.getDimension(R.dimen.cutout_portrait_min_preview_margin_bottom)

        val width: Float
        val height: Float
        width = maxWidth
        // The height keeps the bitmap's aspect ratio; a 1000x1500 bitmap with a 200px width gives
        // 1.5 * 200 = 300px.
        height = bitmap.height.toFloat() / bitmap.width * maxWidth

        contentImageView?.let { contentImageView ->
            val contentLayoutParams = contentImageView.layoutParams
            contentLayoutParams.height = height.toInt()
            contentLayoutParams.width = width.toInt()
            // Assigning the params back requests a new layout, so the changed size is applied.
            contentImageView.layoutParams = contentLayoutParams

            contentImageView.setImageBitmap(bitmap)
        }

        borderImageView?.let { borderImageView ->
            val borderLayoutParams = borderImageView.layoutParams
            // The border extends past the content by the margin resource; 300px of content and a
            // 24px margin give a 324px border.
            borderLayoutParams.height = (height + minPreviewMarginBottom).toInt()
            borderLayoutParams.width = width.toInt()
            borderImageView.layoutParams = borderLayoutParams
        }
    }

}
