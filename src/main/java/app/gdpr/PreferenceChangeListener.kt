package app.gdpr

import android.content.SharedPreferences

/**
 * A PreferenceChangeListener that sets the gdpr status depending on the
 * given user state and consent state
 */
object PreferenceChangeListener : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Taken before rereading, so the change is reported against the prior status. Other keys,
        // such as the country code, leave the status unchanged.
        val pre = GdprManager.getGdprStatus()
        when (key) {
            "GrantedState" -> {
                GdprManager.readGrantedState()
                GdprManager.updateGdprStatus()
            }
            "GdprUserState" -> {
                GdprManager.readUserState()
                GdprManager.updateGdprStatus()
            }
        }
        if (pre != GdprManager.getGdprStatus()) {
            GdprManager.notifyStatusChanged(pre, GdprManager.getGdprStatus())
        }
    }
}
