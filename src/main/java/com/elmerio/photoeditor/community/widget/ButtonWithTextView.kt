/*
 * A ConstraintLayout that inflates view_button_with_icon through data binding and fills its label,
 * icon, text color and background from ButtonWithTextView XML attributes. The background is the
 * attribute drawable if one is given. Otherwise, a color plus a radius gives a rounded rectangle
 * under a ripple, and a color alone gives a flat fill. The icon-to-text gap is read in dp and set
 * as the spacer's pixel width. setText replaces the label later.
 */
package com.elmerio.photoeditor.community.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.SpaceItemBinding
import photoeditor.collage.maker.photo.editor.R
import app.bitmap.ScreenUtils

/**
 * 带标签的Button
 */
class ButtonWithTextView : ConstraintLayout {

	/**
	 * Property initializers run before the constructor body, so the binding exists when the
	 * attributes are applied.
	 */
	private val dataBinding: SpaceItemBinding =
		DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_button_with_icon, this, true)

	/**
	 * There is no one-argument constructor, so the view can only be built with attributes, as when
	 * inflated from XML.
	 */
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,
			attrs,
			defStyle) {
		val attributes = context.obtainStyledAttributes(attrs,
				R.styleable.ButtonWithTextView,
				0,
				0)
		// Attributes are read by position in the styleable array, so these indexes must match the
		// order of the declared attributes.
		val text = attributes.getString(2)
		val icon = attributes.getDrawable(4)
		val backgroundDrawable = attributes.getDrawable(0)
		val backgroundColor = attributes.getColor(1, 0)
		val radius = attributes.getDimension(3, 0f)
		val textColor = attributes.getColor(5, Color.WHITE)
		// The gap defaults to 11 when the attribute is absent.
		val iconGap = attributes.getInt(6, 11)
		attributes.recycle()

		if (backgroundDrawable != null) {
			dataBinding.container.background = backgroundDrawable
		} else if (backgroundColor != 0 && 0f != radius) {
			val corner = GradientDrawable().apply {
				setColor(backgroundColor)
				shape = GradientDrawable.RECTANGLE
				// Eight values are the x and y radii of the four corners, all equal here.
				cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
			}
			val layerDrawable = LayerDrawable(arrayOf(corner))
			// With a null mask, the ripple is bounded by the rounded layer beneath it.
			val rippleDrawable = RippleDrawable(ColorStateList.valueOf(Color.parseColor("#3DFFFFFF")),
					layerDrawable,
					null)
			background = rippleDrawable
			dataBinding.container.background = rippleDrawable
		} else if (backgroundColor != 0) {
			dataBinding.container.setBackgroundColor(backgroundColor)
		}
		dataBinding.content.setTextColor(textColor) // 颜色
		dataBinding.content.text = text // 文本
		dataBinding.icon.setImageDrawable(icon) // 图标

		// Converts the dp gap to pixels before it is used as the spacer width.
		dataBinding.space.layoutParams.width = ScreenUtils.dpToPx(iconGap.toFloat())
	}

	fun setText(text: String) {
		dataBinding.content.text = text
	}

}
