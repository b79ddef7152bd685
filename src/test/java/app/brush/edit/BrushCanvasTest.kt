package app.brush.edit

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Brush painting: strokes are drawn into the brush layer, erased, and replayed on undo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrushCanvasTest {

    private val canvas = BrushCanvas().apply { bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888) }

    private fun stroke(style: BrushStyle, y: Float) {
        val brush = StyledBrushPath(Path(), Color.RED, 50f, style)
        canvas.startPath(brush)
        canvas.transformCurrentPath(Path().apply { moveTo(10f, y); lineTo(90f, y) }, Matrix())
        canvas.commitPath(brush)
    }

    @Test
    fun solidStrokeIsPaintedThenErasedAndComesBackOnUndo() {
        stroke(BrushStyle.Solid, 50f)
        assertEquals(Color.RED, canvas.bitmap.getPixel(50, 50))
        assertEquals(0, canvas.bitmap.getPixel(50, 5))

        // The eraser's edge is blurred, so a trace of the stroke stays under it.
        stroke(BrushStyle.Eraser, 50f)
        assertTrue(Color.alpha(canvas.bitmap.getPixel(50, 50)) < 64)

        // Undo as the editor does it: the last stroke moves to redo and the layer is replayed.
        canvas.redoStack.push(canvas.undoStack.pop())
        canvas.redraw()
        assertEquals(Color.RED, canvas.bitmap.getPixel(50, 50))
        assertTrue(!canvas.isHistoryEmpty)
    }

    @Test
    fun movesWhileNoStrokeIsStartedAreDropped() {
        canvas.transformCurrentPath(Path().apply { moveTo(0f, 0f); lineTo(99f, 99f) }, Matrix())
        assertTrue(canvas.isIdle)
        assertTrue(canvas.isHistoryEmpty)
        assertEquals(0, canvas.bitmap.getPixel(50, 50))
    }
}
