package com.elmerio.photoeditor.camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.test.core.app.ApplicationProvider
import app.gl.frame.CameraGlSource
import app.network.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live camera, with the CameraX stand-in as its device: the preview shows the chosen lens, and each entry opens its panel. */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    private fun open(from: String): CameraActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(context, CameraActivity::class.java).putExtra("key_camera_from", from)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun previewFollowsTheChosenLensAndItsFlash() {
        val camera = open("home camera").supportFragmentManager.fragments.filterIsInstance<CameraHomeFragment>().single()
        assertNotNull(camera.childFragmentManager.findFragmentByTag("Menu"))
        repeat(2) {
            camera.switchCamera()
            val back = camera.viewModel.lensFacing.value == CameraSelector.LENS_FACING_BACK
            waitUntil { (camera.binding.glPreview.pipeline.source as? CameraGlSource)?.backFacing == back }
            assertEquals(back, camera.binding.galleryButton.isEnabled)
        }
    }

    @Test
    fun homeFilterEntryOpensTheFilterPanel() {
        val camera = open("key_home_filter").supportFragmentManager.fragments.filterIsInstance<CameraHomeFragment>().single()
        assertNotNull(camera.childFragmentManager.findFragmentByTag("Filter"))
        assertEquals(null, camera.childFragmentManager.findFragmentByTag("Menu"))
    }
}
