package account.signin

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.telephony.TelephonyManager
import app.community.mode.CommunityGroupApp
import app.collage.template.TemplateFeedFragment
import app.community.mode.HomeAbFragment
import app.network.awaitIo
import app.network.waitUntil
import app.settings.SettingsFragment
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterActivity
import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment
import com.elmerio.photoeditor.community.openPersonalCentre
import com.elmerio.photoeditor.community.openSignIn
import com.elmerio.photoeditor.community.repository.UserLocalServiceImpl
import com.elmerio.photoeditor.community.signInWithGoogle
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.setting.SettingActivity
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import sparkle.config.ConfigLoader

/** Sign-in from the personal centre's avatar (Google's stand-in, Facebook's library) and sign-out, to the server's state. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val component get() = PhotoApplication.getSharedComponent()
    private val local get() = component.userLocalServiceProvider.get()

    @Before
    fun freshInstall() {
        // Android starts the manifest's providers before the app's first screen; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        MMKV.mmkvWithID(UserLocalServiceImpl.mmkvID).clearAll()
    }

    /** The user the server knows by the app's token. */
    private fun serverUser() = awaitIo { component.serviceProvider.get().loadProfile(local.loadUserInfo().token!!).first().body()!! }

    /** The dialog has closed and the headless sign-in fragment has gone. */
    private fun waitClosed(activity: PersonalCenterActivity, centre: PersonalCenterFragment) {
        waitUntil { centre.childFragmentManager.findFragmentByTag("login") == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("login_fragment"))
    }

    @Test
    fun googleSignInBindsTheAccount() {
        val (activity, centre) = openPersonalCentre()
        signInWithGoogle(activity, openSignIn(centre), "google-id-token")
        waitClosed(activity, centre)
        assertTrue(local.loadUserInfo().isLogin)
        assertEquals(listOf("google" to "google-id-token"), serverUser().accounts!!.map { it.platform to it.id })
        // The personal centre shows the signed-in header (name, edit) in place of "Log in".
        assertTrue(centre.binding.userLayout.isShown)
        assertFalse(centre.binding.headerIv.isShown)
    }

    @Test
    fun googleWithoutAnIdTokenLeavesTheUserSignedOut() {
        val (activity, centre) = openPersonalCentre()
        signInWithGoogle(activity, openSignIn(centre), null)
        waitClosed(activity, centre)
        assertFalse(local.loadUserInfo().isLogin)
        assertFalse(serverUser().isLogin)
        assertTrue(centre.binding.headerIv.isShown)
    }

    @Test
    fun facebookReachesTheLibraryLoginAndACancelLeavesTheUserSignedOut() {
        val (activity, centre) = openPersonalCentre()
        tap(openSignIn(centre).binding.button1)
        // The library's login runs in its FacebookActivity (no Facebook app here), which the user cancels.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, request.intent.component!!.className)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        waitClosed(activity, centre)
        assertFalse(local.loadUserInfo().isLogin)
        assertFalse(serverUser().isLogin)
    }

    /** In community test group 2 (a US user whose stored token the served config puts there), settings offer the sign-out. */
    @Test
    @Config(application = CommunityGroupApp::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signOutFromSettingsStartsANewAnonymousUser() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("us")
        val main = startApp()
        waitUntil { ConfigLoader.config.getString("fingerprint") != "bundled" }
        val (activity, centre) = openPersonalCentre(main)
        signInWithGoogle(activity, openSignIn(centre), "google-id-token")
        waitUntil { local.loadUserInfo().isLogin }
        val signedIn = local.loadUserInfo().token

        // Settings, from the avatar on the home's templates tab; the sign-out row ends the list, and YES confirms.
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment
        tap(home.binding.behavior)
        tap((home.childFragmentManager.findFragmentByTag("TEMPLATE") as TemplateFeedFragment).binding.avatar)
        val settings = follow(main, SettingActivity::class.java)
        val list = (settings.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment).binding.listA
        waitUntil { list.childCount > 0 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(list, "settings-signed-in")
        tap(shownText(list, settings.getString(R.string.community_sign_up)))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil { local.loadUserInfo().token.let { !it.isNullOrEmpty() && it != signedIn } }
        waitUntil { settings.supportFragmentManager.findFragmentByTag("logout_fragment") == null }
        assertFalse(local.loadUserInfo().isEmpty || local.loadUserInfo().isLogin)
        assertFalse(serverUser().isLogin)
        assertNotEquals(signedIn, local.loadUserInfo().token)
    }
}
