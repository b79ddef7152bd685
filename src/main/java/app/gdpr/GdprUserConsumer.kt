/*
 * Stores the constructor flag, not the emitted value, as the user state and persists it as 1 or 2.
 * It then recomputes the consent status and notifies listeners only on change.
 */
package app.gdpr

import io.reactivex.functions.Consumer

class GdprUserConsumer(val enabled: Boolean) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(value: Boolean) {
        GdprManager.setUserState(enabled)
        GdprPrefs.writeInt("GdprUserState",
                if (GdprManager.getUserState()!!)
                    1
                else
                    2)
        val pre = GdprManager.getGdprStatus()
        GdprManager.updateGdprStatus()
        if (GdprManager.getGdprStatus() != pre) {
            GdprManager.notifyStatusChanged(pre, GdprManager.getGdprStatus())
        }
    }
}
