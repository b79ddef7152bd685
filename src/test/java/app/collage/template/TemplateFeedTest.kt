package app.collage.template

import app.billing.BillingRepository
import app.community.mode.HomeAbFragment
import app.editor.menu.MenuType
import app.photopick.AppCache
import app.photopick.AppCache.PhotoChooseCaches
import app.template.ui.TemplateProvider
import com.elmerio.photoeditor.MainActivity
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule

/**
 * The template feed on home: a paid user's tap on a template's card opens the picker for the template (an unpaid user's
 * opens the template: TemplateActivityTest); a tag's chip narrows the feed to the tag's templates.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateFeedTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @After
    fun unpaid() {
        BillingRepository.getInstance().vipLiveData.value = false
    }

    private fun feed(main: MainActivity) = (main.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment)
        .childFragmentManager.findFragmentByTag("TEMPLATE") as TemplateFeedFragment

    @Test
    fun paidUserPicksPhotosForTheTemplate() {
        val main = startApp()
        BillingRepository.getInstance().vipLiveData.value = true
        val grid = feed(main).binding.recyclerView
        // The served template's card, once its picture has come.
        idleUntil { grid.layoutManager!!.findViewByPosition(0)?.let { hasLabel(it) } == true }
        shadowOf(main).clearNextStartedActivities()
        tap(grid.layoutManager!!.findViewByPosition(0)!!)

        assertEquals(PhotoPickActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("key_template", AppCache.get(PhotoChooseCaches.fromKey))
        assertEquals(MenuType.MENU_TEMPLATE, AppCache.get(PhotoChooseCaches.menuTypeKey))
        assertEquals("Tpl01", AppCache.get(PhotoChooseCaches.templateNameKey))
    }

    @Test
    fun aTagShowsItsTemplatesOnly() {
        val feed = feed(startApp())
        tap(shownText(feed.binding.tagsRecyclerView, "#Simple"))

        // The served tag's two templates, the heavier first; the cut-out Cut01 is not in the tag.
        assertEquals(listOf("Tpl02", "Tpl01"), feed.itemAdapter.currentItems.map { (it as TemplateProvider).templateInfo.elementName })
        idleUntil { (0 until 2).all { feed.binding.recyclerView.layoutManager!!.findViewByPosition(it)?.let { card -> hasLabel(card) } == true } }
        assertEquals(2, feed.binding.recyclerView.childCount)
    }
}
