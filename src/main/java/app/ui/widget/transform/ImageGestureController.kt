/*
 * Keeps an image view's matrix as a fixed base transform combined with an accumulated gesture
 * transform. bindGestures takes the base from the view and builds a touch processor whose animator
 * writes back through applyMatrix. It then wires a release detector, a drag detector and a
 * scale-plus-rotate group into a dispatcher on the view. lastMatrix holds the last gesture so it
 * can be applied again when the base changes.
 */
package app.ui.widget.transform

import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.beauty.detect.BeautyFragmentHolder
import app.gesture.DragGestureDetector
import app.gesture.GestureDetectorGroup
import app.gesture.GestureHandler
import app.gesture.TwoFingerDragDetector
import app.gesture.ScaleGestureWrapper
import app.gesture.TouchReleaseDetector
import app.analytics.AnalyticsLogger

/**
 * 将手势变换应用到ImageView矩阵的控制器
 */
class ImageGestureController {
    val imageMatrix = Matrix() // 当前显示的矩阵
    private val baseMatrix = Matrix() // 作为基础变换的矩阵
    private val lastMatrix = Matrix() // 上次应用的手势变换
    private var touchProcessor: MatrixTouchProcessor? = null
    private var gestureDetector: TouchReleaseDetector? = null
    var callback: GestureCallback? = null

    fun reset() {
        // Clears the gesture accumulated by the processor and the stored gesture; the view keeps
        // its current matrix until applyMatrix runs again.
        touchProcessor?.matrix?.reset()
        lastMatrix.reset()
    }

    /**
     * 设置基础矩阵，所有变换都会基于这个矩阵
     */
    fun setBaseMatrix(matrix: Matrix) {
        baseMatrix.set(matrix)
    }

    /**
     * 应用当前矩阵到ImageView
     */
    fun applyImageMatrix(imageView: ImageView) {
        imageView.imageMatrix = imageMatrix
    }

    /**
     * 应用指定的手势变换矩阵
     * @param imageView 目标ImageView
     * @param gestureMatrix 要应用的手势变换
     */
    fun applyMatrix(imageView: ImageView, gestureMatrix: Matrix = lastMatrix) {
        // 合并基础矩阵和手势矩阵
        imageMatrix.set(baseMatrix)
        // postConcat maps points by the base first and by the gesture second: base scale 2 with
        // gesture translate (10,0) sends (5,0) to (20,0).
        imageMatrix.postConcat(gestureMatrix) // 基础矩阵 * 手势矩阵

        // 更新View
        imageView.imageMatrix = imageMatrix

        // 保存当前应用的手势矩阵
        lastMatrix.set(gestureMatrix)
    }

    fun bindGestures(
        view: ImageView,
        onLongPress: (MotionEvent) -> Unit,
        onEventEnd: (MotionEvent) -> Unit,
    ) {
        val context = view.context

        // 1. 初始化基础矩阵 - 从ImageView获取当前矩阵状态
        val currentMatrix = Matrix(view.imageMatrix)
        // Gestures build on the matrix the view had when binding ran; setBaseMatrix can replace it
        // later.
        baseMatrix.set(currentMatrix)

        // 2. 动画处理器 - 将矩阵变换应用到ImageView
        val animationProcessor: TransformAnimator =
            object : TransformAnimator(view, 5.0F, 1.0F) {
                override fun onTransformStart() {
                    callback?.let {
                        // Requires the callback to also implement BeautyFragmentHolder; any other
                        // callback type makes this cast throw.
                        AnalyticsLogger.logEvent(
                            "temp_edit_zoom_operate",
                            mapOf("feature" to (it as BeautyFragmentHolder).fragment.getFeatureName())
                        )
                    }
                }

                // Both animation frames and the final frame go through applyMatrix, so imageMatrix
                // and lastMatrix match what is on screen.
                override fun applyTransform(
                    view: View,
                    matrix: Matrix,
                    touchEvent: TouchEvent,
                ) {
                    applyMatrix(view as ImageView, matrix)
                }

                override fun onTransformFinished(
                    view: View,
                    matrix: Matrix,
                    touchEvent: TouchEvent,
                ) {
                    applyMatrix(view as ImageView, matrix)
                }
            }

        // 3. 触摸处理器 - 处理手势变换
        touchProcessor = MatrixTouchProcessor(animationProcessor)

        // 4. 触摸释放检测器 - 处理长按和松开
        gestureDetector =
            TouchReleaseDetector(
                context,
                object : TouchReleaseDetector.ReleaseListener() {
                    override fun onLongPress(e: MotionEvent?) {
                        e?.let {
                            // The field is read with ?. because this listener is created before
                            // gestureDetector is assigned; tracking stays set from a long press
                            // until the release.
                            gestureDetector?.tracking = true
                            onLongPress.invoke(it)
                        }
                    }

                    override fun onRelease(event: MotionEvent) {
                        gestureDetector?.tracking = false
                        onEventEnd(event)
                    }
                },
            )

        // 5. 创建手势检测器，传入touchProcessor
        val scaleDetector = ScaleGestureWrapper(context, touchProcessor!!)
        val dragDetector = DragGestureDetector(context, touchProcessor!!)
        // All three detectors share one processor, so drag and scale steps add up in the same
        // matrix. In the dispatcher below, the release detector sees each event first, and while
        // it reports progress the other detectors miss the gesture.
        val rotateDetector = TwoFingerDragDetector(context, touchProcessor!!)

        // 6. 创建手势分发器
        val gestureDispatcher =
            GestureDispatcher.DispatcherBuilder(touchProcessor!!)
                .addDetector(gestureDetector!!)
                .addDetector(dragDetector)
                .addDetector(GestureDetectorGroup(listOf<GestureHandler>(scaleDetector, rotateDetector)))
                .build()

        // 7. 连接到View
        gestureDispatcher.attachTo(view)
    }

    /**
     * 手势回调接口
     */
    interface GestureCallback {
    }
}
