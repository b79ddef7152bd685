package app.community.mode

import android.graphics.Color
import android.telephony.TelephonyManager
import androidx.navigation.fragment.NavHostFragment
import app.collage.template.TemplateFeedFragment
import app.info.SparkleHelper
import app.network.waitUntil
import app.settings.SettingsFragment
import app.ui.login.LoginDialogFragment
import com.elmerio.photoeditor.MainActivity
import com.elmerio.photoeditor.TestPhotoApplication
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import com.elmerio.photoeditor.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import sparkle.config.ConfigLoader

/** The app on a device whose first start drew user token 7, which the served config's tokens 0-499 put in community test group 2. */
class CommunityGroupApp : TestPhotoApplication() {
    override fun onCreate() {
        SparkleHelper.getPrefs(this).edit().putInt("UserToken", 7).commit()
        super.onCreate()
    }
}

/** Community test group 2, for US users: settings offer the sign-in, and saving an edit goes to the post preview. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = CommunityGroupApp::class)
class CommunityTestGroupTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    /** A US SIM in the device, and the app started on it with the server's config. */
    @Before
    fun usUser() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setSimCountryIso("us")
    }

    private fun start(): MainActivity {
        val home = startApp()
        waitUntil { ConfigLoader.config.getString("fingerprint") != "bundled" }
        assertEquals(2, CommunityTestConfig.testGroup)
        return home
    }

    @Test
    fun settingsOfferTheSignInFirstAndItOpensTheSignInDialog() {
        val home = start()
        val tabs = home.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        tap((tabs.childFragmentManager.findFragmentByTag("TEMPLATE") as TemplateFeedFragment).binding.avatar)
        val settings = follow(home, SettingActivity::class.java)
        val list = (settings.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment).binding.listA
        waitUntil { list.childCount > 0 }
        screenshot(list, "settings-group2")
        // The sign-in card heads the rows on the screen.
        val card = shownText(list, settings.getString(R.string.community_sign_up))
        assertEquals(0, list.getChildAdapterPosition(list.findContainingItemView(card)!!))
        tap(card)
        assertTrue(settings.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is LoginDialogFragment })
    }

    @Test
    fun savingAnEditGoesToThePostPreview() {
        val editor = openEditor(Color.YELLOW, start = { start() })
        tap(shownText(editor.window.decorView, editor.getString(R.string.layout_save)))
        val nav = editor.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is PostEditPreviewFragment }
        val preview = nav.childFragmentManager.primaryNavigationFragment as PostEditPreviewFragment
        // Save leads to the save page; Post, signed out, asks the user to sign in first.
        tap(shownText(preview.requireView(), editor.getString(R.string.layout_save)))
        assertEquals(SavePhotoActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        tap(shownText(preview.requireView(), editor.getString(R.string.save_page_feature_post)))
        assertTrue(preview.childFragmentManager.findFragmentByTag("post-edit") is LoginDialogFragment)
    }
}
