package mobi.elmerio.ads.core.controller

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import mobi.elmerio.ads.core.bean.AdListener
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.bean.AdType
import mobi.elmerio.ads.core.bean.BannerAdListener
import mobi.elmerio.ads.core.view.AdBanner
import mobi.elmerio.ads.core.view.AdNative
import mobi.elmerio.ads.core.view.AdReward

/**
 * Shows the app's ad chances. A chance name (e.g. "Interstitial_Collage_Save") finds its placement
 * through the init strategy; a placement not ready is loaded, and its listeners learn the outcome.
 */
object AdManager {
    private var enabled = true
    val enable: Boolean
        get() = enabled

    var mGlobalAdListener: AdListener? = null
    private var nativeBinder: MaxNativeAdViewBinder? = null
    private val banners = HashMap<String, AdBanner>()
    private val rewards = HashMap<String, AdReward>()
    private val natives = HashMap<String, AdNative>()

    @JvmStatic
    fun setEnable(enable: Boolean) {
        enabled = enable
    }

    /** The look of native ads shown in a container. */
    fun registerNativeSaveView(binder: MaxNativeAdViewBinder) {
        nativeBinder = binder
    }

    /**
     * Shows the chance's ad at once when it is ready (banners and natives go into [container]) and
     * answers true; else starts loading it and answers false.
     */
    @JvmOverloads
    fun showAdChance(
        owner: LifecycleOwner,
        chanceName: String,
        container: ViewGroup? = null,
        adListener: AdListener? = null
    ): Boolean {
        if (!enabled) return false
        val placement = AdSdk.strategy?.findAdPlacementByChanceName(chanceName) ?: return false
        placement.chanceName = chanceName
        adListener?.let { addListener(owner, placement, it) }
        return when (placement.type) {
            AdType.BANNER -> container != null && showBanner(placement, container, adListener)
            AdType.NATIVE -> container != null && showNative(placement, container)
            else -> showAdPlacement(owner, placement)
        }
    }

    /** Shows a loaded full-screen placement; one not ready is loaded instead and false returned. */
    fun showAdPlacement(owner: LifecycleOwner, adPlacement: AdPlacement): Boolean {
        if (!enabled) return false
        val shown = when (adPlacement.type) {
            AdType.INTERSTITIAL -> AdInterstitialController.show(adPlacement)
            AdType.REWARD -> rewards[adPlacement.name]?.rewardedAd?.takeIf { it.isReady }?.let { it.showAd(); true } ?: false
            else -> false
        }
        if (!shown) load(adPlacement, activityOf(owner))
        return shown
    }

    fun preloadAdPlacementByName(name: String) {
        if (!enabled) return
        AdSdk.strategy?.findAdPlacementByName(name)?.let { load(it, AdSdk.activity) }
    }

    fun isReadyByName(name: String): Boolean {
        val placement = AdSdk.strategy?.findAdPlacementByName(name) ?: return false
        return when (placement.type) {
            AdType.INTERSTITIAL -> AdInterstitialController.isReady(placement)
            AdType.REWARD -> rewards[name]?.rewardedAd?.isReady == true
            AdType.BANNER -> AdBannerController.loadedBanners.contains(placement.adUnitId)
            AdType.NATIVE -> natives.containsKey(name)
        }
    }

    fun destroyAdPlacementByName(name: String) {
        val placement = AdSdk.strategy?.findAdPlacementByName(name) ?: return
        when (placement.type) {
            AdType.INTERSTITIAL -> AdInterstitialController.destroyAdPlacement(placement)
            AdType.REWARD -> rewards.remove(name)?.rewardedAd?.destroy()
            AdType.BANNER -> banners.remove(name)?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                it.destroy()
                AdBannerController.loadedBanners.remove(placement.adUnitId)
            }
            AdType.NATIVE -> natives.remove(name)
        }
    }

    private fun load(placement: AdPlacement, activity: Activity?) {
        when (placement.type) {
            AdType.INTERSTITIAL -> activity?.let { AdInterstitialController.load(it, placement) }
            AdType.REWARD -> activity?.let { rewards.getOrPut(placement.name) { AdReward(it, placement) }.rewardedAd.loadAd() }
            AdType.NATIVE -> (activity ?: AdSdk.application)?.let { context ->
                NativeAdSourceManager.getNativeAdSource(placement.adUnitId).load(context, placement.adUnitId, { ad ->
                    natives[placement.name] = ad
                    dispatch(placement) { it.onAdLoaded(placement) }
                }, { code -> dispatch(placement) { it.onAdLoadFailed(placement, code) } })
            }
            AdType.BANNER -> {}
        }
    }

    private fun showBanner(placement: AdPlacement, container: ViewGroup, adListener: AdListener?): Boolean {
        val banner = banners.getOrPut(placement.name) {
            AdBanner(placement.adUnitId, container.context).also {
                (adListener as? BannerAdListener)?.onBannerAdStartLoad(placement)
                it.loadAd()
            }
        }
        (banner.parent as? ViewGroup)?.removeView(banner)
        container.removeAllViews()
        container.addView(banner)
        return AdBannerController.loadedBanners.contains(placement.adUnitId)
    }

    private fun showNative(placement: AdPlacement, container: ViewGroup): Boolean {
        val ad = natives[placement.name]
        val binder = nativeBinder
        if (ad == null || binder == null) {
            load(placement, container.context as? Activity)
            return false
        }
        val view = MaxNativeAdView(binder, container.context)
        ad.render(view)
        container.removeAllViews()
        container.addView(view)
        dispatch(placement) { it.onAdShown(placement) }
        return true
    }

    private fun dispatch(placement: AdPlacement, event: (AdListener) -> Unit) {
        mGlobalAdListener?.let(event)
        placement.findCreateListeners(placement).forEach(event)
    }

    /** Keeps [listener] on the placement until [owner] is destroyed. */
    private fun addListener(owner: LifecycleOwner, placement: AdPlacement, listener: AdListener) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        placement.createListeners.add(listener)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) placement.createListeners.remove(listener)
        })
    }

    private fun activityOf(owner: LifecycleOwner): Activity? =
        (owner as? Fragment)?.activity ?: owner as? Activity ?: AdSdk.activity
}
