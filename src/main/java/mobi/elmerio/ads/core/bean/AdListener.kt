package mobi.elmerio.ads.core.bean

interface AdListener {
    fun onAdLoaded(adPlacement: AdPlacement?) {}
    fun onAdLoadFailed(adPlacement: AdPlacement?, errorCode: AdErrorCode) {}
    fun onAdShown(adPlacement: AdPlacement?) {}
    fun onAdDisplayFailed(adPlacement: AdPlacement?, errorCode: AdErrorCode) {}
    fun onAdClicked(adPlacement: AdPlacement?) {}
    fun onAdDismissed(adPlacement: AdPlacement?) {}
}

interface BannerAdListener : AdListener {
    /** A banner of this slot starts loading for the chance. */
    fun onBannerAdStartLoad(adPlacement: AdPlacement?) {}
}

interface RewardVideoAdListener : AdListener {
    fun onRewardVideoCompleted(adPlacement: AdPlacement) {}
    fun onRewardVideoPlayError(adPlacement: AdPlacement, adErrorCode: AdErrorCode) {}
}

open class DefaultAdListener : AdListener {
    override fun onAdLoaded(adPlacement: AdPlacement?) {}
    override fun onAdLoadFailed(adPlacement: AdPlacement?, errorCode: AdErrorCode) {}
    override fun onAdShown(adPlacement: AdPlacement?) {}
    override fun onAdDisplayFailed(adPlacement: AdPlacement?, errorCode: AdErrorCode) {}
    override fun onAdClicked(adPlacement: AdPlacement?) {}
    override fun onAdDismissed(adPlacement: AdPlacement?) {}
}
