/*
 * Turns drag and scale detector callbacks into steps on one accumulated matrix and reports that
 * matrix to a TransformCallback as a start, update or end. Each callback stores its step in the
 * fields. dispatchMatrix then applies scale and translation after the existing matrix and clears
 * the step. Begin and end callbacks mark the gesture boundaries.
 */
package app.ui.widget.transform

import android.graphics.Matrix
import android.util.Log
import android.view.ScaleGestureDetector
import app.gesture.DragGestureDetector
import app.gesture.RotateGestureDetector

/**
 * 将拖动、旋转和缩放手势转换为矩阵更新的触摸处理器
 */
class MatrixTouchProcessor(private val viewMatrixAction: TransformCallback) : DragGestureDetector.DragListener, ScaleGestureDetector.OnScaleGestureListener,
    RotateGestureDetector.RotateListener {
    // 变换参数
    var translateX: Float = 0f
    var translateY: Float = 0f
    /**
     * Starts as identity and is never reset in this class; ImageGestureController.reset clears it.
     */
    val matrix = Matrix()

    var scale: Float = 1f
    /**
     * The focus is kept after dispatch, so a drag step scales by 1 about the last focus, which
     * leaves points unchanged.
     */
    var focusX: Float = 1f
    var focusY: Float = 1f


    /**
     * 分发矩阵更新
     */
    private fun dispatchMatrix(matrixConsumer: (Matrix, TouchEvent) -> Unit) {
        // Each call post-multiplies the stored matrix, so steps accumulate and the step fields are
        // reset after dispatch. Example: scale 1.1 about (100,100) moves (200,100) to (210,100).
        matrix.postScale(scale, scale, focusX, focusY)
        matrix.postTranslate(translateX, translateY)
        Log.d("TouchProcessor", "onViewMatrixUpdate: $matrix")
        // The same matrix object is passed every time, so a consumer sees later steps unless it
        // copies it, as applyMatrix does.
        matrixConsumer.invoke(matrix, TouchEvent(focusX, focusY, scale, translateX, translateY))
        scale = 1f
        translateX = 0f
        translateY = 0f
    }


    // 拖动监听接口方法
    fun onMove(detector: DragGestureDetector): Boolean {
        Log.d("TouchProcessor", "onMove: $detector")
        val focusDelta = detector.focusDelta
        // Each delta is added on top of the matrix: deltas of 5 and then 3 move the image 8
        // pixels.
        this.translateX = focusDelta.x
        this.translateY = focusDelta.y
        dispatchMatrix(viewMatrixAction::onMatrixUpdate)
        return true
    }

    fun onMoveBegin(detector: DragGestureDetector): Boolean {
        Log.d("TouchProcessor", "onMoveBegin: $detector")
        // Begin callbacks dispatch whatever step is pending. After an earlier dispatch that is
        // scale 1 with no translation, so the matrix stays unchanged and only the start is
        // signalled.
        dispatchMatrix(viewMatrixAction::onMatrixStart)
        return true
    }

    fun onMoveEnd(detector: DragGestureDetector) {
        Log.d("TouchProcessor", "onMoveEnd: $detector")
        dispatchMatrix(viewMatrixAction::onMatrixEnd)
    }

    override fun onRotateBegin(detector: RotateGestureDetector): Boolean {
        Log.d("TouchProcessor", "onRotateBegin: $detector")
        dispatchMatrix(viewMatrixAction::onMatrixStart)
        return true
    }

    override fun onRotate(detector: RotateGestureDetector): Boolean {
        Log.d("TouchProcessor", "onRotate: $detector")
        // 旋转角度未应用到矩阵
        val rotationDegreesDelta = detector.getRotationDegreesDelta()
        dispatchMatrix(viewMatrixAction::onMatrixUpdate)
        return true
    }

    override fun onRotateEnd(detector: RotateGestureDetector) {
        Log.d("TouchProcessor", "onRotateEnd: $detector")
        dispatchMatrix(viewMatrixAction::onMatrixEnd)
    }

    // 缩放监听接口方法
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        Log.d(
            "TouchProcessor",
            "onScale: ${detector.scaleFactor}- ${detector.focusX} ${detector.focusY}",
        )
        // Returning true tells ScaleGestureDetector the factor was used, so each factor is
        // relative to the previous event: 1.1 then 1.2 give a total of 1.32 about the focus.
        this.scale = detector.scaleFactor
        this.focusX = detector.focusX
        this.focusY = detector.focusY
        dispatchMatrix(viewMatrixAction::onMatrixUpdate)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        Log.d(
            "TouchProcessor",
            "onScaleBegin: ${detector.scaleFactor}- ${detector.focusX} ${detector.focusY}",
        )
        this.scale = detector.scaleFactor
        this.focusX = detector.focusX
        this.focusY = detector.focusY

        dispatchMatrix(viewMatrixAction::onMatrixStart)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        Log.d(
            "TouchProcessor",
            "onScaleEnd: ${detector.scaleFactor}- ${detector.focusX} ${detector.focusY}",
        )
        this.scale = detector.scaleFactor
        this.focusX = detector.focusX
        this.focusY = detector.focusY

        // After the end step, the callback must be a TransformAnimator. Its onTransformStart hook
        // then runs once per scale gesture, which in ImageGestureController logs an analytics
        // event.
        dispatchMatrix(viewMatrixAction::onMatrixEnd)
        (viewMatrixAction as TransformAnimator).onTransformStart()
    }
}
