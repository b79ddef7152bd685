/*
 * A text view that switches its text color and rounded rectangle background between a normal pair
 * of colors and a selected pair. The constructor reads both pairs and the corner radius from XML
 * attributes, then draws the normal state. Each setSelected call rebuilds the background through
 * applyBackground with the matching color and the same corner radius. No drawable is kept and
 * changed between states.
 */
package com.elmerio.photoeditor.edit.ui.post.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import photoeditor.collage.maker.photo.editor.R

class TextSelectView : AppCompatTextView {

    private var selectedTextColor: Int = Color.WHITE
    private var selectedBackgroundColor: Int = Color.WHITE

    private var normalTextColor: Int = Color.WHITE
    private var normalBackgroundColor: Int = Color.WHITE

    private var cornerRadius: Float = 0f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("Recycle", "ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Values are read by position in the TextSelectView styleable array. A missing color falls
        // back to transparent and a missing radius to zero, so the white field defaults are always
        // replaced.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TextSelectView, 0, 0)

        selectedTextColor = a.getColor(2, Color.TRANSPARENT)
        selectedBackgroundColor = a.getColor(0, Color.TRANSPARENT)

        normalTextColor = a.getColor(3, Color.TRANSPARENT)
        normalBackgroundColor = a.getColor(1, Color.TRANSPARENT)
        cornerRadius = a.getDimension(4, 0f)

        a.recycle()

        setTextColor(normalTextColor)
        applyBackground(normalBackgroundColor, cornerRadius)
    }

    /**
     * A new GradientDrawable is built on every call, so a state change never alters the background
     * object that was set before it.
     */
    private fun applyBackground(backgroundColor: Int, cornerRadius: Float){
        val borderDrawable = GradientDrawable()
        borderDrawable.setColor(backgroundColor)
        borderDrawable.cornerRadius = cornerRadius
        borderDrawable.shape = GradientDrawable.RECTANGLE
        val drawable: Drawable
        // Above API 23 the shape is wrapped in a one-layer LayerDrawable; on older versions the
        // shape itself becomes the background.
        if (Build.VERSION.SDK_INT > 23) {
            drawable = LayerDrawable(arrayOf<Drawable>(borderDrawable))
            RippleDrawable(
                ColorStateList.valueOf(
                    Color.parseColor("#3DFFFFFF")
                ), drawable, null
            )
        } else {
            drawable = borderDrawable;
        }
        background = drawable
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if(selected){
            setTextColor(selectedTextColor)
            applyBackground(selectedBackgroundColor, cornerRadius)
        }else{
            setTextColor(normalTextColor)
            applyBackground(normalBackgroundColor, cornerRadius)
        }
    }
}
