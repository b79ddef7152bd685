/*
 * Shows grouped stickers as a tab strip over a ViewPager2, with one FlexibleAdapter grid per
 * non-empty group in stickerMap. A tap on a grid item records selectedSticker, logs analytics and
 * passes the click to the sticker. The sticker then reports back through effectListener, which
 * applies it only when its name matches selectedSticker. applySticker switches the sticker's
 * pending flag and sends the sticker, or null, to the parent fragment's CameraEffectsManager.
 * selectTab keeps the tab strip in step with the pager, and onDestroy removes the listeners that
 * buildItemGroups attached.
 */
package app.beauty

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsLogger
import app.analytics.EventStore
import app.analytics.ParamsBuilder
import app.bitmap.ScreenUtils
import app.databinding.ImagePagerBinding
import app.download.observer.StickerElement
import app.editor.adapter2.FooterItem
import app.editor.menu.EffectItem
import app.editor.menu.EffectState
import app.editor.menu.FreeEffectOperation
import app.editor.menu.PositionedEffectOperation
import app.sticker.adapter.BrataNixItem
import app.sticker.adapter.BrataNixTabItem
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import photoeditor.collage.maker.photo.editor.R

class BrataNixListFragment : BaseCameraFragment<ImagePagerBinding>() {

    private val stickerViewModel: BrataNixViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so stickers set here are visible to the parent and to its
     * other children.
     */
    private val parentViewModel: CameraEffectsManager by viewModels({requireParentFragment()})

    private var selectedSticker: StickerElement? = null
    /**
     * The value selectedSticker had at the last apply, so the next apply of a different sticker
     * can clear its pending flag.
     */
    private var previousSticker: StickerElement? = null

    private val tabAdapter by lazy {
        FlexibleAdapter(stickerViewModel.stickers.map { BrataNixTabItem(it) }, null)
    }
    /**
     * Built lazily on first use in onBindView, which runs buildItemGroups and attaches
     * effectListener to every sticker.
     */
    private val pageAdapter by lazy {
        BrataNixAdapter(buildItemGroups(), stickerViewModel)
    }

    /**
     * Callbacks from sticker items, reached through the LifecycleEventItemListener wrappers; items
     * that are not StickerElement are ignored.
     */
    private val effectListener = object : EffectItem.Listener {
        override fun onClick(effectItem: EffectItem) {
            if (effectItem is StickerElement) {
                logApplyEvent(effectItem, "user_click")
                // A click from any other sticker is only logged; applying needs the same name that
                // pageClickListener stored.
                if (selectedSticker?.name == effectItem.name) {
                    applySticker(effectItem)
                }
            }
        }

        override fun onProgress(effectItem: EffectItem, progress: Int) {
            if (effectItem is StickerElement) {
                selectSticker(effectItem)
            }
        }

        override fun onStateChanged(
            effectItem: EffectItem,
            oldEffectState: EffectState,
            newEffectState: EffectState
        ) {
            if (effectItem is StickerElement) {
                selectSticker(effectItem)

                // Only a change from PositionedEffectOperation to FreeEffectOperation on the
                // selected sticker applies it without a tap, logged as "auto".
                if (newEffectState is FreeEffectOperation && oldEffectState is PositionedEffectOperation) {
                    if (selectedSticker != null && TextUtils.equals(
                            effectItem.name, selectedSticker?.name
                        )
                    ) {
                        logApplyEvent(effectItem, "auto")
                        applySticker(effectItem)
                    }
                }
            }
        }
    }

    /**
     * The position is relative to the grid of the current pager page, so the item is looked up in
     * that page's adapter.
     */
    private val pageClickListener = FlexibleAdapter.OnItemClickListener { view, position ->
        val adapterIndex = mBinding.brataNixPage.currentItem
        val item = pageAdapter.adapters[adapterIndex].getItem(position)
        val sticker = (item as? BrataNixItem)?.itemInfo
        if (sticker is StickerElement) {
            selectedSticker = sticker

            AnalyticsLogger.logEvent("effects_click", mapOf("effects_type" to "bratanix"))
            AnalyticsLogger.logEvent(
                "bratanix_click", mapOf("type" to sticker.parentType, "item_name" to sticker.name)
            )
            // Hot events go through the enabled check, unlike the plain events above; third-party
            // events are logged only for stickers that are also hot.
            if (isHot(sticker)) {
                val hotClickParams = ParamsBuilder()
                hotClickParams.put("item_name", sticker.name)
                if (AnalyticsLogger.enabled) {
                    if (AnalyticsLogger.debugMode) {
                        Log.d("SparkleAnalytics", "logEvent: bratanix_hot_click, parameters: $hotClickParams")
                    }
                    AnalyticsLogger.logEvent("bratanix_hot_click", hotClickParams)
                }
                if (isThirdPartyHot(sticker)) {
                    val thirdClickParams = ParamsBuilder()
                    thirdClickParams.put("item_name", sticker.name)
                    if (AnalyticsLogger.enabled) {
                        if (AnalyticsLogger.debugMode) {
                            Log.d(
                                "SparkleAnalytics",
                                "logEvent: bratanix_hot_3rd_click, parameters: $thirdClickParams"
                            )
                        }
                        AnalyticsLogger.logEvent("bratanix_hot_3rd_click", thirdClickParams)
                    }
                }
            }
            // Applying happens later, through effectListener, when the sticker reports back.
            sticker.handleClick(requireActivity())
        }
        // Returning false leaves the adapter's own item selection untouched.
        false
    }

    private val tabClickListener = FlexibleAdapter.OnItemClickListener { view, position ->
        selectPage(position)
        selectTab(position)
        refreshVisiblePages(position)
        false
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        // FlexibleAdapter mode 1 is single selection, so only one tab stays highlighted.
        tabAdapter.mode = 1
        tabAdapter.toggleSelection(stickerViewModel.currentIndex)
        tabAdapter.addListener(tabClickListener)

        pageAdapter.setClickListener(pageClickListener)

        mBinding.tabRecyclerView.adapter = tabAdapter

        mBinding.brataNixPage.adapter = pageAdapter
        // Starts on the stored index without animation, matching the tab toggled above.
        mBinding.brataNixPage.setCurrentItem(stickerViewModel.currentIndex, false)
        // Keeps up to five neighbouring pages on each side attached, so their grids are not
        // rebuilt on swipe.
        mBinding.brataNixPage.offscreenPageLimit = 5
        mBinding.brataNixPage.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
                refreshVisiblePages(position)
            }
        })

        // Clears the applied sticker in the parent and resets pending on both the current and the
        // previous sticker.
        binding.imageView.setOnClickListener {
            parentViewModel.setSticker(null)
            selectedSticker?.let {
                it.pending = false
                pageAdapter.setItemSelected(it)
            }
            previousSticker?.let {
                it.pending = false
                pageAdapter.setItemSelected(it)
            }
        }
    }

    /**
     * Emits one adapter per non-empty group, in stickerMap iteration order. Each grid ends with a
     * 65dp footer. The hot third-party item event is logged here, once per pageAdapter build.
     */
    private fun buildItemGroups(): List<FlexibleAdapter<IFlexible<*>>> {
        return stickerViewModel.stickerMap.filter { it.value.isNotEmpty() }.map {
            val stickers = it.value
            val items = stickers.map { sticker ->
                sticker.listener =
                    LifecycleEventItemListener(this, effectListener)
                val element = BrataNixItem(sticker)
                if (isHot(sticker) && isThirdPartyHot(sticker)) {
                    logItemEvent("bratanix_hot_3rd_item", sticker)
                }
                element
            }.toMutableList<IFlexible<*>>().apply {
                add(FooterItem(0, ScreenUtils.dpToPx(65f)))
            }
            FlexibleAdapter<IFlexible<*>>(items, null)
        }
    }

    private fun selectPage(page: Int) {
        // When the pager is already on the page, no page change happens, so the tab is selected
        // directly; otherwise the smooth scroll fires onPageSelected.
        if (mBinding.brataNixPage.currentItem == page) {
            selectTab(page)
        } else {
            mBinding.brataNixPage.setCurrentItem(page, true)
        }
    }

    private fun selectSticker(sticker: StickerElement) {
        pageAdapter.refreshStickerState(sticker)
    }

    private fun selectTab(page: Int) {
        // Clearing first keeps exactly one tab selected; notifyDataSetChanged redraws the tabs to
        // show it.
        tabAdapter.clearSelection()
        tabAdapter.toggleSelection(page)
        tabAdapter.notifyDataSetChanged()
        mBinding.tabRecyclerView.smoothScrollToPosition(page)
    }

    /**
     * Page 0 is found through the pager's internal RecyclerView, its first child. Its grid is
     * expected to use GridLayoutManager. Nothing is reported when page 0 is not laid out.
     */
    private fun refreshVisiblePages(adapterIndex: Int) {
        // Only the first page reports its visible range
        if (adapterIndex == 0) {
            val recyclerView = mBinding.brataNixPage.getChildAt(0)
            if (recyclerView is RecyclerView) {
                val layoutManager = recyclerView.layoutManager

                val firstPageGrid = layoutManager?.findViewByPosition(0)
                if (firstPageGrid is RecyclerView) {
                    val startPosition =
                        (firstPageGrid.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
                    val endPosition =
                        (firstPageGrid.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()

                    pageAdapter.reportVisibleRange(startPosition, endPosition)
                }
            }
        }
    }

    private fun logApplyEvent(sticker: StickerElement, applyType: String) {
        AnalyticsLogger.logEvent(
            "bratanix_apply",
            mapOf("type" to sticker.parentType, "apply_way" to applyType, "item_name" to sticker.name)
        )
        AnalyticsLogger.logEvent("effects_apply", mapOf("effects_type" to "bratanix", "apply_way" to applyType))
    }

    /**
     * For example, applying A sets A pending and sends A. Applying A again finds it pending, so it
     * clears A and sends null. Applying B after A first clears A's flag through previousSticker.
     */
    private fun applySticker(sticker: StickerElement) {
        trackEvent("bratanix_click")

        previousSticker?.takeIf { it.name != sticker.name }?.let {
            it.pending = false
            pageAdapter.setItemSelected(it)
        }
        previousSticker = selectedSticker

        if (sticker.pending) {
            sticker.pending = false
            parentViewModel.setSticker(null)
            pageAdapter.setItemSelected(sticker)
        } else {
            // Callers apply only stickers whose name matches selectedSticker, so this marks the
            // sticker being applied.
            selectedSticker?.pending = true
            parentViewModel.setSticker(sticker)
            pageAdapter.setItemSelected(sticker)
            if (isHot(sticker)) {
                val hotApplyParams = ParamsBuilder()
                hotApplyParams.put("item_name", sticker.name)
                if (AnalyticsLogger.enabled) {
                    if (AnalyticsLogger.debugMode) {
                        Log.d("SparkleAnalytics", "logEvent: bratanix_hot_apply, parameters: $hotApplyParams")
                    }
                    AnalyticsLogger.logEvent("bratanix_hot_apply", hotApplyParams)
                }
                if (isThirdPartyHot(sticker)) {
                    val thirdApplyParams = ParamsBuilder()
                    thirdApplyParams.put("item_name", sticker.name)
                    if (AnalyticsLogger.enabled) {
                        if (AnalyticsLogger.debugMode) {
                            Log.d(
                                "SparkleAnalytics",
                                "logEvent: bratanix_hot_3rd_apply, parameters: $thirdApplyParams"
                            )
                        }
                        AnalyticsLogger.logEvent("bratanix_hot_3rd_apply", thirdApplyParams)
                    }
                }
            }
            if (sticker.hasMultipleStickers()) {
                // Stickers with several parts post a tip string to the parent's stickerTags.
                parentViewModel.stickerTags.value = getString(R.string.bratanix_click_screen_tips)
            }
        }

        selectSticker(sticker)
    }

    override fun setBackgroundHeight(height: Int) {
        mBinding.whiteBackground.let {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = height
            // Reassigning layoutParams makes the view lay out again with the new height.
            it.layoutParams = layoutParams
        }
    }

    override fun onShown() {
        trackEvent("camera_bratanix_show")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Logs the show event on each unhide, in addition to onShown.
            trackEvent("camera_bratanix_show")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Walks the same non-empty groups buildItemGroups used and drops each sticker's reference
        // to this fragment's listener.
        stickerViewModel.stickerMap.filter { it.value.isNotEmpty() }.forEach { it.value.forEach { it.listener = null } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.view_bratanix_list
    override fun getPageName() = "Sticker"

    companion object BrataNixEvents {
        fun logItemEvent(eventId: String, stickerInfo: StickerElement) {
            AnalyticsLogger.logEvent(eventId, mapOf("item_name" to stickerInfo.name))
        }

        /**
         * Third-party hot means itemOrder 2. Callers test this only together with isHot.
         */
        fun isThirdPartyHot(stickerInfo: StickerElement) = stickerInfo.itemOrder == 2

        /**
         * Hot needs both parentOrder 0 and parentType "hot".
         */
        fun isHot(brataNixItemInfo: StickerElement) =
            brataNixItemInfo.parentOrder == 0 && brataNixItemInfo.parentType == "hot"
    }
}
