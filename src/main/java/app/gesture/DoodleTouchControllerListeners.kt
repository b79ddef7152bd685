package app.gesture

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.view.MotionEvent
import app.ui.widget.transform.MatrixTouchProcessor
import com.elmerio.photoeditor.widget.DoodleView

// Left out of the build (build/excluded.txt): the listeners that the first commit nested in DoodleTouchController,
// second copies of TransformPathListener.java and MatrixTouchListener.java, which the build uses (README).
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
