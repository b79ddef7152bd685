/*
 * Lazy initializer that builds the CollageManager behind CollageManager.instance.
 */
package app.template

internal object CollageManagerFactory : () -> CollageManager {
    override fun invoke() = CollageManager()
}
