package com.elmerio.photoeditor.edit.ui.sticker

import android.graphics.Bitmap
import android.graphics.Color
import app.collage.filter.StickerFilter
import app.databinding.StickerEditorBinding
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.elmerio.photoeditor.edit.useConfig
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** Sticker: a loaded sticker is placed on the picture as a movable shape and a GL sticker layer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerEditorFragmentTest {

    private lateinit var restoreConfig: () -> Unit

    @Before
    fun catalogue() {
        restoreConfig = useConfig("""{"Sticker": [{"Name": "Dot01", "ShowName": "Dot"}],
            "StickerGroup": [{"Name": "Dot", "ShowName": "Dot", "StickerList": ["Dot01"]}],
            "StickerShow": {"editStickerGroup": ["Dot"]}}""")
    }

    @After
    fun loadedConfig() = restoreConfig()

    @Test
    fun loadedStickerIsPlacedOnThePicture() {
        val activity = openEditor(photo("sticker.png", Color.WHITE))
        home(activity).routeToEditor(R.id.action_homeEditorFragment_to_stickerEditorFragment)
        idleUntil { current(activity) is StickerEditorFragment }
        val page = current(activity) as StickerEditorFragment

        // As a sticker whose picture has loaded is placed (StickerBitmapLoaded): a shape on screen, and its GL filter
        // on the picture (the encrypted shaders are not readable on the test host, so drawing stops there).
        val heart = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        StickerEditorFragment.addSticker(page, heart, "heart")
        val binding = page.binding as StickerEditorBinding
        assertEquals(1, binding.shapeContainer.shapes.size)
        idleUntil { binding.showImg.pipeline.filter is StickerFilter }
        assertTrue(binding.showImg.pipeline.filter is StickerFilter)
    }
}
