/*
 * Records mask edits as an undo stack of paths. Each PathOperation is applied to a copy of the
 * undo top, or basePath when the stack is empty. DifferencePathOp shapes also accumulate into
 * committedPath. Listeners set through setChangeListener are told after each change.
 */
package app.cutout.edit

import android.graphics.Matrix
import android.graphics.Path
import java.util.Stack

class PathHistory {

    val undoStack = Stack<Path>()
    val redoStack = Stack<Path>()
    val committedPath = Path()
    private var basePath: Path = Path()
    var currentPath: Path = Path()
        private set

    /**
     * Notifies the preview, current and committed listeners in that order. basePath itself is not
     * cleared.
     */
    fun reset() {
        undoStack.clear()
        redoStack.clear()
        committedPath.set(Path())
        currentPath.set(Path())
        listeners?.onPreviewChanged?.invoke(currentPath)
        listeners?.onCurrentChanged?.invoke(getPreviewPath())
        listeners?.onCommittedChanged?.invoke(committedPath)
    }

    var listeners: PathListeners? = null
        private set

    fun pushMagicPath(magicPath: PathOperation) {
        val path = Path()
        // Copying keeps the stored undo top from being the object handed to apply.
        if (!undoStack.isEmpty()) {
            path.set(undoStack.peek())
        } else {
            path.set(basePath)
        }
        val info = magicPath.apply(path)
        val added = magicPath is DifferencePathOp
        if (added) {
            committedPath.addPath(magicPath.path)
            listeners?.onCommittedChanged?.invoke(committedPath)
        }
        // A difference that leaves the working path empty is not pushed and only refreshes the
        // shown mask. Every other result is pushed and clears redo.
        if (path.isEmpty && added) {
            listeners?.onCurrentChanged?.invoke(getPreviewPath())
        } else {
            undoStack.push(info)
            redoStack.clear()
            listeners?.onCurrentChanged?.invoke(getPreviewPath())
        }
    }

    fun setChangeListener(init: PathListeners.() -> Unit) {
        listeners = PathListeners().apply(init)
    }

    /**
     * Copies the input before transforming it, so the caller's path is not modified.
     */
    fun applyTransform(path: Path, matrix: Matrix) {
        currentPath.set(path)
        currentPath.transform(matrix)
        listeners?.onPreviewChanged?.invoke(currentPath)
    }

    /**
     * Returns a new Path each call, so callers cannot alter history through it.
     */
    fun getPreviewPath(): Path {
        val path = Path(basePath)
        if (!undoStack.isEmpty()){
            path.set(undoStack.peek())
        }
        return path
    }

    /**
     * The callers' names: onCurrentChanged gets the shown mask (the preview path), onPreviewChanged
     * the stroke being drawn.
     */
    class PathListeners() {
        var onPreviewChanged: ((Path) -> Unit)? = null
        var onCommittedChanged: ((Path) -> Unit)? = null
        var onCurrentChanged: ((Path) -> Unit)? = null

        fun currentPathChanged(listener: (Path) -> Unit) {
            onCurrentChanged = listener
        }

        fun committedPathChanged(listener: (Path) -> Unit) {
            onCommittedChanged = listener
        }

        fun previewPathChanged(listener: (Path) -> Unit) {
            onPreviewChanged = listener
        }
    }
}
