package app.editor.inspiration

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.download.DownloadTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule

/** Templates inside the editor: the groups of the normal board list the template, and picking it loads its pipeline. */
@RunWith(RobolectricTestRunner::class)
class EditorTemplateTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun pickedTemplateIsDownloadedAndLoaded() {
        val viewModel = InspirationViewModel(SavedStateHandle())
        val element = viewModel.effectItems.single()
        assertEquals("Tpl01", element.templateInfo.elementName)
        assertEquals("Basic", element.groupName)

        DownloadTracker.getInstance().download(element.templateInfo)
        idleUntil { element.templateInfo.isDownloaded && DownloadTracker.getInstance().getStatus(element.templateInfo) == 2 }
        viewModel.loadTemplateResource(element.templateInfo)
        idleUntil { viewModel.loadResult.value != 0 }

        assertEquals(100, viewModel.loadResult.value)
        assertNotNull(viewModel.currentPipeline.value!!.pictureLayer)
        assertEquals("all", viewModel.getModeKey())
    }
}
