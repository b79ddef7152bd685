package com.elmerio.photoeditor.edit.ui.beauty

import android.graphics.Color
import app.beauty.detect.BeautyEffectType
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R

/** Beauty: the picture is scanned for a face; with none found the tools stay shut and say so. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BeautyEditorFragmentTest {

    @Test
    fun withoutAFaceTheScanEndsInTheNoFacePromptAndNoToolOpens() {
        val activity = openEditor(Color.GRAY)
        home(activity).routeToEditor(R.id.action_homeEditorFragment_to_beautyEditorFragment)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        val beauty = current(activity) as BeautyEditorFragment
        assertEquals(context().getString(R.string.edit_beauty_toast), ShadowToast.getTextOfLatestToast())

        beauty.onBeautyItemClick(BeautyEffectType.SMOOTH)
        assertEquals(2, ShadowToast.shownToastCount())
        assertNull(beauty.childFragmentManager.findFragmentByTag(BeautyEditorFragment.TAG_INSIDE))
    }
}
