package app.post.filter

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentPostEvaluationBindingImpl
import app.dialog.unlock.DialogShareUtils
import app.post.dialog.FilterDialog
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.ui.post.PostEditActivity
import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/**
 * The PicRate page's dialogs open as the page opens them (the page as the home list's PicRate item would open it: see
 * the README): the introduction on the first open only, the category filter from the rating screen's filter button.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicRateDialogsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    /** The introduction's window, while one shows. */
    private fun introduction() = ShadowDialog.getShownDialogs().singleOrNull { it.isShowing && it.findViewById<View>(R.id.banner) != null }

    @Test
    fun introductionShowsOnTheFirstOpenOnlyAndTheFilterButtonOpensTheCategories() {
        val home = startApp()
        PostEditActivity.start(home, "picrate")
        val picRate = follow(home, PostEditActivity::class.java)
        // The first open shows the introduction over the rating screen, across its width, its pictures laid out and
        // Get started on one line; Get started closes it.
        val introduction = introduction()!!
        val banner = introduction.findViewById<View>(R.id.banner)
        val getStarted = shownText(banner, picRate.getString(R.string.post_introduce_get_started)) as TextView
        screenshot(banner, "picrate-introduction")
        assertEquals(picRate.window.decorView.width, introduction.window!!.decorView.width)
        assertTrue(banner.width > 0 && banner.height > 0 && hasLabel(banner) && getStarted.lineCount == 1)
        tap(getStarted)
        assertFalse(introduction.isShowing)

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

        // The back arrow leaves PicRate; the next open shows no introduction.
        tap((rating.binding as FragmentPostEvaluationBindingImpl).previewImage)
        assertTrue(picRate.isFinishing)
        PostEditActivity.start(home, "picrate")
        follow(home, PostEditActivity::class.java)
        assertNull(introduction())
    }
}
