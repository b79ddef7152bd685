package app.gesture

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.view.MotionEvent
import app.cutout.edit.PathHistory
import app.ui.widget.transform.GestureDispatcher.DispatcherBuilder
import app.ui.widget.transform.MatrixTouchProcessor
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
    private val baseMatrix: Matrix? by lazy { doodleView.getBindImageView()?.imageMatrixOf() }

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
     * Each stage records the path and updates the current point before the callback. The end stage
     * sends onClear.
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
            doodleView.callback?.onPathUpdate(path, event)
        }

        override fun onPathEnd(path: Path, event: MotionEvent) {
            doodleView.magicPathManager.onTouchPath(path)
            doodleView.onPathEvent(path, event)
            doodleView.callback?.onClear()
        }
    }

    internal class MatrixTouchListener(
        private val doodleView: DoodleTouchController,
        view: DoodleView,
        maxScale: Float,
        minScale: Float
    ) : MatrixTouchProcessor.TransformListener {

        private val clamp: Clamp = Clamp(maxScale, minScale)

        override fun onTransforming(transform: Transform, matrix: Matrix, curFocusExternal: PointF?) {
            clamp.clamp(transform)

            // Checked after clamping, so a step with nothing left leaves the matrix and callback
            // untouched.
            if (transform.hasTransform()) {
                doodleView.updateMatrix(matrix)
                doodleView.callback?.onMatrixChanged(matrix)
            }
        }

        override fun onTransformFinish(transform: Transform, matrix: Matrix) {
        }
    }

}
