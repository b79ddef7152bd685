package com.elmerio.photoeditor.ui.template

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import app.network.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule
import java.io.File

/** Editing a template: TemplateActivity downloads its zip from the server, unzips it and loads template.json. */
@RunWith(RobolectricTestRunner::class)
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
    fun templateIsDownloadedUnzippedAndLoaded() {
        val activity = open("Tpl01")
        waitUntil { activity.viewModel.loadProgress.value == 100 }

        val files = ApplicationProvider.getApplicationContext<Context>().filesDir
        assertTrue(File(files, "Resource/Template/Tpl01/Tpl01/template.json").isFile)
        assertTrue(activity.viewModel.templateInfo!!.isDownloaded)
        val pipeline = activity.viewModel.pipelineState.value!!
        assertEquals(1, pipeline.pictureLayer!!.opList.count { it is TemplateOperationPicture })
    }

    @Test
    fun unknownTemplateFailsToLoad() {
        val activity = open("NoSuchTemplate")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1, activity.viewModel.loadProgress.value)
    }
}
