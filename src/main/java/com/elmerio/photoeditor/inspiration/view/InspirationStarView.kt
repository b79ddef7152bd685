/*
 * Draws a row of starCount stars from two drawables read from the RatingBar styleable. The empty
 * drawable is drawn in every slot. The filled drawable is rasterised into a starSize bitmap and
 * painted through a BitmapShader over the first starMark slots, with a partly filled last slot for
 * fractional marks. Touches turn the x position into a mark through setStarMark, which rounds up
 * to a whole star or rounds to one decimal, depending on integerMark. On release with a listener
 * set, it works on the listener's holder binding: with no network the mark is reset and a toast is
 * shown; otherwise an unrated item either schedules StarRatingRunnable or plays a reward
 * animation.
 */
package com.elmerio.photoeditor.inspiration.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import app.bitmap.ScreenUtils
import app.bitmap.ToastHelper
import app.bitmap.getStringRes
import app.coin.CoinManager
import app.databinding.ItemPostEvaluationBinding
import app.download.DownloadTracker
import app.post.evaluation.StarAnimatorListener
import app.post.evaluation.StarChangeListener
import app.post.evaluation.StarRatingRunnable
import com.elmerio.photoeditor.PhotoApplication
import androidx.core.view.animation.PathInterpolatorCompat
import kotlin.math.roundToInt
import photoeditor.collage.maker.photo.editor.R

class InspirationStarView : View {
    private var starDrawable: Drawable? = null
    private var starMark = 0f// 星星的个数
    /**
     * When true, setStarMark rounds marks up to whole stars; otherwise it keeps one decimal.
     */
    private var integerMark = true
    private var paint: Paint? = null
    private var starBitmap: Bitmap? = null
    /**
     * Gap in pixels between adjacent star slots.
     */
    private var spacing = 0
    private var starChangeListener: OnStarChangeListener? = null
    /**
     * When false, onTouchEvent skips all mark handling and listener work.
     */
    private var markEnable = true
    /**
     * Edge length in pixels of each square star slot; the fallback 20f is taken as raw pixels.
     */
    private var starSize = 0
    private var starCount = 5


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet) {
        // Being clickable makes super.onTouchEvent return true, so the view keeps receiving MOVE
        // and UP after DOWN.
        isClickable = true

        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar)
        spacing = typedArray.getDimension(R.styleable.RatingBar_starSpacing, 0f).toInt()
        starSize = typedArray.getDimension(R.styleable.RatingBar_starSize, 20f).toInt()
        starCount = typedArray.getInteger(R.styleable.RatingBar_starCount, 5)
        starDrawable = typedArray.getDrawable(R.styleable.RatingBar_starEmpty)
        val drawable = typedArray.getDrawable(R.styleable.RatingBar_starFilled)
        var filledStar: Bitmap? = null
        if (drawable != null) {
            // The filled star is drawn once into a starSize bitmap; the CLAMP shader then shows it
            // inside any rect drawn at the canvas origin.
            filledStar = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(filledStar)
            drawable.setBounds(0, 0, starSize, starSize)
            drawable.draw(canvas)
        }
        starBitmap = filledStar
        typedArray.recycle()
        paint = Paint()
        paint?.apply {
            isAntiAlias = true
            starBitmap?.let { shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        }
    }

    fun getStarMark(): Float {
        return starMark
    }

    /**
     * The shader follows the canvas matrix, so each translate moves the filled image with the
     * rect. Example: size 20, spacing 5, mark 3.4 draws full stars at x 0, 25 and 50, then a strip
     * at 75 of width round(0.4*10)/10*20 = 8.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // If either drawable attribute is missing, nothing is drawn.
        if (starBitmap == null || starDrawable == null) {
            return
        }
        for (i in 0 until starCount) {
            star2Toolbar(canvas, starDrawable, i)
        }
        // A mark of exactly 1 takes the else branch and fills width starSize; a mark of 0 draws a
        // zero-width rect.
        if (starMark > 1.0f) {
            canvas.drawRect(0.0f, 0.0f, starSize.toFloat(), starSize.toFloat(), paint!!)
            // Whole marks such as 3.0 draw only full stars; the first star is already drawn above,
            // so the loop starts at 1.
            if (starMark - starMark.toInt() == 0.0f) {
                for (index in 1 until starMark.toInt()) {
                    canvas.translate((starSize + spacing).toFloat(), 0.0f)
                    canvas.drawRect(0.0f, 0.0f, starSize.toFloat(), starSize.toFloat(), paint!!)
                }
            } else {
                for (i in 1 until starMark.toInt()) {
                    canvas.translate((starSize + spacing).toFloat(), 0.0f)
                    canvas.drawRect(0.0f, 0.0f, starSize.toFloat(), starSize.toFloat(), paint!!)
                }
                canvas.translate((starSize + spacing).toFloat(), 0.0f)
                canvas.drawRect(
                    0.0f,
                    0.0f,
                    ((starMark - starMark.toInt()) * 10).roundToInt() * 1.0f / 10.0f * starSize,
                    starSize.toFloat(),
                    paint!!
                )
            }
        } else {
            canvas.drawRect(0.0f, 0.0f, starMark * starSize, starSize.toFloat(), paint!!)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs; 5 stars of size 20 with spacing 5 measure 100 + 20 = 120 by
        // 20.
        setMeasuredDimension(starSize * starCount + (starCount - 1) * spacing, starSize)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (markEnable) {
            // Clamped into 0..measuredWidth so the mark stays between 0 and starCount.
            var x = event.x.toInt()
            if (x < 0) {
                x = 0
            }
            if (x > measuredWidth) {
                x = measuredWidth
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                        // Each star gets width/starCount of the touch width, spacing included:
                        // with width 120 and 5 stars that is 24, so x = 60 gives 2.5, rounded up
                        // to 3 when integerMark is set.
                        setStarMark(1.0f * x / (measuredWidth * 1.0f / starCount))
                    }
                MotionEvent.ACTION_MOVE -> {
                    setStarMark(1.0f * x / (measuredWidth * 1.0f / starCount))
                }
                // These actions leave the mark as it is.
                MotionEvent.ACTION_OUTSIDE,
                MotionEvent.ACTION_CANCEL -> Unit
                MotionEvent.ACTION_UP -> {
                    val listener = starChangeListener
                    if (listener != null) {
                        val mark = getStarMark()
                        val starListener = listener as StarChangeListener
                        Log.d("PostEvaluationItem", "onStarSelectCompleted: $mark")
                        // With no network, the evaluationStar in the listener holder's binding is
                        // reset to 0 and any earlier toast is cancelled before the new one is
                        // shown.
                        if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
                            (starListener.holder.binding as ItemPostEvaluationBinding).evaluationStar.setStarMark(0.0f)
                            val msg = getStringRes(R.string.unlock_toast_text_failed_no_net)
                            ToastHelper.toast?.cancel()
                            ToastHelper.toast = Toast.makeText(PhotoApplication.getContext(), msg, Toast.LENGTH_SHORT)
                            ToastHelper.toast?.show()
                        } else if (!starListener.adapterItem.hasRated) {
                            // If the vote toast has not been shown, marking on the holder's star
                            // view is turned off and StarRatingRunnable is posted after 800 ms;
                            // otherwise the reward animation plays.
                            if (!CoinManager.INSTANCE.isVoteToastShown()) {
                                (starListener.holder.binding as ItemPostEvaluationBinding).evaluationStar.setMarkEnable(false)
                                (starListener.holder.binding as ItemPostEvaluationBinding).evaluationStar.postDelayed(
                                    StarRatingRunnable(starListener, mark),
                                    800L
                                )
                            } else {
                                // Over 1000 ms rewardView rises 62 dp while alpha follows five
                                // evenly spaced keyframes: it fades in over the first quarter,
                                // holds, and fades out over the last quarter of the eased
                                // fraction.
                                val set = AnimatorSet()
                                set.setDuration(1000L)
                                set.interpolator = PathInterpolatorCompat.create(0.22f, 0.61f, 0.35f, 1.0f)
                                set.playTogether(
                                    ObjectAnimator.ofFloat(
                                        (starListener.holder.binding as ItemPostEvaluationBinding).rewardView,
                                        "translationY",
                                        0.0f, -ScreenUtils.dpToPx(62.0f).toFloat()
                                    ),
                                    ObjectAnimator.ofFloat(
                                        (starListener.holder.binding as ItemPostEvaluationBinding).rewardView,
                                        "alpha",
                                        0.0f, 1.0f, 1.0f, 1.0f, 0.0f
                                    )
                                )
                                set.addListener(StarAnimatorListener(starListener, mark))
                                set.start()
                            }
                        }
                    }
                }
            }
            // Redraws after every handled event, even when the mark did not change.
            invalidate()

        }
        return super.onTouchEvent(event)
    }

    /**
     * Places the empty drawable in slot number: with size 20 and spacing 5, slot 2 spans x 50 to
     * 70.
     */
    private fun star2Toolbar(canvas: Canvas, drawable: Drawable?, number: Int) {
        val totalLength = starSize + spacing
        drawable?.setBounds(totalLength * number, 0, totalLength * number + starSize, starSize)
        drawable?.draw(canvas)
    }

    /**
     * Takes effect on the next setStarMark call; the current mark is not rounded again.
     */
    fun setIntegerMark(integerMark: Boolean) {
        this.integerMark = integerMark
    }

    fun setMarkEnable(markEnable: Boolean) {
        this.markEnable = markEnable
    }

    fun setOnStarChangeListener(starChangeListener: OnStarChangeListener?) {
        this.starChangeListener = starChangeListener
    }

    /**
     * Example: 2.1 becomes 3.0 with integerMark set; without it, 2.46 becomes round(24.6)/10 =
     * 2.5. A non-null listener is cast to StarChangeListener and the new mark is only logged.
     */
    fun setStarMark(starMark: Float) {
        this.starMark = if (integerMark) Math.ceil(starMark.toDouble())
            .toFloat() else Math.round(starMark * 10) * 1.0f / 10f
        val listener = starChangeListener
        if (listener != null) {
            // only StarChangeListener is supported here
            listener as StarChangeListener
            Log.d("PostEvaluationItem", "onStarChange: ${this.starMark}")
        }
        invalidate()
    }

    /**
     * Has no members; this view casts the listener to StarChangeListener wherever it uses it.
     */
    interface OnStarChangeListener
}
