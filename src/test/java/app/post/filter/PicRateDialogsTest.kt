package app.post.filter

import androidx.fragment.app.FragmentActivity
import app.post.dialog.FilterDialog
import com.elmerio.photoeditor.edit.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The PicRate rating page's dialogs (the introduction, the category filter) open. The page itself can't open yet: its
 * coin ticker throws as it binds (issue 18), so they are shown here as the page shows them, over an activity.
 */
@RunWith(RobolectricTestRunner::class)
class PicRateDialogsTest {

    @Test
    fun introductionAndCategoryFilterOpen() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        IntroduceDialogFragment.show2(page)
        FilterDialog().show(page, "post-filter")
        idleUntil { page.fragments.size == 2 }
        assertTrue((page.findFragmentByTag("post-introduce") as IntroduceDialogFragment).requireDialog().isShowing)
        assertTrue((page.findFragmentByTag("post-filter") as FilterDialog).requireDialog().isShowing)
    }
}
