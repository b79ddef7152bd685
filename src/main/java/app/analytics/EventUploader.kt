/*
 * Sends stored events to the remote URL in batches of up to 50 and deletes a batch only after its
 * upload reports success, then moves on to the next batch. While the app is in the foreground, a
 * runnable on the EventStore thread calls uploadEvents every 5 seconds. The background broadcast
 * stops that runnable, and WorkManager work tagged upload_work_manager_tag is scheduled when
 * events remain. The uploading flag keeps a single batch in flight at a time. init supplies the
 * URL and key, so it must run before any upload.
 */
package app.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Base64
import android.util.Log
import app.info.AppSession
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import mobi.elmerio.sparkle.analytics.UploadPushWorker
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal object EventUploader {
    private val httpClient: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        // 10 MB response cache in the app cache directory
        builder.cache(Cache(AppSession.appContext.cacheDir, 10485760L))
        httpClient = builder.build()
    }

    /**
     * Set only by the broadcast receivers. It stays Init until the first foreground broadcast, and
     * onForeground treats Init like Background.
     */
    private var appState = AppState.Init

    private var remoteUrl = ""

    private var aesKey = ""

    private var initialized = false

    private val uploading = AtomicBoolean(false)

    fun init(remoteUrl: String, sigKey: String) {
        // An unlocked check followed by a second check under the lock, so the receivers are
        // registered and the task posted only once.
        if (initialized) {
            return
        }
        synchronized(this) {
            if (initialized) {
                return
            }
            this.remoteUrl = remoteUrl
            this.aesKey = sigKey

            // AppSession sends both to this package only; apps targeting SDK 34 must say so.
            AppSession.appContext.registerReceiver(ForegroundReceiver(), IntentFilter("APP_ENTER_FOREGROUND"), Context.RECEIVER_NOT_EXPORTED)
            AppSession.appContext.registerReceiver(BackgroundReceiver(), IntentFilter("APP_ENTER_BACKGROUND"), Context.RECEIVER_NOT_EXPORTED)
            EventStore.workerHandler.post(UploadTask)

            initialized = true
        }
    }

    private val uploadRunnable = object : Runnable {
        override fun run() {
            uploadEvents { }
            // Reposts itself on every run, so once started it keeps repeating until
            // BackgroundReceiver removes it.
            EventStore.workerHandler.postDelayed(this, 5_000)
        }
    }

    fun uploadEvents(complete: (Boolean) -> Unit) {
        // If a batch is already in flight, the caller gets false at once instead of waiting.
        if (!uploading.compareAndSet(false, true)) {
            complete(false)
            return
        }
        val events = EventStore.queryEvents(50)
        if (events.isEmpty()) {
            uploading.set(false)
            complete(true)
            return
        }
        val request = EventUploadRequest(events)

        // On success the deletion and the next batch run on the worker thread. The flag is cleared
        // before the recursive call so that call can claim it, and complete is called only at the
        // end. For example, 120 stored events go out as batches of 50, 50 and 20; the next query
        // is empty, which calls complete(true). Any failure calls complete(false) and leaves that
        // batch stored.
        val wrapComplete: (Boolean) -> Unit = {
            if (it) {
                EventStore.workerHandler.post(object : Runnable {
                    override fun run() {
                        EventStore.deleteEvents(events)
                        uploading.set(false)
                        uploadEvents(complete)
                    }
                })
            } else {
                uploading.set(false)
                complete(false)
            }
        }

        val httpClient = httpClient ?: return
        val requestBuilder = request.toJson()
        if (AnalyticsLogger.debugMode) {
            Log.d("SparkleAnalytics", "uploadLog start: $requestBuilder")
        }
        val input = requestBuilder.toString()
        // Encrypts the JSON text with AES in ECB mode, using the raw bytes of sigKey as the key.
        // Cipher.init throws unless the key is 16, 24 or 32 bytes long. Base64.DEFAULT output
        // contains line breaks.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        val kByte = SecretKeySpec(aesKey.toByteArray(), "AES")
        cipher.init(Cipher.ENCRYPT_MODE, kByte)
        val encrypt = cipher.doFinal(input.toByteArray())
        val encryptByteToBase64 = Base64.encodeToString(encrypt, Base64.DEFAULT)

        // A null media type means the body adds no Content-Type header.
        val body = encryptByteToBase64.toRequestBody(null)
        val reqBuilder = Request.Builder()
        reqBuilder.url(remoteUrl)
        reqBuilder.post(body)
        val req = reqBuilder.build()
        val call = httpClient.newCall(req)
        // The callback receives the plain JSON and wrapComplete, and the outcome it reports
        // decides whether the batch is deleted.
        call.enqueue(UploadCallback(wrapComplete, requestBuilder))
    }

    fun onForeground() {
        // Called after each saved event. In the foreground nothing happens here because the
        // 5-second runnable picks the event up. Otherwise an upload is tried at once and
        // background work is scheduled as well.
        when (appState) {
            AppState.Foreground -> {
            }
            AppState.Background, AppState.Init -> {
                uploadEvents {  }
                scheduleUploadWork()
            }
        }
    }

    fun cancelUploadWork() {
        WorkManager.getInstance(AppSession.appContext).cancelAllWorkByTag("upload_work_manager_tag")
    }

    fun scheduleUploadWork() {
        // Earlier work with the tag is cancelled first, so this method leaves at most one pending
        // request. New work is enqueued, with a 1-second delay, only if events remain.
        WorkManager.getInstance(AppSession.appContext).cancelAllWorkByTag("upload_work_manager_tag")
        if (!EventStore.hasUnuploadedEvents()) {
            return
        }
        val builder = OneTimeWorkRequest.Builder(UploadPushWorker::class.java)
        builder.addTag("upload_work_manager_tag")
        val request = builder.setInitialDelay(1000, TimeUnit.MILLISECONDS).build()
        WorkManager.getInstance(AppSession.appContext).enqueue(request)
    }

    internal enum class AppState {
        Init, Foreground, Background
    }

    private class ForegroundReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            appState = AppState.Foreground

            // The upload loop starts 1 second after entering the foreground, and pending
            // background work is cancelled because the loop now handles uploads.
            EventStore.workerHandler.postDelayed(uploadRunnable, 1000)

            cancelUploadWork()
        }
    }

    private class BackgroundReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            appState = AppState.Background

            // Stops future runs of the loop; a batch already in flight still completes through its
            // callback.
            EventStore.workerHandler.removeCallbacks(uploadRunnable)
        }
    }

    private object UploadTask : Runnable {
        override fun run() {
            scheduleUploadWork()
        }
    }
}
