package app.dialog.unlock

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.billing.BillingRepository
import app.databinding.ProgressCardBinding
import com.elmerio.photoeditor.edit.bean.BlurInfo
import com.elmerio.photoeditor.ui.dialog.UnlockDialogType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R
import java.time.Duration

/** Unlocking an effect by a rewarded video: no ad can be had here, so the try times out; a Pro user is let through. */
@RunWith(RobolectricTestRunner::class)
class UnlockDialogTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun unpaid() {
        BillingRepository.getInstance().vipLiveData.value = false
    }

    private fun show(): Pair<FragmentActivity, UnlockDialog> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val preview = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val dialog = UnlockDialog.newInstance(BlurInfo.LINE, preview, "Blur", UnlockDialogType.DialogCenter)
        dialog.show(activity.supportFragmentManager, "unlock_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog
    }

    @Test
    fun rewardedVideoThatNeverLoadsFailsAfterTenSeconds() {
        val (_, dialog) = show()
        val binding = DataBindingUtil.getBinding<ProgressCardBinding>(dialog.requireView())!!
        binding.innerCardView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertTrue(dialog.isAdded)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val failed = listOf(R.string.unlock_toast_text_failed_other, R.string.unlock_toast_text_failed_no_net).map(context::getString)
        assertTrue(ShadowToast.getTextOfLatestToast() in failed)
        assertTrue(dialog.isAdded)
        assertFalse(BillingRepository.getInstance().vipOrSuperProLiveData.value!!)
    }

    @Test
    fun proUserIsUnlockedAndTheDownloadStarts() {
        val (activity, dialog) = show()
        // Paid by the test alone.
        BillingRepository.getInstance().vipLiveData.value = true
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isAdded)
        assertEquals(context.getString(R.string.unlock_toast_text_success), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("unlock") is DownloadDialogFragment)
    }

    @Test
    fun proButtonOpensTheProPageForTheEffectKind() {
        val (activity, dialog) = show()
        dialog.onProClicked()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.elmerio.photoeditor.billing.view.BillingActivity", intent.component!!.className)
        assertEquals("Rewardvideo", intent.getStringExtra("entrance"))
    }
}
