package app.community.mode

import android.graphics.Color
import android.telephony.TelephonyManager
import androidx.navigation.fragment.NavHostFragment
import app.collage.template.TemplatesFragment2
import app.editor.EditViewModel
import app.info.SparkleHelper
import app.network.waitUntil
import app.settings.SettingsFragment
import app.settings.item.SettingSignItem
import com.elmerio.photoeditor.MainActivity
import com.elmerio.photoeditor.TestPhotoApplication
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment
import com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.main.PhotoPickFragment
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
    fun settingsOfferTheSignInFirst() {
        val home = start()
        val tabs = home.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        tap((tabs.childFragmentManager.findFragmentByTag("TEMPLATE") as TemplatesFragment2).binding.avatar)
        val settings = follow(home, SettingActivity::class.java)
        val list = settings.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment
        // The sign-in card heads the rows (the list itself has no height yet: `home` mends the settings layout).
        waitUntil { list.settingsAdapter.itemCount > 0 }
        assertTrue(list.settingsAdapter.getItem(0) is SettingSignItem)
    }

    @Test
    fun savingAnEditGoesToThePostPreview() {
        devicePhotos(Color.YELLOW)
        val home = start()
        // The picker as home's Edit card opens it; its photo cells show no picture yet (`home` mends the picker), so
        // the photo is picked by the grid's click handler.
        PhotoPickActivity.launch(home, "edit", "home edit")
        val picker = follow(home, PhotoPickActivity::class.java)
        val grid = picker.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment
        waitUntil { grid.photoAdapter.itemCount == 2 }
        grid.onItemClick(null, 1)
        val editor = follow(picker, EditActivity::class.java)
        idleUntil { editor.viewModel.saveStatus.value != EditViewModel.RUNNING }
        val nav = editor.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The editor's layout has no save button yet (`editor` mends it): its handler is the home page's onShow.
        (nav.childFragmentManager.primaryNavigationFragment as HomeEditorFragment).onShow()
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is PostEditPreviewFragment }
        assertTrue(nav.childFragmentManager.primaryNavigationFragment is PostEditPreviewFragment)
    }
}
