package com.elmerio.photoeditor

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.collage.template.TemplateFeedFragment
import app.community.mode.HomeAbFragment
import app.databinding.EditSheetBinding
import app.databinding.HomeFeedBinding
import app.network.awaitIo
import app.network.waitUntil
import app.community.detail.CommunityInspirationFragment
import kotlinx.coroutines.flow.first
import app.settings.SettingsFragment
import sparkle.config.ConfigLoader
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.camera.CameraActivity
import com.elmerio.photoeditor.community.openPersonalCentre
import com.elmerio.photoeditor.community.openSignIn
import com.elmerio.photoeditor.community.postAs
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.forgetFileProviderRoots
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.ui.enhance.EnhanceActivity
import com.elmerio.photoeditor.lucky.LuckyActivity
import com.elmerio.photoeditor.ui.collage.CollageDealFragment
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.setting.SettingActivity
import com.elmerio.photoeditor.ui.main.PhotoPickFragment
import com.elmerio.photoeditor.ui.template.TemplateActivity
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import java.time.Duration

/**
 * The ways in from the first screen on a phone of 360 by 740 dp, by touch: each screen's controls have a size, lie on
 * the screen and take a touch at their middle (checkControls).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreensWalkTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private fun look(activity: Activity, name: String) {
        screenshot(activity.window.decorView, "walk-$name")
        checkControls(activity.window.decorView)
    }

    @Test
    fun everyControlOnTheWayInCanBeTapped() {
        devicePhotos(Color.RED, Color.BLUE)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        forgetFileProviderRoots()
        val main = startApp()
        waitUntil { ConfigLoader.config.getString("fingerprint") != "bundled" }
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        val bar = home.binding as EditSheetBinding
        val templates = home.childFragmentManager.findFragmentByTag("TEMPLATE") as TemplateFeedFragment
        val feed = templates.binding.recyclerView
        idleUntil { feed.layoutManager!!.findViewByPosition(2)?.let { hasLabel(it) } == true }
        look(main, "home")
        drag(feed, 0.5f, 0.6f, 0.5f, 0f)
        look(main, "home-scrolled")
        // Another user's post, as their app sends it, for the community feed's card.
        postAs(awaitIo { PhotoApplication.getSharedComponent().serviceProvider.get().loginByAnonymity().first().body()!!.token!! }, 0)
        tap(bar.backContainer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val cards = home.childFragmentManager.findFragmentByTag("INSPIRATION") as CommunityInspirationFragment
        idleUntil { cards.getPostByPosition(0) != null }
        look(main, "community")
        val (centreActivity, centre) = openPersonalCentre(main)
        look(centreActivity, "personal-centre")
        checkControls(openSignIn(centre).requireDialog().window!!.decorView)
        tap(bar.behavior)
        tap(feed.layoutManager!!.findViewByPosition(0)!!)
        val template = follow(main, TemplateActivity::class.java)
        idleUntil { template.viewModel.loadProgress.value == 100 }
        look(template, "template")

        tap((templates.binding as HomeFeedBinding).avatar)
        val settings = follow(main, SettingActivity::class.java)
        waitUntil { (settings.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment).binding.listA.childCount > 0 }
        look(settings, "settings")
        tap(shownText(templates.requireView(), main.getString(R.string.access_all_features)))
        look(follow(main, BillingActivity::class.java), "pro")

        val picker = openPicker(main)
        idleUntil { (picker.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment).binding.recyclerView.childCount == 3 }
        look(picker, "picker")
        tapNewestPhoto(picker)
        val editor = follow(picker, EditActivity::class.java)
        idleUntil { editor.supportFragmentManager.fragments.isNotEmpty() }
        look(editor, "editor")

        tapPlusCard(main, R.string.text_camera)
        look(follow(main, CameraActivity::class.java), "camera")

        tapPlusCard(main, R.string.layout_home_collage)
        val collage = follow(main, PhotoPickActivity::class.java)
        val pages = collage.navHostFragment.childFragmentManager
        val photos = (pages.primaryNavigationFragment as PhotoPickFragment).binding
        idleUntil { photos.recyclerView.childCount == 3 }
        tap(photos.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView)
        tap(photos.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView)
        look(collage, "collage-pick")
        tap(photos.collageLayout.nextButton)
        waitUntil { pages.primaryNavigationFragment is CollageDealFragment }
        look(collage, "collage")

        tap(shownText(main.window.decorView, main.getString(R.string.text_enhance)))
        look(follow(main, EnhanceActivity::class.java), "enhance")
        val again = startApp() // the feature row of a home takes one tap in 30 seconds
        tap(shownText(again.window.decorView, again.getString(R.string.editor_text_beauty)))
        val beautyPicker = follow(again, PhotoPickActivity::class.java)
        tapNewestPhoto(beautyPicker)
        val beauty = follow(beautyPicker, EditActivity::class.java)
        idleUntil { beauty.supportFragmentManager.fragments.isNotEmpty() }
        look(beauty, "beauty")

        val luckyPicker = openPicker(main)
        // The game scene redraws every frame for good: from here on, frames come only when the clock moves.
        ShadowChoreographer.setPaused(true)
        tap((luckyPicker.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment).binding.layoutLucky)
        val game = follow(luckyPicker, LuckyActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        game.findViewById<View>(R.id.btn_guide_play)?.let { tap(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        look(game, "lucky")
    }
}
