package mobi.elmerio.ads.core.controller

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import java.lang.ref.WeakReference

/** Start-up of the app's ad SDK over AppLovin MAX, and its consent state. */
object AdSdk {
    var application: Application? = null
    var logAble = false

    /** A failed interstitial display is retried once when a load of it is still pending. */
    var canRetry = true

    internal var strategy: AdSdkInitStrategy? = null
    private var gdprApplies = false
    private var currentActivity: WeakReference<Activity>? = null

    /** The activity in front, which full-screen ads load and show in. */
    internal val activity: Activity?
        get() = currentActivity?.get()

    fun initAdSdk(context: Context, strategy: AdSdkInitStrategy, onInit: () -> Unit) {
        val app = context.applicationContext as Application
        if (application == null) {
            app.registerActivityLifecycleCallbacks(ActivityTracker)
        }
        application = app
        this.strategy = strategy
        if (context is Activity) currentActivity = WeakReference(context)
        val sdk = AppLovinSdk.getInstance(context)
        sdk.setMediationProvider("max")
        sdk.initializeSdk { configuration ->
            gdprApplies = configuration?.consentDialogState == AppLovinSdkConfiguration.ConsentDialogState.APPLIES
            onInit()
        }
    }

    /** The ad network needs the user's GDPR answer: it applies here and none was given yet. */
    fun shouldShowGDPR(): Boolean {
        val app = application ?: return false
        return gdprApplies && !AppLovinPrivacySettings.isUserConsentSet(app)
    }

    /** The user accepted the GDPR terms: ads may use personal data. */
    fun showAdGDPR() {
        application?.let { AppLovinPrivacySettings.setHasUserConsent(true, it) }
    }

    private object ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
