package com.elmerio.photoeditor.edit.ui.beauty

import android.graphics.Color
import app.editor.menu.MenuType
import app.face.FaceFound
import app.face.faceModelInPlace
import app.filter.beauty.SkinSmoothFilter
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** Beauty from the editor's menu on a photo with a face: a tool's slider sets its effect's level, Close drops it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FaceFound::class])
class BeautyEditorFragmentTest {

    @Test
    fun smoothSliderSmoothsTheSkinAtItsLevelAndCloseDropsIt() {
        faceModelInPlace()
        val activity = openEditor(Color.GRAY)
        val beauty = openTool(activity, MenuType.MENU_BEAUTY) as BeautyEditorFragment
        idleUntil { beauty.faceDetected != null }
        tap(shownText(beauty.requireView(), context().getString(R.string.beauty_text_smooth)))

        // The Smooth page opens over the editor; its slider, dragged from the left, sets the skin smoothing it draws
        // (the hidden shaders stop a GL save at the call that draws it).
        val smooth = beauty.childFragmentManager.findFragmentByTag(BeautyEditorFragment.TAG_INSIDE) as BeautyInsideFragment
        drag(smooth.binding.strengthSeekBar, 0f, 0.5f, 0.6f, 0.5f)
        val filter = smooth.binding.imageView.pipeline.filter as SkinSmoothFilter
        assertTrue(smooth.binding.strengthSeekBar.progress > 10)
        assertEquals(smooth.binding.strengthSeekBar.progress / 100f, filter.level)
        assertEquals(listOf("Smooth"), beauty.getFeatureOperations().map { it.name })

        tap(smooth.binding.closeIcon)
        assertNull(beauty.childFragmentManager.findFragmentByTag(BeautyEditorFragment.TAG_INSIDE))
        assertNull(smooth.binding.imageView.pipeline.filter)
    }
}
