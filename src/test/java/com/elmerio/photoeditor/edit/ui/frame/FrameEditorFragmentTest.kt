package com.elmerio.photoeditor.edit.ui.frame

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.collage.filter.FrameLayerFilter
import app.edit.frame.model.FrameDetailFragment
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/** Frames: the frame list's colour frames and the frame packs downloaded from the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FrameEditorFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private fun frameList(page: FrameEditorFragment): RecyclerView {
        idleUntil { page.childFragmentManager.findFragmentByTag("detail") != null }
        return (page.childFragmentManager.findFragmentByTag("detail") as FrameDetailFragment).binding.frameDetailRecyclerView
    }

    @Test
    fun downloadedFramePackIsDrawnOverThePicture() {
        val activity = openEditor(Color.GRAY)
        val page = openTool(activity, MenuType.MENU_FRAME) as FrameEditorFragment
        val list = frameList(page)
        // The served catalogue's pack "Ring", below the colour row.
        idleUntil { list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView?.let(::hasLabel) == true }
        tap(list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView)

        // Downloaded and read (frame.json), its layer becomes the picture's GL frame filter (the hidden shaders stop
        // a GL save at the call that draws it): the layer drawn over the picture is the pack's border, clear inside.
        idleUntil { (page.binding.showImg.pipeline.filter as? FrameLayerFilter)?.decorLayers?.firstOrNull()?.getBitmap() != null }
        val filter = page.binding.showImg.pipeline.filter as FrameLayerFilter
        assertSame(page.borderFilter, filter)
        val border = filter.decorLayers.single().getBitmap()!!
        assertEquals(255, Color.alpha(border.getPixel(30, border.height / 2)))
        assertEquals(0, Color.alpha(border.getPixel(border.width / 2, border.height / 2)))
    }

    @Test
    fun colourFrameBecomesTheBorderColour() {
        val activity = openEditor(Color.GRAY)
        val page = openTool(activity, MenuType.MENU_FRAME) as FrameEditorFragment
        val colours = frameList(page).let { list ->
            idleUntil { list.findViewHolderForAdapterPosition(1) != null }
            list.findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        }
        idleUntil { colours.findViewHolderForAdapterPosition(2) != null }
        val swatch = colours.findViewHolderForAdapterPosition(2)!!.itemView
        val colour = (swatch.findViewById<View>(R.id.img).background as ColorDrawable).color
        tap(swatch)

        idleUntil { page.binding.showImg.pipeline.filter === page.defaultFilter }
        assertSame(page.defaultFilter, page.binding.showImg.pipeline.filter)
        assertEquals(2, page.selectedColorPosition)
        assertEquals(colour, page.defaultFilter.backgroundColor)
    }
}
