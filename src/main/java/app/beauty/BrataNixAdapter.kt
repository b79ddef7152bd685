/*
 * Serves as the outer adapter in which each position is a vertical RecyclerView showing one of the
 * given FlexibleAdapters in a five-column grid. Only the page at position 0 gets a scroll
 * listener. When scrolling stops, that listener reports hot items that are completely visible,
 * plus the third item. Selection and state updates arrive by sticker name. The view model's
 * groupedStickers maps a name to each (tab, item) position where that sticker appears, so one
 * update can touch several tabs.
 */
package app.beauty

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sticker.adapter.BrataNixItem
import app.download.observer.StickerElement
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import photoeditor.collage.maker.photo.editor.R

class BrataNixAdapter(val adapters: List<FlexibleAdapter<IFlexible<*>>>, private val brataNixViewModel: BrataNixViewModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated layout's root must be a RecyclerView, or this cast throws.
        val recyclerView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view, parent, false) as RecyclerView
        recyclerView.setHasFixedSize(true)
        return StickerViewHolder(recyclerView)
    }

    override fun getItemCount(): Int {
        return adapters.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StickerViewHolder).recyclerView.let {
            it.adapter = adapters[position]
            // Holders are recycled across positions, so every other page clears any listener it
            // may have kept from page 0. Page 0 removes the listener before adding it, so a rebind
            // does not attach it twice.
            if (position == 0) {
                it.removeOnScrollListener(scrollListener)
                it.addOnScrollListener(scrollListener)
            } else {
                it.clearOnScrollListeners()
            }
        }
    }

    internal class StickerViewHolder(val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView) {
        init {
            // BrataNixItem entries take one of five cells, and every other item spans the full
            // row.
            val layoutManager = GridLayoutManager(recyclerView.context, 5, RecyclerView.VERTICAL, false)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The adapter is read when the layout is measured, because it is only attached
                    // later in onBindViewHolder. A missing adapter gives a full-row span.
                    val adapter = recyclerView.adapter as? FlexibleAdapter<*>
                    return if (adapter != null && adapter.getItem(position) is BrataNixItem) 1 else 5
                }
            }
            recyclerView.layoutManager = layoutManager
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Log.d("VH", "onScrollStateChanged: $newState")
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                // These positions index page 0's adapter, which is the one reportVisibleRange
                // reads.
                val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                    reportVisibleRange(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition)
                }
            }
        }
    }

    fun reportVisibleRange(firstCompletelyVisibleItemPosition: Int, lastCompletelyVisibleItemPosition: Int) {
        val items = adapters[0].currentItems
        // With fewer than three items, nothing is reported, and this also guards the items[2]
        // access below.
        if (items.size < 3) return
        // subList excludes its end index, hence the + 1. For example, a first position of 0 and a
        // last of 9 covers items 0 through 9.
        val visibleRange = items.subList(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition + 1)
        for (visibleItem in visibleRange) {
            if (visibleItem is BrataNixItem && BrataNixListFragment.isHot(visibleItem.itemInfo)) {
                val params = app.analytics.ParamsBuilder()
                params.put("item_name", visibleItem.itemInfo.name)
                // Events are sent only while the logger is enabled. Debug mode also echoes them to
                // Logcat.
                if (app.analytics.AnalyticsLogger.enabled) {
                    if (app.analytics.AnalyticsLogger.debugMode) {
                        Log.d("SparkleAnalytics", "logEvent: bratanix_hot_show, parameters: $params")
                    }
                    app.analytics.AnalyticsLogger.logEvent("bratanix_hot_show", params)
                }
            }
        }
        // The third item is reported while the list has not scrolled past it. It can therefore
        // trigger both the visible-range event and this one.
        if (firstCompletelyVisibleItemPosition <= 2) {
            val thirdItem = items[2]
            if (thirdItem is BrataNixItem && BrataNixListFragment.isHot(thirdItem.itemInfo)) {
                val params = app.analytics.ParamsBuilder()
                params.put("item_name", thirdItem.itemInfo.name)
                if (app.analytics.AnalyticsLogger.enabled) {
                    if (app.analytics.AnalyticsLogger.debugMode) {
                        Log.d("SparkleAnalytics", "logEvent: bratanix_hot_3rd_item, parameters: $params")
                    }
                    app.analytics.AnalyticsLogger.logEvent("bratanix_hot_3rd_item", params)
                }
            }
        }
    }

    /**
     * Registers the same listener on every tab and sets each tab to mode 1, the single-selection
     * mode also used in the beauty list.
     */
    fun setClickListener(onClickListener: FlexibleAdapter.OnItemClickListener) {
        adapters.forEach {
            it.addListener(onClickListener)
            it.mode = 1
        }
    }

    /**
     * A pending sticker is selected and any other sticker is deselected, at every position where
     * it appears. An unknown name changes nothing.
     */
    fun setItemSelected(effectItem: StickerElement) {
        brataNixViewModel.groupedStickers[effectItem.name]?.forEach { address: BratanixPosition ->
            (adapters[address.tabPos].apply {
                if (effectItem.pending) {
                    addSelection(address.itemPos)
                } else {
                    removeSelection(address.itemPos)
                }
            }).notifyItemChanged(address.itemPos)
        }
    }

    /**
     * The "state" payload lets each row do a partial rebind at every position of the named
     * sticker.
     */
    fun refreshStickerState(effectItem: StickerElement) {
        brataNixViewModel.groupedStickers[effectItem.name]?.forEach { address: BratanixPosition ->
            adapters[address.tabPos].notifyItemChanged(address.itemPos, "state")
        }
    }
}
