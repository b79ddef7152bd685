package app.download

import okhttp3.ResponseBody

/**
 * Runnable that writes an answered download's body to the file off the main thread.
 */
class DownloadWriteTask(@JvmField val outer: DownloadManager.DownloadCallback, private val body: ResponseBody) : Runnable {
    override fun run() {
        DownloadTracker.getInstance().writeFile(this, body)
    }
}
