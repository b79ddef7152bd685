/*
 * Passes a granted value only when it differs from the stored grantedState, null included.
 */
package app.gdpr

import io.reactivex.functions.Predicate

object GrantedPredicate : Predicate<Boolean> {
    @Throws(Exception::class)
    override fun test(value: Boolean): Boolean {
        return value != GdprManager.grantedState || (value == GdprManager.grantedState && GdprManager.grantedState == null)
    }
}
