/*
 * Draws a tiled transparency pattern under its image, so transparent pixels in the picture show
 * that pattern. onDraw fills the image's on-screen bounds with a repeating bitmap shader and then
 * lets the ImageView draw the image on top. When there is no drawable, or it has no positive size,
 * it fills a fallback rect set through setDefaultAlphaRectF instead.
 */
package com.elmerio.photoeditor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import photoeditor.collage.maker.photo.editor.R

/**
 * 放样张图片上，透明背景采用和软件背景相同的透明小方格
 */
class AlphaImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {


    private val alphaBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_trans_alpha)
    /**
     * REPEAT on both axes tiles the resource bitmap across a rect of any size.
     */
    private val alphaShader = BitmapShader(alphaBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    private val alphaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = alphaShader
    }
    private val imageRect = RectF()
    /**
     * This rect stays empty until setDefaultAlphaRectF is called, so before then the no-drawable
     * case paints nothing.
     */
    private val defaultAlphaRect: RectF = RectF()
    private val intrinsicRect = RectF()


    override fun onDraw(canvas: Canvas?) {
        if (drawable == null) {
            imageRect.set(defaultAlphaRect)
        } else {
            if (drawable.intrinsicWidth > 0) {
                if (drawable.intrinsicHeight > 0) {
                    intrinsicRect.set(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
                    // Maps the drawable's own bounds through imageMatrix into view coordinates.
                    // For example, a 100x50 drawable with scale 2 and translate (10,20) gives the
                    // rect (10,20,210,120).
                    imageMatrix.mapRect(imageRect, intrinsicRect)
                } else {
                    imageRect.set(defaultAlphaRect)
                }
            } else {
                imageRect.set(defaultAlphaRect)
            }
        }
        // The pattern is drawn before super.onDraw so the image covers it.
        canvas?.drawRect(imageRect, alphaPaint)
        super.onDraw(canvas)
    }

    fun setDefaultAlphaRectF(rectF: RectF) {
        defaultAlphaRect.set(rectF)
    }
}
