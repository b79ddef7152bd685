/*
 * Links touches on a DoodleView to a path detector and to a grouped scale and two-finger-drag
 * transform, both feeding one MatrixTouchProcessor. setUp attaches this once. updateMatrix then
 * composes the image's base matrix with the gesture matrix and caches the inverse. onPathEvent
 * passes that inverse to magicPathManager with each path.
 */
package app.gesture

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.view.MotionEvent
import app.cutout.edit.PathHistory
import app.ui.widget.transform.GestureDispatcher.DispatcherBuilder
import app.ui.widget.transform.MatrixTouchProcessor
import common.ext.getImageMatrixOf
import com.elmerio.photoeditor.widget.DoodleView

class DoodleTouchController(@JvmField val doodleView: DoodleView, @JvmField val magicPathManager: PathHistory) {

    @JvmField var callback: DoodleCallback? = null
    /**
     * Identity until updateMatrix runs; Matrix.invert leaves it unchanged when a matrix is
     * singular.
     */
    @JvmField val inverseMatrix = Matrix()
    private val imageMatrix = Matrix()
    /**
     * Read once on first use. It is null when no image view is bound, which makes set() below
     * reset to identity.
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
        val transformProcessor = MatrixTouchProcessor(MatrixTouchListener(this, doodleView, 5f, 1f))
        val dragDetector = PathGestureDetector(context, TransformPathListener(this))
        val twoFingerDragDetector = TwoFingerDragDetector(context, transformProcessor)
        val scaleDetector = ScaleGestureWrapper(context, transformProcessor)
        // Scale and two-finger drag act as one grouped detector. The path detector is registered
        // separately, ahead of it.
        val detectorGroup = GestureDetectorGroup(listOf<GestureHandler>(scaleDetector, twoFingerDragDetector))
        val dispatcher = DispatcherBuilder(transformProcessor)
                .addDetector(dragDetector)
                .addDetector(detectorGroup)
                .build()
        dispatcher.attachTo(doodleView)
    }

    fun updateMatrix(matrix: Matrix) {
        // Base first, gesture after: a base scale of 2 followed by a 10px gesture translate maps
        // (5,0) to (20,0).
        imageMatrix.set(baseMatrix)
        imageMatrix.postConcat(matrix)
        doodleView.getBindImageView()?.imageMatrix = imageMatrix
        doodleView.setCanvasMatrix(matrix)
        matrix.invert(inverseMatrix)
    }

    fun onPathEvent(path: Path, event: MotionEvent) {
        magicPathManager.applyTransform(path, inverseMatrix)
        // curPoint stays in view coordinates, while the path is mapped by the inverse.
        doodleView.curPoint = PointF(event.x, event.y)
    }

    fun setCallback(c: DoodleCallback) {
        this.callback = c
    }

}
