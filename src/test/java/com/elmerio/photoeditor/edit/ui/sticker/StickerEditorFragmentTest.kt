package com.elmerio.photoeditor.edit.ui.sticker

import android.graphics.Color
import app.collage.filter.StickerFilter
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openSticker
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.ServerRule

/**
 * Sticker: the editor menu's Sticker entry opens the sticker list, and a tapped sticker is placed on the picture; a Pro
 * sticker leads an unpaid user to the Pro page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerEditorFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun tappedStickerIsPlacedOnThePicture() {
        val activity = openEditor(Color.WHITE)
        // The served catalogue's group "Dot": its title row, then its sticker.
        val (page, sticker) = openSticker(activity, 1)
        tap(sticker.itemView)

        // Downloaded, it is a movable shape on screen and the picture's GL sticker layer (the hidden shaders stop a
        // GL save at the call that draws it).
        idleUntil { page.binding.shapeContainer.shapes.size == 1 }
        assertEquals(1, page.binding.shapeContainer.shapes.size)
        idleUntil { page.binding.showImg.pipeline.filter is StickerFilter }
        assertTrue(page.binding.showImg.pipeline.filter is StickerFilter)
    }

    @Test
    fun aProStickerSendsAnUnpaidUserToTheProPageAndIsNotPlaced() {
        val activity = openEditor(Color.WHITE)
        // The served group "Heart", after "Dot": its title row, then its Pro sticker; the served config leaves the
        // free-today switch off, so it is no free pick today.
        val (page, sticker) = openSticker(activity, 3)
        tap(sticker.itemView)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, intent.component!!.className)
        assertEquals("Sticker", intent.getStringExtra("entrance"))
        assertEquals(0, page.binding.shapeContainer.shapes.size)
    }
}
