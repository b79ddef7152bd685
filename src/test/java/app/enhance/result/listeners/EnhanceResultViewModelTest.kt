package app.enhance.result.listeners

import android.graphics.Bitmap
import app.enhance.result.listeners.ScanResult.ScanType
import app.network.waitUntil
import app.prefs.MmkvPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.PhotoServer
import org.junit.ClassRule
import server.ServerRule

/** AI enhance: a failed scan (the enhance server down) keeps the free try (the job itself: EnhanceActivityTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceResultViewModelTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val serverRule = ServerRule()
    }

    private val prefs = MmkvPreferences.create()

    private fun scan(viewModel: EnhanceResultViewModel, bitmap: Bitmap): ScanResult {
        viewModel.startScanImage(bitmap)
        assertEquals(ScanType.Scanning, viewModel.scanResult.value!!.scanType)
        waitUntil { viewModel.scanResult.value!!.scanType != ScanType.Scanning }
        return viewModel.scanResult.value!!
    }

    @Test
    fun serverErrorFailsTheScanAndKeepsTheTry() {
        prefs.store.putInt("key_try_num", 0)
        serverRule.server.stop()
        try {
            val result = scan(EnhanceResultViewModel(), Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888))
            assertEquals(ScanType.Failure, result.scanType)
            assertEquals(0, prefs.getInt("key_try_num", 0))
        } finally {
            serverRule.server = PhotoServer.start()
        }
    }
}
