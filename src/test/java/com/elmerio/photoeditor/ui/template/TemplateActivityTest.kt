package com.elmerio.photoeditor.ui.template

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.bitmap.BitmapCache
import app.collage.template.TemplateFeedFragment
import app.community.mode.HomeAbFragment
import app.network.waitUntil
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.edit.drag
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

/** Editing a template: a cut-type template's photo slot filled from the picker; its download, unzip and load. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private fun open(name: String): TemplateActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, TemplateActivity::class.java)
            .putExtra("template_key", name).putExtra("template_from", "photo")
        return Robolectric.buildActivity(TemplateActivity::class.java, intent).setup().get()
    }

    @Test
    fun cutTemplateSlotIsFilledWithThePhotoPickedOnTheDevice() {
        devicePhotos(Color.RED, Color.BLUE)
        val main = startApp()
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        val grid = (home.childFragmentManager.findFragmentByTag("TEMPLATE") as TemplateFeedFragment).binding.recyclerView
        // The served cut-type template's card (the third), once its picture has come, swiped up from under the Pro banner.
        idleUntil { grid.layoutManager!!.findViewByPosition(2)?.let { hasLabel(it) } == true }
        drag(grid, 0.5f, 0.6f, 0.5f, 0f)
        tap(grid.layoutManager!!.findViewByPosition(2)!!)

        val template = follow(main, TemplateActivity::class.java)
        waitUntil { template.viewModel.loadProgress.value == 100 }
        // Its pack came from the server and was unzipped into the app's files.
        val files = ApplicationProvider.getApplicationContext<Context>().filesDir
        assertTrue(File(files, "Resource/Template/Cut01/Cut01/template.json").isFile)
        assertTrue(template.viewModel.templateInfo!!.isDownloaded)
        val page = (template.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<TemplateHomeFragment>().single()
        screenshot(page.requireView(), "template-cut")
        // Its photo slot is placed on the screen once the GL view has drawn the template, which the hidden shaders stop
        // here (README): as the slot's tap does, it becomes the pending picture and opens the picker for a result.
        template.viewModel.setPendingPicture(template.viewModel.pipelineState.value!!.pictureLayer!!.opList
            .filterIsInstance<TemplateOperationPicture>().single())
        page.openReplacePicker()

        val picker = follow(template, PhotoPickActivity::class.java)
        // Newest first: the blue photo.
        tapNewestPhoto(picker)
        finishTo(picker, template)

        val slot = template.viewModel.pipelineState.value!!.pictureLayer!!.opList.filterIsInstance<TemplateOperationPicture>().single()
        idleUntil { slot.hasChange }
        val filled = BitmapCache.getBitmap(slot.mBitmapKey)
        assertEquals(Color.BLUE, filled.getPixel(filled.width / 2, filled.height / 2))
        screenshot(page.requireView(), "template-cut-filled")
    }

    @Test
    fun unknownTemplateFailsToLoad() {
        val activity = open("NoSuchTemplate")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1, activity.viewModel.loadProgress.value)
    }
}
