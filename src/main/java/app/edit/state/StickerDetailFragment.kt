/*
 * Shows a sticker library page: a category list above a three-column sticker grid with native ads
 * mixed in, backed by a view model shared through the parent fragment. updateItemAdapter turns
 * effect groups into expanded header items and wraps the item adapter in an ad adapter that places
 * ads between categories. From then on, grid positions must be mapped between the ad-adjusted
 * numbering and the original one. A sticker click, or a sticker's change of state, leads to
 * applyEffect, which posts the sticker to the view model and removes this page. Back press and the
 * fold button either remove this page or close the parent editor, depending on the view model's
 * loading flag.
 */
package app.edit.state

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import com.elmerio.photoeditor.edit.ui.sticker.StickerEditorFragment
import photoeditor.collage.maker.photo.editor.R
import app.base2.BaseBindingFragment
import app.billing.BillingRepository
import app.bitmap.EffectAnalytics
import app.bitmap.ScreenUtils
import app.databinding.DualRecyclerBinding
import app.editor.adapter.ItemAdapter
import app.editor.adapter2.FooterItem
import app.editor.adapter2.StickerAdapter
import app.editor.adapter2.StickerGroupDetailItem
import app.editor.adapter2.StickerGroupExpandItem
import app.editor.menu.EffectGroup
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.editor.menu.EffectItem
import app.editor.menu.EffectState
import app.editor.menu.EffectUsage
import app.editor.menu.FreeEffectOperation
import app.editor.menu.PositionedEffectOperation
import app.editor.menu.StickerEffect
import app.template.StickerRepository
import promo.freetoday.FreeTodayHelper
import ad.logging.AdPlacements
import photoeditor.collage.maker.photo.editor.R.layout as LayoutIds
import ad.logging.ViewIds
import ad.manager.AdController
import app.analytics.AnalyticsLogger
import mobi.elmerio.ads.core.controller.NativeAdRecyclerAdapter
import mobi.elmerio.ads.core.java.bean.MoPubNativeAdPositioning
import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter

class StickerDetailFragment : BaseBindingFragment<DualRecyclerBinding>() {
    override fun getLayoutId() = R.layout.fragment_sticker_detail
    override fun getPageName() = "sticker_detail_page"
    /**
     * Wraps itemAdapter once updateItemAdapter has run and stays null before that, so every
     * position helper below checks it before translating between ad-adjusted and original
     * positions.
     */
    @JvmField var adRecyclerAdapter: MoPubRecyclerAdapter? = null
    /**
     * Ad slots computed in updateItemAdapter, in the ad-adjusted numbering used by the positioning
     * object.
     */
    private val adPositions = ArrayList<Int>()

    /**
     * The owner is the parent fragment, so this page reads and writes the same view model instance
     * as the parent and any sibling fragments; this fragment must therefore be hosted as a child
     * fragment.
     */
    private val stickerViewModel by viewModels<StickerViewModel>(ownerProducer = { parentFragment as ViewModelStoreOwner })

    /** The shared view model, as the Java observers read it. */
    val viewModel: StickerViewModel
        get() = stickerViewModel

    private var currentEffect: StickerEffect? = null

    /**
     * Enabled from the start, then switched off while the fragment is hidden and back on when
     * shown, so a hidden page never consumes the back press.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The same branch as onFoldClick: while the view model reports loading, only this page
            // goes away; otherwise the whole sticker editor closes, and nothing happens if the
            // parent is some other fragment.
            if (stickerViewModel.isLoading) {
                removeSelf()
            } else {
                if (parentFragment is StickerEditorFragment) {
                    (parentFragment as StickerEditorFragment).close()
                }
            }
        }
    }

    @JvmField val groupAdapter = ItemAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(emptyList())
    /**
     * Starts at -1 so that the very first click always passes the 500 ms guard.
     */
    private var lastItemClickTime = -1L
    private val itemClickListener = object : FlexibleAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, position: Int): Boolean {
            val nowTime = System.currentTimeMillis()
            // Ignored clicks do not move the timestamp: clicks at 1000 and 1400 ms drop the second
            // (400 ≤ 500), while one at 1600 ms passes (600).
            if (nowTime - lastItemClickTime <= 500) return false
            lastItemClickTime = System.currentTimeMillis()
            // Grid positions include inserted ad rows, so the click position is mapped back before
            // the unwrapped itemAdapter is asked for the item; headers, footer and ads fall out at
            // the StickerAdapter check.
            val newPosition = toOriginalPosition(position)
            val item = itemAdapter.getItem(newPosition)
            if (item !is StickerAdapter) return false
            val effect = item.data
            if (effect.isFirstParentOrder()) {
                logEffectEvent("sticker_1st_item_click", effect)
            }
            EffectAnalytics.trackEffectClick("sticker", effect)
            // activity!! assumes the fragment is attached, which holds while its views can deliver
            // clicks.
            effect.handleClick(activity!!)
            currentEffect = effect
            return false
        }

    }

    private val effectListener = object : EffectItem.Listener {
        override fun onProgress(effectItem: EffectItem, progress: Int) {
            if (effectItem !is StickerEffect) {
                return
            }
            // Finds the item's position in itemAdapter's own numbering, which is what
            // itemAdapter's change notifications expect.
            val index = indexOfEffect(effectItem)
            // The "progress" payload lets the bound row update only its progress instead of being
            // fully rebound.
            itemAdapter.notifyItemChanged(index, "progress")
        }

        override fun onStateChanged(
            effectItem: EffectItem,
            oldEffectState: EffectState,
            newEffectState: EffectState
        ) {
            if (effectItem !is StickerEffect) {
                return
            }
            val index = indexOfEffect(effectItem)
            itemAdapter.notifyItemChanged(index)
            // Only a move from a positioned state to a free state applies the sticker, and only
            // while the lifecycle is at least STARTED, so a change that completes in the
            // background never applies it or removes the page.
            if (newEffectState is FreeEffectOperation) {
                if (oldEffectState is PositionedEffectOperation) {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        applyEffect(effectItem)
                    }
                }
            }
        }

        override fun onClick(effectItem: EffectItem) {
            if (effectItem !is StickerEffect) return
            applyEffect(effectItem)
        }
    }

    private val groupClickListener = object : FlexibleAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, position: Int): Boolean {
            // Positions here are the category list's own, with no ad mapping, because ads are
            // inserted only into the sticker grid.
            val item = groupAdapter.getItem(position)
            // 点击目录内容
            if (item is StickerGroupDetailItem) {
                val type = item.data.type
                val params = mapOf("type" to type)
                AnalyticsLogger.logEvent("sticker_type_button_click", params)
                // Scrolls the grid before marking the category, so the grid and the highlighted
                // category agree after the click.
                scrollToAdjustedPosition(position)
                selectGroup(position)
            }
            return false
        }

    }


    /**
     * Marks a category and smoothly scrolls the category list to it without touching the grid;
     * reachable from Java through the companion wrapper.
     */
    private fun scrollToItem(position: Int) {
        selectGroup(position)
        mBinding.groupRecyclerView.smoothScrollToPosition(position)
    }

    @JvmField val itemAdapter = object : ItemAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(
        emptyList()
    ) {
        // A real item answers with its own selectable flag; a position with no item counts as
        // selectable only while it is below the ad adapter's item count, which requires
        // adRecyclerAdapter to be set at that point.
        override fun isSelectable(position: Int): Boolean {
            return if (getItem(position) != null) (getItem(
                position
            ) as eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>).isSelectable else position < adRecyclerAdapter!!.itemCount
        }
    }

    /**
     * Indexed by category position; each entry is that category's original (ad-free) position in
     * the grid, and scrollToAdjustedPosition reads it.
     */
    @JvmField var originalPositions: List<Int>? = null
    private fun toOriginalPosition(position: Int): Int {
        return if (adRecyclerAdapter != null) adRecyclerAdapter!!.getOriginalPosition(position) else position
    }

    /**
     * Converts the category's original grid position to the ad-adjusted one, then scrolls so that
     * this row sits at the top. Without an ad adapter, or without originalPositions, the target
     * falls back to 0.
     */
    private fun scrollToAdjustedPosition(position: Int) {
        val adjustedPosition = if (adRecyclerAdapter != null) adRecyclerAdapter!!.getAdjustedPosition(
            originalPositions?.get(position) ?: 0
        ) else 0
        val itemRecyclerView = mBinding.itemRecyclerView
        val layoutManager = itemRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()

            // 滚到adjustedPosition可见，使用scrollToPosition
            if (adjustedPosition <= firstPosition) {
                itemRecyclerView.scrollToPosition(adjustedPosition)
                // 在可见范围内，使用scrollBy
            } else if (adjustedPosition <= lastPosition) {
                // Child views of the RecyclerView are counted from the first visible one, so
                // target 12 with first visible 9 is child 3, and scrolling by its top offset lifts
                // it to the top edge.
                val topView = itemRecyclerView.getChildAt(adjustedPosition - firstPosition)
                val top = topView.top
                itemRecyclerView.scrollBy(0, top)
                // 在可见范围之后，使用scrollToPositionWithOffset
            } else {
                // An offset of 0 places a row that is below the visible range flush with the top,
                // which a plain scrollToPosition would not do because it stops as soon as the row
                // is visible.
                layoutManager.scrollToPositionWithOffset(adjustedPosition, 0)
            }
        }
    }


    /**
     * Cleared each time the page is shown again, so any tracking kept in it starts over for every
     * showing.
     */
    @JvmField val shownAdPositions = ArrayList<Int>()

    private fun removeSelf() {
        // commitAllowingStateLoss lets the removal proceed even after the state has been saved,
        // for example when a state change arrives late.
        fragmentManager?.beginTransaction()?.apply {
            remove(this@StickerDetailFragment)
            commitAllowingStateLoss()
        }
        // Writes the highlighted category back to the shared view model, so the parent can restore
        // it; this reads index 0 and needs a selection to exist.
        stickerViewModel.selectedIndex.setValue(groupAdapter.selectedPositions[0])
    }

    private fun indexOfEffect(effect: StickerEffect?): Int {
        // Effects are compared with ==, and only the first matching sticker item counts.
        val item = itemAdapter.currentItems.firstOrNull {
            (it is StickerAdapter) && (it.data == effect)
        }
        return itemAdapter.getGlobalPositionOf(item)
    }

    override fun onBindView(rootView: View, savedInstanceState: Bundle?) {
        mBinding.adapter = this
        val layoutManager = GridLayoutManager(context, 3)
        // Three columns, with the span lookup deciding how wide each row type is, such as
        // full-width headers or ads.
        layoutManager.spanSizeLookup = StickerSpanSizeLookup(this)
        mBinding.itemRecyclerView.layoutManager = layoutManager
        itemAdapter.mItemClickListener = itemClickListener

        // Combined with selectGroup, which clears before toggling, at most one category is
        // highlighted at a time.
        groupAdapter.setMode(1)
        mBinding.groupRecyclerView.adapter = groupAdapter
        groupAdapter.mItemClickListener = groupClickListener

        val scrollToCategoryAction = ScrollToCategoryAction(this)
        mBinding.itemRecyclerView.addOnScrollListener(StickerScrollListener(this, scrollToCategoryAction))
        // All three observers are bound to this fragment's lifecycle and get this fragment so they
        // can call back into it, including updateItemAdapter and the scroll helpers.
        stickerViewModel.stickers.observe(
            this,
            StickerGroupListConsumer(this)
        )
        stickerViewModel.selectedIndex.observe(
            this,
            SelectedIndexConsumer(this)
        )
        BillingRepository.getInstance().vipOrSuperProLiveData
            .observe(this, StickerRefreshConsumer(this))

        // One shared set gives entry and exit the same slide-from-bottom with fade.
        val transitionSet = TransitionSet()
        transitionSet.addTransition(Slide(Gravity.BOTTOM))
        transitionSet.addTransition(Fade())
        enterTransition = transitionSet
        exitTransition = transitionSet

        FreeTodayHelper.showCheckBadge("stickers", mBinding)
    }

    fun scrollToNextDownloadable(view: View) {
        val layoutManager =
            mBinding.itemRecyclerView.layoutManager as GridLayoutManager
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        // Returns when the last visible row is one of the final two items, since there is nothing
        // further to scroll to.
        if (lastPosition >= itemAdapter.itemCount - 2) {
            return
        }
        for (i in lastPosition + 1 until itemAdapter.itemCount) {
            val item = itemAdapter.getItem(i)
            if (item is StickerAdapter) {
                val downloadable = item.data.downloadable
                if (downloadable != null) {
                    if (StickerRepository.getInstance()
                            .matches(downloadable)
                    ) {
                        // With 3 columns, i + 3 is one row past the match, so the match comes
                        // fully into view rather than stopping at the edge. For example, with 50
                        // items and a match at 25, 24 items remain after it and the list scrolls
                        // to 28; near the end it scrolls to the match itself.
                        if (itemAdapter.itemCount - 1 - i >= 3) {
                            mBinding.itemRecyclerView.smoothScrollToPosition(i + 3)
                        } else {
                            mBinding.itemRecyclerView.smoothScrollToPosition(i)
                        }
                        view.visibility = View.GONE
                        FreeTodayHelper.trackProClick("sticker")
                        return
                    }
                }
            }
        }
    }

    fun applyEffect(effect: StickerEffect) {
        // Needs the effect to have a downloadable; the first-apply record is taken before the view
        // model event is posted.
        EffectUsage.INSTANCE.recordFirstApply(effect.downloadable!!)
        stickerViewModel.stickerEvents.setValue(effect)
        if (effect.isFirstParentOrder()) {
            logEffectEvent("sticker_1st_item_apply", effect)
        }
        EffectAnalytics.trackEffectApply("sticker", effect, false)
        // Applying a sticker always closes this page, which also writes the selected category
        // back.
        removeSelf()
    }

    private fun logEffectEvent(eventName: String, effect: StickerEffect) {
        val params = mapOf(
            "name" to effect.name,
            "type" to effect.parentType,
            "itemOrder" to effect.itemOrder.toString()
        )
        EffectAnalytics.logEvent(eventName, params)
    }

    fun onFoldClick() {
        if (stickerViewModel.isLoading) {
            EffectAnalytics.logEvent("sticker_fold_button_click")
            removeSelf()
        } else {
            if (parentFragment is StickerEditorFragment) {
                EffectAnalytics.logEvent("sticker_fold_exit_button_click")
                (parentFragment as StickerEditorFragment).close()
            }
        }
    }

    fun updateItemAdapter(groupList: List<EffectGroup>) {
        val data = ArrayList<eu.davidea.flexibleadapter.items.IFlexible<*>>(groupList.size)
        for (effectGroup in groupList) {
            // Each group becomes one header with its stickers as sub-items, and every sticker's
            // listener is wrapped so effectListener is tied to this fragment's lifecycle.
            val headerItem =
                StickerGroupExpandItem(effectGroup)
            val items = effectGroup.items
            for (effect in items) {
                effect.listener =
                    LifecycleEventItemListener(
                        this,
                        effectListener
                    )
                val adapter = StickerAdapter(
                    effect
                )
                headerItem.addSubItem(adapter)
            }
            headerItem.setExpanded(true)
            data.add(headerItem)
        }
        itemAdapter.updateDataSet(data)
        // An 80 dp footer at the end lets the last stickers scroll clear of whatever overlaps the
        // bottom of the grid.
        itemAdapter.addScrollableFooter(FooterItem(0, ScreenUtils.dpToPx(80f), 1))
        Log.d(TAG, "updateItemAdapter: " + itemAdapter.expandedPositions)
        val expandedPositions = itemAdapter.expandedPositions

        // 移除expandedPositions中为0的元素
        if (expandedPositions.contains(0)) {
            // Dropping the first header keeps an ad from opening the list.
            expandedPositions.remove(0)
        }
        // 根据当前分类分布情况，动态布置广告位置
        val positioning = MoPubNativeAdPositioning.MoPubClientPositioning()
        for (i in expandedPositions.indices) {
            // An ad goes before every second remaining header, shifted by i / 2, the number of ads
            // already placed ahead of it. For example, headers at 10, 20 and 30 give ads at 0 + 10
            // = 10 and 1 + 30 = 31.
            if (i % 2 == 0) {
                val index = i / 2 + expandedPositions[i]
                adPositions.add(index)
                positioning.addFixedPosition(index)
            }
        }
        adRecyclerAdapter = NativeAdRecyclerAdapter(
            AdPlacements.nativePrimaryPlacement.adUnitId,
            activity!!,
            itemAdapter, positioning
        )
        mBinding.itemRecyclerView.addOnScrollListener(StickerAdScrollListener())
        adRecyclerAdapter?.setAdLoadedListener(StickerAdListener(this))
        val viewBinder = MaxNativeAdViewBinder.Builder(LayoutIds.layout_native_ads_max_height_270)
            .setTitleTextViewId(ViewIds.native_ad_title)
            .setBodyTextViewId(ViewIds.body_text_view)
            .setIconImageViewId(ViewIds.native_ad_icon_image)
            .setMediaContentViewGroupId(ViewIds.media_view_container)
            .setOptionsContentViewGroupId(ViewIds.ad_options_view)
            .setCallToActionButtonId(ViewIds.native_ad_call_to_action)
            .build()
        adRecyclerAdapter!!.registerAdRenderer(viewBinder, activity!!)
        val itemRecyclerView = mBinding.itemRecyclerView
        // From here the grid shows the ad adapter, so grid positions differ from itemAdapter
        // positions by the ads inserted before them.
        itemRecyclerView.adapter = adRecyclerAdapter

        // Observe subscriptions
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this) { isPremium ->
            // The processing that needs to be performed when the membership status changes
            if (isPremium) {
                // Premium users get their ads cleared; otherwise the feed placement is configured
                // again.
                adRecyclerAdapter?.clearAds()
            }
            else{
                configureAdPlacement()
            }
        }
    }

    fun selectGroup(position: Int) {
        val adapter = groupAdapter
        // Does nothing if the category is already highlighted, avoiding a full redraw of the
        // category list.
        if (!adapter.selectedPositionsAsSet.contains(position)) {
            adapter.clearSelection()
            adapter.toggleSelection(position)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        if (adRecyclerAdapter != null) {
            // Releases the ad adapter together with the views it feeds, and resets the placement's
            // chance name to the empty string.
            adRecyclerAdapter!!.destroy()
        }
        AdPlacements.nativePrimaryPlacement.chanceName = ""
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            backPressedCallback.isEnabled = false
        } else {
            Log.d(TAG, "onHiddenChanged: ")
            if (adRecyclerAdapter != null) {
                // 刷新原生广告
                adRecyclerAdapter!!.refreshAds(AdController.resolvePlacement(AdPlacements.nativePrimaryPlacement).adUnitId)
            }
            shownAdPositions.clear()
            EffectAnalytics.logEvent("sticker_lib_page_show")
            backPressedCallback.isEnabled = true
        }
        (activity as EditActivity).setAdTopMargin(0)
    }

    fun configureAdPlacement() {
        // Tags the placement found for the sticker feed with its chance name; when no placement
        // matches, nothing is changed.
        AdController.findPlacementByChance("Native_Sticker_Feed")?.apply {
            chanceName =
                "Native_Sticker_Feed"
            // the ad unit id is only read while the ad adapter exists
            if (adRecyclerAdapter != null) {
                adUnitId
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the page show only when visible; showing after being hidden is logged in
        // onHiddenChanged instead.
        if (!isHidden) {
            EffectAnalytics.logEvent("sticker_lib_page_show")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )

        (activity as EditActivity).setAdTopMargin(0)
    }

    companion object {
        /**
         * Static entry points into the private scroll helpers, taking the fragment as their first
         * argument.
         */
        private const val TAG = "StickerDetailFragment"

        // The forms the Java observers call the private scroll helpers by.
        @JvmStatic
        fun toOriginalPosition(fragment: StickerDetailFragment, position: Int) = fragment.toOriginalPosition(position)

        @JvmStatic
        fun scrollToItem(fragment: StickerDetailFragment, position: Int) = fragment.scrollToItem(position)

        @JvmStatic
        fun scrollToAdjustedPosition(fragment: StickerDetailFragment, position: Int) = fragment.scrollToAdjustedPosition(position)
    }
}
