package app.download

import android.content.Context
import android.util.Log
import com.elmerio.photoeditor.download.Downloadable
import lib.analytics.core.tracking.AnalyticsConfig
import lib.analytics.core.tracking.EventParams
import lib.analytics.core.tracking.engine.EventTracker
import lib.common.util.ext.logEvent
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class DownloadManager {
    /**
     * Each call builds a new DownloadManager; nothing is cached here.
     */
    object InstanceFactory : Function0<DownloadManager> {
        override fun invoke(): DownloadManager {
            return DownloadManager()
        }
    }

    // Delegates to the platform's default hostname check
    class DefaultHostnameVerifier : HostnameVerifier {
        override fun verify(s: String?, sslSession: SSLSession?): Boolean {
            // Without a host name or a session there is nothing to check, so the connection is
            // refused instead of being passed to the platform verifier.
            if (s == null || sslSession == null) {
                return false
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
        }
    }

    /**
     * Carries one progress value to a listener; a null listener gets nothing.
     */
    private class DownloadProgressListener(private val downloadableComponent: Downloadable, private val progress: Float) : DownloadFinishSource {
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

            // With no listeners the source still runs once with null. The listener-only sources
            // here ignore null, but a source with side effects still gets them once.
            if (listenerList.isEmpty()) {
                dispatchFinishSource.dispatchFinish(null)
            }
        }

    }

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
        override fun run() {
            // removeDownloading runs once per listener, and once even with no listeners because of
            // the null dispatch.
            notifyListeners(downloadable.downloadUrl, object : DownloadFinishSource {
                override fun dispatchFinish(downloadListener: DownloadListener?) {
                    downloadListener?.onDownloadFinish(downloadable, false)
                    removeDownloading(downloadable)
                }
            })
            handleFailure(downloadable)

            // The same two values go to two sinks: the map to logEvent, the params to EventTracker
            // only when analytics is enabled.
            val map = mapOf(
                    "effects_type" to downloadable.downloadType,
                    "throwable" to "no server url")
            val params = EventParams()
            params.put("effects_type", downloadable.downloadType)
            params.values["throwable"] = "no server url"
            logEvent("effects_download_failed", map)
            if (AnalyticsConfig.enabled) {
                if (AnalyticsConfig.debug) {
                    Log.d("SparkleAnalytics", "logEvent: effects_download_failed, parameters: $params")
                }
                EventTracker.getInstance().logEvent("effects_download_failed", params)
            }
        }
    }

}
