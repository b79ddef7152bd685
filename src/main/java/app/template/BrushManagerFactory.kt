/*
 * Lazy initializer that builds the BrushManager behind BrushManager.instance.
 */
package app.template

internal object BrushManagerFactory : () -> BrushManager {
    override fun invoke() = BrushManager()
}
