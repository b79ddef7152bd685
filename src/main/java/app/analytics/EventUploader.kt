package app.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Base64
import android.util.Log
import app.info.AppSession
import k.k0.a0.k_2
import k.k0.p_2
import mobi.elmerio.sparkle.analytics.UploadPushWorker
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import s.b0
import s.d
import s.d0
import s.e0
import s.m0.g.e

internal object EventUploader {
    private val httpClient: b0

    init {
        val builder = b0.a()
        // 10 MB response cache in the app cache directory
        builder.k = d(AppSession.appContext.cacheDir, 10485760L)
        httpClient = b0(builder)
    }

    private var appState = AppState.Init

    private var remoteUrl = ""

    private var aesKey = ""

    private var initialized = false

    fun init(remoteUrl: String, sigKey: String) {
        if (initialized) {
            return
        }
        synchronized(initialized) {
            if (initialized) {
                return
            }
            this.remoteUrl = remoteUrl
            this.aesKey = sigKey

            AppSession.appContext.registerReceiver(ForegroundReceiver(), IntentFilter("APP_ENTER_FOREGROUND"))
            AppSession.appContext.registerReceiver(BackgroundReceiver(), IntentFilter("APP_ENTER_BACKGROUND"))
            EventStore.workerHandler.post(UploadTask)

            initialized = true
        }
    }

    private val uploadRunnable = object : Runnable {
        override fun run() {
            uploadEvents { }
            EventStore.workerHandler.postDelayed(this, 5_000)
        }
    }

    fun uploadEvents(complete: (Boolean) -> Unit) {
        val events = EventStore.queryEvents(50)
        if (events.isEmpty()) {
            complete(true)
            return
        }
        val request = EventUploadRequest(events)

        val wrapComplete: (Boolean) -> Unit = {
            if (it) {
                EventStore.workerHandler.post(object : Runnable {
                    override fun run() {
                        EventStore.deleteEvents(events)
                        uploadEvents(complete)
                    }
                })
            } else {
                complete(false)
            }
        }

        val httpClient = httpClient ?: return
        val requestBuilder = request.toJson()
        if (AnalyticsLogger.debugMode) {
            Log.d("SparkleAnalytics", "uploadLog start: $requestBuilder")
        }
        val input = requestBuilder.toString()
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        val kByte = SecretKeySpec(aesKey.toByteArray(), "AES")
        cipher.init(Cipher.ENCRYPT_MODE, kByte)
        val encrypt = cipher.doFinal(input.toByteArray())
        val encryptByteToBase64 = Base64.encodeToString(encrypt, Base64.DEFAULT)

        val body = e0.a(null, encryptByteToBase64)
        val reqBuilder = d0.a()
        reqBuilder.b(remoteUrl)
        reqBuilder.a(body)
        val req = reqBuilder.a()
        val call = httpClient.a(req)
        (call as e).a(UploadCallback(wrapComplete, requestBuilder))
    }

    fun onForeground() {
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
        k_2.a(AppSession.appContext).a("upload_work_manager_tag")
    }

    fun scheduleUploadWork() {
        k_2.a(AppSession.appContext).a("upload_work_manager_tag")
        if (!EventStore.hasUnuploadedEvents()) {
            return
        }
        val builder = p_2.a(UploadPushWorker::class.java)
        builder.d.add("upload_work_manager_tag")
        val request = builder.a(1000, TimeUnit.MILLISECONDS).a()
        k_2.a(AppSession.appContext).a(request)
    }

    private enum class AppState {
        Init, Foreground, Background
    }

    private class ForegroundReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            appState = AppState.Foreground

            EventStore.workerHandler.postDelayed(uploadRunnable, 1000)

            cancelUploadWork()
        }
    }

    private class BackgroundReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            appState = AppState.Background

            EventStore.workerHandler.removeCallbacks(uploadRunnable)
        }
    }

    private object UploadTask : Runnable {
        override fun run() {
            scheduleUploadWork()
        }
    }
}
