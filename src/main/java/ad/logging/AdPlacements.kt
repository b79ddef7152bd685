package ad.logging

import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.bean.AdType

/**
 * The app's ad slots. A chance name reaches one through the remote AdMappings, which name its key.
 * Large placements are the full-screen and native ones, small ones the banners.
 */
object AdPlacements {
    val bannerSmallPlacement = AdPlacement("banner_small", "BannerSmall", "banner-small", AdType.BANNER)
    val editorBannerPlacement = AdPlacement("editor_banner", "Banner", "editor-banner", AdType.BANNER)
    val interstitialPlacement = AdPlacement("interstitial", "NormalInterstitial", "interstitial", AdType.INTERSTITIAL)
    val rewardVideoPlacement = AdPlacement("reward_video", "RewardVideo", "reward-video", AdType.REWARD)
    val nativePrimaryPlacement = AdPlacement("native_primary", "Native", "native-primary", AdType.NATIVE)
    val nativeSecondaryPlacement = AdPlacement("native_secondary", "NativeSave", "native-secondary", AdType.NATIVE)
    val nativeTertiaryPlacement = AdPlacement("native_tertiary", "NativeSaveB", "native-tertiary", AdType.NATIVE)
    val nativeQuaternaryPlacement = AdPlacement("native_quaternary", "NativeSaveC", "native-quaternary", AdType.NATIVE)
    val nativeQuinaryPlacement = AdPlacement("native_quinary", "NativeFeed", "native-quinary", AdType.NATIVE)

    val smallPlacements = listOf(bannerSmallPlacement, editorBannerPlacement)
    val largePlacements = listOf(
        interstitialPlacement, rewardVideoPlacement, nativePrimaryPlacement, nativeSecondaryPlacement,
        nativeTertiaryPlacement, nativeQuaternaryPlacement, nativeQuinaryPlacement
    )
    val allPlacements = smallPlacements + largePlacements
}
