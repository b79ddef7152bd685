/*
 * Keeps process-wide app facts in one singleton. After init receives the Application, the getters
 * read values from SparkleHelper's preferences, or create and store them on first use: first
 * launch time and version, a user id and a small user token. Some of these are also cached in
 * fields. A lifecycle callback registered by init keeps three activity counters. When the started
 * count moves between zero and one, it sends package-local foreground and background broadcasts.
 * init must run before anything touches appContext.
 */
package app.info

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.Date
import java.util.UUID
import kotlin.random.Random

object AppSession {

    /**
     * Each counter rises on its start event and falls on its end event, so it only matches live
     * activities created after init registered the callbacks.
     */
    var resumedActivityCount = 0
    var startedActivityCount = 0
    var aliveActivityCount = 0
    /**
     * Held weakly, so appContext throws both before init and after the referent is gone.
     */
    private var mApp: WeakReference<Context> = WeakReference(null)
    val appContext get() = mApp.get() ?: throw Exception("SparkleApp is not initialized")
    fun init(app: Application) {
        mApp = WeakReference(app)
        // Called for its side effect: on a fresh install, the first init stores the current time
        // as the first launch time.
        getFirstLaunchTime()
        // Unregistering first means a repeated init leaves one registration of this callback
        // object instead of counting every event twice.
        app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun getFirstLaunchDate(): Date {
        return SparkleHelper.parseTime(getFirstLaunchTime())
    }

    /**
     * The first call ever stores the current formatted time and returns it; every later call
     * returns that same string.
     */
    fun getFirstLaunchTime(): String {
        val pref = SparkleHelper.getPrefs(appContext)
        val v = pref.getString("FirstLaunchTime", null)
        if (v == null) {
            val t = SparkleHelper.formatNow()
            pref.edit().putString("FirstLaunchTime", t).apply()
            return t
        }
        return v
    }

    /**
     * Records the version current at the first call, which differs from the
     * installed-at-first-launch version if this getter first runs after an update.
     */
    fun getFirstLaunchVersion(): String {
        val pref = SparkleHelper.getPrefs(appContext)
        val v = pref.getString("FirstLaunchVersion", null)
        if (v == null) {
            val t = getAppVersion()
            pref.edit().putString("FirstLaunchVersion", t).apply()
            return t
        }
        return v
    }

    fun getDeviceModel(): String {
        return Build.MODEL
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    private var userId: String = ""
    /**
     * Checks the field without the lock, then re-reads preferences inside it, so a thread that
     * waited picks up the id already stored instead of generating a second UUID.
     */
    fun getUserId(): String {
        if (userId.isEmpty()) {
            synchronized(this) {
                val pref = SparkleHelper.getPrefs(appContext)
                userId = pref.getString("key_user_id", "") ?: ""
                if (userId.isEmpty()) {
                    userId = UUID.randomUUID().toString()
                    pref.edit().putString("key_user_id", userId).apply()
                }
            }
        }
        return userId
    }

    private var userToken: Int = -1
    /**
     * -1 marks not loaded; generated tokens fall in 0..999, so they never equal the sentinel.
     */
    fun getUserToken(): Int {
        if (userToken == -1) {
            val pref = SparkleHelper.getPrefs(appContext)
            userToken = pref.getInt("UserToken", -1)
            if (userToken == -1) {
                userToken = Random.nextInt(1000)
                pref.edit().putInt("UserToken", userToken).apply()
            }
        }
        return userToken
    }

    private var appVersion: String = ""
    fun getAppVersion(): String {
        if (appVersion.isEmpty()) {
            val pInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            appVersion = pInfo.versionName
        }
        return appVersion
    }

    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                aliveActivityCount++
            }

            override fun onActivityDestroyed(activity: Activity) {
                aliveActivityCount--
            }

            override fun onActivityPaused(activity: Activity) {
                resumedActivityCount--
            }

            override fun onActivityResumed(activity: Activity) {
                resumedActivityCount++
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            // When activity A starts B, B starts before A stops, so the count goes 1, 2, 1 and
            // nothing is broadcast; only the 0 to 1 edge fires.
            override fun onActivityStarted(activity: Activity) {
                startedActivityCount++
                if (startedActivityCount == 1) {
                    // 应用切换到前台
                    val broadcast = Intent("APP_ENTER_FOREGROUND")
                    broadcast.setPackage(appContext.packageName)
                    activity.applicationContext.sendBroadcast(broadcast)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivityCount--
                if (startedActivityCount == 0) {
                    // 应用切换到后台
                    val broadcast = Intent("APP_ENTER_BACKGROUND")
                    broadcast.setPackage(appContext.packageName)
                    activity.applicationContext.sendBroadcast(broadcast)
                }
            }
        }
}
