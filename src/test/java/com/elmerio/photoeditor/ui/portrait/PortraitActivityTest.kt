package com.elmerio.photoeditor.ui.portrait

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.bitmap.BitmapCache
import app.collage.template.TemplateFeedFragment
import app.community.mode.HomeAbFragment
import app.network.waitUntil
import app.ui.portrait.CoverMode
import app.ui.portrait.PortraitCoverViewModel
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.edit.colourIn
import com.elmerio.photoeditor.edit.fitted
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.finishTo
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.tapNewestPhoto
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.template.TemplateActivity
import com.elmerio.photoeditor.ui.template.TemplateHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/**
 * The portrait page of a template's photo slot: the picked photo is scanned by the server, then "All", or "Edit" and its
 * own save, hand the cut-out back to the template.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PortraitActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private lateinit var template: TemplateActivity
    private lateinit var page: TemplateHomeFragment

    /** A photo on the device: a blue person standing on a white ground. */
    private fun personPhoto() {
        val photo = devicePhotos(Color.WHITE, width = 120, height = 160).single()
        val bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 40 until 80) for (y in 30 until 150) setPixel(x, y, Color.BLUE)
        }
        photo.file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Home → the template of the [card] → its photo slot → the portrait page → the device's photo, scanned. Each test
     * takes one of the served catalogue's two plain templates: a template's download is remembered for the whole process.
     */
    private fun portraitOfThePickedPhoto(card: Int): PortraitActivity {
        personPhoto()
        val main = startApp()
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        val grid = (home.childFragmentManager.findFragmentByTag("TEMPLATE") as TemplateFeedFragment).binding.recyclerView
        // The card, once its picture has come.
        idleUntil { grid.layoutManager!!.findViewByPosition(card)?.let { hasLabel(it) } == true }
        tap(grid.layoutManager!!.findViewByPosition(card)!!)
        template = follow(main, TemplateActivity::class.java)
        waitUntil { template.viewModel.loadProgress.value == 100 }
        page = (template.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<TemplateHomeFragment>().single()
        // Its photo slot is placed on the screen once the GL view has drawn the template, which the hidden shaders stop
        // here (README): as the slot's tap does, it becomes the pending picture and opens the portrait page for a result.
        template.viewModel.setPendingPicture(template.viewModel.pipelineState.value!!.pictureLayer!!.opList
            .filterIsInstance<TemplateOperationPicture>().single())
        page.openReplacePicker()

        val portrait = follow(template, PortraitActivity::class.java)
        // The portrait page asks for a photo first.
        val picker = follow(portrait, PhotoPickActivity::class.java)
        tapNewestPhoto(picker)
        finishTo(picker, portrait)
        waitUntil { cover(portrait).personCoverBitmap.value != null }
        idleUntil { select(portrait).binding.tvAll.isShown }
        return portrait
    }

    private fun cover(portrait: PortraitActivity) = ViewModelProvider(portrait).get(PortraitCoverViewModel::class.java)

    private fun fragments(portrait: PortraitActivity) =
        (portrait.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager

    private fun select(portrait: PortraitActivity) = fragments(portrait).primaryNavigationFragment as PortraitSelectFragment

    /** The picture that the template's slot now holds. */
    private fun slotPicture(): Bitmap {
        val slot = template.viewModel.pipelineState.value!!.pictureLayer!!.opList.filterIsInstance<TemplateOperationPicture>().single()
        idleUntil { slot.hasChange }
        return BitmapCache.getBitmap(slot.mBitmapKey)
    }

    @Test
    fun allKeepsTheWholePhotoAndSaveFillsTheTemplateSlot() {
        val portrait = portraitOfThePickedPhoto(0)
        val select = select(portrait)
        screenshot(select.requireView(), "portrait-person")
        tap(select.binding.tvAll)
        assertEquals(CoverMode.ALL, cover(portrait).coverModeLiveData.value)
        screenshot(select.requireView(), "portrait-all")
        tap(select.binding.confirmButton)
        idleUntil { portrait.isFinishing }
        finishTo(portrait, template)

        val picture = slotPicture()
        // The ground stays with the person.
        assertEquals(Color.WHITE, picture.getPixel(1, 1))
        assertEquals(Color.BLUE, picture.getPixel(picture.width / 2, picture.height / 2))
    }

    @Test
    fun editShowsThePersonCutOutAndItsSaveFillsTheTemplateSlot() {
        val portrait = portraitOfThePickedPhoto(1)
        tap(select(portrait).binding.hintText)
        val cutOut = fragments(portrait).primaryNavigationFragment as PortraitCutOutFragment
        val image = cutOut.binding.imgCenter
        idleUntil { image.drawable != null }
        // The photo fitted, centred, into its place, with the person's mask drawn over it in the mask's pink.
        val screen = BitmapFactory.decodeFile(screenshot(cutOut.requireView(), "portrait-edit").path)
        // A point of the photo, given in its 120 x 160 pixels, on the screen.
        val at = { x: Int, y: Int -> screen.colourIn(image, fitted(image, 120, 160, x.toFloat(), y.toFloat())) }
        assertEquals(Color.WHITE, at(5, 5))
        assertEquals(Color.WHITE, at(115, 155))
        val person = at(60, 80)
        assertTrue(Color.red(person) in 90..150 && Color.blue(person) > 170)
        tap(cutOut.binding.undoText)
        idleUntil { portrait.isFinishing }
        finishTo(portrait, template)

        val picture = slotPicture()
        // The person alone: the ground is cut away.
        assertEquals(0, Color.alpha(picture.getPixel(1, 1)))
        assertTrue(Color.alpha(picture.getPixel(picture.width / 2, picture.height / 2)) > 200)
    }
}
