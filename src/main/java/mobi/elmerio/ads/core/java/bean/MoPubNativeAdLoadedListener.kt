package mobi.elmerio.ads.core.java.bean

/** Told the adjusted list position where a native ad was put in or taken out. */
interface MoPubNativeAdLoadedListener {
    fun onAdLoaded(position: Int)
    fun onAdRemoved(position: Int)
}
