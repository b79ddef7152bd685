package com.elmerio.photoeditor.edit.ui.inspiration.portrait

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.bitmap.BitmapCache
import app.editor.menu.MenuType
import app.network.waitUntil
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.fitted
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import java.io.File

/**
 * Portrait for a template: the photo is scanned, the person becomes the mask, strokes of the brush add to it, and the
 * cut-out goes on to the template (from the editor's Portrait entry) or back to the template that picked the photo.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InspirationPortraitActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun strokeOfTheBrushAddsToThePersonCutOutFromTheEditorsPortraitEntry() {
        // A white photo with a blue person in it.
        val activity = openEditor(Color.WHITE, width = 120, height = 160) { photo ->
            for (x in 40 until 80) for (y in 30 until 150) photo.setPixel(x, y, Color.BLUE)
        }
        val portrait = openTool(activity, MenuType.MENU_PORTRAIT) as InspirationPortraitFragment
        waitUntil { portrait.binding.doodleView.maskBitmap != null }
        idleUntil { portrait.binding.tvBrush.isSelected }

        // A finger along the white top of the photo, where the image fits it, with the brush that the page starts with.
        val from = fitted(portrait.binding.showImage, 120, 160, 10f, 12f)
        val to = fitted(portrait.binding.showImage, 120, 160, 110f, 12f)
        drag(portrait.binding.doodleView, from.x, from.y, to.x, to.y)
        screenshot(portrait.requireView(), "inspiration-portrait")
        tap(shownText(portrait.requireView(), activity.getString(R.string.layout_apply)))

        // The template page gets the cut-out: the person and the stroke's band kept, the rest of the white clear.
        idleUntil { current(activity) is InspirationEditorFragment }
        val key = current(activity).requireArguments().getString("inspiration_cutout_bitmap_key")!!
        val cutout = BitmapCache.getBitmap(key)!!
        val alpha = { x: Int, y: Int -> Color.alpha(cutout.getPixel(x * cutout.width / 120, y * cutout.height / 160)) }
        assertTrue(alpha(60, 90) > 200)
        assertTrue(alpha(60, 12) > 200)
        assertEquals(0, alpha(10, 100))

        // Its list holds the served cut-type templates; the tapped one takes the cut-out into its picture cell.
        val inspiration = current(activity) as InspirationEditorFragment
        val list = inspiration.binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.let(::hasLabel) == true }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        idleUntil { inspiration.viewModel.loadResult.value == 100 }
        assertEquals("Cut01", inspiration.viewModel.templateInfo!!.elementName)
        assertTrue(inspiration.viewModel.currentPipeline.value!!.pictureLayer!!.opList.filterIsInstance<TemplateOperationPicture>().single().hasChange)
    }

    @Test
    fun pickedPhotoIsCutOutAndReturnedToTheTemplate() {
        val photo = File(context().cacheDir, "person.png")
        Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 40 until 80) for (y in 30 until 150) setPixel(x, y, Color.BLUE)
        }.compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        val intent = Intent(context(), InspirationPortraitActivity::class.java)
            .putExtra("extra_is_for_get_pic_uri", Uri.fromFile(photo)).putExtra("key_is_from_photo_pick", true)
        val activity = Robolectric.buildActivity(InspirationPortraitActivity::class.java, intent).setup().get()
        val portrait = activity.navHostFragment.childFragmentManager.fragments.single() as InspirationPortraitFragment

        waitUntil { portrait.binding.doodleView.maskBitmap != null }
        val mask = portrait.binding.doodleView.maskBitmap!!
        assertTrue(Color.alpha(mask.getPixel(mask.width / 2, mask.height / 2)) > 200)
        assertEquals(0, Color.alpha(mask.getPixel(2, 2)))

        tap(shownText(portrait.requireView(), activity.getString(R.string.layout_apply)))
        assertEquals(104, shadowOf(activity).resultCode)
        val cutout = BitmapCache.getBitmap(shadowOf(activity).resultIntent.getStringExtra("key_file_get_pic_path")!!)!!
        assertEquals(0, Color.alpha(cutout.getPixel(2, 2)))
    }
}
