/*
 * Shows the camera's filter picker: a horizontal list of filters grouped by category, a tab strip
 * for those categories, and an intensity slider. The list is built once from the original mode
 * plus the catalog's camera groups. The same FilterItem objects back both filterItems and the
 * adapter rows, so an index in one is a position in the other. Taps, finished downloads and swipe
 * events from the parent's CameraViewModel all lead to selectFilter, which applies the filter
 * through the shared CameraEffectsManager, saves the choice and updates the selection, the tab and
 * the slider. Scrolling the list keeps the tab strip in step with the first visible group.
 */
package app.beauty

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.photoeditor.edit.bean.FilterInfo
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import com.tencent.mmkv.MMKV
import app.databinding.AdjustSeekBarBinding
import app.editor.menu.ChannelMode
import app.editor.menu.EffectState
import app.editor.menu.EffectItem
import app.editor.menu.PositionedEffectOperation
import app.editor.menu.FreeEffectOperation
import app.editor.adapter.FilterItem
import app.editor.adapter.LeftCornerItem
import app.editor.adapter.CornerRoundItem
import app.editor.adapter.RoundedFilterItem
import app.editor.adapter.BaseFilterItem
import app.template.FilterCatalog
import app.sticker.adapter.FilterGroupTabItem
import app.filter.editor.ItemSpacingDecoration
import app.bitmap.ScreenUtils
import app.analytics.AnalyticsLogger
import photoeditor.collage.maker.photo.editor.R

class FilterListFragment : BaseCameraFragment<AdjustSeekBarBinding>() {

    /**
     * Both view models are scoped to the parent fragment, so this list shares their state with the
     * screen that hosts it.
     */
    val effectsManager: CameraEffectsManager by viewModels({ requireParentFragment() })

    private val filterListViewModel: CameraViewModel by viewModels({ requireParentFragment() })

    /**
     * Group order here sets the tab order and the group index stored in each item: the original
     * mode is index 0 and the catalog groups follow from 1.
     */
    val effectGroups: List<ChannelMode> by lazy {
        buildList {
            add(ChannelMode.getOriginal())
            addAll(FilterCatalog.instance.cameraFilterGroupList)
        }
    }


    /**
     * 缓存  pre_select_filter   string
     */
    private val storage = MMKV.defaultMMKV()
    private val preSelectKey = "pre_select_filter"

    var selectedFilter: FilterInfo? = null
    private var firstShow = true;


    /**
     * One flat list for all groups, led by the no-filter entry; selectFilter and refreshItemState
     * use indexOf on this list to find adapter positions.
     */
    val filterItems by lazy {
        buildList {
            add(
                FilterItem(
                    FilterInfo.getNoFilter(),
                    0,
                    0,
                    true,
                    true,
                    ChannelMode.getOriginal().barColor, null, 0f, 0f
                )
            )
            // Each group's expanded entries get the group's index and their own position within
            // it, plus flags for the group's first and last entry.
            for ((groupIndex, effectGroup) in effectGroups.withIndex()) {
                val list =
                    FilterCatalog.instance.expandGroup(effectGroup).mapIndexed { itemIndex, filterData ->
                        FilterItem(
                            filterData,
                            groupIndex,
                            itemIndex,
                            itemIndex == 0,
                            itemIndex == effectGroup.items.lastIndex,
                            effectGroup.barColor, null, 0f, 0f
                        )
                    }
                addAll(list)
            }
        }
    }


    private val itemAdapterListener by lazy {
        FilterItemClickListener(this)
    }
    private val tabAdapterListener by lazy {
        FilterTabClickListener(this)
    }

    /**
     * Compared with an item's name when its download finishes in onStateChanged; a match is
     * selected with apply way "auto".
     */
    var autoSelectKey: String = ""

    /**
     * Tabs are built from effectGroups in the same order, so a group's index there is also its tab
     * position.
     */
    val tabAdapter = eu.davidea.flexibleadapter.FlexibleAdapter<FilterGroupTabItem>(
        effectGroups.map { FilterGroupTabItem(it) }, null
    )

    private val effectListener = object : EffectItem.Listener {
        override fun onProgress(effectItem: EffectItem, progress: Int) {
            Log.d("FilterListFragment", "onDownloadUpdate: $effectItem  $progress")
            // Only FilterItem rows are refreshed or selected; other EffectItem types are ignored.
            if (effectItem is FilterItem) {
                refreshItemState(effectItem)
            }
        }

        override fun onClick(effectItem: EffectItem) {
            Log.d("FilterListFragment", "onEffectItemClick: $effectItem")
            if (effectItem is FilterItem) {
                selectFilter(effectItem)
            }
        }

        override fun onStateChanged(
            effectItem: EffectItem,
            oldEffectState: EffectState,
            newEffectState: EffectState,
        ) {
            Log.d("FilterListFragment", "onStateChange: $effectItem ")
            if (effectItem is FilterItem) {
                refreshItemState(effectItem)
                // Only the step from PositionedEffectOperation to FreeEffectOperation counts as a
                // finished download; any other change just refreshes the row.
                when (newEffectState) {
                    is FreeEffectOperation -> run {
                        if (oldEffectState !is PositionedEffectOperation) {
                            return@run
                        }
                        if (TextUtils.equals(effectItem.name, autoSelectKey)) {
                            selectFilter(effectItem, "auto")
                        }
                        // Logged only for items whose parentOrder is 1, the same check that
                        // trackFirstItemApply makes.
                        if (effectItem.parentOrder == 1) {
                            AnalyticsLogger.logEvent(
                                "filter_1st_item_download_succeed", hashMapOf(
                                    "name" to effectItem.filterInfo.elementName,
                                    "type" to effectItem.filterInfo.elementGroupName,
                                    "itemOrder" to effectItem.itemOrder.toString(),
                                    "from" to "camera"
                                )
                            )
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }


    // Each item is wrapped according to whether it opens and/or closes its group
    val filterAdapter = eu.davidea.flexibleadapter.FlexibleAdapter<BaseFilterItem>(
        filterItems.map {
            // Sets the listener on the shared FilterItem objects themselves, so the rows and
            // filterItems see the same listener and state.
            it.listener = LifecycleEventItemListener(this, effectListener)
            it
        }.map {
            // Both flags are checked first, so an item that has both gets CornerRoundItem and not
            // one of the single-flag row types.
            if (it.highlighted && it.locked) CornerRoundItem(it)
            else if (it.highlighted) LeftCornerItem(it)
            else if (it.locked) RoundedFilterItem(it)
            else BaseFilterItem(it)
        }, null
    )

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        filterAdapter.addListener(itemAdapterListener)
        tabAdapter.addListener(tabAdapterListener)
        binding.filterRecyclerView.adapter = filterAdapter
        binding.filterTabRecyclerView.adapter = tabAdapter
        // 添加间距装饰器
        binding.filterRecyclerView.addItemDecoration(
            ItemSpacingDecoration(
                0,
                ScreenUtils.dpToPx(12f),
                filterItems.size - 1
            )
        )
        // The image button logs feature "down" and then collapses the panel through
        // updateBottomMenu.
        mBinding.imageView.setOnClickListener {
            AnalyticsLogger.logEvent(
                "camera_page_feature_click", mapOf(
                    "feature" to "down"
                )
            )
            updateBottomMenu()
        }
        mBinding.seekBar.setListener(object : CustomSeekBar.SeekBarListener {
            override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
                // Each slider step is applied to the camera at once, but the value is saved only
                // when the drag ends.
                applyIntensity(selectedFilter, progress)
            }

            override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
                AnalyticsLogger.logEvent("filter_bar_slide", sliderParams)
            }

            override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
                // Saves the final value under the filter's elementName; selectFilter reads it back
                // to restore both the slider and the intensity.
                selectedFilter?.let { info ->
                    BeautySettings.instance.setFilterValue(info.elementName, seekBar.progress)
                }
            }


        })
        // Keep the selected tab in sync with the group of the first visible filter
        binding.filterRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                var update = false
                // A negative position means no row is laid out yet, so the tab is left as it is.
                layoutManager.findFirstVisibleItemPosition().let {
                    if (it < 0) {
                        return@let
                    }
                    val item = filterAdapter.getItem(it)?.filterItem
                    if (item is FilterItem) {
                        val h = item.filterInfo.elementGroupName
                        // When no group has been seen yet, the first one seen becomes the current
                        // group and the tab is synced.
                        if (TextUtils.isEmpty(lastTabKey)) {
                            lastTabKey = h
                            update = true
                            return@let
                        }
                        if (lastTabKey != h) {
                            lastTabKey = h
                            update = true
                        }
                    }
                }
                // Runs only when the group changes, so scrolling within one group does no tab
                // work. For example, when the first visible row moves from a group at tab 1 into
                // one at tab 2, lastTabKey changes and tab 2 is selected.
                if (update) {
                    val tabKeys = mutableListOf<String>()
                    for (effectGroup in effectGroups) {
                        tabKeys.add(effectGroup.elementName)
                    }
                    for (i in tabKeys.indices) {
                        if (tabKeys[i] == lastTabKey) {
                            selectTab(i)
                        }
                    }
                }

            }
        })

        // Step in the swipe direction to the next filter that is ready to use
        filterListViewModel.filterSwipe()
            .observe(this@FilterListFragment, Observer { isUp: Boolean ->
                var newIndex = currentIndex
                // Steps from currentIndex with wrap-around and skips items that are not in
                // FreeEffectOperation. With 10 items and currentIndex 0, an up swipe tries 9, then
                // 8, and so on; a down swipe from 9 tries 0.
                while (true) {
                    newIndex =
                        if (isUp) if (newIndex - 1 < 0) filterItems.size - 1 else newIndex - 1
                        else if (newIndex + 1 >= filterItems.size) 0 else newIndex + 1
                    if (filterItems[newIndex]
                            .state is FreeEffectOperation
                    ) {
                        selectFilter(filterItems[newIndex])
                        // The target is also kept in pendingScrollPosition so that onHiddenChanged
                        // can scroll to it if the fragment is hidden now.
                        pendingScrollPosition = newIndex
                        lifecycleScope.launchWhenStarted {
                            binding.filterRecyclerView.scrollToPosition(newIndex)
                        }
                        break
                    }
                    // Stops after one full lap. currentIndex is checked last, so if no other item
                    // is ready, the current item is selected again if it is ready; otherwise
                    // nothing is selected.
                    if (newIndex == currentIndex) {
                        break
                    }
                }
                // The title is shown only for the first swipe this fragment instance handles.
                if (firstShow) {
                    effectsManager.showTitle(title)
                    firstShow = false
                }
                AnalyticsLogger.logEvent("camera_filter_slide")
            })
    }


    /**
     * -1 means no scroll is waiting; any other value is the filterItems index to scroll to once
     * the fragment is shown.
     */
    private var pendingScrollPosition = -1
    private fun applyIntensity(selectedFilter: FilterInfo?, value: Int) {
        // The Int slider value is passed on as a Float intensity.
        effectsManager.setFilter(selectedFilter, value.toFloat())
    }


    /**
     * Scrolls with a SnapScroller aimed at the position, in place of RecyclerView's default smooth
     * scroll.
     */
    fun smoothScrollTo(view: RecyclerView, position: Int) {
        val layoutManager = view.layoutManager as LinearLayoutManager

        val smoothScroller =
            SnapScroller(view.context).apply {
                targetPosition = position
            }
        layoutManager.startSmoothScroll(smoothScroller)

    }

    /**
     * 选择滤镜tab
     */
    private fun selectTabFor(filterItem: FilterItem) {
        // Compares the item's group name with each group's elementName and selects the first tab
        // that matches.
        val groupKey = filterItem.filterInfo.elementGroupName
        for (i in effectGroups.indices) {
            if (effectGroups[i].elementName == groupKey) {
                selectTab(i)
                break
            }
        }
    }

    /**
     * Logs the generic effects_apply event and the camera-specific camera_filter_apply event, both
     * tagged with the apply way, such as "user_click" or "auto".
     */
    private fun trackApply(filterItem: FilterItem, applyWay: String) {
        AnalyticsLogger.logEvent(
            "effects_apply", mapOf(
                "effects_type" to "filter",
                "apply_way" to applyWay
            )
        )
        AnalyticsLogger.logEvent(
            "camera_filter_apply", mapOf(
                "type" to filterItem.filterInfo.elementGroupName,
                "apply_way" to applyWay,
                "item_name" to filterItem.filterInfo.elementName,
                "from" to "camera"
            )
        )
    }

    private fun trackFirstItemApply(filterItem: FilterItem) {
        if (filterItem.parentOrder != 1) return
        AnalyticsLogger.logEvent(
            "filter_1st_item_apply", mapOf(
                "name" to filterItem.filterInfo.elementName,
                "type" to filterItem.filterInfo.elementGroupName,
                "itemOrder" to filterItem.itemOrder.toString(),
                "from" to "camera"
            )
        )
    }

    /**
     * Index in filterItems of the last filter chosen through selectFilter; the swipe handler steps
     * from here.
     */
    private var currentIndex = 1

    private val sliderParams = mapOf(
        "from" to "camera"
    )

    private var lastTabKey = ""
    /**
     * Applies the filter at once but defers the list, tab and slider updates until the fragment is
     * resumed.
     */
    private fun selectFilter(filterItem: FilterItem, applyWay: String = "user_click") {
        trackApply(filterItem, applyWay)
        selectedFilter = filterItem.filterInfo
        lifecycleScope.launchWhenResumed {
            val newIndex = filterItems.indexOf(filterItem)
            currentIndex = newIndex
            // A new choice becomes the only selected row. Tapping the row that is already selected
            // toggles the slider for a real filter and keeps it hidden for no filter.
            if (!filterAdapter.isSelected(newIndex)) {
                selectTabFor(filterItem)
                filterAdapter.clearSelection()
                filterAdapter.toggleSelection(newIndex)
                filterAdapter.notifyDataSetChanged()
                if (FilterInfo.getNoFilter() == filterItem.filterInfo) {
                    hideSeekBar()
                } else {
                    showSeekBar()
                    binding.seekBar.progress =
                        BeautySettings.instance.getFilterValue(selectedFilter!!.elementName)
                }
                trackFirstItemApply(filterItem)
            } else {
                if (FilterInfo.getNoFilter() != filterItem.filterInfo) {
                    if (mBinding.seekBar.visibility == View.VISIBLE) {
                        hideSeekBar()
                    } else {
                        showSeekBar()
                    }
                } else {
                    hideSeekBar()
                }
            }
        }
        // Stores the chosen item's name under pre_select_filter in the default MMKV store.
        storage.encode(preSelectKey, filterItem.name)
        lifecycleScope.launchWhenCreated {
            // Publishes the choice to the parent-scoped CameraViewModel once the fragment is at
            // least created.
            filterListViewModel.selectedFilter.value = selectedFilter
        }
        // Sends this filter's saved intensity to the camera, so switching filters brings back each
        // filter's last slider value.
        applyIntensity(
            selectedFilter,
            BeautySettings.instance.getFilterValue(selectedFilter!!.elementName)
        )
    }


    fun refreshItemState(filterItem: FilterItem) {
        val index = filterItems.indexOf(filterItem)
        // Passes the "state" payload so the row gets a partial update and not a full rebind.
        filterAdapter.notifyItemChanged(index, "state")
    }

    /**
     * Sets the height of the white background behind the list to the given value.
     */
    override fun setBackgroundHeight(height: Int) {
        val layoutParams = binding.whiteBackground.layoutParams
        layoutParams.height = height
        binding.whiteBackground.layoutParams = layoutParams
    }

    /**
     * Keeps exactly one tab selected, redraws the strip and scrolls it so the tab is in view.
     */
    fun selectTab(index: Int) {
        tabAdapter.clearSelection()
        tabAdapter.toggleSelection(index)
        tabAdapter.notifyDataSetChanged()
        binding.filterTabRecyclerView.smoothScrollToPosition(index)
    }

    override fun getLayoutId(): Int = R.layout.view_filter_list
    val title: String
        get() = "Filter"

    override fun onShown() {
        trackEvent("camera_filter_show")
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("FilterListFragment", "onAttach: ")
    }

    // 处理fragment的显隐
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // 显示
            trackEvent("camera_filter_show")
            // Carries out a scroll left by a swipe that was handled while the fragment was hidden,
            // then clears it so it runs only once.
            if (pendingScrollPosition != -1) {
                lifecycleScope.launchWhenStarted {
                    binding.filterRecyclerView.scrollToPosition(pendingScrollPosition)
                    pendingScrollPosition = -1
                }
            }
        }
    }

    private fun hideSeekBar() {
        // If the bar is already gone, no fade is needed.
        if (binding.seekBar.visibility == View.GONE) {
            return
        }
        // Fades the bar from full alpha to 0 over 200 ms, then removes it from the layout.
        binding.seekBar.animate().alpha(0f).setDuration(200).withStartAction {
            binding.seekBar.alpha = 1f
        }.withEndAction {
            binding.seekBar.visibility = View.GONE
        }.start()
    }

    private fun showSeekBar() {
        // Cancelling first stops a running hide fade, so its end action cannot set the bar to GONE
        // after it has been shown.
        binding.seekBar.animate().cancel()
        // If the bar is already fully visible, there is nothing to animate or log.
        if (binding.seekBar.visibility == View.VISIBLE && binding.seekBar.alpha == 1f) {
            return
        }
        // alpha is set to 0 and the bar becomes VISIBLE when the fade starts.
        binding.seekBar.animate().alpha(1f).setDuration(200).withStartAction {
            binding.seekBar.alpha = 0f
            mBinding.seekBar.visibility = View.VISIBLE
        }.start()
        // Logged only when the bar actually starts to fade in.
        AnalyticsLogger.logEvent("filter_bar_show", sliderParams)
    }
}
