package mobi.elmerio.ads.core.java.bean

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import mobi.elmerio.ads.core.view.AdNative
import java.util.TreeMap

/**
 * Shows [originalAdapter]'s items with native ads put in at the positioning's fixed positions as
 * ads arrive. Positions handed out are adjusted (ads counted); getOriginalPosition maps back.
 */
open class MoPubRecyclerAdapter(
    originalAdapter: RecyclerView.Adapter<*>,
    private val positioning: MoPubNativeAdPositioning.MoPubClientPositioning
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    private val original = originalAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    private val ads = TreeMap<Int, AdNative>()
    private var adLoadedListener: MoPubNativeAdLoadedListener? = null
    protected var binder: MaxNativeAdViewBinder? = null
    protected var context: Context? = null

    init {
        original.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    fun setAdLoadedListener(listener: MoPubNativeAdLoadedListener?) {
        adLoadedListener = listener
    }

    /** Sets how ads look and starts loading them. */
    fun registerAdRenderer(binder: MaxNativeAdViewBinder, context: Context) {
        this.binder = binder
        this.context = context
        loadAds()
    }

    protected open fun loadAds() {}

    /** Puts a loaded ad at the first free fixed position within the list. */
    protected fun placeAd(ad: AdNative) {
        val position = positioning.fixedPositions.firstOrNull { !ads.containsKey(it) && it <= itemCount } ?: return
        ads[position] = ad
        notifyItemInserted(position)
        adLoadedListener?.onAdLoaded(position)
    }

    fun isAd(position: Int) = ads.containsKey(position)

    /** The original item's position for an adjusted one; an ad's own position gives -1. */
    fun getOriginalPosition(position: Int): Int = if (isAd(position)) -1 else position - ads.headMap(position).size

    fun getAdjustedPosition(originalPosition: Int): Int {
        var position = originalPosition
        for (adPosition in ads.keys) {
            if (adPosition <= position) position++ else break
        }
        return position
    }

    fun clearAds() {
        val removed = ads.keys.toList()
        ads.clear()
        notifyDataSetChanged()
        removed.forEach { adLoadedListener?.onAdRemoved(it) }
    }

    open fun refreshAds(adUnitId: String) {
        clearAds()
        loadAds()
    }

    fun destroy() {
        ads.clear()
        adLoadedListener = null
    }

    override fun getItemCount() = original.itemCount + ads.size

    override fun getItemViewType(position: Int) =
        if (isAd(position)) AD_VIEW_TYPE else original.getItemViewType(getOriginalPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == AD_VIEW_TYPE) object : RecyclerView.ViewHolder(MaxNativeAdView(binder!!, parent.context)) {}
        else original.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ad = ads[position]
        if (ad != null) ad.render(holder.itemView as MaxNativeAdView)
        else original.onBindViewHolder(holder, getOriginalPosition(position))
    }

    companion object {
        private const val AD_VIEW_TYPE = Int.MIN_VALUE + 1
    }
}
