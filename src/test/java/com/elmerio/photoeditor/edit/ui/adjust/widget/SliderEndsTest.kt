package com.elmerio.photoeditor.edit.ui.adjust.widget

import android.graphics.Color
import app.edit.glitch.ui.tapGlitch
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment
import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** Sliders, dragged by a finger to each end of the bar: the brush size and the glitch Intensity reach their whole range. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SliderEndsTest {

    /** Drags [bar] from its middle to its left end, then to its right end; the values read at each end. */
    private fun ends(bar: CustomSeekBar): List<Int> {
        drag(bar, 0.5f, 0.5f, 0f, 0.5f)
        val left = bar.progress
        drag(bar, 0.5f, 0.5f, 1f, 0.5f)
        return listOf(left, bar.progress)
    }

    @Test
    fun dragsToTheEndsGiveTheBrushSizesAndTheGlitchIntensitysWholeRange() {
        val activity = openEditor(Color.BLACK, width = 200, height = 120)
        val brush = openTool(activity, MenuType.MENU_BRUSH) as BrushEditorFragment
        val size = brush.binding.sizeSeekBar
        assertEquals(listOf(0, 100), ends(size))
        // The host draws no frames by itself: a look at the screen draws the window once, as the display does.
        screenshot(size, "brush-size-right")
        // A stroke at the largest size across the photo's upper third, then one at the smallest across its lower third.
        val view = brush.binding.paintBrushView
        val photo = view.imageRectF
        val stroke = { y: Float -> drag(view, (photo.left + 10) / view.width, y, (photo.right - 10) / view.width, y) }
        stroke((photo.top + photo.height() / 3) / view.height)
        drag(size, 0.5f, 0.5f, 0f, 0.5f)
        stroke((photo.top + photo.height() * 2 / 3) / view.height)
        tap(shownText(brush.requireView(), context().getString(R.string.layout_apply)))
        idleUntil { activity.viewModel.currentIndex.value == 1 }
        val saved = activity.viewModel.currentBitmap.value!!
        // Down the photo's middle column: the wide stroke, then the narrowest (4 px on the screen, some 2.5 in the photo).
        val strokes = (0 until saved.height).joinToString("") { if (saved.getPixel(100, it) == Color.BLACK) "." else "#" }
            .split(Regex("\\.+")).filter { it.isNotEmpty() }.map { it.length }
        assertEquals(2, strokes.size)
        assertTrue(strokes[0] > 30 && strokes[1] in 1..5)

        val glitch = openTool(activity, MenuType.MENU_GLITCH) as GlitchEditorListFragment
        tapGlitch(glitch, "rgb")
        idleUntil { glitch.detailFragment?.view != null }
        val intensity = glitch.detailFragment!!.binding.seekBarGroup.binding.thirdSeekBar
        assertEquals(100, intensity.progress)
        assertEquals(listOf(0, 100), ends(intensity))
        screenshot(intensity, "glitch-intensity-right")
    }
}
