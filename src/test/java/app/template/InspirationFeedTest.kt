package app.template

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ServerRule
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The inspiration before/after feed: bundled entries with pictures from the server, and the user's own pairs. */
@RunWith(RobolectricTestRunner::class)
class InspirationFeedTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun nextPictureIsABundledEntryServedBeforeAndAfter() {
        val picture = InspirationManager.nextPicture()
        assertTrue(picture.pictureId in setOf("insp001", "insp002", "insp003"))
        assertTrue(picture.fromOther)
        for (url in listOf(picture.beforePictureUri, picture.afterPictureUri)) {
            val connection = URL(url).openConnection() as HttpURLConnection
            assertEquals(200, connection.responseCode)
            assertTrue(connection.inputStream.readBytes().isNotEmpty())
        }
    }

    @Test
    fun ownBeforeAndAfterAreSavedAsASelfPicture() {
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        val info = InspirationManager.saveNewPicture(bitmap, bitmap)!!
        assertFalse(info.fromOther)
        assertTrue(File(info.beforePictureUri).isFile && File(info.afterPictureUri).isFile)
        assertTrue(InspirationManager.selfPictures.contains(info))
    }
}
