/*
 * A self-inflating row view that shows an icon, a grouped like count and a one-decimal rating.
 * setState switches between the like and rate backgrounds.
 */
package com.elmerio.photoeditor.inspiration.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ViewAchievementItemBinding
import photoeditor.collage.maker.photo.editor.R
import java.text.DecimalFormat

class AchievementItemView : ConstraintLayout {
    /**
     * Inflated with attachToParent true in the property initializer, which runs after the super
     * constructor, so context is ready on every constructor path.
     */
    private val binding: ViewAchievementItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_achievement_item, this, true)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle)

    fun setImg(bitmap: Bitmap) {
        binding.icon.setImageBitmap(bitmap)
    }

    fun setHeart(heart: Int) {
        // Groups thousands using the default locale's separator, for example 12345 becomes
        // "12,345" in an English locale.
        binding.likeNumberTextView.text = DecimalFormat("#,###").format(heart)
    }

    fun setRate(rate: Float) {
        // Uses the default locale, so 3.46f gives "3.5", or "3,5" where a comma is the decimal
        // mark.
        binding.rateTextView.text = String.format("%.1f", rate)
    }


    /**
     * 0 shows bgLike and hides bgRate, and 1 does the reverse. Any other value leaves both
     * visibilities unchanged.
     */
    fun setState(state: Int) {
        when (state) {
            0 -> {
                binding.bgLike.visibility = View.VISIBLE
                binding.bgRate.visibility = View.GONE
            }
            1 -> {
                binding.bgLike.visibility = View.GONE
                binding.bgRate.visibility = View.VISIBLE
            }
        }
    }
}
