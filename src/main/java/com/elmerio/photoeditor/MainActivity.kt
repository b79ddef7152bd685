/*
 * Entry activity of the editor. On creation it builds the view model and data binding, and on a
 * fresh start (no restored fragments) it attaches the navigation host and may route to the GDPR
 * screen. It then records the first session, starts ads and the billing screen according to
 * subscription state, logs several test-group analytics events, and launches a background resource
 * download. onNewIntent reuses the already attached host to switch to the community tab.
 */
package com.elmerio.photoeditor

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.android.facebook.ads
import com.elmerio.photoeditor.billing.view.BillingActivity
import ad.manager.AdController
import ad.manager.AdInitListener
import app.gdpr.GdprManager
import consent.state.ConsentStatus
import app.optimizer.Optimizer
import app.storage.MmkvHolder
import app.base2.downloadFirstSpiralResource
import app.billing.BillingRepository
import app.billing.BillingUtils
import app.databinding.MainActivityBinding
import app.community.mode.CommunityTestConfig
import app.community.mode.HomeAbFragment
import lib.suite.editor.feature.main.MainViewModel
import app.dialog.unlock.DialogShareUtils
import app.dialog.unlock.RemoteTextProvider
import promo.freetoday.FreeTodayHelper
import app.template.FilterCatalog
import app.bitmap.EffectAnalytics
import app.bitmap.navOptions
import app.bitmap.routeToEditor
import app.analytics.AnalyticsLogger
import mobi.elmerio.ads.core.controller.AdSdk
import photoeditor.collage.maker.photo.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    lateinit var dataBinding: MainActivityBinding

    lateinit var viewModel: MainViewModel

    /**
     * Built lazily from nav_home. After the activity is recreated this property refers to a new
     * instance that was never attached; the restored host is found by container id instead.
     */
    val navHostFragment: NavHostFragment by lazy {
        NavHostFragment.create(R.navigation.nav_home).apply {
            onPrimaryNavigationFragmentChanged(true)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ads.get(this)

        super.onCreate(savedInstanceState)
        Log.d("MainActivity", "onCreate: ")

        // The intent extras become the default arguments for the saved-state view model.
        viewModel = ViewModelProvider(
            viewModelStore,
            SavedStateViewModelFactory(application, this, intent.extras)
        ).get(MainViewModel::class.java)

        dataBinding = DataBindingUtil.setContentView<MainActivityBinding>(this, R.layout.main_activity).apply {
            home = viewModel
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            lifecycleOwner = this@MainActivity
        }

        // After recreation the fragment manager restores the host, so adding it again would create
        // a duplicate.
        if (supportFragmentManager.fragments.isEmpty()) {
            //初次启动 并且没有启动fragment 之前
            supportFragmentManager.beginTransaction().apply {
                add(R.id.container, navHostFragment)
                // commitNow attaches the host synchronously, which makes its navController usable
                // by the routing call just below.
                commitNow()
            }

            val consentStatus = GdprManager.getGdprStatus()
            // && binds tighter than ||, so this reads as (consent given and status
            // TO_BE_CONFIRMED) or AdSdk.shouldShowGDPR().
            if (GdprManager.isUserConsentGiven() && consentStatus == ConsentStatus.TO_BE_CONFIRMED
                    || AdSdk.shouldShowGDPR()) {
                routeToEditor(navHostFragment.navController, R.id.action_homeABFragment_to_gdprFragment, navOptions = navOptions)
            }
        }
        if (DialogShareUtils.isFirstSession) {
            //第一次启动， 首次启动时间存sp
            DialogShareUtils.putLong("pref_key_is_first_session_time", System.currentTimeMillis())
            DialogShareUtils.putBoolean("pref_key_is_first_session", false)
        }
        // != true also matches null, so ads are initialized while the subscription state is still
        // unknown.
        if (BillingRepository.getInstance().vipOrSuperProLiveData.value != true) {
            // "C" is used when no group is stored.
            val ivtGroup = MmkvHolder.store.decodeString("local_ivt_group_key", "C")!!
            Log.d("IVT_test", "main activity onCreate: $ivtGroup")
            AdController.initAds(this, object : AdInitListener {}, ivtGroup, false)

            if (FreeTodayHelper.isEnabledByRemoteConfig() && BillingRepository.getInstance().vipOrSuperProLiveData.value != true) {
                EffectAnalytics.logEvent("freetoday_user")
            }
        }
        // == false excludes null, so the billing screen opens only when the user is known not to
        // be a subscriber.
        if (BillingRepository.getInstance().vipOrSuperProLiveData.value == false) {
            BillingActivity.launchOnStartup(this)
        }
        RemoteTextProvider.prefetch()
        BillingUtils.trackPriceTestCase()
        // America users group
        val isUsUser = if(CommunityTestConfig.INSTANCE.isUsEnglish()) "America" else "Other"
        AnalyticsLogger.logEvent("Is_America_User", mapOf("Region" to isUsUser))
        CommunityTestConfig.INSTANCE.getTestVariant()

        val homeStyleGroup = mapOf("case" to "2")
        AnalyticsLogger.logEvent("home_style_test2_group", homeStyleGroup)

        AnalyticsLogger.logEvent("template_test_group", mapOf("group" to "2"))

        // Optimizer testing
        val testIndex = Optimizer.getDouble("theme-7rfi38p93", "all_template_feed_test", 1.0).toInt()
        Log.d("OptimizerResId", "getTemplateFeedTest: $testIndex")
        AnalyticsLogger.logEvent("all_template_feed_test", mapOf("group" to testIndex.toString()))

        FilterCatalog.instance

        // This scope is not tied to the activity, so the download is not cancelled when the
        // activity is destroyed.
        CoroutineScope(Dispatchers.Default).launch { downloadFirstSpiralResource() }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see this one.
        setIntent(intent)
        // The safe casts make this a no-op unless the current primary fragment is a
        // HomeAbFragment.
        if (intent.getBooleanExtra("to_community_tab", false)) {
            ((supportFragmentManager.findFragmentById(R.id.container) as? NavHostFragment)
                ?.childFragmentManager?.primaryNavigationFragment as? HomeAbFragment)?.onCommunityClick()
        }
    }
}
