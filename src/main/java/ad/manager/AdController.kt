/*
 * Chooses an ad placement for a chance name from the user level and config, starts the ad SDK, and
 * turns SDK callbacks into analytics events. initAds sets adChannelGroup and userLevel, which
 * findPlacement and the click ban check read later. Before initAds runs, userLevel is null and
 * lookups take the default branch. AdEventListener logs request, show and click events through
 * AdLogger and times load-to-show per ad unit with startTimer and logDuration.
 */
package ad.manager

import ad.logging.AdLogger
import ad.logging.AdPlacements
import ad.logging.ViewIds
import android.content.Context
import android.util.Log
import app.base2.AdEnableObserver
import app.billing.BillingRepository
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.elmerio.photoeditor.MainActivity
import java.util.Locale
import androidx.core.app.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base2.preloadAdPlacement
import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.bean.AdListener
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.bean.BlockUser
import mobi.elmerio.ads.core.bean.IVTUserLevel
import mobi.elmerio.ads.core.bean.ViciousUser
import mobi.elmerio.ads.core.bean.WorseUser
import mobi.elmerio.ads.core.controller.AdManager
import mobi.elmerio.ads.core.controller.AdSdk
import mobi.elmerio.ads.core.controller.AdSdkInitStrategy
import mobi.elmerio.ads.core.network.UserLevelRepository
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader

object AdController {
    /**
     * Channel group, replaced by each initAds call. C selects PlacementInitStrategy in initAds and
     * skips the ban check on clicks.
     */
    private var adChannelGroup = "C"
    @JvmField
    var placementMode = 0
    /**
     * Picks the native placement for chance names of the form Native_...Save: 1 gives tertiary, 2
     * quaternary, anything else secondary.
     */
    @JvmField
    var placementVariant = 0

    /**
     * Level fetched in initAds; findPlacementByChance and the click ban check both read it.
     */
    @JvmField
    var userLevel: IVTUserLevel? = null

    fun findPlacementByChance(chanceName: String): AdPlacement? {
        return findPlacement(userLevel, chanceName)
    }

    fun resolvePlacement(adPlacement: AdPlacement): AdPlacement {
        return findPlacementByChance(adPlacement.name) ?: adPlacement
    }

    /**
     * ViciousUser and BlockUser search largePlacements and WorseUser searches smallPlacements,
     * matching on the key that AdMappings gives for name, with null when nothing matches. Other
     * levels, including null, check two fixed native names before searching allPlacements.
     */
    fun findPlacement(level: IVTUserLevel?, name: String): AdPlacement? {
        return when (level) {
            ViciousUser, BlockUser -> {
                ConfigLoader.waitForConfig()
                val adMappings = ConfigLoader.config.getObject("AdMappings")

                AdPlacements.largePlacements.find { it.key == adMappings.getString(name) }
            }
            WorseUser -> {
                ConfigLoader.waitForConfig()
                val adMappings = ConfigLoader.config.getObject("AdMappings")

                AdPlacements.smallPlacements.find { it.key == adMappings.getString(name) }
            }
            else -> {
                ConfigLoader.waitForConfig()
                val adMappings = ConfigLoader.config.getObject("AdMappings")

                // Case-sensitive test: Native_Edit_Save with placementVariant 2 gives
                // nativeQuaternaryPlacement, while native_edit_save falls through to the
                // AdMappings lookup.
                if (name.startsWith("Native_") && name.endsWith("Save")) {
                    when (placementVariant) {
                        1 -> AdPlacements.nativeTertiaryPlacement
                        2 -> AdPlacements.nativeQuaternaryPlacement
                        else -> AdPlacements.nativeSecondaryPlacement
                    }
                } else if (name == "Native_Template_Feed") {
                    AdPlacements.nativeQuinaryPlacement
                } else {
                    AdPlacements.allPlacements.find { it.key == adMappings.getString(name) }
                }
            }
        }
    }

    fun isAdReady(adPlacement: AdPlacement): Boolean {
        return AdManager.isReadyByName(adPlacement.name)
    }

    /**
     * Registers the template layout binder before the SDK starts; initAds registers a second
     * binder with layout_native_ads inside the init callback.
     */
    fun setupNativeSaveView() {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.layout_native_ads_template)
            .setTitleTextViewId(ViewIds.native_ad_title)
            .setBodyTextViewId(ViewIds.body_text_view)
            .setIconImageViewId(ViewIds.native_ad_icon_image)
            .setMediaContentViewGroupId(ViewIds.media_view_container)
            .setOptionsContentViewGroupId(ViewIds.ad_options_view)
            .setCallToActionButtonId(ViewIds.native_ad_call_to_action)
            .build()
        AdManager.registerNativeSaveView(binder)
    }

    /**
     * Synchronized on AdController so two init calls cannot interleave their writes to
     * adChannelGroup and userLevel. context must be a MainActivity because the init callback casts
     * it.
     */
    @Synchronized
    fun initAds(context: ComponentActivity,
                adManagerInitListener: AdInitListener,
                groupName: String,
                enable: Boolean
    ){
        setupNativeSaveView()

        adChannelGroup = groupName

        // Built on every call but passed to the SDK only when the group is not C.
        val defaultStrategy: AdSdkInitStrategy = UserLevelInitStrategy(
            context, groupName, enable,
            AdPlacements.allPlacements, AdPlacements.largePlacements, AdPlacements.smallPlacements, AdPlacements.largePlacements, groupName, enable, true)

        // Set before initAdSdk is called, so lookups made after initAds returns use this level.
        userLevel = UserLevelRepository.userLevel(context, groupName)

        Log.d("EditorAdLib", "initAdSdk: ivtGroup : ${adChannelGroup}   is BlockUser : ${userLevel == BlockUser}")

        AdSdk.initAdSdk(context,
            if (adChannelGroup == "C")
                PlacementInitStrategy(enable, AdPlacements.allPlacements, enable, true)
            else
                defaultStrategy) {

            // Inside the init callback, the global listener gets the application context and the
            // group that it later passes to banUser.
            AdManager.mGlobalAdListener = AdEventListener(context.applicationContext, adChannelGroup)

            val activity = context as MainActivity
            activity.viewModel.adSdkInitialized.postValue(true)
            activity.lifecycleScope.launchWhenStarted {
                preloadAdPlacement()
            }

            BillingRepository.getInstance().let {
                it.vipOrSuperProLiveData.observe(ProcessLifecycleOwner.get(), AdEnableObserver.instance)
            }
            AdManager.registerNativeSaveView(
                MaxNativeAdViewBinder.Builder(R.layout.layout_native_ads)
                    .setTitleTextViewId(ViewIds.native_ad_title)
                    .setBodyTextViewId(ViewIds.body_text_view)
                    .setIconImageViewId(ViewIds.native_ad_icon_image)
                    .setMediaContentViewGroupId(ViewIds.media_view_container)
                    .setOptionsContentViewGroupId(ViewIds.ad_options_view)
                    .setCallToActionButtonId(ViewIds.native_ad_call_to_action)
                    .build()
            )
        }
    }

    /**
     * Turns SDK callbacks into AdLogger events. adType holds the channel group and is used only
     * for banUser. A callback with a null placement writes to Logcat only.
     */
    class AdEventListener(val context: Context, val adType: String) : AdListener {
        override fun onAdLoaded(adPlacement: AdPlacement?) {
            Log.d("EditorAdLib", "onAdLoadSucceed: $adPlacement")
            adPlacement?.run {
                val params = mutableMapOf("state" to "loaded")
                AdLogger.logEvent("Ad_Request_$key", params, flurry = true, appsFlyer = false, firebase = false)
                // Starts the load-to-show timer keyed by ad unit id; a second load before a show
                // keeps the earlier start.
                AdLogger.startTimer(adUnitId)
            }
        }

        override fun onAdClicked(adPlacement: AdPlacement?) {
            Log.d("EditorAdLib", "onAdClicked:onAdClicked ")
            Log.d("EditorAdLib", "onAdClicked: is BlockUser : ${userLevel == BlockUser}")
            // Bans only outside group C, only for users not already BlockUser, and only when
            // BannedAdChecker reports a ban.
            if (adChannelGroup != "C" && userLevel != BlockUser && BannedAdChecker.INSTANCE.isBanned()) {
                UserLevelRepository.banUser(context, adType)
            }
            adPlacement?.run {
                val chanceName = adPlacement.chanceName
                // Only the primary native placement adds its own params, which can overwrite
                // Chance_NAME.
                val params = mutableMapOf("Chance_NAME" to chanceName).apply {
                    if (adPlacement.name == AdPlacements.nativePrimaryPlacement.name) {
                        putAll(adPlacement.params)
                    }
                }
                var eventName = "Ad_Click_$key"
                // Clicks go to default analytics and AnalyticsReporter only. The app event is sent
                // separately below, with a shortened name for two keys; for example,
                // NormalInterstitial becomes Ad_Click_inter.
                AdLogger.logEvent(eventName, params, flurry = true, firebase = false, appsFlyer = false)
                eventName = when (key.lowercase(Locale.ROOT)) {
                    "normalinterstitial" -> "Ad_Click_inter"
                    "native" -> "Ad_Click_natives"
                    else -> eventName
                }
                AdLogger.logAppEvent(eventName)
            }

        }

        override fun onAdShown(adPlacement: AdPlacement?) {
            Log.d("EditorAdLib", "onAdShown: $adPlacement")
            adPlacement?.run {
                val chanceName = adPlacement.chanceName
                val params = mutableMapOf("Chance_NAME" to chanceName).apply {
                    if (adPlacement.name == AdPlacements.nativePrimaryPlacement.name) {
                        putAll(adPlacement.params)
                    }
                }
                var eventName = "Ad_Show_$key"
                // Unlike clicks, shows also reach AppsFlyer.
                AdLogger.logEvent(eventName, params, firebase = false)
                eventName = when (key.lowercase(Locale.ROOT)) {
                    "normalinterstitial" -> "Ad_Show_inter"
                    "native" -> "Ad_Show_natives"
                    else -> eventName
                }
                AdLogger.logAppEvent(eventName)
                // Ends the timer started in onAdLoaded and logs Ads_Buffer_Time with the one-hour
                // bucket; for example, an ad shown 10 minutes after loading gives WithinAnHour.
                AdLogger.logDuration(adUnitId, defaultParams = mapOf("name" to key))
            }
        }

        /**
         * Logs the same Ad_Request event with state failed as onAdLoadFailed does, and errorCode
         * is not recorded.
         */
        override fun onAdDisplayFailed(adPlacement: AdPlacement?, errorCode: AdErrorCode) {
            Log.d("EditorAdLib", "onAdDisplayFailed: $adPlacement")
            adPlacement?.run {
                val params = mutableMapOf("state" to "failed")
                AdLogger.logEvent("Ad_Request_$key", params, flurry = true, appsFlyer = false, firebase = false)
            }
        }

        override fun onAdLoadFailed(adPlacement: AdPlacement?, errorCode: AdErrorCode) {
            Log.d("EditorAdLib", "onAdLoadFailed: $adPlacement")
            adPlacement?.run {
                val params = mutableMapOf("state" to "failed")
                AdLogger.logEvent("Ad_Request_$key", params, flurry = true, appsFlyer = false, firebase = false)
            }
        }

        /**
         * A dismissal is written to Logcat only.
         */
        override fun onAdDismissed(adPlacement: AdPlacement?) {
            Log.d("EditorAdLib", "onAdDismissed: $adPlacement")
        }
    }
}
