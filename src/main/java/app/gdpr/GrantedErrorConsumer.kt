/*
 * Handles errors from the granted-state stream by logging one fixed message.
 */
package app.gdpr

import android.util.Log
import io.reactivex.functions.Consumer

object GrantedErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        Log.e("Gdpr", "gdpr ongranted error")
    }
}
