package com.elmerio.photoeditor.ui.collage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.collage.AreaLayout
import app.collage.CollageTemplateShape
import app.collage.PortraitTaskState
import app.collage.PuzzleImageItem

/**
 * Shows the photos of a collage, each clipped to its cell of the layout. A photo is dragged with one
 * finger, zoomed with two, and swapped with another cell's photo by dropping it there.
 */
class PuzzleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    enum class TouchMode { NONE, DRAG, ZOOM, MOVE, SWAP }

    private var layout: PortraitTaskState? = null
    private val items = ArrayList<PuzzleImageItem>()
    private val bitmaps = ArrayList<Bitmap>()
    private var touchEnable = false
    private var needDrawLine = false
    private var needDrawOuterLine = false
    private var animateDuration = 300
    private var touchMode = TouchMode.NONE
    private var touchItem: PuzzleImageItem? = null
    private var downX = 0f
    private var downY = 0f
    private var downSpacing = 0f
    private val midPoint = PointF()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    fun setPuzzleLayout(layout: PortraitTaskState) {
        this.layout = layout
        items.clear()
        layoutAreas()
        bitmaps.forEach { addItem(it) }
        invalidate()
    }

    /** Gives the cells new shapes, keeping the photos already added. */
    fun updateLayout(count: Int, shapes: List<CollageTemplateShape>) {
        setPuzzleLayout(AreaLayout(shapes))
    }

    fun setTouchEnable(enable: Boolean) {
        touchEnable = enable
    }

    fun setNeedDrawLine(need: Boolean) {
        needDrawLine = need
        invalidate()
    }

    fun setNeedDrawOuterLine(need: Boolean) {
        needDrawOuterLine = need
        invalidate()
    }

    fun setAnimateDuration(duration: Int) {
        animateDuration = duration
        items.forEach { it.animDuration = duration }
    }

    /** Puts the photo into the next empty cell. */
    fun addBitmap(bitmap: Bitmap?) {
        if (bitmap == null) return
        bitmaps.add(bitmap)
        addItem(bitmap)
        invalidate()
    }

    private fun addItem(bitmap: Bitmap) {
        val layout = layout ?: return
        if (items.size >= layout.count || width == 0) return
        val area = layout.getArea(items.size)
        val item = PuzzleImageItem(BitmapDrawable(resources, bitmap), area, centerCropMatrix(bitmap, area.getBounds()))
        item.animDuration = animateDuration
        items.add(item)
    }

    private fun centerCropMatrix(bitmap: Bitmap, bounds: RectF): Matrix {
        val scale = maxOf(bounds.width() / bitmap.width, bounds.height() / bitmap.height)
        return Matrix().apply {
            postScale(scale, scale)
            postTranslate(bounds.centerX() - bitmap.width * scale / 2, bounds.centerY() - bitmap.height * scale / 2)
        }
    }

    private fun layoutAreas() {
        if (width > 0) {
            layout?.layoutInBounds(RectF(0f, 0f, width.toFloat(), height.toFloat()))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layout?.let { setPuzzleLayout(it) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (item in items) {
            val path = item.area.path ?: continue
            canvas.save()
            canvas.clipPath(path)
            canvas.concat(item.imageMatrix)
            item.drawable.setBounds(0, 0, item.drawableWidth, item.drawableHeight)
            item.drawable.draw(canvas)
            canvas.restore()
            if (needDrawLine) {
                canvas.drawPath(path, linePaint)
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), linePaint)
        }
    }

    /** The collage as shown, without the cell lines. */
    val outputBitmap: Bitmap
        get() {
            val drawLine = needDrawLine
            val drawOuterLine = needDrawOuterLine
            needDrawLine = false
            needDrawOuterLine = false
            val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            needDrawLine = drawLine
            needDrawOuterLine = drawOuterLine
            return bitmap
        }

    private fun findItem(x: Float, y: Float) = items.firstOrNull { it.containsPoint(x, y) }

    private fun spacing(event: MotionEvent): Float {
        val dx = event.getX(0) - event.getX(1)
        val dy = event.getY(0) - event.getY(1)
        return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                touchItem = findItem(event.x, event.y)
                touchItem?.saveMatrix()
                touchMode = if (touchItem != null) TouchMode.DRAG else TouchMode.NONE
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2 && touchItem != null) {
                downSpacing = spacing(event)
                midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
                touchItem?.saveMatrix()
                touchMode = TouchMode.ZOOM
            }
            MotionEvent.ACTION_MOVE -> {
                val item = touchItem
                when (touchMode) {
                    TouchMode.DRAG, TouchMode.MOVE -> if (item != null) {
                        item.translateFromSaved(event.x - downX, event.y - downY)
                        // Leaving the own cell turns the drag into a move that may end in a swap.
                        touchMode = if (item.containsPoint(event.x, event.y)) TouchMode.DRAG else TouchMode.MOVE
                    }
                    TouchMode.ZOOM -> if (item != null && event.pointerCount >= 2 && downSpacing > 0) {
                        val scale = spacing(event) / downSpacing
                        item.imageMatrix.set(item.savedMatrix)
                        item.scaleAround(scale, scale, midPoint)
                    }
                    else -> {}
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                val item = touchItem
                val target = findItem(event.x, event.y)
                if (touchMode == TouchMode.MOVE && item != null && target != null && target !== item) {
                    touchMode = TouchMode.SWAP
                    swap(item, target)
                } else {
                    item?.alignToArea(this)
                }
                if (event.actionMasked != MotionEvent.ACTION_POINTER_UP) {
                    touchItem = null
                    touchMode = TouchMode.NONE
                } else {
                    touchMode = TouchMode.NONE
                }
                invalidate()
            }
        }
        return true
    }

    private fun swap(first: PuzzleImageItem, second: PuzzleImageItem) {
        val firstBitmap = (first.drawable as BitmapDrawable).bitmap
        val secondBitmap = (second.drawable as BitmapDrawable).bitmap
        first.setDrawable(BitmapDrawable(resources, secondBitmap))
        first.resetMatrix(centerCropMatrix(secondBitmap, first.area.getBounds()))
        second.setDrawable(BitmapDrawable(resources, firstBitmap))
        second.resetMatrix(centerCropMatrix(firstBitmap, second.area.getBounds()))
        val firstIndex = items.indexOf(first)
        val secondIndex = items.indexOf(second)
        if (firstIndex < bitmaps.size && secondIndex < bitmaps.size) {
            bitmaps[firstIndex] = secondBitmap
            bitmaps[secondIndex] = firstBitmap
        }
    }
}
