package app.collage.template

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingRepository
import app.community.mode.HomeAbFragment
import app.editor.menu.MenuType
import app.photopick.AppCache
import app.photopick.AppCache.PhotoChooseCaches
import app.template.ui.TemplateProvider
import com.elmerio.photoeditor.MainActivity
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.template.TemplateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule

/** The template feed on home: the configured templates are listed, and a tap opens the template or the picker. */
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

    private fun openFeed(): Pair<MainActivity, TemplatesFragment2> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        shadowOf(activity).nextStartedActivity
        return activity to home.childFragmentManager.findFragmentByTag("TEMPLATE") as TemplatesFragment2
    }

    private fun TemplatesFragment2.firstTemplate() =
        (0 until itemAdapter.itemCount).mapNotNull { itemAdapter.getItem(it) as? TemplateProvider }.first().templateInfo

    @Test
    fun feedListsTheTemplateAndATapOpensIt() {
        val (activity, feed) = openFeed()
        val info = feed.firstTemplate()
        assertEquals("Tpl01", info.elementName)

        feed.onTemplateClick(info)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TemplateActivity::class.java.name, started.component!!.className)
        assertEquals("Tpl01", started.getStringExtra("template_key"))
        assertEquals("photo", started.getStringExtra("template_from"))
    }

    @Test
    fun paidUserPicksPhotosForTheTemplate() {
        val (activity, feed) = openFeed()
        BillingRepository.getInstance().vipLiveData.value = true

        feed.onTemplateClick(feed.firstTemplate())
        assertEquals(PhotoPickActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("key_template", AppCache.get(PhotoChooseCaches.fromKey))
        assertEquals(MenuType.MENU_TEMPLATE, AppCache.get(PhotoChooseCaches.menuTypeKey))
        assertEquals("Tpl01", AppCache.get(PhotoChooseCaches.templateNameKey))
    }
}
