package app.download

import android.graphics.BitmapFactory
import android.os.Looper
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.edit.bean.CollageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule
import app.template.FilterCatalog
import java.io.File

/** Downloads of effect packs from the replacement server, as every catalogue starts them. */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private class Recorder : DownloadListener {
        val events = ArrayList<String>()
        var finished: Boolean? = null
        override fun onDownloadWillStart(downloadable: Downloadable) { events.add("start") }
        override fun onDownloadProgressUpdate(downloadable: Downloadable, progress: Int) { events.add("progress") }
        override fun onDownloadFinish(downloadable: Downloadable, success: Boolean) { finished = success }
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
    fun filterLookupTableIsDownloadedAndStored() {
        val catalog = FilterCatalog.instance
        val filter = catalog.expandGroup(catalog.editGroups.first()).first { it.elementName == "Warm01" }
        val recorder = Recorder()
        DownloadTracker.getInstance().addListener(recorder, filter)
        DownloadTracker.getInstance().download(filter)
        idleUntil { recorder.finished != null }

        assertEquals(true, recorder.finished)
        assertEquals("start", recorder.events.first())
        assertTrue(recorder.events.contains("progress"))
        assertEquals(2, DownloadTracker.getInstance().getStatus(filter))
        val lut = BitmapFactory.decodeFile(filter.downloadItemFilePath)
        assertEquals(512, lut.width)
        assertFalse(File(filter.downloadItemFilePath + ".tmp").exists())
    }

    @Test
    fun missingPackFailsAndLeavesNoFile() {
        val info = CollageInfo("Nowhere9_01", "Nowhere", "Nowhere", "normal", 9)
        val recorder = Recorder()
        DownloadTracker.getInstance().addListener(recorder, info)
        DownloadTracker.getInstance().download(info)
        idleUntil { recorder.finished != null }

        assertEquals(false, recorder.finished)
        assertEquals(0, DownloadTracker.getInstance().getStatus(info))
        assertFalse(File(info.downloadItemFilePath).exists())
    }
}
