package com.elmerio.photoeditor.camera

import android.Manifest
import android.app.Activity
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.beauty.BeautyListFragment
import app.beauty.BeautySettings
import app.beauty.BrataNixListFragment
import app.beauty.detect.BeautyEffectType
import app.beauty.CameraMenuFragment
import app.gl.frame.CameraGlSource
import app.network.waitUntil
import app.sticker.adapter.BrataNixItem
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.tapPlusCard
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/** The live camera, with the CameraX stand-in as its device: the sticker panel, the lens and the filter entry. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private fun allowCamera() =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)

    private fun cameraOf(activity: CameraActivity): CameraHomeFragment {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<CameraHomeFragment>().single()
    }

    /** The camera from the home screen's plus sheet, the user allowing the camera. */
    private fun openFromHome(): CameraHomeFragment {
        allowCamera()
        val main = startApp()
        tapPlusCard(main, R.string.text_camera)
        return cameraOf(follow(main, CameraActivity::class.java))
    }

    /** The camera as an entry of the app opens it (the home feed's filter item, which the home's feature list doesn't hold). */
    private fun open(from: String): CameraHomeFragment {
        allowCamera()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CameraActivity.launch(caller, from)
        return cameraOf(follow(caller, CameraActivity::class.java))
    }

    @Test
    fun stickerTappedInTheLiveStickerPanelIsSelectedAndApplied() {
        val camera = openFromHome()
        val menu = camera.childFragmentManager.findFragmentByTag("Menu") as CameraMenuFragment
        screenshot(camera.requireView(), "camera")
        tap(menu.binding.flSticker)

        val panel = camera.childFragmentManager.findFragmentByTag("Sticker") as BrataNixListFragment
        val pages = panel.binding.brataNixPage.getChildAt(0) as RecyclerView
        idleUntil { pages.layoutManager!!.findViewByPosition(0) != null }
        val page = pages.layoutManager!!.findViewByPosition(0) as RecyclerView
        idleUntil { page.layoutManager!!.findViewByPosition(0) != null }
        val adapter = page.adapter as FlexibleAdapter<*>
        val sticker = (adapter.getItem(0) as BrataNixItem).itemInfo
        screenshot(camera.requireView(), "camera-stickers")

        tap(page.layoutManager!!.findViewByPosition(0)!!)
        idleUntil { camera.effectsManager.currentSticker == sticker }
        assertTrue(sticker.pending)
        assertTrue(adapter.isSelected(0))
        screenshot(camera.requireView(), "camera-sticker-selected")
    }

    @Test
    fun beautySliderSetsTheTappedToolsStrengthAndResetRestoresIt() {
        val camera = openFromHome()
        tap(camera.requireView().findViewById(R.id.btn_beauty))
        val panel = camera.childFragmentManager.findFragmentByTag("Beauty") as BeautyListFragment
        val default = BeautySettings.instance.getBeautyValue(BeautyEffectType.FACE_LIFT)
        tap(shownText(panel.requireView(), BeautyEffectType.FACE_LIFT.label))
        drag(panel.binding.seekBar, 0.5f, 0.5f, 0.9f, 0.5f)
        assertTrue(BeautySettings.instance.getBeautyValue(BeautyEffectType.FACE_LIFT) > default)
        tap(shownText(panel.requireView(), panel.getString(R.string.camera_reset)))
        assertEquals(default, BeautySettings.instance.getBeautyValue(BeautyEffectType.FACE_LIFT))
    }

    @Test
    fun previewFollowsTheChosenLensAndItsFlash() {
        val camera = openFromHome()
        assertNotNull(camera.childFragmentManager.findFragmentByTag("Menu"))
        repeat(2) {
            tap(camera.binding.settingsButton)
            val back = camera.viewModel.lensFacing.value == CameraSelector.LENS_FACING_BACK
            waitUntil { (camera.binding.glPreview.pipeline.source as? CameraGlSource)?.backFacing == back }
            assertEquals(back, camera.binding.galleryButton.isEnabled)
        }
    }

    @Test
    fun homeFilterEntryOpensTheFilterPanel() {
        val camera = open("key_home_filter")
        assertNotNull(camera.childFragmentManager.findFragmentByTag("Filter"))
        assertEquals(null, camera.childFragmentManager.findFragmentByTag("Menu"))
        screenshot(camera.requireView(), "camera-filter")
    }

    @Test
    fun rotatedCameraShowsOneHome() {
        allowCamera()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CameraActivity.launch(caller, "home camera")
        val rotated = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(caller).nextStartedActivity).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rotated.supportFragmentManager.fragments.filterIsInstance<CameraHomeFragment>().size)
    }
}
