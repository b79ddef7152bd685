package app.cutout.edit

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.net.ConnectivityManager
import androidx.lifecycle.SavedStateHandle
import app.bitmap.BitmapUtils
import app.network.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import server.PhotoServer
import org.junit.ClassRule
import server.ServerRule

/** Cut-out: an outline drawn by hand, and the AI portrait through the segmentation server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CutoutEditViewModelTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val serverRule = ServerRule()

        /** A grey picture with a red square in the middle: the "person". */
        fun portraitPicture(): Bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.GRAY)
            for (x in 60 until 140) for (y in 60 until 140) setPixel(x, y, Color.RED)
        }

        fun <T> waitFor(value: () -> T?): T {
            waitUntil { value() != null }
            return value()!!
        }
    }

    private val viewModel = CutoutEditViewModel(SavedStateHandle())

    @Test
    fun outlineDrawnByHandCutsThePictureAlongIt() {
        val picture = portraitPicture()
        val stroke = Path().apply { addRect(RectF(50f, 50f, 150f, 150f), Path.Direction.CW) }
        viewModel.cutOutFromPath(picture, stroke)
        val outline = waitFor { viewModel.outlinePath.value }
        assertFalse(outline.isEmpty)

        val cut = BitmapUtils.cropBitmapByPath(outline, RectF(0f, 0f, 200f, 200f), picture)!!
        // Inside the outline the picture stays, outside it turns transparent.
        assertTrue(cut.width in 90..120)
        assertEquals(Color.RED, cut.getPixel(cut.width / 2, cut.height / 2))
    }

    @Test
    fun aiPortraitComesBackFromTheServerAsMaskAndOpensTheProTipForNonVip() {
        viewModel.detectPortrait(portraitPicture())
        assertEquals(true, viewModel.detectRunning.value)
        val result = waitFor { viewModel.resultEvent.value }

        assertEquals(1, result.type)
        val mask = result.bitmap
        assertNotNull(mask)
        assertEquals(Color.alpha(Color.RED), Color.alpha(mask.getPixel(mask.width / 2, mask.height / 2)))
        assertEquals(0, Color.alpha(mask.getPixel(2, 2)))
        assertEquals(false, viewModel.detectRunning.value)
        // Billing answers unpaid: the portrait result stays behind the pro tip, and save opens billing.
        assertTrue(viewModel.isPortraitTipVisible())
        // Asked again with the server gone, the cached result answers at once.
        serverRule.server.stop()
        try {
            viewModel.detectPortraitSilently(portraitPicture())
            assertEquals(false, viewModel.detectRunning.value)
            assertEquals(1, viewModel.resultEvent.value!!.type)
        } finally {
            serverRule.server = PhotoServer.start()
        }
    }

    @Test
    fun pictureWithNoPortraitAndOfflineBothFailWithTheirMessages() {
        // A plain picture has no subject: the server answers a fully transparent result.
        viewModel.detectPortrait(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
        val noPortrait = waitFor { viewModel.resultEvent.value }
        assertEquals(2, noPortrait.type)
        assertEquals("No portrait detected", noPortrait.message)

        // Offline, the detector fails at once with the no-internet message.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        Shadow.extract<ShadowConnectivityManager>(connectivity).setActiveNetworkInfo(null)
        val offline = CutoutEditViewModel(SavedStateHandle())
        offline.detectPortrait(portraitPicture())
        val message = offline.resultEvent.value!!
        assertEquals(2, message.type)
        assertEquals("No internet connection", message.message)
        assertEquals(false, offline.detectRunning.value)
    }

    @Test
    fun scanTheServerRefusesFailsWithTheNoInternetMessage() {
        serverRule.server.segmentStatus = 1
        try {
            viewModel.detectPortrait(portraitPicture())
            val refused = waitFor { viewModel.resultEvent.value }
            assertEquals(2, refused.type)
            assertEquals("No internet connection", refused.message)
            assertEquals(false, viewModel.detectRunning.value)
        } finally {
            serverRule.server.segmentStatus = 0
        }
    }
}
