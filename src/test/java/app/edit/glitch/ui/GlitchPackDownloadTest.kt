package app.edit.glitch.ui

import android.graphics.Color
import app.collage.filter.IntensityBlendFilter
import app.editor.menu.FreeEffectOperation
import app.editor.menu.MenuType
import app.filter.glitch.GlitchOverlayQuad
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.ServerRule
import java.io.File

/**
 * A glitch pack downloaded from the server (a class of its own: the app here starts with the server, while
 * GlitchPanelViewModelTest's start without it, and a class's tests share one process).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlitchPackDownloadTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun tappedGlitchDownloadsItsPackAndPutsItsFilterOnThePicture() {
        val glitch = openTool(openEditor(Color.GRAY), MenuType.MENU_GLITCH) as GlitchEditorListFragment
        val item = tapGlitch(glitch, "vhs2")
        idleUntil { item.state is FreeEffectOperation }
        assertEquals(true, item.glitchInfo.isDownloaded)
        assertTrue(File(item.glitchInfo.overlayUrl1).length() > 0)

        // Downloaded, a tap opens it on the picture: the pack's two overlays (stripes from the top, then from row 16)
        // and two lookup tables in the picture's GL filter (the hidden shaders stop a GL save at the call that draws).
        Thread.sleep(600) // the list takes no second tap within half a second of the last, as a user's would not be
        tapGlitch(glitch, "vhs2")
        idleUntil { glitch.detailFragment?.view != null }
        val image = glitch.detailFragment!!.binding.image
        idleUntil { (image.pipeline.filter as? IntensityBlendFilter)?.inputFilter is GlitchOverlayQuad }
        val quad = (image.pipeline.filter as IntensityBlendFilter).inputFilter as GlitchOverlayQuad
        assertEquals(listOf(255, 0), listOf(0, 16).map { Color.alpha(quad.overlayTexture.bitmap.getPixel(0, it)) })
        assertEquals(listOf(0, 255), listOf(0, 16).map { Color.alpha(quad.overlayTexture2.bitmap.getPixel(0, it)) })
        assertEquals(listOf(512, 512), listOf(quad.lutTexture.bitmap.width, quad.lutTexture2.bitmap.height))
    }
}
