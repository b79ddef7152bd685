package app.post.filter

import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import app.dialog.unlock.DialogShareUtils
import app.post.dialog.FilterDialog
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.ui.post.PostEditActivity
import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/**
 * The PicRate page's dialogs open as the page opens them (the page as the home list's PicRate item would open it: see
 * the README): the introduction as it starts, the category filter from the rating screen's filter button.
 */
@RunWith(RobolectricTestRunner::class)
class PicRateDialogsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun introductionOpensAsThePageStartsAndTheFilterButtonOpensTheCategories() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        PostEditActivity.start(home, "picrate")
        val picRate = follow(home, PostEditActivity::class.java)
        // The page's first screen opened the introduction, which marks itself shown as it binds.
        assertFalse(DialogShareUtils.getBoolean("pref_post_introduce_fragment_show", true))

        val rating = (picRate.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as PostEvaluationFragment
        tap(rating.binding.moreImage)
        idleUntil { rating.childFragmentManager.findFragmentByTag("post-filter") is FilterDialog }
        val filter = rating.childFragmentManager.findFragmentByTag("post-filter") as FilterDialog
        assertTrue(filter.requireDialog().isShowing)
        // Its Dating row chooses the category that the feed shows, and the dialog closes.
        tap(shownText(filter.requireView(), picRate.getString(R.string.layout_filter_dating)))
        assertEquals(FilterMode.Dating, DialogShareUtils.getPostCategoryMode())
        assertFalse(filter.isAdded)
    }
}
