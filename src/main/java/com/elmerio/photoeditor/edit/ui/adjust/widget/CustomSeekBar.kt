/*
 * Draws a horizontal slider centered in the view and turns horizontal drags into an integer
 * progress value. Styled attributes read in init fix the range, bar size, colors and whether the
 * bar is bipolar; onDraw derives the thumb position from progress, and onTouchEvent derives
 * progress from the finger position, so the two mappings must stay inverse of each other. In
 * bipolar mode the bar's midpoint is the zero point and progress can go negative down to
 * -maxProgress. One SeekBarListener receives start, change and stop callbacks as the gesture runs.
 */
package com.elmerio.photoeditor.edit.ui.adjust.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.bitmap.ScreenUtils
import photoeditor.collage.maker.photo.editor.R

import android.util.TypedValue

class CustomSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Setting progress only stores and redraws; it neither clamps to the range nor notifies the
     * listener, so values set from code trigger no onProgressChanged.
     */
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    private var thumbX: Float = 0f
    private var listener: SeekBarListener? = null

    /**
     * Chooses the track's shader in onDraw; only "Temp" and "Saturation" change it, and null or
     * any other string leaves a plain trackColor fill.
     */
    private var gradientMode: String? = null

    private val gradientColors: IntArray = intArrayOf(
        0xFF4D93FF.toInt(),
        0xFFEADEB7.toInt(),
        0xFFFFB624.toInt()
    )

    private var paint: Paint = Paint()
    private var trackColor = Color.BLACK
    var maxProgress = 0
    private var minProgress = 0
    private var barWidth = 0f
    private var barHeight = 0f
    private var strokeColor = 0
    private var progressColor = 0
    private var thumbRadius = 0f
    private var thumbColor = 0
    private var bipolar = false
    private var thumbStroke = 0

    private val trackRect = RectF()
    private val progressRect = RectF()

    /**
     * Attributes are read only when an AttributeSet is given; a view built from code alone keeps
     * every field at its declared start value, including maxProgress 0 and thumbStroke 0.
     */
    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomSeekBar, 0, 0)
            maxProgress = typedArray.getInt(2, 100)
            minProgress = typedArray.getInt(3, 0)
            progress = typedArray.getInt(6, 0)
            barWidth = typedArray.getDimension(8, 800f)
            barHeight = typedArray.getDimension(7, 12f)
            trackColor = typedArray.getColor(4, Color.BLACK)
            strokeColor = typedArray.getColor(0, Color.WHITE)
            progressColor = typedArray.getColor(5, Color.WHITE)
            thumbRadius = typedArray.getDimension(10, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, context.resources.displayMetrics))
            thumbColor = typedArray.getColor(9, Color.WHITE)
            bipolar = typedArray.getBoolean(1, true)
            typedArray.recycle()

            thumbStroke = ScreenUtils.dpToPx(1f)
        }
    }

    /**
     * Keeps a single listener, replacing any earlier one, and returns this so calls can be
     * chained.
     */
    fun setListener(l: SeekBarListener): CustomSeekBar {
        this.listener = l
        return this
    }

    /**
     * Switches the bipolar mapping and the track gradient together, then asks for a new layout and
     * a redraw.
     */
    fun setGradientMode(bipolar: Boolean, type: String) {
        this.bipolar = bipolar
        this.gradientMode = type
        requestLayout()
        invalidate()
    }

    @SuppressLint("NewApi", "DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2
        val centerY = height / 2
        // The bar is centered in the view without regard to padding; left is reused later as the
        // anchor of the progress fill.
        var left = centerX - barWidth / 2
        paint.apply {
            isAntiAlias = true
            trackRect.left = left
            trackRect.top = centerY - barHeight / 2
            trackRect.right = left + barWidth
            trackRect.bottom = centerY.toFloat() + barHeight / 2

            strokeWidth = ScreenUtils.dpToPx(1f).toFloat()
            setColor(strokeColor)
            this.style = Paint.Style.STROKE

            // The outline is drawn 1dp outside the track on every side so the stroke frames the
            // fill instead of covering its edge.
            canvas.drawRoundRect(
                trackRect.left - ScreenUtils.dpToPx(1f),
                trackRect.top - ScreenUtils.dpToPx(1f),
                trackRect.right + ScreenUtils.dpToPx(1f),
                trackRect.bottom + ScreenUtils.dpToPx(1f),
                16f,
                16f,
                this
            )
            // reset() clears the stroke settings, so the track below is drawn with the default
            // FILL style.
            reset()
            isAntiAlias = true
            setColor(trackColor)

            // Each gradient spans exactly the bar's width with CLAMP, so its colors line up with
            // bar positions wherever the bar sits.
            when (gradientMode) {
                "Temp" -> {
                    val linearGradient =
                        LinearGradient(left, 0f, left + barWidth, 0f, gradientColors, null, Shader.TileMode.CLAMP)
                    shader = linearGradient
                }
                "Saturation" -> {
                    val linearGradient =
                        LinearGradient(
                            left,
                            0f,
                            left + barWidth,
                            0f,
                            0xFFFFFFFF.toInt(),
                            0xFFFF814C.toInt(),
                            Shader.TileMode.CLAMP
                        )
                    shader = linearGradient
                }
            }
            canvas.drawRoundRect(trackRect, 16f, 16f, paint)
            style = Paint.Style.FILL
            strokeWidth = barHeight
            // A gradient shader, if set, is still on the paint here, so in Temp and Saturation
            // modes the progress fill shows the gradient rather than progressColor.
            setColor(progressColor)
            if (bipolar) {
                // The half-bar width maps the range: with barWidth 800, max 100, min 0 and
                // progress 50, 400*50/100 is 200, so the thumb sits 200px right of center, and -50
                // puts it 200px left; the fill is then anchored at the center.
                thumbX = centerX.toFloat() + ((barWidth / 2f * progress) / (maxProgress - minProgress)).toInt()
                left = centerX.toFloat()
            } else {
                // With min 0, progress 25 on an 800px bar puts the thumb 200px right of the bar's
                // left end.
                thumbX = left + barWidth * progress / (maxProgress - minProgress)
            }

            progressRect.top = centerY.toFloat() - barHeight / 2
            progressRect.bottom = centerY.toFloat() + barHeight / 2
            // A positive value fills from the anchor rightward to the thumb; zero or negative
            // fills from the thumb to the anchor, which for a non-bipolar bar at 0 is an empty
            // rect.
            if (progress > 0) {
                progressRect.left = left
                progressRect.right = thumbX
            } else {
                progressRect.left = thumbX
                progressRect.right = left
            }

            if (!bipolar) {
                canvas.drawRoundRect(progressRect, 16f, 16f, paint)
            } else {
                // Bipolar fills use square corners, so the end at the center line stays straight.
                canvas.drawRect(progressRect, paint)
            }

            setColor(thumbColor)
            // Clearing the shader here makes the thumb a solid thumbColor.
            shader = null
            canvas.drawCircle(thumbX, centerY.toFloat(), thumbRadius, paint)

            strokeWidth = ScreenUtils.dpToPx(1f).toFloat()
            setColor(strokeColor)
            this.style = Paint.Style.STROKE
            // The ring sits thumbStroke outside the filled circle, giving it a 1dp outline.
            canvas.drawCircle(thumbX, centerY.toFloat(), thumbRadius + thumbStroke, paint)

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureModeW: Int = MeasureSpec.getMode(widthMeasureSpec)
        val sizeW: Int = MeasureSpec.getSize(widthMeasureSpec)
        val width: Int
        val height: Int

        // 确定宽度高度通用代码
        when (measureModeW) {
            MeasureSpec.EXACTLY -> {
                // 精确值模式，当我们将控件的layout_width或layout_height指定为具体数值时
                // 或者FILL_PARENT，是parentSize大小，宽度确定
                width = sizeW
            }
            MeasureSpec.AT_MOST -> {
                // 最大值模式，当控件的layout_width或layout_height指定为WRAP_CONTENT时
                // 控件大小一般随着控件的子控件或内容进行变化但是由于宽度有最大值即为父视图宽度，
                width = (barWidth.toInt() + thumbRadius.toInt() * 2 + thumbStroke * 3).coerceAtMost(sizeW)
            }
            else -> width = 0 // UNSPECIFIED模式，父视图不对子视图进行任何限制，在系统内部使用,不考虑
        }

        val measuredModeH = MeasureSpec.getMode(heightMeasureSpec)
        val measuredSizeH = MeasureSpec.getSize(heightMeasureSpec)
        when (measuredModeH) {
            MeasureSpec.EXACTLY -> {
                height = measuredSizeH
            }
            MeasureSpec.AT_MOST -> {
                // Tall enough for the thumb with its ring plus 1dp, or for the bar if thicker;
                // radius 27 and stroke 3 at 3px per dp give max(barHeight, 63).
                height = maxOf(barHeight, (thumbRadius + thumbStroke) * 2 + ScreenUtils.dpToPx(1f)).toInt().coerceAtMost(measuredSizeH)
            }
            else -> height = 0
        }
        // Padding is added after the cap and in every mode, so under AT_MOST the final height can
        // exceed the parent's limit.
        setMeasuredDimension(width, height + this.paddingTop + this.paddingBottom)

    }

    /**
     * Callbacks follow the gesture: start on down, change on each move, stop on up or cancel; this
     * class always passes itself as the seekBar.
     */
    interface SeekBarListener {
        fun onStartTrackingTouch(seekBar: CustomSeekBar)

        fun onStopTrackingTouch(seekBar: CustomSeekBar)

        fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false for a disabled view leaves the whole gesture unconsumed.
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Down only reports the start; progress changes only on a move, so a tap alone
                // leaves the value as it was.
                listener?.onStartTrackingTouch(this)
            }
            MotionEvent.ACTION_MOVE -> {
                var touchX = event.x
                // A touch within two thumb radii of the view's right edge snaps to the edge, past
                // the bar's end, so it reaches maxProgress.
                if (touchX > width - thumbRadius * 2) touchX = width.toFloat()
                val barProgress: Int = if (bipolar) {
                    val centerX = (width / 2).toFloat()
                    val left = centerX - barWidth / 2
                    val right = centerX + barWidth / 2
                    when {
                        // Each side scales by the half-bar width: with barWidth 800 and range 100,
                        // a touch 200px right of center gives 200*100/400 = 50 and 200px left
                        // gives -50; past either end gives maxProgress or -maxProgress, and
                        // exactly center gives minProgress.
                        touchX > centerX -> if (touchX >= right) maxProgress else ((touchX - centerX) * (maxProgress - minProgress) / (barWidth / 2f)).toInt()
                        touchX < centerX -> if (touchX <= left) -maxProgress else ((touchX - centerX) * (maxProgress - minProgress) / (barWidth / 2f)).toInt()
                        else -> minProgress
                    }
                } else {
                    val centerX = (width / 2).toFloat()
                    // The clamp bounds here are the bar's ends, and scaling uses barWidth. With
                    // barWidth 800 and max 100, a touch 400px right of the bar's left end gives 50.
                    val left: Float = centerX - barWidth / 2
                    if (touchX >= centerX + barWidth / 2) maxProgress.toFloat()
                    else if (touchX <= left) minProgress.toFloat()
                    else (touchX - left).toFloat() * (maxProgress - minProgress) / barWidth.toFloat()
                }.toInt()
                // The setter already redraws; the listener is told on every move, even when the
                // value did not change.
                progress = barProgress
                invalidate()
                listener?.onProgressChanged(this, progress)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onStopTrackingTouch(this)
            }
        }
        // Every action is consumed while enabled so the view keeps receiving the rest of the
        // gesture.
        return true
    }

}
