package app.enhance.result.listeners

import android.graphics.Bitmap
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.enhance.result.listeners.ScanResult.ScanType
import app.network.waitUntil
import app.prefs.MmkvPreferences
import app.template.FreeTryConfig
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.PhotoServer
import org.junit.ClassRule
import server.ServerRule

/** AI enhance: the picture goes to the enhance server; free tries run out for non-subscribers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceResultViewModelTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val serverRule = ServerRule()
    }

    private val prefs = MmkvPreferences.create()

    /** The remote config's number of free tries, as the app keeps it once fetched. */
    @Before
    fun threeFreeTries() {
        FreeTryConfig.cache.store.putInt("key_config_try_num", 3)
    }

    private fun scan(viewModel: EnhanceResultViewModel, bitmap: Bitmap): ScanResult {
        viewModel.startScanImage(bitmap)
        assertEquals(ScanType.Scanning, viewModel.scanResult.value!!.scanType)
        waitUntil { viewModel.scanResult.value!!.scanType != ScanType.Scanning }
        return viewModel.scanResult.value!!
    }

    @Test
    fun enhancedPictureComesBackFromTheServerAndUsesOneFreeTry() {
        prefs.store.putInt("key_try_num", 0)
        // A dull picture: two close greys.
        val dull = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 64) for (y in 0 until 64) setPixel(x, y, if (x < 32) Color.rgb(100, 100, 100) else Color.rgb(140, 140, 140))
        }
        val result = scan(EnhanceResultViewModel(), dull)

        assertEquals(ScanType.Success, result.scanType)
        val enhanced = result.bitmap!!
        assertEquals(64, enhanced.width)
        // Auto levels stretch the two greys to the ends of the range.
        assertTrue(Color.red(enhanced.getPixel(5, 30)) < 30)
        assertTrue(Color.red(enhanced.getPixel(60, 30)) > 225)
        assertEquals(1, prefs.getInt("key_try_num", 0))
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

    @Test
    fun homeOpensThePickerWhileTriesAreLeftAndBillingAfter() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "home").commitNow()
        val home = EnhanceHomeViewModel()

        prefs.store.putInt("key_try_num", FreeTryConfig.INSTANCE.freeTryNum - 1)
        home.navigateFrom(fragment)
        assertEquals(PhotoPickActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        prefs.store.putInt("key_try_num", FreeTryConfig.INSTANCE.freeTryNum)
        assertEquals(false, home.shouldShowTrial())
        home.navigateFrom(fragment)
        val billing = shadowOf(activity).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, billing.component!!.className)
        assertEquals("enhance", billing.getStringExtra("entrance"))
    }
}
