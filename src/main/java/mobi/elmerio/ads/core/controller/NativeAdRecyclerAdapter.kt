package mobi.elmerio.ads.core.controller

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import mobi.elmerio.ads.core.java.bean.MoPubNativeAdPositioning
import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter

/** A list with native ads of [adUnitId], one load per fixed position. */
class NativeAdRecyclerAdapter(
    private var adUnitId: String,
    context: Context,
    originalAdapter: RecyclerView.Adapter<*>,
    private val positioning: MoPubNativeAdPositioning.MoPubClientPositioning
) : MoPubRecyclerAdapter(originalAdapter, positioning) {

    override fun loadAds() {
        val context = context ?: return
        if (!AdManager.enable) return
        repeat(positioning.fixedPositions.size) {
            NativeAdSourceManager.getNativeAdSource(adUnitId).load(context, adUnitId, { placeAd(it) })
        }
    }

    override fun refreshAds(adUnitId: String) {
        this.adUnitId = adUnitId
        super.refreshAds(adUnitId)
    }
}
