package app.photo.core.editor.ui.paint

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import androidx.lifecycle.SavedStateHandle
import app.network.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Object removal: the brushed area is filled from the rest of the picture; removals undo and redo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintViewModelTest {

    private val viewModel = PaintViewModel(SavedStateHandle())

    private fun removeSquare(picture: Bitmap): Bitmap {
        val path = Path().apply { addRect(RectF(40f, 40f, 90f, 90f), Path.Direction.CW) }
        viewModel.applyRemove(picture.copy(Bitmap.Config.ARGB_8888, true), path)
        assertEquals(true, viewModel.loadingStateLiveData.value)
        waitUntil { viewModel.loadingStateLiveData.value == false }
        return viewModel.currentBitmap.value!!
    }

    @Test
    fun brushedObjectIsRemovedAndTheRemovalUndoesAndRedoes() {
        val picture = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.GRAY)
            for (x in 50 until 80) for (y in 50 until 80) setPixel(x, y, Color.RED)
        }
        val removed = removeSquare(picture)
        assertEquals(Color.GRAY, removed.getPixel(65, 65))
        assertEquals(Color.GRAY, removed.getPixel(10, 10))
        assertEquals(1, viewModel.getAppliedCutouts().size)

        // Undo goes back to the picture before the first removal (the editor's, held as null).
        viewModel.removeCutout()
        assertNull(viewModel.currentBitmap.value)
        viewModel.restoreCutout()
        assertEquals(removed, viewModel.currentBitmap.value)
        assertTrue(viewModel.getRemovedCutouts().isEmpty())
    }

    @Test
    fun paintingANewMaskDropsTheRedoBranch() {
        val picture = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        removeSquare(picture)
        viewModel.removeCutout()
        assertEquals(1, viewModel.getRemovedCutouts().size)
        viewModel.onMaskPainted()
        assertTrue(viewModel.getRemovedCutouts().isEmpty())
    }
}
