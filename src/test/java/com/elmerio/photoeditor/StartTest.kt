package com.elmerio.photoeditor

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.community.mode.HomeAbFragment
import app.collage.template.TemplatesFragment2
import app.databinding.EditSheetBinding
import app.photopick.AppCache
import app.photopick.AppCache.PhotoChooseCaches
import com.elmerio.photoeditor.camera.CameraActivity
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photoeditor.collage.maker.photo.editor.R
import java.time.Duration
import org.junit.ClassRule
import server.ServerRule

/** Starts the app from its manifest, as the launcher does, and follows the home screen's buttons. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private fun launchHome(): Pair<MainActivity, HomeAbFragment> {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(context is PhotoApplication)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        return activity to home
    }

    /** Lets the bottom sheet's slide run to its end. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun launcherShowsHomeWithTemplatesAndNoPaywallOnFirstSession() {
        val (activity, home) = launchHome()
        assertEquals(R.id.homeABFragment, activity.navHostFragment.navController.currentDestination!!.id)
        val templates = home.childFragmentManager.findFragmentByTag("TEMPLATE")
        assertTrue(templates is TemplatesFragment2 && templates.isVisible)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, home.behavior.state)
        // A fresh install's first session, outside the first-open countries, opens no paywall over home.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun homeButtonsLeadToPickerAndCamera() {
        val (activity, home) = launchHome()
        shadowOf(activity).nextStartedActivity
        val binding = home.binding as EditSheetBinding

        binding.backgroundLayout.performClick()
        settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.behavior.state)
        binding.bottomLayout.performClick()
        assertEquals(PhotoPickActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("edit", AppCache.get(PhotoChooseCaches.fromKey))
        settle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, home.behavior.state)

        binding.centerLayout.performClick()
        assertEquals(PhotoPickActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("collage", AppCache.get(PhotoChooseCaches.fromKey))

        binding.topLayout.performClick()
        val camera = shadowOf(activity).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        assertEquals("home camera", camera.getStringExtra("key_camera_from"))
    }
}
