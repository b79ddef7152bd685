package com.elmerio.photoeditor

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.collage.template.TemplateFeedFragment
import app.community.mode.HomeAbFragment
import app.databinding.EditSheetBinding
import app.photopick.AppCache
import app.photopick.AppCache.PhotoChooseCaches
import com.elmerio.photoeditor.camera.CameraActivity
import com.elmerio.photoeditor.push.PushReceiver
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import java.time.Duration

/** Starts the app from its manifest, as the launcher does, and follows the home screen's plus sheet and tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun home(activity: MainActivity) = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment

    private fun shownTab(home: HomeAbFragment, tag: String) = home.childFragmentManager.findFragmentByTag(tag)?.isVisible == true

    /** Lets the bottom sheet's slide run to its end. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun launcherShowsHomeWithTemplatesAndNoPaywallOnFirstSession() {
        assertTrue(app is PhotoApplication)
        val activity = startApp()
        assertEquals(R.id.homeABFragment, activity.navHostFragment.navController.currentDestination!!.id)
        val home = home(activity)
        assertTrue(home.childFragmentManager.findFragmentByTag("TEMPLATE") is TemplateFeedFragment && shownTab(home, "TEMPLATE"))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, home.behavior.state)
        screenshot(home.requireView(), "home")
        // A fresh install's first session, outside the first-open countries, opens no paywall over home.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun plusSheetCardsLeadWhereTheirLabelsSay() {
        val activity = startApp()
        val home = home(activity)
        val plus = (home.binding as EditSheetBinding).backgroundLayout
        val routes = listOf(
            R.string.layout_home_edit to { started: Intent ->
                assertEquals(PhotoPickActivity::class.java.name, started.component!!.className)
                assertEquals("edit", AppCache.get(PhotoChooseCaches.fromKey))
            },
            R.string.layout_home_collage to { started: Intent ->
                assertEquals(PhotoPickActivity::class.java.name, started.component!!.className)
                assertEquals("collage", AppCache.get(PhotoChooseCaches.fromKey))
            },
            R.string.text_camera to { started: Intent ->
                assertEquals(CameraActivity::class.java.name, started.component!!.className)
                assertEquals("home camera", started.getStringExtra("key_camera_from"))
            })
        for ((label, leadsTo) in routes) {
            tap(plus)
            settle()
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.behavior.state)
            if (label == R.string.layout_home_edit) screenshot(plus, "home-plus-sheet")
            tap(shownText(plus, app.getString(label)))
            leadsTo(shadowOf(activity).nextStartedActivity)
            settle()
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, home.behavior.state)
        }
    }

    @Test
    fun communityPushOpensTheCommunityTab() {
        val running = startApp()
        assertTrue(shownTab(home(running), "TEMPLATE"))
        shadowOf(app).clearNextStartedActivities()
        PushReceiver().onReceive(app, Intent().putExtra("push_target", "community"))
        val push = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, push.component!!.className)

        // The push's CLEAR_TOP starts the launcher activity anew on its intent.
        val started = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTab(home(started), "INSPIRATION"))
        assertFalse(shownTab(home(started), "TEMPLATE"))
        screenshot(started.window.decorView, "home-community-tab")

        // A home already on top gets the intent as a new one.
        running.onNewIntent(push)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTab(home(running), "INSPIRATION"))
    }

    @Test
    fun communityPushAfterRotationOpensTheCommunityTab() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val rotated = Robolectric.buildActivity(MainActivity::class.java, launch).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        rotated.onNewIntent(Intent(launch).putExtra("to_community_tab", true))
        shadowOf(Looper.getMainLooper()).idle()
        val host = rotated.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        assertTrue(shownTab(host.childFragmentManager.primaryNavigationFragment as HomeAbFragment, "INSPIRATION"))
    }
}
