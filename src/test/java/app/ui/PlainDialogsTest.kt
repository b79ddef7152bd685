package app.ui

import android.graphics.Color
import android.os.Looper
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.tapPlusCard
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import photoeditor.collage.maker.photo.editor.R
import java.time.Duration

/** The app's plain dialogs (no title, asked for before their content) open where the app opens them. */
@RunWith(RobolectricTestRunner::class)
class PlainDialogsTest {

    @Test
    fun thePickersSecondVisitPointsAtTheLuckyBoxForThreeSeconds() {
        val main = startApp()
        tapPlusCard(main, R.string.layout_home_edit)
        // The user leaves the picker by Back (Android stops and destroys it), then opens it again.
        val first = Robolectric.buildActivity(PhotoPickActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        first.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(first.get().isFinishing)
        first.pause().stop().destroy()
        tapPlusCard(main, R.string.layout_home_edit)
        follow(main, PhotoPickActivity::class.java)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip.isShowing)
        shownText(tip.window!!.decorView, main.getString(R.string.tips_unlock_materials))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(tip.isShowing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anOutlineDrawnInTheCutoutShowsTheLoadingDialogUntilItIsCut() {
        val cutout = openTool(openEditor(Color.RED, width = 200, height = 120), MenuType.MENU_CUTOUT) as CutoutEditFragment
        tap(shownText(cutout.requireView(), context().getString(R.string.layout_outline)))
        drag(cutout.binding.doodleView, 0.3f, 0.3f, 0.7f, 0.7f)
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<RotateLoadingDialog>().single()
        idleUntil { !loading.isShowing }
    }
}
