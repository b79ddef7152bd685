package account.signin

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.network.Result
import server.useFreePort
import app.network.waitUntil
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.community.repository.UserInfo
import com.elmerio.photoeditor.community.repository.UserLocalServiceImpl
import com.facebook.internal.FacebookInitProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.PhotoServer

/** Sign-in with Google (its stand-in hands back an ID token) and sign-out, through the headless fragments. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private lateinit var server: PhotoServer

    @Before
    fun start() {
        // Android starts the manifest's providers before the app's first screen; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        MMKV.mmkvWithID(UserLocalServiceImpl.mmkvID).clearAll()
        useFreePort()
        server = PhotoServer.start()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun googleSignInThenSignOutToANewAnonymousUser() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Result<UserInfo>>()
        val login = LoginFragment().apply {
            loginType = LoginType.GoogleLoginType
            isRegistering = true
            resultListener = { results.add(it) }
        }
        activity.supportFragmentManager.beginTransaction().add(login, "login_fragment").commitNow()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-id-token"))
        waitUntil { results.lastOrNull() is Result.Success }
        val signedIn = results.last().data!!
        assertTrue(signedIn.isLogin)
        assertEquals(signedIn.token, PhotoApplication.getSharedComponent().userLocalServiceProvider.get().loadUserInfo().token)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("login_fragment"))

        results.clear()
        val logout = LogoutFragment().apply { resultListener = { results.add(it) } }
        activity.supportFragmentManager.beginTransaction().add(logout, "logout_fragment").commitNow()
        waitUntil { results.lastOrNull() is Result.Success && !results.last().data!!.isEmpty }
        assertFalse(results.last().data!!.isLogin)
        assertNotEquals(signedIn.token, results.last().data!!.token)
    }
}
