package app.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import app.community.mode.HomeAbFragment
import app.settings.SettingViewModel
import app.settings.SettingsFragment
import com.elmerio.photoeditor.PhotoApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Injection as the app joins it: the Application's injector fills the fields of the screens marked for it. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    private val app = RuntimeEnvironment.getApplication() as PhotoApplication

    @Test
    fun settingsAndHomeGetTheirFieldsFromTheAppComponent() {
        val settings = SettingsFragment()
        app.androidInjector().inject(settings)
        val model = ViewModelProvider(ViewModelStore(), settings.viewModelFactory).get(SettingViewModel::class.java)
        assertTrue(model.settingItems.value == null)
        assertNotNull(settings.flurryData)
        val other = SettingsFragment()
        app.androidInjector().inject(other)
        // One user-info stream for the whole app.
        assertSame(settings.liveUserInfo, other.liveUserInfo)

        val home = HomeAbFragment()
        app.androidInjector().inject(home)
        assertSame(app.component.userRepositoryProvider.get(), home.userRepository)
    }
}
