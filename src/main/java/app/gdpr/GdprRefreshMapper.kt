/*
 * Re-runs the GDPR requirement check for any emitted Int, ignoring its value.
 */
package app.gdpr

import io.reactivex.functions.Function

object GdprRefreshMapper : Function<Int, Unit> {
    @Throws(Exception::class)
    override fun apply(ignore: Int) {
        GdprManager.checkGdprRequirement()
    }
}
