package com.elmerio.photoeditor

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.flurry.FlurryCacheManager
import analytics.flurry.FlurryCacheStore
import analytics.flurry.initFlurryCoroutine
import app.analytics.AnalyticsLogger
import app.analytics.EventUploader
import app.base.AppHolder
import app.base2.ActivityLifecycleLogger
import app.billing.BillingRepository
import app.crashreport.CrashReportInit
import app.di.AppComponentImpl
import app.di.CommunityModule
import app.download.NetworkManager
import app.info.AppSession
import app.optimizer.Optimizer
import app.base2.experiment.ExperimentConfig
import app.push.PushNotifier
import app.storage.MmkvHolder
import com.elmerio.photoeditor.repository.WorkManagerInitializer
import com.tencent.mmkv.MMKV
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sparkle.config.ConfigLoader

/**
 * The app's Application: sets up the stores, the injector and the SDKs once per process, and holds
 * the server addresses the app's requests are built on.
 */
open class PhotoApplication : Application(), HasAndroidInjector {

    /** Set by [AppComponentImpl.inject]. */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var component: AppComponentImpl

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppHolder.appContext = this
        MMKV.initialize(this)
        MmkvHolder.store = MMKV.defaultMMKV()

        component = AppComponentImpl(CommunityModule(), this, null)
        component.inject(this)
        WorkManagerInitializer().create(this)

        AppSession.init(this)
        ConfigLoader.init("$serverUrl/config", CONFIG_ASSET, CONFIG_SIG_KEY, CONFIG_HASH_KEY, false, -1, "")
        EventUploader.init("$serverUrl/event", EVENT_SIG_KEY)
        AnalyticsLogger.enabled = true
        NetworkManager.init(this)
        PushNotifier.init(this)
        Optimizer.init(this, BillingRepository.getInstance().vipOrSuperProLiveData.value == true, ExperimentConfig(), object : Optimizer.InitCallback {})
        FlurryCacheManager.cache = FlurryCacheStore(filesDir.absolutePath)
        CoroutineScope(Dispatchers.IO).launch {
            initFlurryCoroutine(this@PhotoApplication, FLURRY_API_KEY)
        }
        CrashReportInit(this, APP_CENTER_SECRET).run()

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycle())
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
    }

    companion object {
        /** Names the system property that points the app at its server. */
        const val SERVER_URL_SETTING = "photoeditor.server.url"

        /** The replacement server on this machine, used when the setting is absent. */
        const val DEFAULT_SERVER_URL = "http://127.0.0.1:18765"

        const val CONFIG_ASSET = "sparkle_config.dat"
        const val CONFIG_SIG_KEY = "photoeditorcfgk1"
        const val CONFIG_HASH_KEY = "photoeditorcfgh1"
        const val EVENT_SIG_KEY = "photoeditorevtk1"
        const val FLURRY_API_KEY = "photoeditor-flurry-local"
        const val APP_CENTER_SECRET = "00000000-0000-0000-0000-000000000000"

        @get:JvmName("instance")
        lateinit var instance: PhotoApplication
            private set

        fun getInstance(): PhotoApplication = instance

        fun getContext(): Context = instance

        fun getSharedComponent(): AppComponentImpl = instance.component

        val serverUrl: String
            get() = System.getProperty(SERVER_URL_SETTING) ?: DEFAULT_SERVER_URL

        val serverHost: String
            get() = serverUrl

        val baseUrl: String
            get() = serverUrl

        val cdnUrl: String
            get() = serverUrl

        val productBaseUrl: String
            get() = serverUrl

        val resRoot: String
            get() = serverUrl

        fun getResourceBaseUrl(): String = serverUrl
    }
}
