package app.post.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.coin.CoinManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The energy dialog: four ways to earn energy, and "rate 10 pictures" hands back to the rating feed. */
@RunWith(RobolectricTestRunner::class)
class PostEnergyDialogTest {

    @Test
    fun offersFourWaysAndRatingSendsBackToTheFeed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var rated = false
        val dialog = PostEnergyDialog.newInstance("post_page", "Not enough energy").apply {
            listener = object : PostEnergyDialog.ActionListener {
                override fun onAction() {
                    rated = true
                }
            }
        }
        dialog.show(activity.supportFragmentManager, "post-energy")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Not enough energy", dialog.binding.tvEnergy.text.toString())
        val rows = dialog.binding.recyclerView.adapter!!
        assertEquals(4, rows.itemCount)

        assertTrue(CoinManager.INSTANCE.isVoteToastShown())
        dialog.onItemClick(null, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rated)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
