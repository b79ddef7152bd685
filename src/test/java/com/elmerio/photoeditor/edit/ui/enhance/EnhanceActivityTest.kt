package com.elmerio.photoeditor.edit.ui.enhance

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.enhance.result.listeners.ScanResult
import app.prefs.MmkvPreferences
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.colourIn
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.fitted
import com.elmerio.photoeditor.edit.hold
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.finishTo
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.tapNewestPhoto
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R
import server.PhotoServer
import server.ServerRule

/** AI enhance: a picked photo goes to the enhance server and the enhanced picture is saved to the gallery. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun pickedPhotoIsEnhancedAndSaved() {
        // A dull photo: two greys, dark on the left, light on the right.
        val photo = devicePhotos(Color.rgb(90, 90, 90), width = 64, height = 64).single()
        val dull = BitmapFactory.decodeFile(photo.file.path).copy(android.graphics.Bitmap.Config.ARGB_8888, true)
        for (x in 32 until 64) for (y in 0 until 64) dull.setPixel(x, y, Color.rgb(160, 160, 160))
        photo.file.outputStream().use { dull.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }

        val enhance = openEnhance()
        val host = tryAndPick(enhance)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is EnhanceResultFragment }
        val result = host.childFragmentManager.primaryNavigationFragment as EnhanceResultFragment
        idleUntil { (result.vm.scanResult.value as? ScanResult)?.scanType == ScanResult.ScanType.Success }

        // The result page shows the server's picture: the greys stretched to black and white.
        val picture = result.requireView().findViewById<View>(R.id.preview_img)
        val left = fitted(picture, 64, 64, 16f, 32f)
        val right = fitted(picture, 64, 64, 48f, 32f)
        val shown = BitmapFactory.decodeFile(screenshot(picture, "enhance-result").path)
        assertTrue(Color.red(shown.colourIn(picture, left)) < 30)
        assertTrue(Color.red(shown.colourIn(picture, right)) > 225)
        // Compare, held down on the screen, shows the photo as it was; let go, the result again.
        val compare = result.requireView().findViewById<View>(R.id.btn_compare)
        val lift = hold(compare)
        assertEquals(90f, Color.red(BitmapFactory.decodeFile(screenshot(picture, "enhance-compare").path).colourIn(picture, left)).toFloat(), 3f)
        lift()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Color.red(BitmapFactory.decodeFile(screenshot(picture, "enhance-result").path).colourIn(picture, left)) < 30)
        tap(shownText(result.requireView(), context().getString(R.string.layout_save)))

        // The save page writes the enhanced picture to the gallery: the greys are stretched to black and white.
        val save = follow(enhance, SavePhotoActivity::class.java)
        val page = (save.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as com.elmerio.photoeditor.edit.ui.save.EditSaveFragment
        idleUntil { page.viewModel.hasSaved }
        val saved = save.contentResolver.openInputStream(page.viewModel.savedFileUri!!)!!.use { BitmapFactory.decodeStream(it) }
        assertTrue(Color.red(saved.getPixel(saved.width / 4, saved.height / 2)) < 30)
        assertTrue(Color.red(saved.getPixel(saved.width * 3 / 4, saved.height / 2)) > 225)
        // One of the served three free tries is used.
        assertEquals(1, MmkvPreferences.create().getInt("key_try_num", 0))
    }

    @Test
    fun serverDownToastsBusyAndReturnsToTheEnhanceHome() {
        devicePhotos(Color.GRAY, width = 64, height = 64)
        val enhance = openEnhance()
        server.server.stop()
        try {
            val host = tryAndPick(enhance)
            idleUntil { host.childFragmentManager.primaryNavigationFragment is EnhanceHomeFragment }
            assertEquals(context().getString(R.string.enhance_result_server_msg_tips), ShadowToast.getTextOfLatestToast())
            // The enhance home is back on screen, its Try button there to tap again.
            tap(shownText(enhance.window.decorView, context().getString(R.string.enhance_home_try_btn)))
            follow(enhance, PhotoPickActivity::class.java)
        } finally {
            server.server = PhotoServer.start()
        }
    }

    @Test
    fun withNoFreeTryLeftTheButtonOpensThePaywall() {
        MmkvPreferences.create().store.putInt("key_try_num", 3)
        val enhance = openEnhance()
        // The sample's compare handle: dragged to a quarter of the width, the compare picture ends where it is.
        val sample = enhance.findViewById<View>(R.id.preview_img)
        drag(sample, 0.5f, 0.5f, 0.25f, 0.5f)
        assertEquals(sample.width / 4f, enhance.findViewById<View>(R.id.img_compare).right.toFloat(), 3f)
        tap(shownText(enhance.window.decorView, context().getString(R.string.setting_text_7_day_free_trial)))
        val billing = shadowOf(enhance).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, billing.component!!.className)
        assertEquals("enhance", billing.getStringExtra("entrance"))
    }

    /** Taps Try on the enhance home and picks the newest photo: the picker, opened for its answer, hands it back. */
    private fun tryAndPick(enhance: EnhanceActivity): NavHostFragment {
        tap(shownText(enhance.window.decorView, context().getString(R.string.enhance_home_try_btn)))
        val picker = follow(enhance, PhotoPickActivity::class.java)
        tapNewestPhoto(picker)
        finishTo(picker, enhance)
        return enhance.supportFragmentManager.findFragmentById(R.id.main_enhance) as NavHostFragment
    }

    /** AI enhance, as the home's Enhance card opens it. */
    private fun openEnhance(): EnhanceActivity {
        val main = startApp()
        tap(shownText(main.window.decorView, main.getString(R.string.text_enhance)))
        return follow(main, EnhanceActivity::class.java)
    }
}
