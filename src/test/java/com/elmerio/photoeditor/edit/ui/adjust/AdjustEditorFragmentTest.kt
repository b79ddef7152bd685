package com.elmerio.photoeditor.edit.ui.adjust

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.collage.filter.LookupFilter
import app.collage.filter.TextureFilter
import app.editor.menu.MenuType
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** Adjust: a slider moves one feature's level through its colour table; paid features lead to billing on save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdjustEditorFragmentTest {

    /** Taps the adjust menu's [feature] and slides its bar from the middle to the right, to [to] of its width. */
    private fun slide(adjust: AdjustEditorFragment, feature: String, to: Float = 0.95f) {
        val position = adjust.menuItems.indexOfFirst { it.editorMenu.text == feature }
        val menu = adjust.binding.menuRecyclerView
        menu.scrollToPosition(position)
        idleUntil { menu.findViewHolderForAdapterPosition(position) != null }
        tap(menu.findViewHolderForAdapterPosition(position)!!.itemView)
        drag(adjust.binding.seekBar, 0.5f, 0.5f, to, 0.5f)
    }

    /** The colour [table] gives to [tone] (a grey): 8 x 8 tiles of 64 x 64, a tile per blue, red across, green down. */
    private fun mapped(table: Bitmap, tone: Int): Int {
        val level = tone * 63 / 255
        return Color.red(table.getPixel(level % 8 * 64 + level, level / 8 * 64 + level))
    }

    private fun table(name: String) = context().assets.open(name).use { BitmapFactory.decodeStream(it) }

    @Test
    fun brightnessSliderDrawsThePictureThroughTheBrighteningTable() {
        val grey = 100
        val activity = openEditor(Color.rgb(grey, grey, grey))
        val adjust = openTool(activity, MenuType.MENU_ADJUST) as AdjustEditorFragment
        slide(adjust, "Brightness")

        // The picture's GL filter is now the brightness table at the slider's level (the hidden shaders stop a GL
        // save at the call that draws it); the table's pixel for the photo's grey is the brighter grey drawn.
        idleUntil { adjust.image.pipeline.filter is LookupFilter }
        val lookup = adjust.image.pipeline.filter as LookupFilter
        assertEquals("file:///android_asset/adjust/light.png", lookup.path)
        assertTrue(adjust.binding.seekBar.progress > 20)
        assertEquals(adjust.binding.seekBar.progress / 100f, lookup.intensity)
        assertTrue(mapped(table("adjust/light.png"), grey) > grey + 20)
        assertEquals("brightness", adjust.getFeatureOperations().single().name)
    }

    @Test
    fun colourTablesDoWhatTheirNamesSay() {
        val tables = listOf("adjust/light.png", "adjust/contrast.png", "adjust/highlights.png", "adjust/shadows.png",
            "filters/lighten/lookup_table_64.png").associateWith { table(it) }
        // The size LookupFilter reads as 64 levels a channel.
        assertTrue(tables.values.all { it.width == 512 && it.height == 512 })
        val lift = { name: String, tone: Int -> mapped(tables.getValue(name), tone) - tone }
        assertTrue(lift("adjust/light.png", 128) > 20)
        assertTrue(lift("adjust/contrast.png", 50) < -10 && lift("adjust/contrast.png", 200) > 10)
        assertTrue(lift("adjust/highlights.png", 200) > lift("adjust/highlights.png", 50) && lift("adjust/highlights.png", 200) > 10)
        assertTrue(lift("adjust/shadows.png", 50) > lift("adjust/shadows.png", 200) && lift("adjust/shadows.png", 50) > 10)
        assertTrue(lift("filters/lighten/lookup_table_64.png", 128) > 10)
    }

    @Test
    fun vignetteAndSaturationFollowTheSlider() {
        val activity = openEditor(Color.GRAY)
        val adjust = openTool(activity, MenuType.MENU_ADJUST) as AdjustEditorFragment
        val uniform = { feature: String, name: String ->
            (adjust.findAdjustment(feature)!!.filter as TextureFilter).program.uniforms[name] as Float
        }
        slide(adjust, "Vignette", 0.7f)
        val start = uniform("Vignette", "vignetteStart")
        drag(adjust.binding.seekBar, 0.7f, 0.5f, 0.95f, 0.5f)
        // The darkening starts nearer the centre the further the bar goes; from 0.708 on it darkens nothing.
        assertTrue(uniform("Vignette", "vignetteStart") < start && start < 0.708f)

        // Saturation runs from 0 to 2 over the bar, 1 in the middle.
        slide(adjust, "Saturation", 0.7f)
        val saturation = uniform("Saturation", "saturation")
        assertTrue(saturation > 1f && saturation < 2f)
    }

    @Test
    fun aPaidFeatureSendsANonMemberToBillingOnSave() {
        val activity = openEditor(Color.GRAY)
        val adjust = openTool(activity, MenuType.MENU_ADJUST) as AdjustEditorFragment
        slide(adjust, "Saturation")
        tap(shownText(adjust.requireView(), context().getString(R.string.layout_apply)))
        assertEquals(BillingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0, activity.viewModel.currentIndex.value)
    }
}
