package app.gesture

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.view.MotionEvent
import app.cutout.edit.PathHistory
import app.ui.widget.transform.GestureDispatcher.DispatcherBuilder
import app.ui.widget.transform.MatrixTouchProcessor
import app.ui.widget.transform.TouchEvent
import app.ui.widget.transform.TransformAnimator
import android.view.View
import common.ext.getImageMatrixOf
import com.elmerio.photoeditor.widget.DoodleView

/**
 * Connects drawing and two-finger transforms on a DoodleView. Paths are kept in canvas space
 * through the inverse of the gesture matrix.
 */
class DoodleTouchController(val doodleView: DoodleView, private val magicPathManager: PathHistory) {

    private var callback: DoodleCallback? = null
    private val inverseMatrix = Matrix()
    private val imageMatrix = Matrix()
    /**
     * Read once, on first use. The image matrix at that moment becomes the base for every later
     * gesture.
     */
    private val baseMatrix: Matrix? by lazy { doodleView.getBindImageView()?.getImageMatrixOf() }

    interface DoodleCallback {
        fun onMatrixChanged(matrix: Matrix)
        fun onPathStart(path: Path, event: MotionEvent)
        fun onPathUpdate(path: Path, event: MotionEvent)
        fun onClear()
    }

    fun setUp() {
        val context = doodleView.context
        // The arguments are in max-then-min order: maxScale 5, minScale 1.
        val transformProcessor = MatrixTouchProcessor(MatrixTouchListener(this, doodleView, 5f, 1f))
        val dragDetector = PathGestureDetector(context, TransformPathListener(this))
        val rotateDetector = RotateGestureDetector2(context, transformProcessor)
        val scaleDetector = ScaleGestureWrapper(context, transformProcessor)
        // Scale and rotate act as one grouped detector. The path detector is registered
        // separately, ahead of it.
        val detectorGroup = GestureDetectorGroup(listOf<GestureHandler>(scaleDetector, rotateDetector))
        val dispatcher = DispatcherBuilder(transformProcessor)
                .addDetector(dragDetector)
                .addDetector(detectorGroup)
                .build()
        dispatcher.attachTo(doodleView)
    }

    private fun updateMatrix(matrix: Matrix) {
        // The image view gets the base matrix followed by the gesture matrix; the canvas gets the
        // gesture matrix alone.
        imageMatrix.set(baseMatrix)
        imageMatrix.postConcat(matrix)
        doodleView.getBindImageView()?.imageMatrix = imageMatrix
        doodleView.setCanvasMatrix(matrix)
        // Kept so that later path events map screen touches back through the latest gesture
        // matrix.
        matrix.invert(inverseMatrix)
    }

    private fun onPathEvent(path: Path, event: MotionEvent) {
        // The path is passed with the inverse of the current gesture matrix, not the matrix
        // itself.
        magicPathManager.applyTransform(path, inverseMatrix)
        doodleView.curPoint = PointF(event.x, event.y)
    }

    fun setCallback(c: DoodleCallback) {
        this.callback = c
    }

    /**
     * Each stage records the path and updates the current point. The start tells the callback; the
     * end hands it the finished stroke, mapped into canvas space.
     */
    internal class TransformPathListener(private val doodleView: DoodleTouchController) : PathGestureDetector.PathListener {
        override fun onPathBegin(path: Path, event: MotionEvent) {
            doodleView.magicPathManager.onTouchPath(path)
            doodleView.onPathEvent(path, event)
            doodleView.callback?.onPathStart(path, event)
        }

        override fun onPathMove(path: Path, event: MotionEvent) {
            doodleView.magicPathManager.onTouchPath(path)
            doodleView.onPathEvent(path, event)
        }

        override fun onPathEnd(path: Path, event: MotionEvent) {
            // A copy is mapped, so the detector's own path stays as it is.
            val mapped = Path(path)
            mapped.transform(doodleView.inverseMatrix)
            doodleView.magicPathManager.currentPath.reset()
            doodleView.callback?.onPathUpdate(mapped, event)
        }
    }

    internal class MatrixTouchListener(
        private val doodleView: DoodleTouchController,
        view: DoodleView,
        maxScale: Float,
        minScale: Float
    ) : TransformAnimator(view, maxScale, minScale) {

        // A zoom starting ends any stroke in progress.
        override fun onTransformStart() {
            doodleView.callback?.onClear()
        }

        // Every step moves the view; the callback hears only the final matrix.
        override fun applyTransform(view: View, matrix: Matrix, touchEvent: TouchEvent) {
            doodleView.updateMatrix(matrix)
        }

        override fun onTransformFinished(view: View, matrix: Matrix, touchEvent: TouchEvent) {
            doodleView.updateMatrix(matrix)
            doodleView.callback?.onMatrixChanged(matrix)
        }
    }

}
