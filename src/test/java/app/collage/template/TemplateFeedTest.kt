package app.collage.template

import android.os.Looper
import app.billing.BillingRepository
import app.community.mode.HomeAbFragment
import app.editor.menu.MenuType
import app.photopick.AppCache
import app.photopick.AppCache.PhotoChooseCaches
import com.elmerio.photoeditor.MainActivity
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.template.TemplateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule

/** The template feed on home: a tap on the served template's card opens the template, or the picker for a paid user. */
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

    /** Starts the app and taps the feed's first card, once its picture has come. */
    private fun tapFirstCard(main: MainActivity = startApp()): MainActivity {
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        val grid = (home.childFragmentManager.findFragmentByTag("TEMPLATE") as TemplatesFragment2).binding.recyclerView
        idleUntil { grid.layoutManager!!.findViewByPosition(0)?.let { hasLabel(it) } == true }
        shadowOf(main).clearNextStartedActivities()
        tap(grid.layoutManager!!.findViewByPosition(0)!!)
        return main
    }

    @Test
    fun aTapOnTheTemplateOpensIt() {
        val started = shadowOf(tapFirstCard()).nextStartedActivity
        assertEquals(TemplateActivity::class.java.name, started.component!!.className)
        assertEquals("Tpl01", started.getStringExtra("template_key"))
        assertEquals("photo", started.getStringExtra("template_from"))
    }

    @Test
    fun paidUserPicksPhotosForTheTemplate() {
        val main = startApp()
        BillingRepository.getInstance().vipLiveData.value = true
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PhotoPickActivity::class.java.name, shadowOf(tapFirstCard(main)).nextStartedActivity.component!!.className)
        assertEquals("key_template", AppCache.get(PhotoChooseCaches.fromKey))
        assertEquals(MenuType.MENU_TEMPLATE, AppCache.get(PhotoChooseCaches.menuTypeKey))
        assertEquals("Tpl01", AppCache.get(PhotoChooseCaches.templateNameKey))
    }
}
