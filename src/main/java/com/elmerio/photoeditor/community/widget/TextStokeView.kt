/*
 * Gives a text view a filled, rounded-rectangle background with touch ripple, configured from XML
 * attributes. The constructor reads the stroke colour, fill colour and corner radius, adds a 1dp
 * border only when a stroke colour is set, and assigns the result as the background after super,
 * replacing any background from the layout.
 */
package com.elmerio.photoeditor.community.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import photoeditor.collage.maker.photo.editor.R
import app.bitmap.ScreenUtils

class TextStokeView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The two-argument constructor delegates here with defStyleAttr 0. There is no one-argument
     * constructor, so code creating this view must pass an AttributeSet, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextStokeView, 0, 0)
        val strokeColor = typedArray.getColor(R.styleable.TextStokeView_stroke_color, Color.TRANSPARENT)
        // If the attribute is absent, the fill is white.
        val strokeBackground = typedArray.getColor(R.styleable.TextStokeView_stroke_background, Color.parseColor("#ffffff"))
        val strokeRadius = typedArray.getDimension(R.styleable.TextStokeView_stroke_radius, 0f)
        typedArray.recycle()


        val normalDrawable = GradientDrawable()
        // Transparent is the default, so leaving stroke_color unset draws no border.
        if (strokeColor != Color.TRANSPARENT) {
            normalDrawable.setStroke(ScreenUtils.dpToPx(1f), strokeColor)
        }
        normalDrawable.setColor(strokeBackground)
        normalDrawable.cornerRadius = strokeRadius
        normalDrawable.shape = GradientDrawable.RECTANGLE
        val layerDrawable = LayerDrawable(arrayOf(normalDrawable))

        // The ripple uses a fixed colour regardless of the attributes.
        val rippleDrawable = RippleDrawable(ColorStateList.valueOf(Color.parseColor("#3DFFFFFF")), layerDrawable, null)
        background = rippleDrawable
    }

}
