/*
 * Carries one status change for one listener, posted to the main-thread Handler; run() passes
 * previous and current status.
 */
package app.gdpr

import android.os.Handler
import consent.api.ConsentListener
import consent.state.ConsentStatus

class GdprNotifyTask(private val listener: ConsentListener,
                     handler: Handler,
                     private val pre: ConsentStatus,
                     private val curr : ConsentStatus
) : Runnable {
    override fun run() {
        listener.onGdprStatusChanged(pre, curr
        )
    }
}
