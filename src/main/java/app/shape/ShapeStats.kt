package app.shape

/**
 * Counts the shape hints shown (the flash on first entering template home). Callers read nothing
 * else from it.
 */
object ShapeStats {
    var recordCount = 0
        private set

    @JvmStatic
    fun instance(): ShapeStats = this

    @JvmStatic
    fun isFeatureEnabled(): Boolean = true

    @JvmStatic
    fun record() {
        recordCount++
    }
}
