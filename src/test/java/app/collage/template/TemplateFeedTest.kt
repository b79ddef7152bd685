package app.collage.template

import app.billing.BillingRepository
import app.community.mode.HomeAbFragment
import app.editor.menu.MenuType
import app.photopick.AppCache
import app.photopick.AppCache.PhotoChooseCaches
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.hasLabel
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
 * opens the template: TemplateActivityTest).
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

    @Test
    fun paidUserPicksPhotosForTheTemplate() {
        val main = startApp()
        BillingRepository.getInstance().vipLiveData.value = true
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        val grid = (home.childFragmentManager.findFragmentByTag("TEMPLATE") as TemplatesFragment2).binding.recyclerView
        // The served template's card, once its picture has come.
        idleUntil { grid.layoutManager!!.findViewByPosition(0)?.let { hasLabel(it) } == true }
        shadowOf(main).clearNextStartedActivities()
        tap(grid.layoutManager!!.findViewByPosition(0)!!)

        assertEquals(PhotoPickActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("key_template", AppCache.get(PhotoChooseCaches.fromKey))
        assertEquals(MenuType.MENU_TEMPLATE, AppCache.get(PhotoChooseCaches.menuTypeKey))
        assertEquals("Tpl01", AppCache.get(PhotoChooseCaches.templateNameKey))
    }
}
