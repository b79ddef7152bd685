/*
 * Runs the filter screen of the photo editor: a horizontal list of lookup-table filters, a row of
 * group tabs kept in step with that list, an intensity slider, and a preview image that shows the
 * chosen filter. Taps go through chooseFilter, which either applies a filter at once or lets the
 * item handle the click; an item that has to be fetched first is applied by effectItemListener
 * once its state becomes free. applyFilter is the one place that builds the LookupFilter, restores
 * the remembered intensity per element and decides whether the slider is shown. The item positions
 * in viewModel.filterList double as adapter positions, because the adapter is built from that list
 * in the same order. onShow saves the filtered image on the IO dispatcher, and onHide,
 * reportDuration and the analytics helpers record how the screen was used.
 */
package com.elmerio.photoeditor.edit.ui.filter

import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingRepository
import app.bitmap.EffectAnalytics
import app.bitmap.RangeFormatter
import app.databinding.FilterEditorBinding
import app.editor.BaseEditorFragment
import app.editor.adapter.BaseFilterItem
import app.editor.adapter.CornerRoundItem
import app.editor.adapter.FilterItem
import app.editor.adapter.FilterTabAdapter
import app.editor.adapter.ItemAdapter
import app.editor.adapter.LeftCornerItem
import app.editor.adapter.RoundedFilterItem
import app.editor.menu.EffectItem
import app.editor.menu.EffectState
import app.editor.menu.EffectUsage
import app.editor.menu.FreeEffectOperation
import app.editor.menu.PositionedEffectOperation
import app.editor.menu.ProEffectOperation
import app.collage.filter.LookupFilter
import app.filter.editor.FilterDownloadListener
import app.filter.editor.FilterEditorViewModel
import app.filter.editor.FilterThumbnailRunnable
import app.filter.editor.ItemSpacingDecoration
import app.filter.editor.ProcessCallback
import app.filter.editor.StringResultCallback
import promo.freetoday.FreeTodayHelper
import app.template.ElementData
import app.template.FilterCatalog
import app.collage.ClickThrottle
import app.dialog.unlock.UnlockDialog
import app.bitmap.ScreenUtils
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.bean.FeatureOperation
import com.elmerio.photoeditor.edit.bean.FilterInfo
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import com.elmerio.photoeditor.ui.dialog.UnlockDialogType
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.AnalyticsLogger
import photoeditor.collage.maker.photo.editor.R

/**
 * Acts as the callback for processed items, group-tab results, slider moves and list item clicks,
 * so the adapters, tab model and scroll listener all report back to this fragment.
 */
class FilterEditorFragment : BaseEditorFragment<FilterEditorBinding>(),
    ProcessCallback, StringResultCallback, CustomSeekBar.SeekBarListener,
    FlexibleAdapter.OnItemClickListener {

    override fun getPageName(): String = "filter_editor"

    override fun getFeatureName(): String {
        return "filter"
    }

    override fun getLayoutId(): Int = R.layout.fragment_editor_filter

    val viewModel: FilterEditorViewModel by viewModels()

    /**
     * The filter drawn on the preview image; null when the "none" item is selected, so
     * setIntensity calls on it are then skipped.
     */
    private var lutFilter: LookupFilter? = null
    var adapter: ItemAdapter<BaseFilterItem>? = null
    /**
     * Set in onActivityCreated and removed in onDestroy, so onDestroy expects onActivityCreated to
     * have run.
     */
    private lateinit var scrollListener: FilterScrollListener
    @Volatile
    private var pendingEffectName: String? = null
    private val effectItemListener: EffectItem.Listener =
        object : EffectItem.Listener {
            override fun onClick(effectItem: EffectItem) {
                if (effectItem is FilterItem) {
                    applyFilter(effectItem)
                    logFilterApply(effectItem, "user_click")
                }
            }

            // Passes the "state" payload so the bound row can refresh only its progress rather
            // than being fully rebound.
            override fun onProgress(effectItem: EffectItem, percent: Int) {
                if (effectItem is FilterItem) {
                    val filterItem = effectItem as FilterItem
                    val pos = getItemPosition(filterItem)
                    adapter?.notifyItemChanged(pos, "state")
                }
            }

            override fun onStateChanged(
                effectItem: EffectItem,
                oldState: EffectState,
                newState: EffectState
            ) {
                if (effectItem is FilterItem) {
                    val filterItem = effectItem as FilterItem
                    val pos = getItemPosition(filterItem)
                    adapter?.notifyItemChanged(pos, "state")

                    // Only the step from a positioned state to a free one counts as a finished
                    // fetch; other transitions only refresh the row.
                    if (newState is FreeEffectOperation &&
                        oldState is PositionedEffectOperation) {
                        // Applies the item only if it is still the one last chosen. For example,
                        // if the user taps filter A and then B while A is fetching,
                        // pendingEffectName is B, so A does not take over when it finishes.
                        if (TextUtils.equals(effectItem.name, pendingEffectName)) {
                            applyFilter(filterItem)
                            logFilterApply(filterItem, "auto")
                        }

                        if (filterItem.isFirstParentOrder()) {
                            EffectAnalytics.logEvent(
                                "filter_1st_item_download_succeed",
                                mutableMapOf(
                                    "name" to filterItem.filterInfo.elementName,
                                    "type" to filterItem.filterInfo.elementGroupName,
                                    "itemOrder" to viewModel.indexOfFilter(filterItem).toString(),
                                )
                            )
                        }
                    }
                }
            }
        }

    // Scrolls the filter list to the next free-today filter after the last visible one and hides the tip view
    fun scrollToFreeTodayFilter(view: View) {
        // A cast is used because the list is set up with a LinearLayoutManager in
        // onActivityCreated.
        val layoutManager = mBinding.filterRecyclerView.layoutManager as LinearLayoutManager
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Returns when the last visible row is within two of the end, e.g. with 20 filters and row
        // 18 visible, since there is hardly anything left to scroll to.
        if (lastVisible >= viewModel.filterList.size - 2) {
            return
        }
        val size = viewModel.filterList.size
        for (position in lastVisible + 1 until size) {
            val item = viewModel.filterList[position]
            if (FilterCatalog.instance.matches(item.filterInfo as ElementData)) {
                // Scrolls three rows past a match when at least three rows follow it, so the match
                // ends up inside the view and not at its edge. With 20 filters and a match at 15,
                // four rows follow, so it scrolls to 18; a match at 17 has only two after it, so
                // it scrolls to 17. With no match, the tip stays visible.
                if (viewModel.filterList.size - 1 - position >= 3) {
                    mBinding.filterRecyclerView.smoothScrollToPosition(position + 3)
                } else {
                    mBinding.filterRecyclerView.smoothScrollToPosition(position)
                }
                view.visibility = View.GONE
                FreeTodayHelper.markTipShown("filter")
                return
            }
        }
    }

    override fun onBindView(rootView: View, savedInstanceState: Bundle?) {
        // The overlay consumes every touch while it is shown, so the image and lists behind it
        // cannot be used during a save.
        mBinding.saveLoadingLayout.setOnTouchListener { _, _ -> true }
        mBinding.saveLoadingLayout.visibility = View.GONE
    }

    /**
     * Stores the released slider position as a fraction for the current element, for example
     * progress 50 of a maximum of 100 gives 0.5; applyFilter restores it when the element is
     * picked again.
     */
    override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
        if (viewModel.filterLiveData.value != null) {
            val intensity = seekBar.progress.toFloat() / seekBar.maxProgress
            val filterItem = currentItem
            progressByElement[filterItem.filterInfo.elementName] =
                intensity
        }
    }

    override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
        // Any slider move clears the pending pick, so a fetch that completes later does not change
        // the filter while the user is adjusting it.
        pendingEffectName = null
        lutFilter?.setIntensity(progress.toFloat() / seekBar!!.maxProgress)
        mBinding.image.applyFilter()
    }

    /**
     * Moves the group tabs so the group of filterItem is first, but selects that tab only while
     * the filter list is idle. During a scroll, onScrolled calls this repeatedly, and the
     * selection waits for the idle state instead of jumping at every step.
     */
    override fun onProcessed(filterItem: FilterItem) {
        val pos = viewModel.indexOfGroup(filterItem)
        val llm = mBinding.filterTab.layoutManager as LinearLayoutManager
        llm.scrollToPositionWithOffset(pos, 0)
        if (mBinding.filterRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            mBinding.filterModel?.selectTab(viewModel.indexOfGroup(filterItem))
        }
    }

    private fun logFilterApply(item: FilterItem, applyWay: String) {
        EffectAnalytics.logEvent("effects_apply",
            mapOf("effects_type" to "filter", "apply_way" to applyWay))

        if (FilterCatalog.instance.matches(item.filterInfo as ElementData)) {
            AnalyticsLogger.logEvent(
                "xxx_apply".replace("xxx", "freetoday_effect"),
                mapOf("effects_type" to item.filterInfo.downloadType)
            )
        }

        EffectAnalytics.logEvent(
            "filter_apply",
            mapOf(
                "type" to item.filterInfo.elementGroupName,
                "apply_way" to applyWay,
                "item_name" to item.filterInfo.elementName,
            )
        )
    }

    /**
     * Each tap is logged, with an extra event for items in group index 1, and then goes through
     * chooseFilter with a non-empty way, so the item decides through handleClick whether it can be
     * applied now.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = adapter?.getItem(position)
        if (item is BaseFilterItem) {
            val filterItem = item.filterItem as FilterItem
            EffectAnalytics.logEvent("effects_click", mapOf("effects_type" to "filter"))
            EffectAnalytics.logEvent(
                "filter_click",
                mapOf(
                    "type" to filterItem.filterInfo.elementGroupName,
                    "item_name" to filterItem.filterInfo.elementName,
                )
            )
            if (FilterCatalog.instance.matches(filterItem.filterInfo as ElementData)) {
                AnalyticsLogger.logEvent(
                    "xxx_click".replace("xxx", "freetoday_effect"),
                    mapOf("effects_type" to filterItem.filterInfo.downloadType)
                )
            }
            if (viewModel.indexOfGroup(filterItem) == 1) {
                EffectAnalytics.logEvent(
                    "filter_1st_item_click",
                    mutableMapOf(
                        "name" to filterItem.filterInfo.elementName,
                        "type" to filterItem.filterInfo.elementGroupName,
                        "itemOrder" to viewModel.indexOfFilter(filterItem).toString(),
                    )
                )
            }
            chooseFilter(filterItem, "user_click")
        }
        return false
    }

    /**
     * Intensity fractions keyed by element name; a name with no entry counts as full intensity
     * (1f) in applyFilter.
     */
    private val progressByElement: MutableMap<String, Float> = HashMap()

    /**
     * Throws while no filter is selected; onActivityCreated selects the first filter, so later
     * callers can rely on a value.
     */
    private val currentItem: FilterItem
        get() = viewModel.filterLiveData.value!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requires the editor to already hold a bitmap; it is the source for the thumbnails made
        // below.
        val bitmap = editorViewModel.currentBitmap.value!!

        mBinding.filterFragment = this
        mBinding.adjustModel = viewModel
        setupZoomImageView(mBinding.image)
        mBinding.image.setCompareEnabled(true)
        mBinding.image.setBackgroundColor(
            resources.getColor(R.color.editor_photo_background)
        )
        mBinding.seekBar.setGradientMode(false, "")
        mBinding.seekBar.setListener(this@FilterEditorFragment)
        mBinding.filterModel = FilterTabAdapter(
            viewModel.groupList,
            this@FilterEditorFragment
        )
        mBinding.filterTab.addItemDecoration(
            ItemSpacingDecoration(
                ScreenUtils.dpToPx(0f),
                ScreenUtils.dpToPx(26f),
                viewModel.groupList.size - 1
            )
        )
        // Change animations take zero time so that the state refreshes from notifyItemChanged do
        // not make the tabs flash.
        val categoryAnimator: RecyclerView.ItemAnimator? = mBinding.filterTab.itemAnimator
        if (categoryAnimator != null) {
            categoryAnimator.changeDuration = 0
        }

        // Each item's listener is wrapped with this fragment as lifecycle owner, and all of them
        // feed into effectItemListener.
        for (item in viewModel.filterList) {
            item.listener = LifecycleEventItemListener(this, effectItemListener)
        }
        // Picks the row type from two flags: highlighted and locked gives CornerRoundItem, only
        // highlighted gives LeftCornerItem, only locked gives RoundedFilterItem, neither gives
        // BaseFilterItem. The mapped list keeps the order of viewModel.filterList, which
        // getItemPosition and applyFilter depend on.
        val filterList: List<BaseFilterItem> = viewModel.filterList.map {
            when {
                it.highlighted && it.locked -> CornerRoundItem(it)
                it.highlighted -> LeftCornerItem(it)
                it.locked -> RoundedFilterItem(it)
                else -> BaseFilterItem(it)
            }
        }

        adapter = ItemAdapter(filterList, this@FilterEditorFragment).apply {
            // Single selection mode, so applyFilter can clear the old selection and mark exactly
            // one row.
            setMode(SelectableAdapter.Mode.SINGLE)
        }

        mBinding.filterRecyclerView.apply {
            this@apply.adapter = this@FilterEditorFragment.adapter
            addItemDecoration(ItemSpacingDecoration(
                    ScreenUtils.dpToPx(1f),
                    ScreenUtils.dpToPx(16f),
                    viewModel.filterList.size - 1
            ))
            val animator: RecyclerView.ItemAnimator? = this@apply.itemAnimator
            if (animator != null) {
                animator.changeDuration = 0
            }

            scrollListener = FilterScrollListener(this@FilterEditorFragment, viewModel)
            addOnScrollListener(scrollListener)
        }

        // Thumbnails are rendered from the bitmap on a background thread pool so that the UI
        // thread is not blocked.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(
            FilterThumbnailRunnable(this@FilterEditorFragment, bitmap)
        )
        val firstFilter = viewModel.firstFilter
        // An empty way makes chooseFilter apply the first filter directly, which sets lutFilter
        // before it is handed to the image below.
        chooseFilter(firstFilter, "")
        reportFirstItemApply()
        mBinding.image.setFilter(lutFilter)
        (activity as EditActivity).setAdTopMargin(0)

        // A change in subscription status resets the state of every item, so locked and pro
        // markers are recomputed.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, Observer<Boolean> {
            for (item in viewModel.filterList) {
                item.resetState()
            }
        })
        // Reads groupList[1], so at least two groups must exist.
        EffectAnalytics.logEvent("filter_1st_type",
            mutableMapOf("type" to viewModel.groupList[1].elementName))
        FreeTodayHelper.showCheckBadge("filters", mBinding)
        // Start time used by reportDuration; it stays -1 until this point.
        openTimeMillis = System.currentTimeMillis()
    }

    var openTimeMillis: Long = -1

    override fun onDestroy() {
        super.onDestroy()

        mBinding.filterRecyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onShow() {
        // A true value here means the chosen item cannot be saved yet: a pro item opens billing
        // and any other opens the unlock dialog, and in both cases the method returns without
        // saving.
        if (viewModel.selectionChecker.value == true) {
            if (viewModel.filterLiveData.value != null && currentItem.state is ProEffectOperation) {
                BillingActivity.startBillingWithFlurry(
                    activity!!,
                    BillingActivity.Companion.Entrance.Filter,
                    "effect_pro_open_succeed",
                    EffectUsage.INSTANCE.buildStatParams(currentItem.downloadable!!)
                )
            } else {
                val dialog = UnlockDialog.newInstance(
                    currentItem.downloadable!!,
                    viewModel.filterLiveData.value!!.previewUri,
                    "",
                    UnlockDialogType.DialogBottom
                )
                dialog.setListener(FilterDownloadListener(this))
                dialog.show(activity!!.supportFragmentManager, "unlock")
            }
            return
        }
        // A tap a second or more after the previous one restarts the click window
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 1000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
        }
        // A save is skipped whenever a save is running, so only one save is in progress at a
        // time. The save button stays above the loading overlay, so it can be tapped again.
        if (isSaving) {
            return
        }
        isSaving = true
        // The overlay appears only if the save is still running after 300 ms, so quick saves show
        // no loading state.
        mBinding.saveLoadingLayout.postDelayed({
            if (isSaving) {
                mBinding.saveLoadingLayout.visibility = View.VISIBLE
            }
        }, 300)
        super.onShow()
        EffectAnalytics.logEvent("filter_save_click")
        if (viewModel.filterLiveData.value != null
            && FilterCatalog.instance.matches(viewModel.filterLiveData.value?.filterInfo!! as ElementData)
        ) {
            AnalyticsLogger.logEvent(
                "xxx_click".replace("xxx", "feature_save_pro_freetoday"),
                mapOf("effects_type" to viewModel.filterLiveData.value?.filterInfo?.downloadType!!)
            )
        }
        // Requires a selected filter, as do the lookups through currentItem below.
        if (viewModel.indexOfGroup(viewModel.filterLiveData.value!!) == 1) {
            EffectAnalytics.logEvent("filter_1st_item_output",
                mutableMapOf(
                    "name" to currentItem.filterInfo.elementName,
                    "type" to currentItem.filterInfo.elementGroupName,
                    "itemOrder" to viewModel.indexOfFilter(viewModel.filterLiveData.value!!).toString(),
                )
            )
        }
        EffectAnalytics.logEvent(
            "filter_item_output",
            mutableMapOf(
                "name" to currentItem.filterInfo.elementName,
                "type" to currentItem.filterInfo.elementGroupName,
                "typeOrder" to viewModel.indexOfGroup(viewModel.filterLiveData.value!!).toString(),
                "itemOrder" to currentItem.filterInfo.elementShowName
                    .substring(currentItem.filterInfo.elementShowName.length - 1),
                "value" to when (binding.root.findViewById<CustomSeekBar>(R.id.seek_bar).progress / 10) {
                    1 -> "10 ~ 20"
                    2 -> "20 ~ 30"
                    3 -> "30 ~ 40"
                    4 -> "40 ~ 50"
                    5 -> "50 ~ 60"
                    6 -> "60 ~ 70"
                    7 -> "70 ~ 80"
                    8 -> "80 ~ 90"
                    9, 10 -> "90 ~ 100"
                    else -> "0 ~ 10"
                }
            )
        )
        AnalyticsLogger.logEvent("Filter")
        mBinding.image.setFilter(lutFilter)
        // The bitmap is saved on the IO dispatcher and the result is handled back on the main
        // thread; the saving flag and overlay are reset whether the save worked or not, while the
        // editor and the duration report run only on success.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                saveZoomedBitmap(mBinding.image, "filter")
            }
            if (result) {
                initializeEditor()
                reportDuration()
            }
            isSaving = false
            mBinding.saveLoadingLayout.visibility = View.GONE
        }
    }

    private var isSaving = false

    override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
        EffectAnalytics.logEvent("filter_bar_slide")
    }

    /**
     * Records the name first so that effectItemListener can apply the item later, once handleClick
     * has made it usable.
     */
    fun chooseFilter(filterItem: FilterItem, way: String) {
        pendingEffectName = filterItem.name

        if (TextUtils.isEmpty(way)) {
            applyFilter(filterItem)
        } else {
            filterItem.handleClick(this.activity!!)
        }
    }

    /**
     * Scrolls the filter list so the first filter of the tapped group is at the start.
     */
    override fun onResult(filterGroupName: String) {
        val pos = viewModel.indexOfFirstFilterInGroup(filterGroupName)
        val llm = mBinding.filterRecyclerView.layoutManager as LinearLayoutManager

        llm.scrollToPositionWithOffset(pos, 0)
        AnalyticsLogger.logEvent("Filter_Tag_Click", mapOf("tag_name" to filterGroupName))
    }

    override fun onHide() {
        super.onHide()
        // A tap within ten seconds of the previous one counts as a repeated click
        val isFastClick = if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 10000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            false
        } else {
            true
        }
        // A repeated tap during a running save returns before the exit event and the duration
        // report.
        if (isFastClick && isSaving) {
            return
        }
        EffectAnalytics.logEvent("filter_exit_click")
        reportDuration()
    }

    /**
     * Elapsed time is in seconds, e.g. 35 200 ms gives 35.2, and it is bucketed by bounds from 0
     * to 120 in steps of ten.
     */
    private fun reportDuration() {
        val duration = (System.currentTimeMillis() - openTimeMillis) / 1000f
        AnalyticsLogger.logEvent(
            "Filter_Feature_Duration",
            mapOf(
                "Duration" to RangeFormatter.INSTANCE.formatRange(
                    duration,
                    0, 10, 20, 30, 40, 50,
                    60, 70, 80, 90, 100,
                    110, 120
                )
            )
        )
    }

    fun reportFirstItemApply() {
        if (viewModel.indexOfGroup(viewModel.filterLiveData.value!!) == 1) {
            EffectAnalytics.logEvent(
                "filter_1st_item_apply",
                mutableMapOf(
                    "name" to currentItem.filterInfo.elementName,
                    "type" to currentItem.filterInfo.elementGroupName,
                    "itemOrder" to viewModel.indexOfFilter(viewModel.filterLiveData.value!!).toString()
                )
            )
        }
    }

    /**
     * Chooses among three cases: a different item becomes current, the same non-none item toggles
     * the slider, and anything else hides it. Tapping the selected filter twice thus shows and
     * hides the intensity slider.
     */
    fun applyFilter(item: FilterItem) {
        EffectUsage.INSTANCE.recordFirstApply(item.filterInfo)
        pendingEffectName = null
        val pos = viewModel.filterList.indexOf(item)

        // The index in viewModel.filterList is used as the adapter position, since the adapter
        // rows were mapped from that list in order. The selection and group tab change only when
        // that row is not already selected.
        if (adapter?.isSelected(pos) != true) {
            onProcessed(item)
            adapter?.clearSelection()
            adapter?.toggleSelection(pos)
            adapter?.notifyDataSetChanged()
        }
        if (viewModel.filterLiveData.value != item) {
            viewModel.filterLiveData.setValue(item)
            lutFilter = if (item.isNone)
                null else LookupFilter(item.filterInfo.lutUri)

            // Restores the intensity saved for this element, or 1f the first time, and sets the
            // slider to match; with a maximum of 100, a saved 0.5 gives progress 50.
            val intensity = progressByElement[item.filterInfo.elementName] ?: 1f
            lutFilter?.setIntensity(intensity)
            mBinding.seekBar.progress = (intensity * mBinding.seekBar.maxProgress).toInt()
            reportFirstItemApply()
            mBinding.image.setFilter(lutFilter)

            // The "none" filter has no intensity to change, so the slider is hidden for it.
            if (FilterInfo.getNoFilter() == item.filterInfo) {
                hideSeekBar()
            } else {
                showSeekBar()
            }
        } else if (viewModel.filterLiveData.value?.filterInfo != FilterInfo.getNoFilter()
            && item.filterInfo != FilterInfo.getNoFilter()) {
            if (mBinding.seekBar.visibility != View.VISIBLE) {
                showSeekBar()
            } else {
                hideSeekBar()
            }
        } else {
            hideSeekBar()
        }
    }

    /**
     * The event is logged on every call, even when the bar is already visible. Visibility is set
     * when the fade starts, so the bar can be seen while it fades in.
     */
    private fun showSeekBar() {
        EffectAnalytics.logEvent("filter_bar_show")
        mBinding.seekBar.clearAnimation()
        if (mBinding.seekBar.visibility == View.VISIBLE) {
            return
        }
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.duration = 200
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mBinding.seekBar.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        mBinding.seekBar.startAnimation(alphaAnimation)
    }

    /**
     * Visibility becomes INVISIBLE only after the fade ends, and INVISIBLE keeps the bar's layout
     * space, so the views around it do not move.
     */
    private fun hideSeekBar() {
        mBinding.seekBar.clearAnimation()
        if (mBinding.seekBar.visibility == View.INVISIBLE) {
            return
        }
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.duration = 200
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                mBinding.seekBar.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mBinding.seekBar.startAnimation(alphaAnimation)
    }

    /**
     * Returns the adapter position as well, because the adapter rows follow viewModel.filterList;
     * an item not in the list gives -1.
     */
    fun getItemPosition(item: FilterItem): Int {
        return viewModel.filterList.indexOf(item)
    }

    /**
     * Records the raw slider progress as a float, not the 0–1 fraction that is passed to the
     * filter.
     */
    override fun getFeatureOperations(): List<FeatureOperation> {
        return listOf(
            FeatureOperation(
                currentItem.filterInfo.elementName,
                binding.root.findViewById<CustomSeekBar>(R.id.seek_bar).progress.toFloat()
            )
        )
    }

    /**
     * Keeps the group tabs in step with the filter list by reporting the filter that leads the
     * visible rows back to the ProcessCallback.
     */
    class FilterScrollListener(private val listener: ProcessCallback,
                               private val viewModel: FilterEditorViewModel)
        : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (RecyclerView.SCROLL_STATE_IDLE != newState) {
                return
            }
            // Once the list cannot scroll further right, the last filter is reported in place of
            // the first visible one, so the last group's tab can be selected even when the first
            // visible row belongs to an earlier group.
            if (!recyclerView.canScrollHorizontally(1)) {
                listener.onProcessed(viewModel.getLastFilter())
            } else {
                val position = (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()
                listener.onProcessed(viewModel.getFilter(position))
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Callbacks with no horizontal movement are ignored, so only real horizontal scrolling
            // moves the tabs.
            if (dx == 0) {
                return
            }
            if (recyclerView.layoutManager !is LinearLayoutManager) { return }
            val position = (recyclerView.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
            listener.onProcessed(viewModel.getFilter(position))
        }
    }
}
