package app.gesture

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.databinding.PaintEditorBinding
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A stroke drawn on the remove tool reaches its mask once, when the finger lifts, not at every move. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DoodleTouchControllerTest {

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun aStrokeAddsOneMaskStepWhenItEnds() {
        val activity = openEditor(Color.GRAY)
        val remove = openTool(activity, MenuType.MENU_REMOVE) as PaintEditorFragment
        val doodle = (remove.binding as PaintEditorBinding).doodleView

        touch(doodle, MotionEvent.ACTION_DOWN, 100f, 100f)
        for (step in 1..5) touch(doodle, MotionEvent.ACTION_MOVE, 100f + step * 20, 100f + step * 10)
        assertEquals(0, remove.pathHistory.undoStack.size)
        touch(doodle, MotionEvent.ACTION_UP, 200f, 150f)
        assertEquals(1, remove.pathHistory.undoStack.size)
        assertEquals(1, remove.brushCount)
    }
}
