package app.post.dialog

import android.app.Activity
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.ui.post.PostEditActivity
import com.elmerio.photoeditor.edit.ui.post.PostEditFragment
import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/** The energy dialog of PicRate's post page (opened as PicRateJobsTest opens PicRate): "Rate 10 pictures" leads to the rating feed. */
@RunWith(RobolectricTestRunner::class)
class PostEnergyDialogTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @Test
    fun energyOffersFourWaysAndRatingLeadsToTheRatingFeed() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PostEditActivity.start(caller, "picrate")
        val picRate = follow(caller, PostEditActivity::class.java)
        val screens = (picRate.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).childFragmentManager
        tap((screens.primaryNavigationFragment as PostEvaluationFragment).binding.actionButton)
        val post = screens.primaryNavigationFragment as PostEditFragment

        tap(post.binding.coinTicker)
        val dialog = post.childFragmentManager.findFragmentByTag("post-energy") as PostEnergyDialog
        assertEquals("Energy", dialog.binding.tvEnergy.text.toString())
        assertEquals(4, dialog.binding.recyclerView.childCount)
        val rate = shownText(dialog.binding.recyclerView, "Rate 10 pictures").parent as View
        tap(rate.findViewById(R.id.btn_buy))

        idleUntil { screens.primaryNavigationFragment is PostEvaluationFragment }
        assertTrue(screens.primaryNavigationFragment is PostEvaluationFragment)
        assertNull(post.childFragmentManager.findFragmentByTag("post-energy"))
    }
}
