/*
 * Renders the lucky game scene: a four-lane textured belt with dividers, lights along both edges,
 * the items from a BoxGame, and an arm that swings and reaches down to catch an item.
 * onSizeChanged builds the CoordinateMapper and the gradients, then bakes the static belt and
 * border layers into bitmaps. onDraw copies those caches to the screen, or redraws a layer
 * directly if its bitmap is missing, and then draws the moving parts on top. Every shape is laid
 * out in view coordinates and passed through the mapper before drawing, so the mapper must exist
 * before any helper runs. The helpers share the scratch arrays, tempRect, path and matrix, so each
 * caller fills tempRect just before the helper that reads it.
 */
package com.elmerio.photoeditor.lucky.gamescene

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import androidx.core.content.ContextCompat
import app.lucky.engine.BoxGame
import app.lucky.engine.CoordinateMapper
import app.lucky.engine.LuckyItem
import kotlin.math.max
import kotlin.math.min
import photoeditor.collage.maker.photo.editor.R

class GameSceneView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {
    /**
     * Each bitmap is decoded once per view. The active zone and belt background bitmaps become
     * shader textures below, and the two light bitmaps are drawn directly by drawBorderLights.
     */
    private val activeZoneBitmap = BitmapFactory.decodeResource(
        context.getResources(),
        R.drawable.lucky_belt_active_zone
    )
    private val beltBackgroundBitmap =
        BitmapFactory.decodeResource(context.getResources(), R.drawable.lucky_belt_background)
    private val borderLightLeftBitmap = BitmapFactory.decodeResource(
        context.getResources(),
        R.drawable.lucky_light_left
    )
    private val borderLightRightBitmap = BitmapFactory.decodeResource(
        context.getResources(),
        R.drawable.lucky_light_right
    )

    /**
     * This stays null until the first onSizeChanged with a positive size. onDraw returns early
     * while it is null, and drawQuad and drawTransformedLine dereference it with !!, so they may
     * only run after that point.
     */
    private var coordinateMapper: CoordinateMapper? = null

    private val beltPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isDither = true
    }
    /**
     * The divider paints get their gradient shaders in onSizeChanged, because the gradients span
     * the view height.
     */
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isDither = true
    }
    private val thinDividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isDither = true
    }
    /**
     * The texture mirrors horizontally and clamps vertically. drawBelt resets the shader's local
     * matrix on each draw, so one copy of the bitmap covers the mapped band.
     */
    private val activeZonePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        style = Paint.Style.FILL
        shader = BitmapShader(activeZoneBitmap, Shader.TileMode.MIRROR, Shader.TileMode.CLAMP)
    }
    private val beltBackgroundPaint =
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            style = Paint.Style.FILL
            shader =
                BitmapShader(beltBackgroundBitmap, Shader.TileMode.MIRROR, Shader.TileMode.CLAMP)
        }
    /**
     * These are stroke paints: borderPaint draws the four vertical border lines, and
     * outerBorderPaint draws the two side strips as outlines, not fills.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.lucky_game_border_line_width)
        color = resources.getColor(R.color.lucky_game_border_line_color)
    }
    private val outerBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.lucky_game_border_outer_line_width)
        color = resources.getColor(R.color.lucky_game_border_outer_line_color)
    }
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val lightPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * These sizes come from dimension resources, in pixels. The border offsets are measured
     * outward from the belt's left and right edges, and the arm values offset the body and hand
     * drawables in onDraw and drawArm.
     */
    private val dividerWidth = resources.getDimension(R.dimen.lucky_game_belt_divider_width)
    private val thinDividerWidth =
        resources.getDimension(R.dimen.lucky_game_belt_thin_divider_width)
    private val boxWidth = resources.getDimension(R.dimen.lucky_game_box_width)
    private val bombWidth = resources.getDimension(R.dimen.lucky_game_bomb_width)
    private val borderOffsetInner = resources.getDimension(R.dimen.lucky_game_border_offset_inner)
    private val borderOffsetOuter = resources.getDimension(R.dimen.lucky_game_border_offset_outer)
    private val emptyCatchTranslationY =
        resources.getDimension(R.dimen.lucky_game_empty_catch_translation_y)
    private val catchOffsetY = resources.getDimension(R.dimen.lucky_game_catch_offset_y)
    private val armBottomOffsetUp =
        resources.getDimension(R.dimen.lucky_game_arm_bottom_offset_up)
    private val armTop = resources.getDimension(R.dimen.lucky_game_arm_top)
    private val armHandPivotY =
        resources.getDimension(R.dimen.lucky_game_arm_hand_pivot_y)
    private val armLeftHandInstallX =
        resources.getDimension(R.dimen.lucky_game_arm_left_hand_install_x)
    private val armRightHandInstallX =
        resources.getDimension(R.dimen.lucky_game_arm_right_hand_install_x)
    private val armHandInstallY =
        resources.getDimension(R.dimen.lucky_game_arm_hand_install_y)

    // Arm drawables — stretch body to track hand
    private val armBodyDrawable = ContextCompat.getDrawable(context, R.drawable.lucky_arm_body)!!
    /**
     * Both sides use the same hand image; the left hand is a horizontal mirror of it.
     */
    private val armRightHandBitmap =
        BitmapFactory.decodeResource(context.getResources(), R.drawable.lucky_arm_hand)
    /**
     * A scale of (-1, 1) flips the bitmap around its vertical axis, and createBitmap applies that
     * matrix to produce a new bitmap of the same width and height.
     */
    private val armLeftHandBitmap: Bitmap = run {
        val w = armRightHandBitmap.width
        val h = armRightHandBitmap.height
        val m = Matrix()
        m.setScale(-1f, 1f)
        Bitmap.createBitmap(armRightHandBitmap, 0, 0, w, h, m, false)
    }
    private val armLeftHandDrawable = BitmapDrawable(context.getResources(), armLeftHandBitmap)
    private val armRightHandDrawable = BitmapDrawable(context.getResources(), armRightHandBitmap)

    /**
     * It is public so code outside the view can reach it. Each frame, onDraw calls spawnBoxes on
     * it and reads the items, swing, hit box and elapsed beats.
     */
    val gameState = BoxGame()
    private val choreographer = Choreographer.getInstance()
    private val frameCallback: Choreographer.FrameCallback =
        object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                // Redraws every frame while the game is running or an animator is active. The
                // callback re-posts itself, so the loop runs until onDetachedFromWindow removes
                // it.
                if (!gameState.paused || gameState.activeAnimator != null) {
                    invalidate()
                }
                choreographer.postFrameCallback(this)
            }
        }
    /**
     * These are full-size snapshots of the static belt and border light layers, built in
     * onSizeChanged. While one is null, onDraw draws that layer directly every frame.
     */
    private var beltCache: Bitmap? = null
    private var borderCache: Bitmap? = null
    /**
     * Decoded item icons, keyed by resource id. loadBitmap adds entries and nothing removes them.
     */
    private val bitmapCache: MutableMap<Int, Bitmap> = LinkedHashMap()

    /**
     * Scratch buffers shared by every mapping helper, so no arrays are allocated while drawing:
     * viewPoint holds the input point and mappedPoint receives the mapper's output.
     */
    private val viewPoint = FloatArray(2)
    private val mappedPoint = FloatArray(2)
    private val path = Path()
    private val tempRect = RectF()
    private val matrix = Matrix()

    /**
     * This starts the redraw loop; without the post, the view redraws only when something else
     * invalidates it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        choreographer.postFrameCallback(frameCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the callback stops the self-reposting loop, so it no longer invalidates a
        // detached view.
        choreographer.removeFrameCallback(frameCallback)
    }

    // ---- Rendering ----

    override fun onDraw(canvas: Canvas) {
        // Draws back to front: belt, border lights, items, then the arm hands and body. Nothing is
        // drawn until onSizeChanged has created the mapper.
        super.onDraw(canvas)
        val mapper: CoordinateMapper = coordinateMapper ?: return


        // spawnBoxes runs before boxes is read, so any item spawned this frame is drawn in the
        // same pass.
        gameState.spawnBoxes()

        var armAngle = 0f
        // The cache already holds mapped geometry at view size, so it is copied unscaled into a
        // rect the size of the bitmap.
        if (beltCache != null) {
            tempRect.set(
                0f,
                0f,
                beltCache!!.getWidth().toFloat(),
                beltCache!!.getHeight().toFloat()
            )
            canvas.drawBitmap(beltCache!!, null, tempRect, bitmapPaint)
        } else {
            drawBelt(canvas)
        }

        val animator = gameState.activeAnimator
        // This is true in three windows of the animator's value (0.2–0.3, 0.4–0.5 and 0.6–0.7), so
        // the border lights blink off three times during a catch. With no animator it is false and
        // the lights stay on.
        val animPhase = animator != null && (animator.animatedValue as Float).let { v ->
            (v >= 0.2f && v < 0.3f) || (v >= 0.4f && v < 0.5f) || (v >= 0.6f && v < 0.7f)
        }
        // Border lights — only when not flashing
        if (!animPhase) {
            if (borderCache != null) {
                tempRect.set(
                    0f,
                    0f,
                    borderCache!!.getWidth().toFloat(),
                    borderCache!!.getHeight().toFloat()
                )
                canvas.drawBitmap(borderCache!!, null, tempRect, bitmapPaint)
            } else {
                drawBorderLights(canvas)
            }
        }

        // Boxes/bombs on belt
        val items = gameState.boxes
        // Each item's bounds are recomputed from the elapsed beats on every frame, so items move
        // along the belt without any stored screen position.
        for (item in items) {
            computeItemBounds(item, tempRect)
            drawBitmapAt(canvas, loadBitmap(item.iconRes), tempRect, bitmapPaint)
        }

        // The arm is placed in view coordinates from the swing value and then mapped. Its x comes
        // from the point at 70% of the height, and its bottom y from the point at 56% plus
        // armBottomOffsetUp. Example: a swing of 0 gives toScreenFraction −0.07, so armX is 0.43 /
        // 4 = 0.1075 of the width.
        val armY = Math.rint((height * 0.56f).toDouble()).toFloat()
        val armBottomY = Math.rint((height * 0.7f).toDouble()).toFloat()
        val armX = (toScreenFraction(gameState.getSwing()) + 0.5f) / 4f * getWidth()
        viewPoint[0] = armX
        viewPoint[1] = armBottomY
        mapper.mapCoords(viewPoint, mappedPoint)
        val mappedX = mappedPoint[0]
        viewPoint[1] = armY
        mapper.mapCoords(viewPoint, mappedPoint)
        var mappedArmBottomY = mappedPoint[1] + armBottomOffsetUp
        var drawArmX = mappedX

        // Hand extension animation
        val armDrawableWidth = armBodyDrawable.getIntrinsicWidth().toFloat()

        // While an animator runs, the hand targets the mapped top centre of the hit box. With no
        // hit box, it targets a point emptyCatchTranslationY below the resting arm bottom, at the
        // same x.
        if(animator != null) {
            val handX: Float
            val handY: Float
            val hitBox = gameState.getHitBox()

            if (hitBox != null) {
                computeItemBounds(hitBox, tempRect)
                viewPoint[0] = tempRect.centerX()
                viewPoint[1] = tempRect.centerY()
                mapper.mapCoords(viewPoint, mappedPoint)
                handX = mappedPoint[0]
                viewPoint[1] = tempRect.top
                mapper.mapCoords(viewPoint, mappedPoint)
                handY = mappedPoint[1]
            } else {
                handY = mappedArmBottomY + emptyCatchTranslationY
                handX = drawArmX
            }

            // During extension, the arm's x and bottom move linearly from rest to the target plus
            // catchOffsetY, and the hit box is drawn at its own place on the belt. Example: t =
            // 0.115 gives extendT 0.5, halfway there.
            val t = animator.animatedValue as Float

            // Animation timeline:
            // 0.00–0.23 extend hand to the target
            // 0.23–0.33 hold
            // 0.33–1.00 retract hand up
            if (t <= 0.23f) {
                val extendT = min((t / 0.23f).toDouble(), 1.0).toFloat()
                drawArmX = (1 - extendT) * drawArmX + extendT * handX
                mappedArmBottomY = (1 - extendT) * mappedArmBottomY + extendT * (handY + catchOffsetY)
                if (hitBox != null) {
                    drawBitmapAt(canvas, loadBitmap(hitBox.iconRes), tempRect, bitmapPaint)
                }
            } else {
                // Between 0.23 and 0.33, retractT clamps to 0 and the hand holds at the target.
                // From 0.33 it grows to 1 at t = 1, bringing the bottom back to rest; for example,
                // t = 0.665 gives 0.335 / 0.67 = 0.5. The hit box is shifted by the distance the
                // hand has moved from the target, so it rises with the hand, while x stays at
                // handX.
                val retractT = max(((t - 0.33f) / 0.66999996f).toDouble(), 0.0).toFloat()
                mappedArmBottomY = (1f - retractT) * (catchOffsetY + handY) + mappedArmBottomY * retractT
                if (hitBox != null) {
                    drawScaledBitmap(
                        canvas,
                        loadBitmap(hitBox.iconRes),
                        tempRect,
                        mappedArmBottomY - handY - catchOffsetY,
                        bitmapPaint
                    )
                }
                drawArmX = handX
            }

            // Tilt ramps linearly from 0 at t = 0.1 to the full angle at t = 0.33, then holds. The
            // full angle, in radians, depends on what was caught: with a blue box at t = 0.215,
            // the angle is 0.5 × 0.23 = 0.115.
            val armT = animator.animatedValue as Float
            // Arm tilt: grows between 0.1 and 0.33, then holds
            val extendT = max(0.0, min(((armT - 0.1f) / 0.23000002f).toDouble(), 1.0)).toFloat()
            val maxAngle = if (hitBox == null) {
                0.36f
            } else {
                when (hitBox.type) {
                    LuckyItem.LuckyBoxType.BOMB -> 0.35f
                    LuckyItem.LuckyBoxType.BLUE_BOX -> 0.23f
                    LuckyItem.LuckyBoxType.PURPLE_BOX, LuckyItem.LuckyBoxType.RED_BOX -> 0.3f
                }
            }
            armAngle = extendT * maxAngle
        }

        // The body stretches from armTop down to the computed bottom at the arm's x. Its bounds
        // also anchor both hands in drawArm, so they must be set before drawArm is called.
        armBodyDrawable.setBounds(
            (drawArmX - armDrawableWidth / 2f).toInt(),
            armTop.toInt(),
            (drawArmX + armDrawableWidth / 2f).toInt(),
            mappedArmBottomY.toInt()
        )


        // The hands are drawn before the body, so the body covers them where they overlap.
        drawArm(canvas, armBodyDrawable.getBounds(), true, armAngle)
        drawArm(canvas, armBodyDrawable.getBounds(), false, armAngle)
        armBodyDrawable.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With a zero dimension nothing is rebuilt, and the mapper and caches keep whatever they
        // held before.
        if (w <= 0 || h <= 0) return

        coordinateMapper = CoordinateMapper(w, h)
        // Rebuild gradient on paint objects whenever size changes
        val half = h.toFloat()
        val beltColorFar = resources.getColor(R.color.lucky_game_belt_color_far)
        val beltColorNear = resources.getColor(R.color.lucky_game_belt_color_near)
        beltPaint.shader = LinearGradient(
            0f, 0f, 0f, half,
            beltColorFar, beltColorNear,
            Shader.TileMode.CLAMP
        )

        // Four colour stops, at 0, 0.33, 0.66 and 1 of the height.
        val dividerColors = intArrayOf(
            resources.getColor(R.color.lucky_game_divider_color_0),
            resources.getColor(R.color.lucky_game_divider_color_1),
            resources.getColor(R.color.lucky_game_divider_color_2),
            resources.getColor(R.color.lucky_game_divider_color_3)
        )
        dividerPaint.shader = LinearGradient(
            0f, 0f, 0f, half,
            dividerColors, floatArrayOf(0f, 0.33f, 0.66f, 1f),
            Shader.TileMode.CLAMP
        )
        val thinDividerColors = intArrayOf(
            resources.getColor(R.color.lucky_game_thin_divider_color_0),
            resources.getColor(R.color.lucky_game_thin_divider_color_1),
            resources.getColor(R.color.lucky_game_thin_divider_color_2)
        )
        thinDividerPaint.shader = LinearGradient(
            0f, 0f, 0f, half,
            thinDividerColors, floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )

        // Bake static belt layer into bitmap
        try {
            // Baking needs the mapper and the gradients set above, so it comes last. An
            // OutOfMemoryError is swallowed here, and onDraw draws the layer directly whenever the
            // cache is null.
            beltCache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            drawBelt(Canvas(beltCache!!))
        } catch (e: OutOfMemoryError) {
        }

        // Bake static border light layer into bitmap
        try {
            // The lights are baked once per size too; onDraw shows them only outside the blink
            // windows.
            borderCache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            drawBorderLights(Canvas(borderCache!!))
        } catch (e: OutOfMemoryError) {
        }
    }

    // ---- Drawing helpers ----

    private fun toScreenFraction(raw: Float): Float {
        // Stretches a lane value around its midpoint: 1.5 stays 1.5, 0 becomes −0.07 and 3 becomes
        // 3.07, so the outer lanes sit 0.07 lane widths further out. Callers then add 0.5 and
        // divide by 4 to get a fraction of the view width.
        return (0.14f + 3f) * raw / 3f - 0.07f
    }

    /**
     * Each resource id is decoded at most once; later calls return the same bitmap instance.
     */
    private fun loadBitmap(resId: Int): Bitmap {
        var bitmap = bitmapCache[resId]
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId)
            bitmapCache[resId] = bitmap
        }
        return bitmap
    }

    private fun drawBelt(canvas: Canvas) {
        // Background texture, scaled to the mapped belt bounds
        tempRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // The consumer receives the mapped bounding box of the quad and fits exactly one copy of
        // the texture into it: translate to the box's corner, then scale by box size over bitmap
        // size. For example, an 800-pixel-wide box over a 200-pixel bitmap gives a scaleX of 4.
        drawQuad(canvas, tempRect, beltBackgroundPaint, { rect: RectF ->
            val shader = beltBackgroundPaint.getShader() as BitmapShader
            matrix.reset()
            matrix.setTranslate(rect.left, rect.top)
            val scaleX = (rect.right - rect.left) / beltBackgroundBitmap.width
            val scaleY = (rect.bottom - rect.top) / beltBackgroundBitmap.height
            matrix.preScale(scaleX, scaleY)
            shader.setLocalMatrix(matrix)
        })


        // Main dividers between the 4 lanes
        val laneWidth = width.toFloat() / 4f
        // Dividers sit centred at 1/4, 2/4 and 3/4 of the width; the view edges get none.
        var i = 1
        while (i < 4) {
            val cx = i * laneWidth
            tempRect.set(
                cx - dividerWidth / 2f,
                0f,
                cx + dividerWidth / 2f,
                height.toFloat()
            )
            drawQuad(canvas, tempRect, dividerPaint, null)
            i++
        }

        // Thin dividers (17 per lane × 4 lanes = 68 total)
        val thinSpacing = laneWidth / 18f
        // Thin lines are laneWidth / 18 apart and j stops at 17, so none falls on a lane boundary.
        // With a 1080-pixel view, a lane is 270 pixels and the spacing is 15.
        for (row in 0..3) {
            var j = 1
            while (j < 18) {
                val cx = row * laneWidth + j * thinSpacing
                tempRect.set(
                    cx - thinDividerWidth / 2f,
                    0f,
                    cx + thinDividerWidth / 2f,
                    height.toFloat()
                )
                drawQuad(canvas, tempRect, thinDividerPaint, null)
                j++
            }
        }

        // Active zone band across the belt, texture scaled to the mapped bounds
        tempRect.set(
            0f,
            1.8199999f / 3f * height,
            width.toFloat(),
            2.3799999f / 3f * height
        )
        // The band covers 1.82/3 to 2.38/3 of the height, about 60.7% to 79.3%. In
        // computeItemBounds terms, an item's centre lies inside it while progressT is between 2.32
        // and 2.88.
        drawQuad(
            canvas,
            tempRect,
            activeZonePaint,
            { rect: RectF ->
                val shader = activeZonePaint.getShader() as BitmapShader
                matrix.reset()
                matrix.setTranslate(rect.left, rect.top)
                val scaleX = (rect.right - rect.left) / activeZoneBitmap.width
                val scaleY = (rect.bottom - rect.top) / activeZoneBitmap.height
                matrix.preScale(scaleX, scaleY)
                shader.setLocalMatrix(matrix)
            }
        )

        // Border lines just outside the belt edges
        drawTransformedLine(
            canvas,
            -borderOffsetOuter,
            0f,
            -borderOffsetOuter,
            height.toFloat(),
            borderPaint
        )
        // Each side gets two lines, at the inner and outer offsets beyond its edge, both mapped
        // from the full view height.
        drawTransformedLine(
            canvas,
            -borderOffsetInner,
            0f,
            -borderOffsetInner,
            height.toFloat(),
            borderPaint
        )
        drawTransformedLine(
            canvas,
            width + borderOffsetInner,
            0f,
            width + borderOffsetInner,
            height.toFloat(),
            borderPaint
        )
        drawTransformedLine(
            canvas,
            width + borderOffsetOuter,
            0f,
            width + borderOffsetOuter,
            height.toFloat(),
            borderPaint
        )
        // Outer border strips
        tempRect.set(
            -borderOffsetOuter - borderOffsetInner,
            0f,
            0f,
            height.toFloat()
        )
        // The strips run from the view edge out to the inner plus outer offset; with a stroke
        // paint, only their outlines are drawn.
        drawQuad(canvas, tempRect, outerBorderPaint, null)
        tempRect.set(
            width.toFloat(),
            0f,
            width + borderOffsetOuter + borderOffsetInner,
            height.toFloat()
        )
        drawQuad(canvas, tempRect, outerBorderPaint, null)
    }

    private fun drawTransformedLine(
        canvas: Canvas,
        localX0: Float, localY0: Float,
        localX1: Float, localY1: Float,
        paint: Paint
    ) {
        // Only the two endpoints are mapped; the segment between them is drawn straight in canvas
        // space.
        val mapper: CoordinateMapper = coordinateMapper!!
        viewPoint[0] = localX0
        viewPoint[1] = localY0
        mapper.mapCoords(viewPoint, mappedPoint)
        val x0 = mappedPoint[0]
        val y0 = mappedPoint[1]
        viewPoint[0] = localX1
        viewPoint[1] = localY1
        mapper.mapCoords(viewPoint, mappedPoint)
        canvas.drawLine(x0, y0, mappedPoint[0], mappedPoint[1], paint)
    }

    private fun drawScaledBitmap(
        canvas: Canvas, bitmap: Bitmap, rect: RectF,
        yOffset: Float, paint: Paint
    ) {
        // The centre is mapped, the half-width and half-height are multiplied by the factor
        // mapCoords returns, and yOffset is added after mapping. For example, a 40×40 rect with a
        // factor of 0.5 is drawn 20×20 around the mapped centre. The rect passed in is overwritten
        // with the drawn bounds.
        val mapper: CoordinateMapper? = coordinateMapper
        viewPoint[0] = (rect.left + rect.right) / 2f
        viewPoint[1] = (rect.top + rect.bottom) / 2f
        val w2 = viewPoint[0] - rect.left
        val h2 = viewPoint[1] - rect.top
        val scale = mapper!!.mapCoords(viewPoint, mappedPoint)
        val cx = mappedPoint[0]
        val cy = mappedPoint[1] + yOffset
        rect.set(cx - w2 * scale, cy - h2 * scale, cx + w2 * scale, cy + h2 * scale)
        canvas.drawBitmap(bitmap, null, rect, paint)
    }

    private fun drawBitmapAt(canvas: Canvas, bitmap: Bitmap, rect: RectF, paint: Paint) {
        // Same as drawScaledBitmap, with no vertical shift.
        drawScaledBitmap(canvas, bitmap, rect, 0f, paint)
    }

    private fun drawArm(canvas: Canvas, bodyBounds: Rect, left: Boolean, angle: Float) {
        // The rotation is in radians, with opposite signs for the two hands. At rest the left hand
        // turns +0.05 and the right −0.05; with an angle of 0.3, the left turns −0.25 and the
        // right +0.25.
        val armY = if (left) 0.05f - angle else angle - 0.05f
        val handPivotX =
            bodyBounds.left + if (left) armLeftHandInstallX else armRightHandInstallX
        // The pivot sits an install offset right of the body's left edge and armHandInstallY above
        // its bottom. The hand is centred on the pivot horizontally, with its top armHandPivotY
        // above it, so the rotation turns the hand around that point.
        val handPivotY = bodyBounds.bottom - armHandInstallY
        // save and restore confine the rotation to this hand, so the body drawn afterwards is not
        // rotated.
        canvas.save()
        canvas.rotate(Math.toDegrees(armY.toDouble()).toFloat(), handPivotX, handPivotY)
        val d: BitmapDrawable = if (left) armLeftHandDrawable else armRightHandDrawable
        d.setBounds(
            (handPivotX - d.intrinsicWidth / 2f).toInt(),
            (handPivotY - armHandPivotY).toInt(),
            (handPivotX + d.intrinsicWidth / 2f).toInt(),
            (handPivotY + d.intrinsicHeight - armHandPivotY).toInt()
        )
        d.draw(canvas)
        canvas.restore()
    }

    private fun drawQuad(
        canvas: Canvas, rect: RectF, paint: Paint,
        rectConsumer: ((RectF) -> Unit)?
    ) {
        // The corners are mapped in the order top-left, bottom-left, bottom-right, top-right, and
        // each mapped point becomes the next path vertex.
        val mapper: CoordinateMapper = coordinateMapper!!
        path.reset()

        viewPoint[0] = rect.left
        viewPoint[1] = rect.top
        mapper.mapCoords(viewPoint, mappedPoint)
        path.moveTo(mappedPoint[0], mappedPoint[1])
        val rectTop = mappedPoint[1]

        viewPoint[0] = rect.left
        viewPoint[1] = rect.bottom
        mapper.mapCoords(viewPoint, mappedPoint)
        path.lineTo(mappedPoint[0], mappedPoint[1])
        val rectLeftX = mappedPoint[0]
        val rectBottom = mappedPoint[1]

        viewPoint[0] = rect.right
        viewPoint[1] = rect.bottom
        mapper.mapCoords(viewPoint, mappedPoint)
        path.lineTo(mappedPoint[0], mappedPoint[1])
        val rectRightX = mappedPoint[0]

        viewPoint[0] = rect.right
        viewPoint[1] = rect.top
        mapper.mapCoords(viewPoint, mappedPoint)
        path.lineTo(mappedPoint[0], mappedPoint[1])

        path.close()
        // The bounding box is built from the mapped top-left y, the bottom-left x and y, and the
        // bottom-right x, then written into tempRect. Callers may pass tempRect as rect, because
        // every corner of rect is read before this overwrite. The consumer runs before drawPath,
        // so any shader change it makes applies to this fill.
        val out = tempRect
        out.set(rectLeftX, rectTop, rectRightX, rectBottom)
        if (rectConsumer != null) rectConsumer.invoke(out)
        canvas.drawPath(path, paint)
    }

    private fun computeItemBounds(item: LuckyItem, out: RectF) {
        val elapsedBeats = gameState.getElapsedBeats()

        val progressT = elapsedBeats - item.amount

        // Same stretch as toScreenFraction, applied to the item's lane position.
        val laneCenterFraction = (0.14f + 3f) * item.position / 3f - 0.07f
        val mappedCenterX = (laneCenterFraction + 0.5f) / 4f * width

        // progressT is the elapsed beats minus item.amount. The centre y moves a third of the
        // height per unit of progressT and is 0 when progressT is 0.5; for example, progressT 2
        // gives half the height.
        val imageCenterY = (progressT - 0.5f) / 3.0f * height

        val bitmap = loadBitmap(item.iconRes)
        val drawWidth = when (item.type) {
            LuckyItem.LuckyBoxType.BLUE_BOX, LuckyItem.LuckyBoxType.RED_BOX, LuckyItem.LuckyBoxType.PURPLE_BOX -> boxWidth
            LuckyItem.LuckyBoxType.BOMB -> bombWidth
        }
        // drawHeight is half the height that keeps the bitmap's aspect at drawWidth. The rect then
        // spans 1.3 × drawHeight above the centre and 0.7 × drawHeight below it. Example: a
        // 100×120 icon at drawWidth 60 gives drawHeight 36, so the rect reaches 46.8 above and
        // 25.2 below, 72 in all, which equals 120 × 60 / 100.
        val drawHeight = bitmap.height * (drawWidth / 2f) / bitmap.width

        // Anchor the image so that 65% of it lies above the center point
        out.set(
            mappedCenterX - drawWidth / 2f, imageCenterY - 0.65f * drawHeight / 0.5f,
            mappedCenterX + drawWidth / 2f, imageCenterY + drawHeight * 0.35000002f / 0.5f
        )
    }

    private fun drawBorderLights(canvas: Canvas) {
        val w = (borderOffsetOuter - borderOffsetInner) * 4 // light width: four times the gap between the border lines
        // spacing is the light's height when its bitmap is scaled to width w, so every light keeps
        // the left light bitmap's aspect.
        val spacing = borderLightLeftBitmap.height * w / borderLightLeftBitmap.width.toFloat()
        // On each side, the lights are centred halfway between the inner and outer offsets.
        val xLeft = -(borderOffsetInner + borderOffsetOuter) / 2f
        val xRight = width + (borderOffsetInner + borderOffsetOuter) / 2f
        var i = 1
        // i runs from 1 to 12, so twelve lights per side sit at i/13 of the height, leaving a gap
        // at both ends. Each light is then mapped and scaled the same way as an item.
        while (i < 13) {
            val cy = i / 13f * height
            val lLeft = cy - spacing / 2f
            val lRight = cy + spacing / 2f
            tempRect.set(
                xLeft - w / 2f,
                lLeft,
                xLeft + w / 2f,
                lRight
            )
            drawBitmapAt(canvas, borderLightLeftBitmap, tempRect, lightPaint)
            tempRect.set(
                xRight - w / 2f,
                lLeft,
                xRight + w / 2f,
                lRight
            )
            drawBitmapAt(
                canvas, borderLightRightBitmap,
                tempRect, lightPaint
            )
            i++
        }
    }
}
