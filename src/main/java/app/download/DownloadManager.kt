/*
 * Downloads effect files over HTTP and reports each stage to listeners on the main thread and as
 * StateHolder events on a subject. A download call marks the url as running in the concurrent
 * progress map, posts a start and queues a DownloadTask on the executor. The task enqueues a
 * Retrofit request, and DownloadCallback hands the body to a DownloadWriteTask, which comes back
 * into writeFile. writeFile streams into a .tmp file, publishes percentage changes, renames and
 * processes the file, then clears the running entry on success or failure. getStatus and
 * getProgress read that progress map directly.
 */
package app.download

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.edit.state.StateHolder
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.download.MultiEffectDownloadable
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import app.analytics.AnalyticsLogger
import app.analytics.ParamsBuilder
import app.analytics.AnalyticsLogger.logEvent
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class DownloadManager {
    /** Listeners by download url. */
    private val listeners = HashMap<String, MutableList<DownloadListener>>()

    /** Progress of the running downloads by url. */
    private val downloading = ConcurrentHashMap<String, Int>()

    /**
     * At most three tasks run at once, whether request starts, body writes or no-url failures;
     * further ones wait in the queue.
     */
    private val executor = Executors.newFixedThreadPool(3)

    /**
     * notifyListeners posts every listener callback through this handler, so listeners always run
     * on the main thread whatever thread raised the event.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Every start, progress, success and failure, as the downloadable with its state (version = progress). */
    val events: PublishSubject<StateHolder<Downloadable>> = PublishSubject.create()

    /**
     * Built on first use, so PhotoApplication.baseUrl must be set before the first download;
     * Retrofit requires a base url ending in a slash, hence the appended one.
     */
    private val api: DownloadApi by lazy {
        Retrofit.Builder()
            .baseUrl(PhotoApplication.baseUrl + "/")
            .client(OkHttpClient.Builder().hostnameVerifier(DefaultHostnameVerifier()).build())
            .build()
            .create(DownloadApi::class.java)
    }

    @Synchronized
    fun addListener(listener: DownloadListener, downloadable: Downloadable) {
        // The contains check keeps a listener at most once per url, though the same listener can
        // be listed under several urls.
        val list = listeners.getOrPut(downloadable.downloadUrl) { ArrayList() }
        if (!list.contains(listener)) {
            list.add(listener)
        }
    }

    @Synchronized
    fun removeListener(listener: DownloadListener) {
        // Lists left empty stay in the map.
        listeners.values.forEach { it.remove(listener) }
    }

    /** 0 not downloaded, 1 downloading, 2 downloaded (a null download flag counts as downloaded). */
    fun getStatus(downloadable: Downloadable): Int = when {
        // A running entry wins over the downloadable's own flag, so an item being fetched again
        // reports 1 even if it was downloaded before.
        downloading.containsKey(downloadable.downloadUrl) -> 1
        downloadable.isDownloaded != false -> 2
        else -> 0
    }

    /** A download of several files (live stickers) is under way while any of its files is. */
    fun getStatus(downloadable: MultiEffectDownloadable): Int =
        if (downloadable.getDownloadUrls().any { downloading.containsKey(it) }) 1 else getStatus(downloadable as Downloadable)

    /**
     * Null when the url is not running; otherwise the last percentage writeFile stored, from 0 to
     * 100.
     */
    fun getProgress(downloadable: Downloadable): Int? = downloading[downloadable.downloadUrl]

    /** Whether a network is connected; type is a ConnectivityManager.TYPE_*, or -1 for any. */
    fun isNetworkAvailable(type: Int): Boolean {
        val manager = PhotoApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With a connected mobile network, type -1 gives true while TYPE_WIFI gives false.
        val info = manager.activeNetworkInfo ?: return false
        return info.isConnected && (type == -1 || info.type == type)
    }

    /** Fetches the downloadable's url into its file, then lets it process the file. A running download is not started again. */
    fun download(downloadable: Downloadable) {
        val url = downloadable.downloadUrl
        // An empty url is never entered in the progress map; DownloadRunnable only reports the
        // failure from the executor.
        if (url.isEmpty()) {
            executor.execute(DownloadRunnable(downloadable))
            return
        }
        // putIfAbsent is atomic, so of two callers with the same url only the one that gets null
        // back starts the download; the other returns with no callback or event.
        if (downloading.putIfAbsent(url, 0) != null) {
            return
        }
        // The start is announced before the task is queued, so listeners and subscribers see it
        // even while the task waits for a free thread.
        notifyListeners(url, DownloadStartListener(downloadable))
        post(downloadable, StateHolder.LoadState.LOADING, 0)
        executor.execute(DownloadTask(downloadable))
    }

    fun notifyListeners(url: String, source: DownloadFinishSource) {
        // The list is copied under the lock so the main thread can iterate it while other threads
        // add or remove listeners; delivery happens later, not during this call.
        val list = synchronized(this) { ArrayList(listeners[url] ?: emptyList<DownloadListener>()) }
        val notify = NotifyListenersLambda(list, source)
        mainHandler.post { notify(PhotoApplication.instance) }
    }

    fun removeDownloading(downloadable: Downloadable) {
        downloading.remove(downloadable.downloadUrl)
    }

    /** Drops what a failed download left behind and reports the failure. */
    fun handleFailure(downloadable: Downloadable) {
        // Only the partial file is deleted; writeFile builds its temporary path with the same
        // suffix.
        File(downloadable.downloadItemFilePath + ".tmp").delete()
        post(downloadable, StateHolder.LoadState.FAILED, 0)
    }

    private fun post(downloadable: Downloadable, state: StateHolder.LoadState, progress: Int) {
        val holder = StateHolder(downloadable).also {
            it.state = state
            it.version = progress
        }
        // Events come from executor and callback threads; locking on the subject keeps onNext
        // calls one at a time, as RxJava subjects require.
        synchronized(events) {
            events.onNext(holder)
        }
    }

    /** Writes an answered download to its file; called on the executor by [DownloadWriteTask]. */
    fun writeFile(writeTask: DownloadWriteTask, body: ResponseBody) {
        val downloadable = writeTask.outer.owner.downloadable
        val url = downloadable.downloadUrl
        try {
            val file = File(downloadable.downloadItemFilePath)
            file.parentFile?.mkdirs()
            val tmp = File(file.path + ".tmp")
            // OkHttp gives -1 for an unknown length; progress then stays 0 and no progress events
            // are sent before the end.
            val total = body.contentLength()
            body.byteStream().use { input ->
                FileOutputStream(tmp).use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var last = 0
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        done += read
                        // Whole percent of bytes written; with total 200000 and done 50000 this is
                        // 25.
                        val progress = if (total > 0) (done * 100 / total).toInt() else 0
                        // Only a change of whole percent is published, so a download sends at most
                        // about a hundred progress events however small the reads are.
                        if (progress != last) {
                            last = progress
                            downloading[url] = progress
                            post(downloadable, StateHolder.LoadState.LOADING, progress)
                            notifyListeners(url, DownloadProgressListener(downloadable, progress))
                        }
                    }
                }
            }
            // The final name appears only after the whole body is written; a failed rename or a
            // false result from processAfterDownload is sent to the failure path below.
            if (!tmp.renameTo(file) || !downloadable.processAfterDownload(file)) {
                throw IOException("cannot store $url")
            }
            // The running entry is dropped before SUCCEED is posted, so a subscriber that checks
            // status on that event no longer gets 1.
            removeDownloading(downloadable)
            post(downloadable, StateHolder.LoadState.SUCCEED, 100)
            notifyListeners(url, object : DownloadFinishSource {
                override fun dispatchFinish(downloadListener: DownloadListener?) {
                    downloadListener?.onDownloadFinish(downloadable, true)
                }
            })
        } catch (e: Exception) {
            // Any exception, including the one thrown above, clears the running entry, deletes the
            // .tmp file if present, posts FAILED and notifies listeners through
            // DownloadFinishDispatcher.
            Log.w("DownloadManager", "download failed: $url", e)
            removeDownloading(downloadable)
            handleFailure(downloadable)
            notifyListeners(url, DownloadFinishDispatcher(writeTask))
        }
    }

    /** One download: asks the server for the url. */
    inner class DownloadTask(@JvmField val downloadable: Downloadable) : Runnable {
        override fun run() {
            // This only enqueues the request and returns; the answer arrives in DownloadCallback
            // on a thread Retrofit chooses.
            api.downloadFile(downloadable.downloadUrl).enqueue(DownloadCallback(this))
        }
    }

    /** The server's answer to one [DownloadTask]. */
    inner class DownloadCallback(@JvmField val owner: DownloadTask) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            val body = response.body()
            // A non-2xx status or a missing body takes the same path as a network error, with the
            // HTTP code in the message.
            if (!response.isSuccessful || body == null) {
                onFailure(call, IOException("HTTP " + response.code()))
                return
            }
            // Writing the body goes back onto the executor instead of running on the callback's
            // thread.
            executor.execute(DownloadWriteTask(this, body))
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            // Clears the running entry, posts FAILED and tells listeners the download finished
            // unsuccessfully.
            Log.w("DownloadManager", "download failed: " + owner.downloadable.downloadUrl, t)
            removeDownloading(owner.downloadable)
            handleFailure(owner.downloadable)
            notifyListeners(owner.downloadable.downloadUrl, DownloadFinishListener(owner.downloadable))
        }
    }
    /**
     * Each invoke builds a new manager with its own executor, listeners and progress map;
     * instances share nothing.
     */
    object InstanceFactory : Function0<DownloadManager> {
        override fun invoke(): DownloadManager {
            return DownloadManager()
        }
    }

    // Delegates to the platform's default hostname check
    class DefaultHostnameVerifier : HostnameVerifier {
        /**
         * A null host or session is rejected before the platform check is asked.
         */
        override fun verify(s: String?, sslSession: SSLSession?): Boolean {
            if (s == null || sslSession == null) {
                return false
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
        }
    }

    /**
     * Carries one percentage to a listener; a null listener is ignored.
     */
    private class DownloadProgressListener(private val downloadableComponent: Downloadable, private val progress: Int) : DownloadFinishSource {
        override fun dispatchFinish(downloadListener: DownloadListener?) {
            downloadListener?.onDownloadProgressUpdate(downloadableComponent, progress)
        }
    }

    // Hands the event to every listener, or once with null when there is none
    private class NotifyListenersLambda(
        private val listenerList: List<DownloadListener>,
        private val dispatchFinishSource: DownloadFinishSource
    ) : (Context) -> Unit {
        override fun invoke(context: Context) {
            for (it in listenerList) {
                dispatchFinishSource.dispatchFinish(it)
            }

            // The null call lets a source act once even with no listener; DownloadRunnable's
            // source, for example, still calls removeDownloading then.
            if (listenerList.isEmpty()) {
                dispatchFinishSource.dispatchFinish(null)
            }
        }

    }

    /**
     * Reports an unsuccessful finish after the request itself failed.
     */
    private class DownloadFinishListener(private val downloadableComponent: Downloadable) : DownloadFinishSource {
        override fun dispatchFinish(downloadListener: DownloadListener?) {
            downloadListener?.onDownloadFinish(downloadableComponent, false)
        }
    }

    private class DownloadStartListener(private val downloadableComponent: Downloadable) : DownloadFinishSource {
        override fun dispatchFinish(downloadListener: DownloadListener?) {
            downloadListener?.onDownloadWillStart(downloadableComponent)
        }
    }

    // Reports a download that has no server url as failed
    inner class DownloadRunnable(private val downloadable: Downloadable) : Runnable {
        /**
         * Runs on the executor: listeners get an unsuccessful finish, FAILED is posted, and the
         * failure is logged with the download type.
         */
        override fun run() {
            notifyListeners(downloadable.downloadUrl, object : DownloadFinishSource {
                override fun dispatchFinish(downloadListener: DownloadListener?) {
                    downloadListener?.onDownloadFinish(downloadable, false)
                    removeDownloading(downloadable)
                }
            })
            handleFailure(downloadable)

            // The same two fields go through the map overload of logEvent and, when
            // AnalyticsLogger is enabled, again as ParamsBuilder parameters, with a debug log line
            // in debug mode.
            val map = mapOf(
                    "effects_type" to downloadable.downloadType,
                    "throwable" to "no server url")
            val params = ParamsBuilder()
            params.put("effects_type", downloadable.downloadType)
            params.params["throwable"] = "no server url"
            logEvent("effects_download_failed", map)
            if (AnalyticsLogger.enabled) {
                if (AnalyticsLogger.debugMode) {
                    Log.d("SparkleAnalytics", "logEvent: effects_download_failed, parameters: $params")
                }
                AnalyticsLogger.logEvent("effects_download_failed", params)
            }
        }
    }

}
