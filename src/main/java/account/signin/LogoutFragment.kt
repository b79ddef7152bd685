/*
 * Signs the user out of the app and out of Google and Facebook inside a headless fragment.
 * onCreate first subscribes to UserViewModel's userInfoResult. It then asks the view model to log
 * out and signs out of each provider that currently holds a session. Each emission is passed to
 * resultListener and removes the fragment tagged "logout_fragment".
 */
package account.signin

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.community.flurry.UserViewModel
import app.network.Result
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.elmerio.photoeditor.community.repository.UserInfo
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import photoeditor.collage.maker.photo.editor.R

class LogoutFragment : Fragment() {
    var resultListener: ((Result<UserInfo>) -> Unit)? = null

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: UserViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every emission reaches the listener. The fragment is removed only if one with that tag
        // exists; otherwise the observer just returns.
        viewModel.userInfoResult.observe(
            this
        ) {
            resultListener?.invoke(it)
            val logOutFragment =
                requireActivity().supportFragmentManager.findFragmentByTag("logout_fragment")
                    ?: return@observe
            requireActivity().supportFragmentManager.beginTransaction().remove(logOutFragment).commit()
        }
        viewModel.logOut()
        // Google sign-out runs only if an account is cached on the device. The client is built
        // with the same options as at sign-in, and its signOut task is not awaited.
        val googleLogOut = GoogleSignIn.getLastSignedInAccount(requireActivity())
        Log.d(TAG, "googleLogOut: $googleLogOut")
        if (googleLogOut!=null){
            Log.d(TAG, "googleLogOut:")
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .build()
            val mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
            mGoogleSignInClient.signOut()
        }
        // Facebook logout is skipped when there is no current token or it has already expired.
        val facebookLogOut = AccessToken.getCurrentAccessToken()
        if (facebookLogOut != null && !facebookLogOut.isExpired) {
            val loginMan = LoginManager.getInstance()
            loginMan.logOut()
        }
    }

    companion object {
        private const val TAG = "LogoutFragment"
    }
}
