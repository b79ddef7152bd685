/*
 * Drives the glitch effect picker: a group tab list on groupRecyclerView and a two-column grid of
 * glitch items on itemRecyclerView, where itemAdapter is wrapped by a native ad adapter that
 * inserts ad slots. onBindView must run first: it fills both adapters, installs the item
 * listeners, builds positionMapping and the fixed ad positions, attaches the ad adapter and starts
 * thumbnail bitmap work on a background pool. Three position spaces meet here: group index,
 * itemAdapter position and ad-adjusted RecyclerView position, converted through positionMapping
 * and mopubAdapter. Accepted grid clicks go to the item's handleClick, while item callbacks arrive
 * at effectItemListener, whose onClick opens the detail child fragment. onDone, or onHide while
 * the detail panel is closed, reinitializes the editor, logs the session duration and saves
 * operation info.
 */
package com.elmerio.photoeditor.edit.ui.glitch

import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.elmerio.photoeditor.edit.bean.GlitchInfo
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import app.analytics.AnalyticsLogger.logEvent
import ad.logging.AdPlacements
import ad.manager.AdController
import app.billing.BillingRepository
import app.databinding.FilterDetailItemBase
import app.databinding.FragmentEditorFilterListBinding
import app.editor.BaseEditorFragment
import app.editor.adapter.EffectViewHolder
import app.editor.adapter.FilterItem
import app.editor.adapter.GlitchItem
import app.editor.adapter.ItemAdapter
import app.editor.menu.EffectItem
import app.editor.menu.EffectState
import app.editor.menu.ProEffectOperation
import app.editor.menu.UnlockState
import app.filter.editor.DoneCallback
import editor.filter.binding.FilterItem as EffectListItem
import editor.filter.binding.FilterGroupItemBinder
import app.edit.glitch.ui.AdsVisibilityObserver
import app.edit.glitch.ui.GlitchAdListener
import app.edit.glitch.ui.GlitchBitmapUpdater
import app.edit.glitch.ui.GlitchDetailFragment
import app.edit.glitch.ui.GlitchItemFilter
import app.edit.glitch.ui.GlitchPanelViewModel
import app.edit.glitch.ui.GlitchScrollListener
import app.edit.glitch.ui.GlitchScrollToItem
import app.edit.glitch.ui.GlitchSpanSizeLookup
import app.editor.adapter2.FooterItem
import app.template.GlitchRepository
import app.bitmap.EffectAnalytics
import app.bitmap.RangeFormatter
import app.bitmap.ScreenUtils
import androidx.lifecycle.MutableLiveData
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import mobi.elmerio.ads.core.controller.AdManager
import mobi.elmerio.ads.core.controller.NativeAdRecyclerAdapter
import mobi.elmerio.ads.core.java.bean.MoPubNativeAdPositioning
import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter
import photoeditor.collage.maker.photo.editor.R
import photoeditor.collage.maker.photo.editor.R as AdsR

class GlitchEditorListFragment : BaseEditorFragment<FragmentEditorFilterListBinding>(), DoneCallback {

    val viewModel: GlitchPanelViewModel by viewModels()
    /**
     * Holds one FilterGroupItemBinder per view-model group; its positions are group indices, which
     * positionMapping translates into item positions.
     */
    val groupAdapter = ItemAdapter<IFlexible<*>>(emptyList())
    /**
     * Holds the wrapped effect items plus a footer; because mopubAdapter wraps it, its positions
     * exclude ad slots while itemRecyclerView positions include them.
     */
    @JvmField val itemAdapter = GlitchItemAdapter(this, emptyList())
    /**
     * Cached detail panel; showDetailFragment refreshes it from the "detail" tag before reusing it
     * or creating a new one.
     */
    var detailFragment: GlitchDetailFragment? = null

    /**
     * Set in onBindView; reportFeatureDuration measures elapsed seconds from it.
     */
    var startTime = -1L

    /**
     * Installed on every view-model item in onBindView, wrapped in LifecycleEventItemListener
     * together with this fragment.
     */
    val effectItemListener = object : EffectItem.Listener {

        override fun onClick(effectItem: EffectItem) {
            if (effectItem is GlitchItem) {
                // Items carrying NO_GLITCH open no detail panel and log nothing here.
                if (effectItem.glitchInfo != GlitchInfo.NO_GLITCH) {
                    (viewModel.itemsLiveData as MutableLiveData<EffectItem>).value = effectItem
                    val index = indexOfEffectItem(effectItem)
                    // indexOfEffectItem gives an itemAdapter position, and the ad adapter maps it
                    // past inserted slots, so with slots at 4, 9 and 14 the item at position 4
                    // sits at adapter position 5.
                    val adjustedIndex = mopubAdapter?.getAdjustedPosition(index) ?: index
                    // Null when the cell is not laid out, which leaves location at 0,0, both sizes
                    // at 0 and the drawable null for setStartImage.
                    val viewHolder = mBinding.itemRecyclerView.findViewHolderForAdapterPosition(adjustedIndex)
                    val location = intArrayOf(0, 0)
                    var width = 0
                    var height = 0
                    var drawable: Drawable? = null
                    if (viewHolder is EffectViewHolder<*>) {
                        val dataBinding = viewHolder.binding
                        if (dataBinding is FilterDetailItemBase) {
                            dataBinding.imgFilter.getLocationOnScreen(location)
                            // The location becomes the thumbnail's offset within its cell, plus
                            // the cell's offset within the RecyclerView, plus the RecyclerView's
                            // offset in its parent, replacing the screen coordinates just read.
                            location[0] = dataBinding.imgFilter.left + mBinding.itemRecyclerView.left + viewHolder.itemView.left
                            location[1] = dataBinding.imgFilter.top + mBinding.itemRecyclerView.top + viewHolder.itemView.top
                            width = dataBinding.imgFilter.originMeasureWidth
                            height = dataBinding.imgFilter.originMeasureHeight
                            drawable = dataBinding.imgFilter.drawable
                        }
                    }

                    // The detail fragment transaction and the apply logging wait until the
                    // fragment is at least STARTED.
                    lifecycleScope.launchWhenStarted {
                        showDetailFragment(effectItem, drawable, location, width, height)
                        reportEffectApply(effectItem, "user_click")
                    }
                }
            }
        }

        // Only FilterItem instances trigger a rebind; the "progress" payload lets the binder tell
        // a progress tick from a full rebind.
        override fun onProgress(effectItem: EffectItem, progress: Int) {
            if (effectItem is FilterItem) {
                val index = indexOfEffectItem(effectItem)
                itemAdapter.notifyItemChanged(index, "progress")
            }
        }

        override fun onStateChanged(
            effectItem: EffectItem,
            oldEffectState: EffectState,
            newEffectState: EffectState
        ) {
            if (effectItem is FilterItem) {
                val index = indexOfEffectItem(effectItem)
                itemAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Wraps itemAdapter and is the adapter actually set on itemRecyclerView; it stays null until
     * onBindView.
     */
    @JvmField var mopubAdapter : MoPubRecyclerAdapter?= null
    /**
     * Fixed ad slot positions in RecyclerView adapter space, the same values given to the
     * positioning settings.
     */
    val adPositions: MutableList<Int> = mutableListOf()

    /**
     * Entry i is the itemAdapter position where group i starts, and the last entry is the total
     * item count, so groups of 3 and 5 items give [0, 3, 8].
     */
    @JvmField var positionMapping: List<Int>? = null

    val groupClickListener = object : FlexibleAdapter.OnItemClickListener {
        // Scrolls the grid so the tapped group's first item comes to the top, then highlights that
        // tab.
        override fun onItemClick(v: View?, position: Int): Boolean {
            val item = groupAdapter.getItem(position)
            if (item is FilterGroupItemBinder) {
                // Maps group index to its start item position, then to the ad-adjusted position;
                // falls back to 0 when there is no ad adapter or no mapping.
                val itemOriginalPosition = mopubAdapter?.let{ adapter ->
                    val itemPosition = positionMapping?.get(position) ?: 0
                    adapter.getAdjustedPosition(itemPosition)
                } ?: 0
                val recyclerView = mBinding.itemRecyclerView
                val manager = recyclerView.layoutManager
                if (manager is LinearLayoutManager) {
                    val firstVisibleItemOriginPosition: Int =
                        manager.findFirstVisibleItemPosition()
                    val lastVisibleItemOriginPosition: Int =
                        manager.findLastVisibleItemPosition()
                    // A target above or at the first visible row uses scrollToPosition; a visible
                    // target is scrolled by its child's top so it lands at the top; a target below
                    // is placed at the top with zero offset.
                    if (itemOriginalPosition <= firstVisibleItemOriginPosition) {
                        recyclerView.scrollToPosition(itemOriginalPosition)
                    } else if (itemOriginalPosition <= lastVisibleItemOriginPosition) {
                        // Children are indexed from the first visible position, so the difference
                        // picks the target's child view.
                        val top =
                            recyclerView[itemOriginalPosition - firstVisibleItemOriginPosition].top
                        recyclerView.scrollBy(0, top)
                    } else {
                        manager.scrollToPositionWithOffset(itemOriginalPosition, 0)
                    }
                }
                selectGroup(position)
            }

            // Returning false tells FlexibleAdapter not to change item activation, since tab
            // selection is handled by selectGroup.
            return false
        }
    }

    /**
     * Time of the last accepted grid click, used for the 500 ms debounce.
     */
    var lastItemClickTime = -1L

    val itemClickListener = object : FlexibleAdapter.OnItemClickListener {
        override fun onItemClick(v: View?, position: Int) : Boolean {
            val curTime = System.currentTimeMillis()
            // Clicks within 500 ms of the last accepted one are dropped: after one accepted at
            // 1000 ms, a click at 1300 is ignored and one at 1600 passes; the initial -1 lets the
            // first click through.
            if (curTime - lastItemClickTime > 500) {
                lastItemClickTime = System.currentTimeMillis()
            } else {
                return false
            }
            // The clicked position includes ad slots, so it is mapped back before reading
            // itemAdapter.
            val originalPosition = getOriginalPosition(position)
            val stickerItem = itemAdapter.getItem(originalPosition)
            if (stickerItem is EffectListItem && stickerItem.item is GlitchItem) {
                val effectItem = stickerItem.item
                // activity!! throws if the fragment is detached.
                effectItem.handleClick(activity!!)
                reportEffectClick(effectItem)
            }
            return false
        }
    }

    /**
     * Order matters: items and footer are set before ad positions are derived from the item count,
     * and the ad adapter is built around the filled itemAdapter before being attached.
     */
    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.setCallback(this)

        val gridLayoutManager = GridLayoutManager(context, 2)

        // GlitchSpanSizeLookup receives this fragment to decide per-position spans in the
        // two-column grid.
        gridLayoutManager.spanSizeLookup = GlitchSpanSizeLookup(this)
        mBinding.itemRecyclerView.layoutManager = gridLayoutManager

        itemAdapter.addListener(itemClickListener)

        groupAdapter.setMode(1)
        mBinding.groupRecyclerView.adapter = groupAdapter
        groupAdapter.addListener(groupClickListener)

        mBinding.itemRecyclerView.addOnScrollListener(GlitchScrollListener(this, GlitchScrollToItem(this)))

        val groups = viewModel.groups
        val groupBinders = groups.map { FilterGroupItemBinder(it, false) }
        groupAdapter.updateDataSet(groupBinders)

        // The first group starts highlighted.
        selectGroup(0)

        itemAdapter.setMode(1)


        val list = viewModel.items
        list.forEach {
            // Routes each item's callbacks to effectItemListener, scoped to this fragment's
            // lifecycle.
            it.listener = LifecycleEventItemListener(this, effectItemListener)
        }

        val filterableItems = list.map {
            EffectListItem(it, GlitchItemFilter(this))
        }
        itemAdapter.updateDataSet(filterableItems)

        // Adds a footer cell 80 dp tall, converted to pixels.
        itemAdapter.addScrollableFooter(
            FooterItem(
                0,
                ScreenUtils.dpToPx(80f),
                1
            )
        )

        // Running sum of each group's item count; it matches grid positions only if
        // viewModel.items lists items in the same group order.
        val groupSectionStartPositions = mutableListOf<Int>()
        groupSectionStartPositions.add(0)
        var startPosition = 0
        groupBinders.forEach {
            startPosition += it.groupNames.items.size
            groupSectionStartPositions.add(startPosition)
        }

        positionMapping = groupSectionStartPositions

        // Reserve a native ad slot after every fourth item.
        val settings = MoPubNativeAdPositioning.MoPubClientPositioning()
        // j=4 gives slot 4, j=8 gives 9 and j=12 gives 14, so each slot is shifted by the number
        // of earlier slots; for j below 4, i is negative with a nonzero remainder and is skipped,
        // so n items get n/4 slots, rounded down.
        for (j in 1..filterableItems.size) {
            val i = j - 4
            if (i % 4 == 0) {
                val position = j + (i / 4)
                settings.addFixedPosition(position)
                adPositions.add(position)
            }
        }

        val adPlacement = AdController.resolvePlacement(AdPlacements.nativePrimaryPlacement)
        // Uses the resolved placement's ad unit id; activity!! requires an attached fragment.
        mopubAdapter = NativeAdRecyclerAdapter(adPlacement.adUnitId, activity!!, itemAdapter, settings)
        mopubAdapter?.setAdLoadedListener(GlitchAdListener(this))
        val adViewBinder = MaxNativeAdViewBinder.Builder(AdsR.layout.layout_native_ads_max_height_270)
            .setTitleTextViewId(AdsR.id.native_ad_title)
            .setBodyTextViewId(AdsR.id.body_text_view)
            .setIconImageViewId(AdsR.id.native_ad_icon_image)
            .setMediaContentViewGroupId(AdsR.id.media_view_container)
            .setOptionsContentViewGroupId(AdsR.id.ad_options_view)
            .setCallToActionButtonId(AdsR.id.native_ad_call_to_action)
            .build()
        mopubAdapter!!.registerAdRenderer(adViewBinder, activity!!)
        // From here on, every itemRecyclerView position includes ad slots.
        mBinding.itemRecyclerView.adapter = mopubAdapter

        // Ad visibility reacts to the VIP or super-pro state while this fragment's lifecycle is
        // active.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, AdsVisibilityObserver(this))
        // Requires a current bitmap; !! throws if the editor has none.
        val bitmap = editorViewModel.currentBitmap.value!!
        viewModel.applyBitmapSize(bitmap)
        // Thumbnail bitmap work runs on AsyncTask's shared thread pool, off the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(GlitchBitmapUpdater(this, bitmap))

        val dummyPlacement = AdPlacements.bannerSmallPlacement
        AdManager.destroyAdPlacementByName(dummyPlacement.name)

        startTime = System.currentTimeMillis()
        // Requires at least three groups; with fewer, this throws IndexOutOfBoundsException.
        val typeName = viewModel.groups[2].elementName
        logEvent("glitch_2nd_type", mapOf("name" to typeName))
        logEvent("glitch_page_show")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_editor_filter_list
    }

    override fun getFeatureName(): String {
        return "glitch"
    }

    /**
     * While the detail panel is open (seekBarVisible), hiding re-shows the detail fragment and
     * logs a page show; otherwise it ends the feature exactly as onDone does.
     */
    override fun onHide() {
        if (viewModel.seekBarVisible) {
            val detailFragment =
                childFragmentManager.findFragmentByTag("detail") as GlitchDetailFragment?
            detailFragment?.onShow()
            logEvent("glitch_page_show")
        } else {
            initializeEditor()
            reportFeatureDuration()
            saveBitmapOperationInfo(getFeatureName())
        }
    }

    /**
     * Keeps exactly one tab selected: it does nothing when position is already selected, and
     * otherwise a full refresh redraws both the old and the new tab.
     */
    fun selectGroup(position: Int) {
        if (!groupAdapter.isSelected(position)) {
            groupAdapter.clearSelection()
            groupAdapter.toggleSelection(position)
            groupAdapter.notifyDataSetChanged()
        }
    }

    @JvmField var selectedGroupIndex = -1
    @JvmField var selectedItemIndex = -1

    @JvmField val pendingItems = ArrayList<Int>()

    /**
     * Releases the ad adapter and clears the shared primary placement's chanceName before the base
     * teardown.
     */
    override fun onDestroy() {
        mopubAdapter?.destroy()
        AdPlacements.nativePrimaryPlacement.chanceName = ""
        super.onDestroy()
    }

    /**
     * Tags the placement found for "Native_Glitch_Feed" with that chance name; does nothing when
     * none is found.
     */
    fun updateNativeAdPlacement() {
        val adPlacement = AdController.findPlacementByChance("Native_Glitch_Feed")
        if (adPlacement != null) {
            adPlacement.chanceName = "Native_Glitch_Feed"
            if (mopubAdapter != null) {
                adPlacement.adUnitId
            }
        }
    }

    fun reportFeatureDuration() {
        val currentTime = System.currentTimeMillis()
        // Elapsed seconds since startTime, bucketed against bounds from 0 to 120 in steps of 10,
        // so 35 s falls between 30 and 40.
        val interval = (currentTime - startTime) / 1000f
        val durationRange = RangeFormatter.INSTANCE.formatRange(
            interval,
            0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120
        )
        logEvent("glitch_feature_duration", mapOf("duration" to durationRange))
    }

    /**
     * Logs effect and glitch clicks; a matching free-today item also logs
     * "freetoday_effect_click", and group-two items log their show name and indexOfItem order.
     */
    fun reportEffectClick(effectItem: GlitchItem) {
        EffectAnalytics.logEvent("effects_click", mapOf("effects_type" to "glitch"))
        EffectAnalytics.logEvent(
            "glitch_click", mapOf(
                "type" to effectItem.glitchInfo.elementGroupName,
                "item_name" to effectItem.glitchInfo.elementName
            )
        )
        if (GlitchRepository.instance.matches(effectItem.glitchInfo)) {
            logEvent(
                "xxx_click".replace("xxx", "freetoday_effect"), mapOf(
                    "effects_type" to effectItem.glitchInfo.downloadType
                )
            )
        }

        if (viewModel.isGroupIndexTwo(effectItem.glitchInfo)) {
            val itemName = effectItem.glitchInfo.elementShowName
            val typeName = effectItem.glitchInfo.elementGroupName
            val itemOrder = viewModel.indexOfItem(effectItem)
            EffectAnalytics.logEvent(
                "glitch_2nd_item_click",
                mutableMapOf(
                    "name" to itemName,
                    "type" to typeName,
                    "itemOrder" to itemOrder.toString()
                )
            )
        }
    }

    /**
     * Mirrors reportEffectClick for applies with the given applyWay, using elementName and
     * positionInGroup for group-two items, and always ends with a glitch_apply event.
     */
    fun reportEffectApply(effectItem: GlitchItem, applyWay: String) {
        EffectAnalytics.logEvent(
            "effects_apply", mapOf(
                "effects_type" to "glitch",
                "apply_way" to applyWay
            )
        )
        if (GlitchRepository.instance.matches(effectItem.glitchInfo)) {
            logEvent(
                "xxx_apply".replace("xxx", "freetoday_effect"), mapOf(
                    "effects_type" to effectItem.glitchInfo.downloadType
                )
            )
        }

        if (viewModel.isGroupIndexTwo(effectItem.glitchInfo)) {
            val itemName = effectItem.glitchInfo.elementName
            val typeName = effectItem.glitchInfo.elementGroupName
            val itemOrder = viewModel.positionInGroup(effectItem)
            EffectAnalytics.logEvent(
                "glitch_2nd_item_apply",
                mutableMapOf(
                    "name" to itemName,
                    "type" to typeName,
                    "itemOrder" to itemOrder.toString()
                )
            )
        }

        EffectAnalytics.logEvent("glitch_apply", mapOf("type" to effectItem.glitchInfo.elementGroupName, "apply_way" to applyWay, "item_name" to effectItem.glitchInfo.elementName))
    }


    /**
     * Leaves the feature: the editor is reinitialized, the duration is logged and the glitch
     * operation info is saved.
     */
    override fun onDone() {
        initializeEditor()
        reportFeatureDuration()
        saveBitmapOperationInfo(getFeatureName())
    }

    /**
     * Linear search for the wrapper whose item equals effectItem; the result is an itemAdapter
     * position that excludes ad slots.
     */
    private fun indexOfEffectItem(effectItem: EffectItem): Int {
        val filterableItem = itemAdapter.currentItems.find { it ->
            it is EffectListItem && it.item == effectItem
        }

        return itemAdapter.getGlobalPositionOf(filterableItem)
    }

    /**
     * Converts a RecyclerView position to an itemAdapter position, the reverse of
     * getAdjustedPosition; it returns the input unchanged when no ad adapter exists.
     */
    fun getOriginalPosition(position: Int) : Int {
        return mopubAdapter?.getOriginalPosition(position) ?: position
    }

    /**
     * Reuses the "detail" child fragment or adds a new one, seeds its start image, shows it and
     * sets seekBarVisible, which onHide reads.
     */
    private fun showDetailFragment(item: GlitchItem, drawable: Drawable?, location: IntArray, width: Int, height: Int) {
        detailFragment =
            childFragmentManager.findFragmentByTag("detail") as GlitchDetailFragment?
        if (detailFragment == null) {
            detailFragment = GlitchDetailFragment()
            childFragmentManager.beginTransaction()
                .add(R.id.detail_fragment_container, detailFragment!!, "detail")
                .commit()
        }

        // commit is asynchronous, so a newly created fragment may not be attached yet when
        // setStartImage runs.
        detailFragment!!.setStartImage(drawable, location[0], location[1], Size(width, height))
        childFragmentManager.beginTransaction().show(detailFragment!!).commit()
        viewModel.seekBarVisible = true
        val state = item.snapshotState()
        // A ProEffectOperation snapshot logs "Pro", an UnlockState logs "Rewardvideo", and
        // anything else logs "Free".
        val ownState = if(state is ProEffectOperation) {
            "Pro"
        } else if(state is UnlockState) {
            "Rewardvideo"
        } else {
            "Free"
        }
        // Null and false both log "No".
        val isWatermarkShow = if (viewModel.filteredItems.value == true) "Yes" else "No"
        logEvent(
            "glitch_detail_page_show", mapOf(
                "state" to ownState,
                "is_watermark_show" to isWatermarkShow,
                "type" to item.parentType,
                "name" to item.name
            )
        )
    }
}
