package app.gdpr

import android.util.Log

/**
 * Errors are only logged, and grantedState and the stored value stay unchanged.
 */
object GrantedErrorConsumer : n.a.q.b<Throwable> {
    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        Log.e("Gdpr", "gdpr ongranted error")
    }
}
