/*
 * Handles YES in the sign-out dialog. It marks the fragment signed out, then shows a
 * LogoutFragment, reusing the one tagged "logout_fragment" if present, and attaches a
 * LogOutHandler for the result.
 */
package app.settings

import account.signin.LogoutFragment
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsLogger

class SettingsLogoutListener(private val fragment: SettingsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val fragment = fragment
        // Once isLoggedIn has been cleared, a further confirmation returns here, so at most one
        // sign-out runs.
        if (!fragment.isLoggedIn) {
            return
        }
        AnalyticsLogger.logEvent("com_user_sign_out")
        fragment.isLoggedIn = false
        val activity = fragment.requireActivity() as AppCompatActivity
        val check = LogOutHandler(fragment)
        var logoutFragment: LogoutFragment? = activity.supportFragmentManager.findFragmentByTag("logout_fragment") as LogoutFragment?
        if (logoutFragment == null) {
            logoutFragment = LogoutFragment()
            logoutFragment.resultListener = check
            activity.supportFragmentManager.beginTransaction().apply {
                // Container id 0 adds the fragment without placing it in any view.
                add(0, logoutFragment, "logout_fragment")
                commit()
            }
        } else {
            logoutFragment.resultListener = check
            activity.supportFragmentManager.beginTransaction().apply {
                show(logoutFragment)
                commit()
            }
        }
    }
}
