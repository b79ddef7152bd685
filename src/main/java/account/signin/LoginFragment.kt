/*
 * Runs a one-shot Google or Facebook sign-in inside a headless fragment and reports the outcome
 * through resultListener. The caller sets loginType and resultListener before the fragment is
 * created. onCreate then launches the provider flow. The provider's answer arrives in
 * onActivityResult: Google's is parsed there, and all other results are forwarded to the Facebook
 * callback manager. A provider token is wrapped as account info and passed to UserViewModel, whose
 * loginResult is observed and relayed. Every non-empty result removes the fragment tagged
 * "login_fragment" from the activity.
 */
package account.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.community.flurry.UserViewModel
import app.di.MarkerComponent
import app.network.Result
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.elmerio.photoeditor.community.repository.FaceBookAccountInfo
import com.elmerio.photoeditor.community.repository.GoogleAccountInfo
import com.elmerio.photoeditor.community.repository.SocialThirdAccountInfo
import com.elmerio.photoeditor.community.repository.UserInfo
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import photoeditor.collage.maker.photo.editor.R

class LoginFragment : Fragment(), MarkerComponent {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    var loginType: LoginType? = null
    var isRegistering = false
    /**
     * Gets an Empty marker once the fragment is set up, then each error or view-model result. If
     * it is null, results are still used to remove the fragment.
     */
    var resultListener: ((Result<UserInfo>) -> Unit)? = null

    private val viewModel: UserViewModel by viewModels { factory }

    /**
     * Shared between the callback registered in startFacebookLogin and onActivityResult, which
     * feeds it every result whose request code is not RC_SIGN_IN.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * A non-null accountInfo goes to the view model, keyed by the login type's name, such as
     * "google". The isRegistering flag picks which of the two view-model calls runs, and loginType
     * must be set on that path. A null accountInfo ends the flow at once with an Error carrying
     * msg.
     */
    private fun sendAccountInfo(accountInfo: SocialThirdAccountInfo?, msg: String) {
        accountInfo?.let {
            if (isRegistering) {
                viewModel.loginByAccount(loginType!!.name, it)
            } else {
                viewModel.signUpByAccount(loginType!!.name, it)
            }
        } ?: finishWithResult(Result.Error(msg, null))
    }

    /**
     * Empty results only notify the listener and leave the fragment in place. Any other result
     * also removes it, looked up by tag, so nothing is removed if the fragment was added under
     * another tag.
     */
    private fun finishWithResult(result: Result<UserInfo>) {
        resultListener?.invoke(result)
        if (result !is Result.Empty) {
            val loginFragment =
                requireActivity().supportFragmentManager.findFragmentByTag("login_fragment") ?: return
            requireActivity().supportFragmentManager.beginTransaction().remove(loginFragment).commit()
        }
    }

    /**
     * A token counts only if it is present and not past its expiry.
     */
    private fun isTokenValid(token: AccessToken?): Boolean {
        val isValid = token != null && !token.isExpired
        return isValid
    }

    private fun onFacebookToken(token: AccessToken) {
        // expires.time is the expiry in milliseconds since the epoch.
        sendAccountInfo(FaceBookAccountInfo(token.userId, token.token, token.expires.time), "")
    }

    private fun startFacebookLogin() {
        val loginMan = LoginManager.getInstance()
        // The callback is registered on the shared LoginManager each time this runs. It fires only
        // after onActivityResult hands the result to callbackManager.
        loginMan.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                sendAccountInfo(null, "facebook cancel")

            }

            override fun onError(error: FacebookException?) {
                sendAccountInfo(null, error?.message.toString())
            }

            override fun onSuccess(result: LoginResult?) {
                val accessToken = result?.accessToken
                if (!isTokenValid(accessToken)) {
                    sendAccountInfo(null, "token is null or token is out of expired")
                } else {
                    onFacebookToken(accessToken!!)
                }
            }
        })
        // Only the public_profile permission is requested.
        loginMan.logInWithReadPermissions(this, listOf("public_profile"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RC_SIGN_IN (1004) marks the Google intent started in onCreate; any other request code is
        // treated as Facebook's.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in fails. The exception is caught below
                // and reported with its numeric status code as the message.
                val account = task.getResult(ApiException::class.java)
                // An account without an ID token is reported as an Error with an empty message.
                if (account?.idToken != null) {
                    sendAccountInfo(GoogleAccountInfo(account.idToken!!), "")
                } else {
                    sendAccountInfo(null, "")
                }
            } catch (e: ApiException) {
                sendAccountInfo(null, e.statusCode.toString())
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        // Injection must fill factory before the lazy viewModel delegate is first read in
        // onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing parameters send an Error right away, but execution continues into the code
        // below.
        if (loginType == null || resultListener == null) {
            sendAccountInfo(null, "start login fragment with wrong params")
        }
        when (loginType) {
            is LoginType.GoogleLoginType -> {
                // Configure Google Sign In
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.server_client_id))
                    .build()
                // requestIdToken on the options makes the returned account carry the ID token that
                // onActivityResult forwards.
                val mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
                // revokeAccess is started but not awaited; it clears any earlier grant for this
                // app before the sign-in screen opens.
                mGoogleSignInClient.revokeAccess()
                val signInIntent = mGoogleSignInClient.signInIntent
                startActivityForResult(signInIntent, RC_SIGN_IN)
            }
            is LoginType.FacebookLoginType -> {
                startFacebookLogin()
            }
            null -> {}
        }
        finishWithResult(Result.Empty(null, 1))//标识fragment已经加载成功 可以等待结果了
        // With the fragment as owner, delivery stops once the fragment is destroyed after the
        // first non-empty result removes it.
        viewModel.loginResult.observe(
            this
        ) {
            finishWithResult(it)
        }
    }

    companion object {
        private const val RC_SIGN_IN = 1004
    }
}
