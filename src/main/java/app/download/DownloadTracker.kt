package app.download

/**
 * The app's one DownloadManager, built on first use.
 */
object DownloadTracker {
    private val manager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadManager.InstanceFactory)

    @JvmStatic
    fun getInstance(): DownloadManager = manager
}
