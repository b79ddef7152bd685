package app.shape.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import app.bitmap.GeometryUtils
import app.bitmap.dp
import app.bitmap.getStringRes
import app.common.geometry.distance
import app.shape.ShapeStats
import photoeditor.collage.maker.photo.editor.R
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Adds drawing, corner-point layout and hit testing specific to picture slots on top of
 * PolygonControl, and reads and assigns that class's vertices, bounds, state, paints and handle
 * drawables.
 */
class PictureShape(context: Context) : PolygonControl(context) {
    private val mirrorDrawable: Drawable
    /**
     * Scratch matrix that draw and drawChangePhoto rebuild from reset() on each use; after a call
     * to drawChangePhoto it holds that call's transform.
     */
    private val transformMatrix: Matrix = Matrix()
    /**
     * Tap target of the close-drop bar, set only when the bar is drawn and emptied when the close
     * handle fits inside bounds; RectF.contains returns false for an empty rect, so the zero rect
     * never matches a tap.
     */
    private var deleteRect: RectF = RectF(0f, 0f, 0f, 0f)

    /**
     * Drawn centred on the slot when the control is inactive and no photo has been set.
     */
    val addPhotoBitmap: Bitmap

    /**
     * Midpoint of the diagonal from vertex 0 to vertex 2, recomputed at the start of every draw;
     * for example, vertices (0,0) and (200,100) give (100,50).
     */
    @JvmField val chooseCenter: PointF = PointF(0f, 0f)
    /**
     * Centre of the change-photo badge; GeometryUtils.interpolatePoint fills it in place during
     * draw, and getPointDistance measures overflow around it.
     */
    private val doubleInfoCenter: PointF = PointF(0f, 0f)
    /**
     * Midpoint of the edge from vertex 0 to vertex 1; together with chooseCenter it defines the
     * line the drop bar is anchored on.
     */
    private val edgeMidpoint: PointF = PointF(0f, 0f)

    /**
     * Switches draw between the placeholder prompts (false) and the change-photo badge with the
     * close-drop animation (true).
     */
    var hasChangePhoto = false

    /** Still showing the template's placeholder, so a tap opens the photo picker. */
    var isClickToChange = false

    fun needsPicture() = isClickToChange

    /** The picker was opened by tapping the shape itself rather than its change-photo corner. */
    var mFirstTap = false

    /** BitmapCache key of the user's photo placed in this slot. */
    var bitmapKey: String? = null

    /** True once the outline lines of the slot have been drawn. */
    val hasLine: Boolean
        get() = lineStart != null

    var isLocked: Boolean = false
    /**
     * Copies of vertices 0, 1 and 2, taken again at the start of each draw.
     */
    private var firstVertex: PointF = PointF(0f, 0f)
    private var secondVertex: PointF = PointF(0f, 0f)
    private var thirdVertex: PointF = PointF(0f, 0f)
    /**
     * Axis-aligned bounds of the change-photo badge, taken from the rotated rect in draw or from
     * drawChangePhoto's return value while the drop bar is shown; its half sizes feed
     * getPointDistance.
     */
    var bitmapRect: RectF = RectF(0f, 0f, 0f, 0f)

    //是否完成动画
    private var isAnimationDone = false
    /**
     * Icon of the drop bar, drawn below the top edge while the close handle overflows bounds.
     */
    private val closeDropDrawable: Drawable
    /**
     * Hint icon drawn at chooseCenter while the control is active without a photo; its height also
     * sets maxEdgeLength.
     */
    @JvmField val doubleClickInfoBitmap: Bitmap

    //更换图片icon
    private val changePhotoBitmap: Bitmap

    /**
     * Decodes every icon once per instance and picks the size-handle drawables; sizeDrawable
     * starts as the unpressed one.
     */
    init {
        addPhotoBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_template_add_photo)
        doubleClickInfoBitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.ic_picture_shape_inner_info
        )
        context.getDrawable(R.drawable.ic_picture_shape_choose)!!
        //更换图片icon
        changePhotoBitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.ic_picture_shape_change_photo
        )
        closeDropDrawable = context.getDrawable(R.drawable.ic_picture_shape_close_drop)!!
        // For example, a 40px hint icon gives a limit of 100px, the length that hasOverlongEdge
        // compares each edge with.
        maxEdgeLength = doubleClickInfoBitmap.height * 2.5f
        //镜像
        mirrorDrawable = context.getDrawable(R.drawable.ic_picture_shape_mirror)!!
        context.getDrawable(R.drawable.ic_picture_shape_choose_drop)!!
        sizeDrawableActive = context.resources.getDrawable(R.drawable.ic_picture_shape_size_press)
        sizeDrawableInactive = context.resources.getDrawable(R.drawable.ic_picture_shape_size_unpress)
        sizeDrawable = sizeDrawableInactive
        closeDrawable = context.resources.getDrawable(R.drawable.ic_picture_shape_close)
    }

    /**
     * Only vertex 2 acts as the scale handle; hitTest and the handle loop in draw both depend on
     * this index.
     */
    override fun isScaleHandle(index: Int): Boolean {
        return index == 2
    }

    /**
     * Returns true only when every edge, including the closing edge from the last vertex back to
     * the first, is at least maxEdgeLength; the first shorter edge returns false, and an empty
     * list returns true.
     */
    override fun hasOverlongEdge(vertex: List<PointF>): Boolean {
        for (i in vertex.indices) {
            val p1: PointF = vertex[i]
            val p2: PointF = vertex[(i + 1) % (vertex.size)]
            val distanceBetween: Float = p1 distance p2
            if (distanceBetween < maxEdgeLength) {
                return false
            }
        }
        return true
    }

    /**
     * Paints one frame. When active it draws white edges, optional centre handles, the badge or
     * the choose-photo prompt, and the vertex handles; when inactive it draws only the add-photo
     * icon, and only if no photo is set. Along the way it assigns bitmapRect, deleteRect and the
     * handle half sizes, which later taps are tested against.
     */
    override fun draw(canvas: Canvas) {
        firstVertex = vertices[0]
        secondVertex = vertices[1]
        thirdVertex = vertices[2]
        // Computed before the active check because both branches centre their icons here.
        chooseCenter.apply {
            x = (firstVertex.x + thirdVertex.x) / 2
            y = (firstVertex.y + thirdVertex.y) / 2
        }

        if (isActive()) {
            path.reset()
            // Four floats per edge, so the array holds up to four edges; each group of four
            // becomes one segment from vertex i to vertex i+1, and the last edge wraps back to
            // vertex 0.
            val array: FloatArray = FloatArray(16)
            val srcPointsCount: Int = vertices.size
            for (i in 0 until srcPointsCount) {
                val p1: PointF = vertices[i]
                val p2: PointF = vertices[(i + 1) % srcPointsCount]
                val index: Int = i * 4
                array.run {
                    set(index, p1.x)
                    set(index + 1, p1.y)
                    set(index + 2, p2.x)
                    set(index + 3, p2.y)
                }
            }

            //画菱形线
            outlinePaint.apply {
                color = Color.WHITE
                alpha = 255
                strokeWidth = mContext.resources.getDimensionPixelSize(R.dimen.picture_control_border_width).toFloat()
            }
            canvas.drawLines(
                array,
                outlinePaint
            ) // 菱形的线

            path.reset()
            if (showCenterHandles) {
                outlinePaint.apply {
                    color = Color.WHITE
                    alpha = 255
                    strokeWidth = mContext.resources.getDimensionPixelSize(R.dimen.picture_control_border_width).toFloat()
                }
                // getCornerPoints supplies two points per edge, the layout drawOutline indexes
                // into.
                drawOutline(canvas, array, srcPointsCount, getCornerPoints())
            }

            edgeMidpoint.x = (firstVertex.x + secondVertex.x) / 2
            edgeMidpoint.y = (firstVertex.y + secondVertex.y) / 2

            // The badge sits between chooseCenter and the midpoint of edge 0–1 and is turned to
            // follow that edge.
            if (hasChangePhoto) {
                // 计算两点间的距离（勾股定理）
                val diagonalLength: Float = sqrt((chooseCenter.x - edgeMidpoint.x).toDouble().pow(2.0).toFloat() + (chooseCenter.y - edgeMidpoint.y).toDouble().pow(2.0).toFloat())
                // 根据对角线长度和已知点计算距离已知点为n个像素的点的坐标
                GeometryUtils.interpolatePoint(
                    chooseCenter,
                    edgeMidpoint,
                    diagonalLength,
                    doubleInfoCenter
                )
                // The factor 180/π converts the angle from radians to degrees, which
                // Matrix.postRotate and Canvas.rotate expect.
                val angle = GeometryUtils.angleBetween(firstVertex, secondVertex) * 180 / Math.PI
                // The matrix moves the bitmap's centre to the origin, rotates it, then moves it to
                // doubleInfoCenter; mapRect then turns bitmapRect into the axis-aligned box around
                // the rotated badge, so a 40×20 badge at 90° gives a 20×40 box.
                bitmapRect = RectF(0f, 0f, changePhotoBitmap.width.toFloat(), changePhotoBitmap.height.toFloat())
                transformMatrix.reset()
                transformMatrix.postTranslate(
                    -changePhotoBitmap.width / 2f,
                    -changePhotoBitmap.height / 2f
                )
                transformMatrix.postRotate(angle.toFloat())
                transformMatrix.postTranslate(doubleInfoCenter.x, doubleInfoCenter.y)
                transformMatrix.mapRect(bitmapRect)
                Log.d(TAG, "bitmapRect: $bitmapRect")

                // 计算 锚点是否超出背景
                val firstVertex = vertices[0] // 第一个点的坐标
                // Half of the close icon's width in whole pixels; the overflow is measured as a
                // fraction of it.
                val intrinsicWidth = closeDrawable!!.intrinsicWidth / 2
                val distance1 = getAnchorOverflow(firstVertex, closeDrawable!!)
                // Alpha falls linearly with the close icon's overflow: with a half width of 24, an
                // overflow of 12 gives 127.5, an overflow of 24 or more gives 0 or less, and no
                // overflow keeps 255.
                var getDoubleXY = 255.0f * (1 - distance1 / intrinsicWidth)
                // The callback stores the badge's own overflow in distance2 and lowers the alpha
                // to the badge's fade value when that is smaller.
                var distance2 = 0.0f
                getPointDistance(
                    doubleInfoCenter,
                    (bitmapRect.right - bitmapRect.left).toInt() / 2,
                    (bitmapRect.bottom - bitmapRect.top).toInt() / 2,
                    { ratio: Float, distance: Float ->
                        getDoubleXY = min(getDoubleXY, 255.0f * (1 - ratio))
                        distance2 = distance
                    }
                )
                // This is non-zero only when both the close icon and the badge overflow; if state
                // also equals exactly 256, the badge is hidden.
                val moveDistance: Float = min(distance1, distance2)
                if (state == 256 && moveDistance != 0f) {
                    getDoubleXY = 0.0f
                }
                val doubleAlpha = getDoubleXY.toInt()
                Log.d(
                    TAG,
                    "getChangePhotoAlpha: ${doubleAlpha}"
                )
                // An alpha of zero or below, which occurs once an overflow reaches its half size,
                // skips drawing the badge.
                if (doubleAlpha > 0) {
                    drawChangePhoto(canvas, doubleInfoCenter, changePhotoBitmap, angle.toFloat(), doubleAlpha)
                }
            }
            // Each vertex may get a handle: the close icon at the vertex isFirstVertex picks, the
            // size or rotate icon at the scale handle, and nothing at the others because
            // currentDrawable stays null.
            if (rotateDrawable != null && closeDrawable != null) {
                val count: Int = vertices.size
                for (i in 0 until count) {
                    // currentVertex, halfWidth and halfHeight are shared fields, so each iteration
                    // overwrites the previous iteration's values.
                    currentVertex = vertices[i]
                    currentDrawable = null
                    if (isFirstVertex(i)) {
                        currentDrawable = closeDrawable
                        halfHeight = currentDrawable!!.intrinsicHeight / 2
                        halfWidth = currentDrawable!!.intrinsicWidth / 2
                    } else if (isScaleHandle(i)) {
                        if (showCenterHandles) {
                            // 0x400 标记某个顶点被按下
                            currentDrawable = if (state and 0x400 != 0) {
                                // hitTest stores a pressed scale handle as bit i plus 0x400, which
                                // is 4 | 0x400 = 1028 for vertex 2; the press is matched by
                                // comparing firstSetBit(state) with i.
                                val pressedVertex: Int = firstSetBit(state)
                                if (i == pressedVertex) {
                                    sizeDrawableActive!!
                                } else {
                                    sizeDrawableInactive!!
                                }
                            } else {
                                sizeDrawable!!
                            }
                            halfHeight = currentDrawable!!.intrinsicHeight / 2
                            halfWidth = currentDrawable!!.intrinsicWidth / 2
                        } else {
                            // Without centre handles the rotate icon is drawn; while it is
                            // pressed, it takes the half sizes of the pressed size icon.
                            currentDrawable = rotateDrawable
                            val pressedVertex: Int = firstSetBit(state)
                            if (state and 0x400 != 0 && i == pressedVertex) {
                                halfHeight = sizeDrawableActive!!.intrinsicHeight / 2
                                halfWidth = sizeDrawableActive!!.intrinsicWidth / 2
                            } else {
                                halfHeight = currentDrawable!!.intrinsicHeight / 2
                                halfWidth = currentDrawable!!.intrinsicWidth / 2
                            }
                        }
                    }
                    // Close-drop animation: the close icon shrinks as it overflows bounds, and a
                    // drop bar with the badge fades in below the top edge.
                    if (hasChangePhoto && isFirstVertex(i)) {
                        val pointF = vertices[0] // 第一个点的坐标
                        // Stores the drop bar as the tap target and the badge's drawn rect as
                        // bitmapRect; it is invoked only after both have been drawn.
                        val doAnimationCase2: (RectF, RectF) -> Unit =
                            { rectF: RectF, rectF1: RectF ->
                                deleteRect = rectF
                                bitmapRect = rectF1
                                Log.d(
                                    TAG,
                                    " doAnimationCase2 bitmapRect: $bitmapRect"
                                )
                            }
                        val intrinsicHeight: Int = closeDrawable!!.intrinsicHeight / 2
                        val intrinsicWidth: Int = closeDrawable!!.intrinsicWidth / 2

                        // Uses the bitmapRect computed earlier in this draw, before
                        // doAnimationCase2 replaces it with the rect of the drop-bar badge.
                        val distance1 = getAnchorOverflow(pointF, closeDrawable!!)
                        var distance2 = 0.0f
                        getPointDistance(
                            doubleInfoCenter,
                            (bitmapRect.right - bitmapRect.left).toInt() / 2,
                            (bitmapRect.bottom - bitmapRect.top).toInt() / 2,
                            { _: Float, distance: Float ->
                                distance2 = distance
                            }
                        )
                        Log.d(
                            TAG,
                            "doAnimationCase2: pointF ${pointF} intrinsicWidth ${intrinsicWidth}"
                        )
                        Log.d(
                            TAG,
                            "doAnimationCase2: doubleInfoCenter $doubleInfoCenter bitmapRect $bitmapRect"
                        )
                        Log.d(
                            TAG,
                            "doAnimationCase2: distance1: $distance1 distance2 ${distance2}"
                        )
                        // When state equals exactly 256, any overflow counts as the full 30dp, so
                        // the drop bar is fully opaque and the close icon shrinks by 30dp.
                        var moveDistance: Float = min(distance1, distance2)
                        if (state == 256 && moveDistance != 0f) {
                            moveDistance = 30f.dp.toFloat()
                        }

                        // With no overflow the close icon keeps its full size. deleteRect is
                        // cleared, and bitmapRect is left as it was, because only the drop-bar
                        // branch assigns it.
                        if (moveDistance == 0.0f) {
                            deleteRect = RectF(0f, 0f, 0f, 0f)
                            halfHeight = closeDrawable!!.intrinsicHeight / 2
                            halfWidth = closeDrawable!!.intrinsicWidth / 2
                            isAnimationDone = true
                        } else {
                            // Shrinks the close icon by the overflow and clamps at 0: a half size
                            // of 24 with an overflow of 10 gives 14, and an overflow of 30 gives
                            // 0, which makes the icon vanish.
                            halfHeight = (intrinsicHeight - moveDistance.toInt())
                            if (halfHeight <= 0) {
                                halfHeight = 0
                            }
                            halfWidth = (intrinsicWidth - moveDistance.toInt())
                            if (halfWidth <= 0) {
                                halfWidth = 0
                            }
                            isAnimationDone = false
                            val drawable = closeDropDrawable
                            val chooseLine1P1 = PointF(
                                bounds.left,
                                bounds.top + 30f.dp
                            )
                            val chooseLine1P2 = PointF(
                                bounds.right,
                                bounds.top + 30f.dp
                            )
                            val chooseLine2P1 = edgeMidpoint
                            val chooseLine2P2 = chooseCenter

                            // 计算两条线段的斜率
                            var k1: Float = 0f
                            var k2: Float = 0f
                            var start = 0

                            // 判断第一条线段的斜率是否存在
                            if (chooseLine1P1.x != chooseLine1P2.x) {
                                k1 =
                                    (chooseLine1P2.y - chooseLine1P1.y) / (chooseLine1P2.x - chooseLine1P1.x)
                                start = start or 0x01
                            }

                            // 判断第二条线段的斜率是否存在
                            if (chooseLine2P1.x != chooseLine2P2.x) {
                                k2 =
                                    (chooseLine2P2.y - chooseLine2P1.y) / (chooseLine2P2.x - chooseLine2P1.x)
                                start = start or 0x02
                            }

                            // 计算两条线段的交点
                            val pointOfIntersection: PointF = when (start) {
                                // When both lines are vertical, or in case 3 when they are
                                // parallel, there is no single crossing and the result falls back
                                // to (0,0).
                                0 -> {
                                    if (chooseLine1P1.x == chooseLine2P1.x) {
                                        PointF(0f, 0f)
                                    } else {
                                        PointF(0f, 0f)
                                    }
                                }

                                1 -> {
                                    val x = chooseLine2P1.x
                                    val y = (chooseLine1P1.x - x) * -k1 + chooseLine1P1.y
                                    PointF(x, y)
                                }

                                2 -> {
                                    val x = chooseLine1P1.x
                                    val y = (chooseLine2P1.x - x) * -k2 + chooseLine2P1.y
                                    PointF(x, y)
                                }

                                3 -> {
                                    if (k1 == k2) {
                                        PointF(0f, 0f)
                                    } else {
                                        val offset1 = chooseLine1P1.x * k1
                                        val x = (offset1 - chooseLine2P1.x * k2 - chooseLine1P1.y + chooseLine2P1.y) / (k1 - k2)
                                        val y = k1 * x - offset1 + chooseLine1P1.y
                                        PointF(x, y)
                                    }
                                }

                                else -> {
                                    PointF(0f, 0f)
                                }
                            }
                            // 交点与左右边界保持的最小距离
                            val screenWidth = 68f.dp
                            // Keeps x at least 68dp inside the left and right sides of bounds; y
                            // is not clamped.
                            if (pointOfIntersection.x > (bounds.right - screenWidth)) {
                                pointOfIntersection.x = (bounds.right - screenWidth).toFloat()
                            } else if (pointOfIntersection.x < (bounds.left + screenWidth)) {
                                pointOfIntersection.x = (bounds.left + screenWidth).toFloat()
                            }
                            val padding = 12f.dp
                            // 获取图片宽度
                            val imgWidth = drawable.intrinsicWidth
                            // 获取图片宽度
                            val textWidth: Int = changePhotoBitmap.width
                            // The bar is the drop icon, then a 12dp gap, then the badge, and the
                            // whole group is centred on the crossing point.
                            val totalWidth =
                                imgWidth + textWidth + padding
                            Log.d(
                                TAG,
                                "totalWidth: $totalWidth"
                            )
                            canvas.apply {
                                save()
                                // The bar fades in with overflow: 15dp of the 30dp range gives
                                // 127, and 30dp or more gives 255.
                                val alpha = (moveDistance / 30f.dp * 255).toInt()
                                val finalAlpha = if (alpha >= 255) {
                                    255
                                } else {
                                    alpha
                                }
                                drawable.alpha = finalAlpha
                                val halfTotalWidth = totalWidth / 2
                                // The drop icon's left edge sits half the total width left of the
                                // crossing, and the icon is as wide as its intrinsic width and
                                // centred vertically on the crossing; the crossing is truncated to
                                // whole pixels first.
                                val closeDropRect = RectF(
                                    (pointOfIntersection.x.toInt() - halfTotalWidth).toFloat(),
                                    (pointOfIntersection.y.toInt() - drawable.intrinsicHeight / 2).toFloat(),
                                    (drawable.intrinsicWidth + (pointOfIntersection.x.toInt() - halfTotalWidth)).toFloat(),
                                    (drawable.intrinsicHeight / 2 + pointOfIntersection.y.toInt()).toFloat()
                                )
                                drawable.bounds = Rect().apply {
                                    closeDropRect.roundOut(this)
                                }
                                drawable.draw(canvas)
                                // The badge is drawn unrotated and centred so that its right edge
                                // lands at the crossing's x plus half the total width; its
                                // returned rect and the drop rect are then stored through
                                // doAnimationCase2.
                                doAnimationCase2.invoke(
                                    closeDropRect,
                                    drawChangePhoto(
                                        canvas,
                                        PointF(
                                            pointOfIntersection.x + halfTotalWidth - changePhotoBitmap.width / 2,
                                            pointOfIntersection.y
                                        ),
                                        changePhotoBitmap,
                                        0f,
                                        finalAlpha
                                    )
                                )
                                restore()
                            }
                        }
                        closeDrawable!!.alpha = 255
                    }

                    // Draws the chosen handle centred on its vertex with the half sizes set above;
                    // a half size of 0 gives empty bounds.
                    if (currentDrawable != null) {
                        val pressedVertex: PointF = currentVertex
                        val centerX: Int = pressedVertex.x.toInt()
                        val centerY: Int = pressedVertex.y.toInt()
                        currentDrawable!!.setBounds(
                            centerX - halfWidth,
                            centerY - halfHeight,
                            centerX + halfWidth,
                            centerY + halfHeight
                        )
                        currentDrawable!!.draw(canvas)
                    }
                }
            }
            // Prompt for an empty slot while active: the hint icon and the choose-photo text, both
            // centred on chooseCenter.
            if (!hasChangePhoto) {
                //绘制提示icon和文字
                transformMatrix.reset()
                transformMatrix.postTranslate(
                    -doubleClickInfoBitmap.width / 2f,
                    -doubleClickInfoBitmap.height / 2f
                )
                transformMatrix.postTranslate(chooseCenter.x, chooseCenter.y)
                canvas.drawBitmap(
                    doubleClickInfoBitmap,
                    transformMatrix,
                    null
                )
                val text: String = getStringRes(R.string.template_choose_photo)
                val textPaint = Paint().apply {
                    color = Color.parseColor("#141414")
                    textSize = 16f.dp.toFloat()
                    isFakeBoldText = true
                }
                val fontMetrics: Paint.FontMetrics = textPaint.getFontMetrics()
                // The baseline is the centre plus height/2 minus bottom: a top of −15 and a bottom
                // of 4 give a height of 19 and a baseline 5.5 below the centre, so the text spans
                // 9.5 above and below it.
                val height: Float = fontMetrics.bottom - fontMetrics.top
                canvas.drawText(
                    text,
                    chooseCenter.x - textPaint.measureText(text) / 2,
                    height / 2 - fontMetrics.bottom + chooseCenter.y,
                    textPaint
                )
            }
        } else {
            // Inactive and empty: only the add-photo icon is drawn, and ShapeStats.record is
            // called once for each such draw.
            if (!hasChangePhoto) {
                //绘制add+ icon
                ShapeStats.record()
                transformMatrix.reset()
                transformMatrix.postTranslate(
                    -addPhotoBitmap.width / 2f,
                    -addPhotoBitmap.height / 2f
                )
                transformMatrix.postTranslate(chooseCenter.x, chooseCenter.y)
                canvas.drawBitmap(
                    addPhotoBitmap,
                    transformMatrix,
                    null
                )
            }
        }
    }

    /**
     * Draws only edges 1 and 2. For each, the pair of corner points from touchLines becomes a
     * segment with a dot at each end. lineStart and lineEnd keep the last pair, which makes
     * hasLine true.
     */
    override fun drawOutline(
        canvas: Canvas,
        floatArray: FloatArray,
        count: Int,
        touchLines: List<PointF>
    ) {
        val array = FloatArray(16)
        // 遍历点，计算线段坐标
        for (i in 0 until count) {
            // 跳过第 0 和第 3 条边
            if (i == 0 || i == 3) continue
            // touchLines holds two points per edge, so edge i uses indices 2i and 2i+1, wrapping
            // past the end of the list.
            val index = i * 2
            lineStart = touchLines[index]
            lineEnd = touchLines[(index + 1) % (touchLines.size)]
            val startIndex = i * 4
            array.run {
                set(startIndex, lineStart!!.x)
                set(startIndex + 1, lineStart!!.y)
                set(startIndex + 2, lineEnd!!.x)
                set(startIndex + 3, lineEnd!!.y)
            }
            // The dot's diameter is the centre-border width dimension; at this point outlinePaint
            // still carries the stroke width set in draw.
            canvas.drawCircle(lineStart!!.x, lineStart!!.y, mContext.resources.getDimensionPixelSize(R.dimen.picture_control_border_center_width) / 2f, outlinePaint)
            canvas.drawCircle(lineEnd!!.x, lineEnd!!.y, mContext.resources.getDimensionPixelSize(R.dimen.picture_control_border_center_width) / 2f, outlinePaint)
        }
        // The wider stroke is set only after the dots are drawn, and it remains on outlinePaint
        // until draw sets the border width again.
        outlinePaint.strokeWidth = mContext.resources.getDimensionPixelSize(R.dimen.picture_control_border_center_width).toFloat()
        canvas.drawLines(array, outlinePaint)
    }

    /**
     * For each edge i, takes the centre getEdgeCenters()[i] and a step of one third of the
     * distance between that centre and vertex i (45 apart gives 15). It then calls
     * interpolatePoint from the centre with vertex i and with vertex i+1, so the result holds two
     * points per vertex in edge order.
     */
    override fun getCornerPoints(): List<PointF> {
        val midPoints: MutableList<PointF> = getEdgeCenters()
        val lines: MutableList<PointF> = ArrayList<PointF>()
        val vertexCount: Int = vertices.size
        for (i in 0 until vertexCount) {
            val centerPoint: PointF = midPoints[i]
            val vertex1: PointF = vertices[i]
            val distance1: Float =
                sqrt((vertex1.x - centerPoint.x).toDouble().pow(2.0)
                    .toFloat() + (vertex1.y - centerPoint.y).toDouble().pow(2.0)
                    .toFloat()) / 3
            val vertex2: PointF = vertices[(i + 1) % vertexCount]
            val outPoint: PointF =
                GeometryUtils.interpolatePoint(centerPoint, vertex1, distance1, PointF(0f, 0f))
            val inPoint: PointF =
                GeometryUtils.interpolatePoint(centerPoint, vertex2, distance1, PointF(0f, 0f))
            lines.add(outPoint)
            lines.add(inPoint)
        }
        return lines
    }

    /**
     * 检查落点是否在关闭图标上
     * */
    override fun isNearFirstVertex(x: Float, y: Float): Boolean {
        Log.d(TAG, "isDeleteTapped: $deleteRect")
        // The drop bar takes precedence; when deleteRect is empty, the parent's test near the
        // first vertex decides.
        if (deleteRect.contains(x, y)) {
            return true
        }
        return super.isNearFirstVertex(x, y)
    }

    /**
     * Draws changePhotoBitmap rotated by angle degrees and centred on the given point, then the
     * change-photo label rotated the same way; an alpha above 255 is capped. Returns the
     * axis-aligned box of the rotated bitmap, sized from the bitmap argument, and leaves
     * transformMatrix holding this transform.
     */
    fun drawChangePhoto(canvas: Canvas, doubleInfoCenter: PointF, bitmap: Bitmap, angle: Float, alpha: Int): RectF {
        val validAlpha = if (alpha >= 255) {
            255
        } else {
            alpha
        }
        Log.d(
            TAG,
            "drawChangePhotoOnIntersect: validAlpha: $validAlpha"
        )
        var bitmapRect1 = RectF(
            0f,
            0f,
            bitmap.width.toFloat(),
            bitmap.height.toFloat()
        )
        canvas.save()
        transformMatrix.reset()
        transformMatrix.postTranslate(
            -bitmap.width / 2f,
            -bitmap.height / 2f
        )
        transformMatrix.postRotate(angle.toFloat())
        transformMatrix.postTranslate(doubleInfoCenter.x, doubleInfoCenter.y)
        transformMatrix.mapRect(bitmapRect1)
        canvas.drawBitmap(
            changePhotoBitmap,
            transformMatrix,
            Paint().apply {
                this.alpha = validAlpha
            }
        )
        canvas.restore()
        canvas.save()
        // For the label, the canvas is moved to the centre and rotated, then shifted left by half
        // the text width and vertically so the text box's middle sits on the centre; restore
        // undoes all of it.
        canvas.translate(doubleInfoCenter.x, doubleInfoCenter.y)
        canvas.rotate(angle.toFloat())
        val text: String = getStringRes(R.string.template_change_photo)
        var textPaint = Paint().apply {
            color = Color.parseColor("#FFFFFF")
            textSize = 10f.dp.toFloat()
            isFakeBoldText = true
            this.alpha = validAlpha
        }
        val fontMetrics: Paint.FontMetrics = textPaint.getFontMetrics()
        val height: Float = fontMetrics.bottom - fontMetrics.top
        canvas.translate(
            -textPaint.measureText(text) / 2,
            -(fontMetrics.bottom - height / 2)
        )
        canvas.drawText(text, 0f, 0f, textPaint)
        canvas.restore()
        return bitmapRect1
    }

    /**
     * For each side, measures how far a drawable centred on anchor crosses bounds. A side that is
     * not crossed counts as 0. Returns the largest of the four.
     */
    fun getAnchorOverflow(
        anchor: PointF,
        drawable: Drawable,
    ): Float {
        // The half sizes are truncated to integers, so a 49px icon uses 24.
        val intrinsicHeight: Int = drawable.intrinsicHeight / 2
        val intrinsicWidth: Int = drawable.intrinsicWidth / 2


        // 计算 锚点是否超出背景
        val topDistance =
            if (anchor.y <= bounds.top + intrinsicHeight) {
                // For example, a top of 0, a half size of 24 and an anchor y of 10 give 14, while
                // an anchor exactly at top + half gives 0.
                bounds.top - (anchor.y - intrinsicHeight)
            } else {
                0f
            }
        val leftDistance =
            if (anchor.x <= bounds.left + intrinsicWidth) {
                bounds.left - (anchor.x - intrinsicWidth)
            } else {
                0f
            }
        val rightDistance =
            if (anchor.x >= bounds.right - intrinsicWidth) {
                abs(anchor.x + intrinsicWidth - bounds.right)
            } else {
                0f
            }
        val bottomDistance =
            if (anchor.y >= bounds.bottom - intrinsicHeight) {
                abs(anchor.y + intrinsicHeight - bounds.bottom)
            } else {
                0f
            }

        // Only the worst side counts, so a corner that is 10 past the left and 5 past the top
        // returns 10.
        return max(
            max(
                max(
                    topDistance,
                    leftDistance
                ), rightDistance
            ), bottomDistance
        )
    }

    /**
     * 计算以 point 为中心的矩形超出边界的距离，回调 (比例, 距离)
     * */
    fun getPointDistance(
        point: PointF,
        rectHalfWidth: Int,
        rectHalfHeight: Int,
        callback: (Float, Float) -> Unit
    ) {
        // Works like getAnchorOverflow for a rect of the given half-sizes. The ratio divides by
        // the half-height when the largest value came from the top, and by the half-width
        // otherwise. A zero half-size makes that division produce a non-finite result.
        val halfHeightF: Float = rectHalfHeight.toFloat()
        val halfWidthF: Float = rectHalfWidth.toFloat()
        val topDistance =
            if (point.y <= bounds.top + halfHeightF) {
                bounds.top - (point.y - halfHeightF)
            } else {
                0f
            }
        val leftDistance =
            if (point.x <= bounds.left + halfWidthF) {
                bounds.left - (point.x - halfWidthF)
            } else {
                0f
            }
        val rightDistance =
            if (point.x >= bounds.right - halfWidthF) {
                abs(point.x + halfWidthF - bounds.right)
            } else {
                0f
            }
        val bottomDistance =
            if (point.y >= bounds.bottom - halfHeightF) {
                abs(point.y + halfHeightF - bounds.bottom)
            } else {
                0f
            }
        // When no side overflows, all four values are 0 and maxDistance equals topDistance, so the
        // ratio divides by the half height. A point 10 below the top with a half height of 20
        // gives 10 and a ratio of 0.5, which draw turns into an alpha of 127.5.
        val maxDistance = max(max(max(topDistance, leftDistance), rightDistance), bottomDistance)
        Log.d(
            TAG,
            "getPointDistance: topDistance $topDistance leftDistance $leftDistance rightDistance $rightDistance maxDistance $maxDistance"
        )
        callback(
            if (maxDistance == topDistance) maxDistance / halfHeightF else maxDistance / halfWidthF,
            maxDistance
        )
    }

    /**
     * Starts from the parent's result, then tests the vertices in order against a square of half
     * side handleSize. The first match ends the scan, and only vertex 2 replaces the result, with
     * (1 shl 2) or 0x400 = 1028. A hit on the close area or the drop bar overrides everything with
     * 16384.
     */
    override fun hitTest(centerX: Float, centerY: Float): Int {
        var result: Int = super.hitTest(centerX, centerY)
        val point: PointF = PointF(centerX, centerY)
        val vertexCount: Int = vertices.size
        for (i in 0 until vertexCount) {
            if ((vertices[i].x - point.x).absoluteValue < handleSize
                && (vertices[i].y - point.y).absoluteValue < handleSize
            ) {
                if (isScaleHandle(i)) {
                    result = (1 shl i) or 0x400
                }
                break
            }
        }

        return if (isNearFirstVertex(centerX, centerY)) 16384 else result
    }

    companion object {
        private const val TAG: String = "PictureShape"
    }
}
