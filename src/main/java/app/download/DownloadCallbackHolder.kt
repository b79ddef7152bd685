package app.download

import okhttp3.ResponseBody

/**
 * Holds the callback of an answered download and writes its body to the file off the main thread.
 */
class DownloadCallbackHolder(@JvmField val outer: DownloadManager.DownloadCallback, private val body: ResponseBody) : Runnable {
    override fun run() {
        DownloadTracker.getInstance().writeFile(this, body)
    }
}
