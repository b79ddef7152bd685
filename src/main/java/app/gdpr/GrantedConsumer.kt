/*
 * Records the granted answer in memory and in prefs as 1 or 2, then recomputes consent status and
 * notifies listeners only if it changed.
 */
package app.gdpr

import io.reactivex.functions.Consumer

object GrantedConsumer : Consumer<Boolean> {
    @Throws(java.lang.Exception::class)
    override fun accept(value: Boolean) {
        GdprManager.grantedState = value
        GdprPrefs.writeInt("GrantedState",
                if (value) 1 else 2)
        val pre = GdprManager.getGdprStatus()
        GdprManager.updateGdprStatus()
        if (pre != GdprManager.getGdprStatus()) {
            GdprManager.notifyStatusChanged(pre, GdprManager.getGdprStatus())
        }
    }
}
