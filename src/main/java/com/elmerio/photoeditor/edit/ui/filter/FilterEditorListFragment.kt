/*
 * Shows the editor's filter picker: a row of filter groups (recyclerA) above a two-column grid of
 * filter thumbnails (recyclerB), with native ads inserted into the grid by wrapping itemAdapter in
 * nativeAdAdapter. Grid positions therefore come in two forms, the item adapter's own index and
 * the ad-adjusted index that RecyclerView sees, and each lookup converts between them through the
 * ad adapter. Clicking a filter goes to EffectItem.handleClick, whose listener callbacks record
 * the chosen filter and open a FilterEditorABFragment child tagged "detail", animated from the
 * thumbnail's bounds. Back closes that detail page while viewModel reports it visible; otherwise
 * it ends the session, which resets the editor and logs the bucketed time since onBindView.
 */
package com.elmerio.photoeditor.edit.ui.filter

import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import photoeditor.collage.maker.photo.editor.R.layout as AdLayouts
import ad.logging.AdPlacements
import ad.logging.ViewIds
import ad.manager.AdController
import app.billing.BillingRepository
import app.databinding.FilterDetailItemBase
import app.databinding.FragmentEditorFilterListBinding
import app.editor.BaseEditorFragment
import app.editor.adapter.EffectViewHolder
import app.editor.adapter.FilterItem
import app.editor.adapter.ItemAdapter
import app.editor.menu.EffectItem
import app.editor.menu.EffectState
import app.editor.menu.ProEffectOperation
import app.editor.menu.UnlockState
import app.editor.adapter2.FooterItem
import app.filter.editor.DoneCallback
import app.filter.editor.FilterEditorABFragment
import app.filter.editor.FilterListObserver
import app.filter.editor.FilterListScrollListener
import app.filter.editor.FilterListThumbnailRunnable
import app.filter.editor.FilterEditorViewModel
import app.filter.editor.FilterNativeAdListener
import app.filter.editor.FilterScrollLambda
import app.filter.editor.FilterSpanSizeLookup
import editor.filter.binding.FilterGroupItemBinder
import editor.filter.binding.FilterItem as FilterListItem
import app.bitmap.EffectAnalytics
import app.bitmap.RangeFormatter
import app.bitmap.ScreenUtils
import app.analytics.AnalyticsLogger
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.bean.FilterInfo
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.FlexibleAdapter
import mobi.elmerio.ads.core.controller.NativeAdRecyclerAdapter
import mobi.elmerio.ads.core.java.bean.MoPubNativeAdPositioning
import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter
import photoeditor.collage.maker.photo.editor.R

/**
 * Hosts the filter list and receives onDone from the detail flow to end the filter session.
 */
class FilterEditorListFragment : BaseEditorFragment<FragmentEditorFilterListBinding>(), DoneCallback {

    override fun getLayoutId(): Int
        = R.layout.fragment_editor_filter_list

    @JvmField
    var nativeAdAdapter: MoPubRecyclerAdapter? = null

    private var detailFragment: FilterEditorABFragment? = null

    @JvmField
    var groupStartPositions: List<Int>? = null

    val viewModel: FilterEditorViewModel by viewModels()

    val groupAdapter = ItemAdapter<IFlexible<*>>(emptyList())

    @JvmField
    val itemAdapter =
        FilterItemAdapter(emptyList<IFlexible<*>>())

    /**
     * Set once onBindView finishes, and used by reportDuration as the start of the session.
     */
    private var startTimeMillis: Long = -1

    /**
     * Each filter item gets this listener wrapped in a LifecycleEventItemListener, so item events
     * come back to this fragment.
     */
    private var effectItemListener = object : EffectItem.Listener {
        override fun onProgress(effectItem: EffectItem, progress: Int) {
            if (effectItem is FilterItem) {
                val index = itemAdapter.indexOfEffectItem(effectItem)
                // The "progress" payload lets the view holder redraw only its progress state
                // instead of rebinding the whole cell.
                itemAdapter.notifyItemChanged(index, "progress")
            }
        }

        override fun onStateChanged(
            effectItem: EffectItem,
            oldState: EffectState,
            newState: EffectState
        ) {
            if (effectItem is FilterItem) {
                val index = itemAdapter.indexOfEffectItem(effectItem)
                // A state change, such as becoming unlocked, rebinds the whole cell.
                itemAdapter.notifyItemChanged(index)
            }
        }

        override fun onClick(effectItem: EffectItem) {
            val filterItem = effectItem as? FilterItem
            if (filterItem != null) {
                // The no-filter entry never opens a detail page.
                if (filterItem.filterInfo == FilterInfo.getNoFilter()) {
                    return
                }
                viewModel.filterLiveData.value = filterItem

                val index = itemAdapter.indexOfEffectItem(filterItem)
                // RecyclerView holds ads as well as filters, so the item adapter index has to be
                // shifted to the ad-adjusted position before the view holder can be found.
                val originalPosition = index.run { nativeAdAdapter?.getAdjustedPosition(this)?: this }
                val viewHolder = mBinding.recyclerB.findViewHolderForAdapterPosition(originalPosition)
                val location = IntArray(2)
                var width = 0
                var height = 0
                var drawable: Drawable? = null
                if (viewHolder is EffectViewHolder<*>) {
                    val itemBinding = viewHolder.binding
                    if (itemBinding is FilterDetailItemBase) {
                        itemBinding.mFilterImage.getLocationOnScreen(location)
                        // The x and y values replace the screen coordinates written just above.
                        // Each is the image's offset, summed from the item, the recycler and the
                        // image's own left and top.
                        location[0] = viewHolder.itemView.left + mBinding.recyclerB.left + itemBinding.mFilterImage.left
                        location[1] = viewHolder.itemView.top + mBinding.recyclerB.top + itemBinding.mFilterImage.top
                        // If the cell is off screen or has another binding, width and height stay
                        // 0 and drawable stays null, and these values still go to the transition.
                        width = itemBinding.mFilterImage.originMeasureWidth
                        height = itemBinding.mFilterImage.originMeasureHeight
                        drawable = itemBinding.mFilterImage.drawable
                    }
                }
                // The child-fragment transactions run only once the fragment is resumed, because
                // committing after the state has been saved throws IllegalStateException.
                lifecycleScope.launchWhenResumed {
                    showFilterDetail(filterItem, drawable, location, width, height)
                }
            }
        }
    }

    val adPositions = ArrayList<Int>()

    /**
     * Looks up the feed placement by its chance key and, if one is found, writes that same key
     * into its chanceName.
     */
    fun updateAdPlacement() {
        AdController.findPlacementByChance("Native_Filter_Feed")?.run {
            chanceName = "Native_Filter_Feed"
            nativeAdAdapter?.let {
                adUnitId
            }
        }
    }

    override fun onBindView(view: View, saveInstanceState: Bundle?) {
        mBinding.stickerGroup = this
        // A two-column grid; FilterSpanSizeLookup decides how many columns each row entry takes.
        mBinding.recyclerB.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = FilterSpanSizeLookup(this@FilterEditorListFragment)
        }
        itemAdapter.mItemClickListener = itemClickListener

        // group items
        groupAdapter.setMode(1)
        mBinding.recyclerA.adapter = groupAdapter
        groupAdapter.mItemClickListener = groupClickListener
        val filterScrollLambda = FilterScrollLambda(this)
        mBinding.recyclerB.addOnScrollListener(
            FilterListScrollListener(
                this,
                filterScrollLambda
            )
        )

        (activity as EditActivity).setAdTopMargin(0)

        // group items
        val groupItems = viewModel.groupList.map {
            FilterGroupItemBinder(it, true)
        }
        groupAdapter.updateDataSet(groupItems)
        // The first group starts out highlighted.
        selectGroup(0)

        // initialize items
        itemAdapter.setMode(1)
        val effectItems = viewModel.filterList
        val adapterItems = mutableListOf<IFlexible<*>>()
        // Each filter reports progress and state through a listener tied to this fragment's
        // lifecycle, and is then wrapped as a flexible list item.
        for (effectItem in effectItems) {
            effectItem.listener =
                LifecycleEventItemListener(this, effectItemListener)

            adapterItems += FilterListItem(effectItem, null)
        }
        itemAdapter.updateDataSet(adapterItems)
        // add footer
        itemAdapter.addScrollableFooter(FooterItem(0, ScreenUtils.dpToPx(80f), 1))
        var total = 0
        // Running totals of group sizes, with a leading 0, give each group's first index in the
        // item adapter. For example, sizes 3 and 5 give [0, 3, 8].
        val indexes = listOf(0) + groupItems.map {
            total += it.groupNames.items.size
            total
        }
        groupStartPositions = indexes

        // native ad adapter.
        val indexRange = 0..adapterItems.size
        val positioner = MoPubNativeAdPositioning.MoPubClientPositioning().apply {
            // The range starts at 0, so i always equals item. Kotlin's % keeps the sign, so items
            // 0 to 3 give c from -4 to -1 and are skipped.
            for ((i, item) in indexRange.withIndex()) {
                val c = item - 4
                if (c % 8 != 0) {
                    continue
                }
                // The first ad goes after 4 filters, then one after every 8. Item 4 gives 4 + 0 =
                // 4, item 12 gives 12 + 1 = 13 and item 20 gives 20 + 2 = 22, in adjusted
                // positions.
                val addAdIndex = i + c / 8
                addFixedPosition(addAdIndex)
                adPositions.add(addAdIndex)
            }
        }
        // The ad adapter wraps itemAdapter, and recyclerB is given the wrapper, not itemAdapter.
        nativeAdAdapter = NativeAdRecyclerAdapter(
            AdController.resolvePlacement(AdPlacements.nativePrimaryPlacement).adUnitId,
            activity!!, itemAdapter, positioner
        )
        nativeAdAdapter?.setAdLoadedListener(FilterNativeAdListener(this))

        // Binds the view ids of the native ad layout so the renderer can fill in the title, body,
        // icon, media, options and call-to-action.
        val viewBinder = MaxNativeAdViewBinder.Builder(AdLayouts.layout_native_ads_max_height_270)
            .setTitleTextViewId(ViewIds.native_ad_title)
            .setBodyTextViewId(ViewIds.body_text_view)
            .setIconImageViewId(ViewIds.native_ad_icon_image)
            .setMediaContentViewGroupId(ViewIds.media_view_container)
            .setOptionsContentViewGroupId(ViewIds.ad_options_view)
            .setCallToActionButtonId(ViewIds.native_ad_call_to_action)
            .build()
        nativeAdAdapter!!.registerAdRenderer(viewBinder, activity!!)
        mBinding.recyclerB.adapter = nativeAdAdapter

        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, FilterListObserver(this))

        // This needs the editor's current bitmap to be set already. Its size is applied before
        // thumbnail rendering starts on the thread pool.
        val bitmap = editorViewModel.currentBitmap.value!!
        viewModel.applyBitmapSize(bitmap)
        AsyncTask.THREAD_POOL_EXECUTOR.execute(FilterListThumbnailRunnable(this, bitmap))

        // handle back press
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // The back callback is tied to this fragment's lifecycle. While the detail page is
            // visible, back closes it instead of leaving the filter screen.
            if (viewModel.isVisible()) {
                (childFragmentManager.findFragmentByTag("detail") as FilterEditorABFragment?)?.closeEditor()
            } else {
                finishSession()
            }
        }

        startTimeMillis = System.currentTimeMillis()

        // This needs at least two groups. The second group's name is logged as the first filter
        // type.
        val type = viewModel.groupList[1].elementName
        EffectAnalytics.logEvent("filter_1st_type", mapOf("type" to type))
    }

    /** Back reached the list with no detail page showing: the session ends. */
    fun handleBackPressed() = finishSession()

    /** The detail page saved its filter, which ends the filter session like onDone. */
    fun onFilterSaved() = onDone()

    override fun onDone() {
        // Ends the filter session when the detail flow reports completion.
        finishSession()
    }

    fun getOriginalPosition(position: Int): Int {
        // Maps an ad-adjusted RecyclerView position back to the item adapter. It falls back to the
        // same position before the ad adapter exists.
        return nativeAdAdapter?.getOriginalPosition(position)?: position
    }

    /**
     * Item adapter with a selectability rule that also covers positions that have no item.
     */
    inner class FilterItemAdapter(groupList: List<IFlexible<*>>) : ItemAdapter<IFlexible<*>>(groupList) {
        override fun isSelectable(position: Int): Boolean {
            val item = getItem(position)
            return if (item != null) {
                (item as eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>).isSelectable
            } else {
                // A position with no item counts as selectable if it is below the ad adapter's
                // total count. This needs nativeAdAdapter to be set already.
                position < nativeAdAdapter!!.itemCount
            }
        }
    }

    override fun onDestroy() {
        nativeAdAdapter?.destroy()
        // Resets the primary placement's chanceName once the ad adapter is torn down.
        AdPlacements.nativePrimaryPlacement.chanceName = ""
        super.onDestroy()
    }

    private fun finishSession() {
        // Resets the editor and then logs how long the session lasted.
        initializeEditor()
        reportDuration()
    }

    private fun reportDuration() {
        // Elapsed seconds as a fraction. RangeFormatter puts them in 10-second buckets with bounds
        // from 0 to 120.
        val duration = (System.currentTimeMillis() - startTimeMillis) / 1000f
        val durationString = RangeFormatter.INSTANCE.formatRange(
            duration,
            0,
            10,
            20,
            30,
            40,
            50,
            60,
            70,
            80,
            90,
            100,
            110,
            120
        )
        AnalyticsLogger.logEvent("Filter_Feature_Duration", mapOf("Duration" to durationString))
    }

    private val groupClickListener = object : FlexibleAdapter.OnItemClickListener {
        override fun onItemClick(
            v: View?,
            position: Int
        ): Boolean {
            val item = groupAdapter.getItem(position)
            if (item is FilterGroupItemBinder) {
                // Turns the group's start index into an ad-adjusted grid position. A missing table
                // entry falls back to 0.
                val firstItemPosition =
                    nativeAdAdapter?.getAdjustedPosition(groupStartPositions?.get(position)?: 0)?: 0

                val layoutManager = mBinding.recyclerB.layoutManager
                // GridLayoutManager extends LinearLayoutManager, so this check passes for the grid
                // set up in onBindView.
                if (layoutManager is LinearLayoutManager) {
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

                    val lastCompletelyVisiblePosition = layoutManager.findLastVisibleItemPosition()

                    when {
                        // A target at or above the first visible row is brought in by a plain
                        // scroll to that position.
                        firstItemPosition <= firstVisiblePosition -> {
                            mBinding.recyclerB.scrollToPosition(firstItemPosition)
                        }
                        firstItemPosition <= lastCompletelyVisiblePosition -> {
                            // The child index equals the adapter position minus the first visible
                            // position. For example, with first visible 10 and target 14, child
                            // 4's top is scrolled by, which brings it to the top.
                            mBinding.recyclerB.scrollBy(
                                0,
                                mBinding.recyclerB[firstItemPosition - firstVisiblePosition].top
                            )
                        }
                        else -> {
                            // Any target below the visible range is placed at the top with no
                            // offset.
                            layoutManager.scrollToPositionWithOffset(firstItemPosition, 0)
                        }
                    }
                }
                selectGroup(position)

                val tagName = item.groupNames.elementName
                AnalyticsLogger.logEvent("Filter_Tag_Click", mapOf("tag_name" to tagName))
            }
            // Returns false, so the adapter still applies its own click handling.
            return false
        }
    }

    fun selectGroup(position: Int) {
        // Skips the full redraw when the group is already highlighted.
        if (groupAdapter.selectedPositionsAsSet.contains(position)) {
            return
        }
        // Clearing before toggling keeps only one group selected.
        groupAdapter.clearSelection()
        groupAdapter.toggleSelection(position)
        groupAdapter.notifyDataSetChanged()
    }

    /**
     * Starts at -1, so the very first click always passes the double-click check.
     */
    private var lastClickTimeMillis: Long = -1
    private val itemClickListener = object : FlexibleAdapter.OnItemClickListener {
        override fun onItemClick(
            v: View?,
            position: Int
        ): Boolean {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps within 500 ms of the last accepted tap are ignored. For example, a second tap
            // 300 ms later does nothing.
            if (currentTimeMillis - lastClickTimeMillis <= 500) {
                // avoid duplicate clicks
                return false
            }
            lastClickTimeMillis = System.currentTimeMillis()
            // Anything that is not a wrapped filter, such as the footer, gives null, and the tap
            // does nothing.
            val effectItem =
                itemAdapter.getItem(getOriginalPosition(position)).run {
                    (this as? FilterListItem)?.item as? EffectItem
                }
            effectItem?.handleClick(activity!!)
            return false
        }
    }

    @JvmField var firstVisiblePosition = -1

    @JvmField var lastVisiblePosition = -1

    @JvmField val pendingItems = ArrayList<Int>()

    private fun showFilterDetail(filterItem: FilterItem, drawable: Drawable?, location: IntArray, width: Int, height: Int) {
        // If a "detail" fragment already exists, it is reused rather than added a second time.
        detailFragment = childFragmentManager.findFragmentByTag("detail") as FilterEditorABFragment?
        if (detailFragment == null) {
            detailFragment = FilterEditorABFragment()
            childFragmentManager.beginTransaction().run {
                add(R.id.detail_fragment_container, detailFragment!!, "detail")
                commit()
            }
        }
        // The transition is prepared from the thumbnail's bounds before the page is shown.
        detailFragment!!.prepareTransition(drawable, location[0], location[1], Size(width, height))
        childFragmentManager.beginTransaction().run {
            show(detailFragment!!)
            commit()
        }
        // Marks the detail page as visible; the back callback checks this flag to decide whether
        // to close the page.
        viewModel.setVisible(true)
        // A pro operation is logged as "Pro", an unlock state as "Rewardvideo", and any other
        // state as "Free".
        val type = when(filterItem.snapshotState()) {
            is ProEffectOperation -> "Pro"
            is UnlockState -> "Rewardvideo"
            else -> "Free"
        }
        val isWatermarkShow = when (viewModel.watermarkVisible.value == true) {
            true -> "Yes"
            else -> "No"
        }
        AnalyticsLogger.logEvent(
            "Filter_Detail_Page_Show",
            mapOf("type" to type, "is_watermark_show" to isWatermarkShow)
        )
    }

    // Position in the item adapter of the list entry that wraps the given filter.
    private fun FilterItemAdapter.indexOfEffectItem(item: FilterItem): Int {
        // Looks for the list entry whose wrapped item equals the given filter, then takes its
        // global position.
        return getGlobalPositionOf(currentItems.find {
            it is FilterListItem && it.item == item
        })
    }
}
