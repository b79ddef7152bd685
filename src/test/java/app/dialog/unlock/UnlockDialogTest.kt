package app.dialog.unlock

import android.graphics.Color
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.billing.BillingRepository
import app.databinding.DialogUnlockBinding
import app.edit.glitch.ui.tapGlitch
import com.elmerio.photoeditor.billing.view.BillingActivity
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.ClassRule
import server.ServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R
import java.time.Duration

/**
 * Unlocking an effect by a rewarded video, as the editor offers it for a locked effect: no ad can be had here, so the
 * try times out; the Pro button leads to the Pro page; a Pro user is let through.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class UnlockDialogTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun unpaid() {
        BillingRepository.getInstance().vipLiveData.value = false
    }

    /**
     * The editor, opened on the user's photo tapped in the picker: in its Glitch tool the user taps the effect that a
     * rewarded video unlocks (the served `neon1`), and the editor offers the video.
     */
    private fun show(): Pair<EditActivity, UnlockDialog> {
        val editor = openEditor(Color.rgb(30, 140, 200))
        tapGlitch(openTool(editor, MenuType.MENU_GLITCH) as GlitchEditorListFragment, "neon1")
        idleUntil { editor.supportFragmentManager.findFragmentByTag("unlock") is UnlockDialog }
        return editor to editor.supportFragmentManager.findFragmentByTag("unlock") as UnlockDialog
    }

    @Test
    fun rewardedVideoThatNeverLoadsFailsAfterTenSeconds() {
        val (_, dialog) = show()
        screenshot(dialog.requireView(), "unlock")
        tap(shownText(dialog.requireView(), app.getString(R.string.layout_unlock_video)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertTrue(dialog.isAdded)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val failed = listOf(R.string.unlock_toast_text_failed_other, R.string.unlock_toast_text_failed_no_net).map(app::getString)
        assertTrue(ShadowToast.getTextOfLatestToast() in failed)
        assertTrue(dialog.isAdded)
        assertFalse(BillingRepository.getInstance().vipOrSuperProLiveData.value!!)
    }

    @Test
    fun proButtonOpensTheProPageForTheEffectKindAndCloseDismisses() {
        val (editor, dialog) = show()
        tap(shownText(dialog.requireView(), app.getString(R.string.unlock_dialog_pro)))
        val intent = shadowOf(editor).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, intent.component!!.className)
        assertEquals("Rewardvideo_Glitch", intent.getStringExtra("entrance"))

        // The round "Close" card above the dialog's corner.
        tap(DataBindingUtil.getBinding<DialogUnlockBinding>(dialog.requireView())!!.outerCardView)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun proUserIsUnlockedAtOnce() {
        val (_, dialog) = show()
        // Paid by the test alone.
        BillingRepository.getInstance().vipLiveData.value = true
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isAdded)
        assertEquals(app.getString(R.string.unlock_toast_text_success), ShadowToast.getTextOfLatestToast())
    }
}
