/*
 * Shows the full template board as a two-column staggered grid with a horizontal tag strip, and
 * keeps the two in step. Scrolling the grid selects the group tag of the top item, and a group
 * index published by InspirationViewModel scrolls the grid to that group's first template. Grid
 * positions may include native ad rows from adAdapter, so toRealPosition and mapPosition convert
 * between adapter positions and template positions. A tap either shows an interstitial or applies
 * the template directly; applying fills the shared view model and navigates to the detail screen.
 * onCreate must run before onBindView, which reads viewModel.
 */
package com.elmerio.photoeditor.edit.ui.inspiration.abtest

import app.editor.template.detail.TemplateInterstitialListener
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.AnalyticsLogger
import ad.logging.AdLogger
import ad.logging.AdPlacements
import ad.manager.AdController
import app.optimizer.Optimizer
import app.billing.BillingRepository
import app.databinding.FragmentEditorTemplateListBinding
import app.template.TemplateElement
import app.download.DownloadTracker
import app.editor.BaseEditorFragment
import com.elmerio.photoeditor.edit.EditActivity
import app.editor.adapter.ItemAdapter
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import app.editor.menu.EffectItem
import app.editor.menu.EffectState
import app.editor.menu.FreeEffectOperation
import app.editor.menu.PositionedEffectOperation
import app.editor.inspiration.BoardMode
import app.editor.inspiration.InspirationViewModel
import app.inspiration.item.InspirationTabItem
import app.editor.template.item.PositionMapper
import app.editor.template.item.EffectTemplateItem
import app.editor.template.item.ThreeToFourTemplateItem
import app.bitmap.DialogHelper
import app.bitmap.StatsHelper
import app.analytics.ParamsBuilder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import mobi.elmerio.ads.core.controller.AdManager
import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter
import photoeditor.collage.maker.photo.editor.R

class TemplateListEditorFragment : BaseEditorFragment<FragmentEditorTemplateListBinding>(),
    FlexibleAdapter.OnItemClickListener,
    PositionMapper {

    override fun getLayoutId() = R.layout.fragment_editor_template_list
    /**
     * Ad-aware adapter wrapper; while it is null, every position conversion returns its input
     * unchanged and no ad exposure is logged.
     */
    @JvmField var adAdapter: MoPubRecyclerAdapter? = null
    /**
     * Activity-scoped and assigned in onCreate; reading it before then throws.
     */
    lateinit var viewModel: InspirationViewModel
    val templateAdapter = ItemAdapter<IFlexible<*>>(ArrayList())
    val tagAdapter = ItemAdapter<InspirationTabItem>(ArrayList())
    /**
     * Name of the template that already triggered an auto-apply. While it is empty, the next
     * positioned-to-free state change of any template item applies that template. onItemClick and
     * onStateChanged set it.
     */
    private var selectedTemplateName = ""
    /**
     * Adapter positions eligible for exposure logging; the scroll listener calls recordAdExposure
     * only for a position found here.
     */
    @JvmField val exposedPositions = mutableListOf<Int>()
    /**
     * Attached to every effect item through LifecycleEventItemListener in onBindView. onProgress
     * and onStateChanged ignore items that are not TemplateElement, while onClick casts and so
     * expects one.
     */
    val effectItemListener = object : EffectItem.Listener {

        override fun onClick(effectItem: EffectItem) {
            // launchWhenStarted suspends until the fragment is at least STARTED, so a click that
            // arrives while the fragment is stopped applies the template only after it is started
            // again.
            lifecycleScope.launchWhenStarted {
                applyTemplateFor(effectItem as TemplateElement)
            }
        }

        override fun onProgress(effectItem: EffectItem, progress: Int) {
            if (effectItem !is TemplateElement) return
            val position = viewModel.indexOfEffectItem(effectItem)
            // The "state" payload makes this a partial change notification rather than a full
            // rebind, and it is sent on each progress update.
            templateAdapter.notifyItemChanged(position, "state")
        }

        override fun onStateChanged(
            effectItem: EffectItem,
            oldEffectState: EffectState,
            newEffectState: EffectState
        ) {
            if (effectItem !is TemplateElement) return
            val position = viewModel.indexOfEffectItem(effectItem)
            templateAdapter.notifyItemChanged(position, "state")
            // Auto-apply happens only on a change from a positioned operation to a free one, only
            // while started, and only once. The name is stored before applying, so later
            // transitions are skipped until onItemClick clears it for a tapped template that is
            // not downloaded.
            if (newEffectState is FreeEffectOperation && oldEffectState is PositionedEffectOperation) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    && selectedTemplateName.isEmpty()
                ) {
                    selectedTemplateName = effectItem.name
                    applyTemplateFor(effectItem)
                }
            }
        }

    }

    /**
     * Builds one grid item per effect item: square templates become EffectTemplateItem and the
     * others ThreeToFourTemplateItem, each with a listener bound to this fragment's lifecycle. It
     * then wires scrolling, clicks, LiveData and back handling, and finally asks the view model to
     * load the tag data.
     */
    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        mBinding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With no item animator, the partial "state" updates are applied without change
        // animations.
        mBinding.recyclerView.itemAnimator = null
        mBinding.recyclerView.adapter = templateAdapter
        mBinding.tagRecyclerView.adapter = tagAdapter
        val templates = viewModel.effectItems.map {
            it.listener = LifecycleEventItemListener(
                this,
                effectItemListener
            )
            if (it.templateInfo.square) EffectTemplateItem(it, this) else ThreeToFourTemplateItem(
                it,
                this
            )
        }
        templateAdapter.updateDataSet(templates)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Layout passes and purely horizontal moves report a dy of 0 and are ignored.
                if (dy == 0) return
                if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
                    val layoutManager =
                        recyclerView.layoutManager as StaggeredGridLayoutManager
                    // An array of size 2 matches the span count set above.
                    val firstVisibleItems = IntArray(2)
                    layoutManager.findFirstVisibleItemPositions(firstVisibleItems)
                    val realPosition = toRealPosition(firstVisibleItems[0])
                    Log.d(
                        "TemplateListEditor",
                        "onScrolled: ${firstVisibleItems[0]} ${firstVisibleItems[1]} realPos $realPosition"
                    )
                    // Only a non-negative template position is looked up to find its group.
                    if (realPosition >= 0) {
                        val groupPosition = viewModel.indexOfGroupForItem(realPosition)
                        scrollTagToPosition(groupPosition)
                    }
                    // Takes the leading edge in the scroll direction: the largest last-visible
                    // position when moving down, the smallest first-visible position when moving
                    // up. For example, last visible [9, 12] while scrolling down gives 12.
                    val lastVisibleItem = if (dy > 0) {
                        layoutManager.findLastVisibleItemPositions(null).max()
                    } else {
                        layoutManager.findFirstVisibleItemPositions(null).min()
                    }
                    if (exposedPositions.contains(lastVisibleItem)) {
                        recordAdExposure(lastVisibleItem)
                    }
                }

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The work below runs only once scrolling settles; 0 is
                // RecyclerView.SCROLL_STATE_IDLE.
                if (newState != 0) return
                // At the bottom of the grid the last group is selected whatever group the top item
                // belongs to, and visible templates are not reported in that case.
                if (!recyclerView.canScrollVertically(1)) {
                    val totalItemCount = viewModel.lastGroupIndex()
                    scrollTagToPosition(totalItemCount)
                    return
                }
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                val firstVisibleItems = IntArray(2)
                layoutManager.findFirstVisibleItemPositions(firstVisibleItems)
                val realPosition = toRealPosition(firstVisibleItems[0])
                Log.d(
                    "TemplateListEditor",
                    "onScrollStateChanged: ${firstVisibleItems[0]} ${firstVisibleItems[1]} realPos $realPosition"
                )
                reportVisibleTemplates(recyclerView)
            }
        })
        templateAdapter.addListener(this)

        // templateListData carries a group index to jump to, and groupItemsData replaces the whole
        // tag list.
        viewModel.templateListData.observe(this, Observer { onGroupMoved(it) })
        viewModel.groupItemsData.observe(this, Observer { tagAdapter.updateDataSet(it) })
        viewModel.loadTemplateUIData()
        // The back press is consumed here and turned into navigation to the home editor, for as
        // long as this fragment's lifecycle allows.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            backToHome()
        }
        AnalyticsLogger.logEvent("all_template_page_show")
        Optimizer.pushTopicEvent("theme-7rfi38p93", "all_template_page_show")
    }


    /**
     * 上报可见模板内容
     */
    private fun reportVisibleTemplates(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        val firstVisibleItemPositions = IntArray(2)
        layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions)

        val lastVisibleItemPositions = IntArray(2)
        layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)

        val visibleItemPosition = firstVisibleItemPositions[0]

        // This covers every position from the first item of span 0 to the last item of either span. For
        // example, first [4,5] and last [10,11] report positions 4 through 11.
        visibleItemPosition.rangeTo(lastVisibleItemPositions.max()).forEach { position ->
            val item = templateAdapter.getItem(position)
            // Only template items carry an element; any other item at a position in the range is
            // skipped without logging.
            val element = when (item) {
                is EffectTemplateItem -> item.data
                is ThreeToFourTemplateItem -> item.data
                else -> null
            }
            element?.apply {
                val name = this.name
                val group = parentType
                val params = mapOf(
                    "name" to name,
                    "group" to group,
                    "number" to "" + position
                )
                // The event name depends on the board mode, and the when covers all three modes.
                val analyticsPrefix = when(viewModel.pageMode) {
                    BoardMode.Normal -> "all_template_show"
                    BoardMode.Portrait -> "cut_template_show"
                    BoardMode.Spiral -> "spiral_template_show"
                }
                AnalyticsLogger.logEvent(analyticsPrefix, params)
                val sparkleParams = ParamsBuilder()
                for ((key, value) in params) {
                    sparkleParams.put(key, value)
                }
                val sparkleEvent = when(viewModel.pageMode) {
                    BoardMode.Normal -> "all_template_show"
                    BoardMode.Portrait -> "cut_template_show"
                    BoardMode.Spiral -> "spiral_template_show"
                }
                AnalyticsLogger.logEvent(sparkleEvent, sparkleParams)
            }
        }
    }

    /**
     * Ad positions already logged, so each position's exposure is logged at most once per fragment
     * instance.
     */
    private val shownAdPositions = ArrayList<Int>()

    fun recordAdExposure(lastVisibleItem: Int) {
        if (shownAdPositions.contains(lastVisibleItem)) {
            return
        }
        // isAd is checked on the adapter position; if adAdapter is null, nothing is logged.
        if (adAdapter?.isAd(lastVisibleItem) == true) {
            AdLogger.logEvent("Native_Template_Feed")
            shownAdPositions.add(lastVisibleItem)
        }
    }

    private fun scrollTagToPosition(position: Int) {
        val layoutManager = mBinding.tagRecyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = layoutManager.itemCount
        // When the target lies before the last visible tag, scrolling to it is enough. Otherwise
        // the tag after it is targeted so the target is not left at the edge. For example, target
        // 5 with last visible tag 5 scrolls toward 6.
        if (position < lastVisibleItemPosition) {
            mBinding.tagRecyclerView.smoothScrollToPosition(position)
        } else {
            mBinding.tagRecyclerView.smoothScrollToPosition(position + 1)
        }
        Log.d(
            "TemplateListEditor",
            "onInspirationMoveChanged: $position lastPos: $lastVisibleItemPosition totalPos :$itemCount"
        )
        selectTag(position)
    }

    private fun applyTemplateFor(info: TemplateElement) {
        val info = info.templateInfo

        // An interstitial is shown only when one is loaded and the editor view model allows ads,
        // and the banner is destroyed first. In this branch applying is left to
        // TemplateInterstitialListener, which receives the info.
        if (AdController.isAdReady(AdPlacements.interstitialPlacement) && editorViewModel.canShowAd()) {
            AdManager.destroyAdPlacementByName(AdPlacements.editorBannerPlacement.name)
            AdLogger.logEvent(
                "Interstitial_Select_All_Templates"
            )
            Optimizer.pushTopicEvent("theme-7rfi38p93", "all_template_interstitial_chance")
            AdManager.showAdChance(
                this,
                "Interstitial_Select_All_Templates",
                adListener = TemplateInterstitialListener(this, info)
            )

        } else {
            applyTemplate(info)
        }
    }


    override fun onItemClick(v: View?, position: Int): Boolean {
        // Click positions include ad rows, so they are converted before the lookup. Non-template
        // items return true, which consumes the click.
        val item = templateAdapter.getItem(toRealPosition(position))
        val effectItem = when (item) {
            is EffectTemplateItem -> item.data
            is ThreeToFourTemplateItem -> item.data
            else -> null
        } ?: return true
        // An item that is not yet downloaded gets an empty name, so its later state change can
        // auto-apply through onStateChanged. A downloaded item's name blocks that auto-apply.
        selectedTemplateName = if (effectItem.isDownloaded()) effectItem.name else ""
        val halfActivity = activity ?: return true
        // The alert appears only when the device is offline and the template is not downloaded; a
        // downloaded template opens offline.
        if (!DownloadTracker.getInstance()
                .isNetworkAvailable(-1) && !effectItem.isDownloaded()
        ) {
            DialogHelper.showNoInternetAlert(context, null)
        } else {
            effectItem.handleClick(halfActivity)
            Optimizer.pushTopicEvent("theme-7rfi38p93", "all_template_click")
            // The analytics type is "reward_video" when the item needs the unlock dialog and
            // "download" otherwise.
            val param = if (effectItem.needsUnlockDialog()) "reward_video" else "download"
            val params = mapOf<String, String>(
                "type" to param
            )
            AnalyticsLogger.logEvent("all_template_click", params)
        }
        return true
    }

    /**
     * Converts a template position to an adapter position, the inverse of toRealPosition; it is
     * the identity while adAdapter is null.
     */
    override fun mapPosition(position: Int): Int {
        return adAdapter?.getAdjustedPosition(position) ?: position
    }

    /**
     * Fills the shared view model and then navigates. viewModel.position gets the largest
     * last-visible adapter position from countVisibleItems, which is not a count.
     */
    fun applyTemplate(info: TemplateInfo) {
        viewModel.templateName = info.elementName
        viewModel.setFocusOperation(true)
        viewModel.resetAll()
        viewModel.position = countVisibleItems()
        NavHostFragment.findNavController(this)
            .navigate(R.id.homeEditorFragment_to_templateDetailEditorFragment)
        Optimizer.pushTopicEvent("theme-7rfi38p93", "all_template_apply")
    }

    private fun toRealPosition(postion: Int): Int {
        val realPosition =
            (adAdapter?.getOriginalPosition(postion) ?: postion)
        Log.d(
            "TemplateListEditor",
            "changeAdPositionToRealPosition: $realPosition"
        )
        return realPosition
    }

    /**
     * Navigates home with is_back_from_inspiration set. It then logs the time since
     * editorViewModel.startTime, bucketed by formatDurationRange, and logs the largest
     * last-visible position as "count".
     */
    fun backToHome() {
        val naVController = NavHostFragment.findNavController(this)
        val bundle = Bundle()
        bundle.putBoolean("is_back_from_inspiration", true)
        naVController.navigate(R.id.homeEditorFragment, bundle)
        val elapsedTime = editorViewModel.startTime
        AnalyticsLogger.logEvent("all_template_duration_time", params = mapOf(
            "duration" to StatsHelper.INSTANCE.formatDurationRange(System.currentTimeMillis() - elapsedTime)
        ))
        AnalyticsLogger.logEvent("all_template_show_template_number", params = mapOf(
            "count" to "${countVisibleItems()}"
        ))
    }

    /**
     * Converts the group index to that group's first template position and puts that position at
     * the top with zero offset.
     */
    fun onGroupMoved(position: Int) {
        Log.d("TemplateListEditor", "onInspirationGroupMoveChanged: $position")
        val realPosition = viewModel.indexOfGroupEffect(position)
        val layoutManager = mBinding.recyclerView.layoutManager as StaggeredGridLayoutManager
        layoutManager.scrollToPositionWithOffset(realPosition, 0)
        selectTag(position)
    }

    private fun selectTag(position: Int) {
        // The early return avoids a full notifyDataSetChanged when the tag is already selected.
        // Otherwise the selection is cleared first, so only one tag is ever selected.
        if (tagAdapter.selectedPositions.contains(position)) return
        Log.d("Inspiration", "selectTagRecyclerView: $position")
        tagAdapter.clearSelection()
        tagAdapter.toggleSelection(position)
        tagAdapter.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as EditActivity).setAdTopMargin(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity shares one InspirationViewModel with the other fragments of that
        // activity. The fragment arguments feed its saved state.
        viewModel = ViewModelProvider(
            requireActivity(),
            SavedStateViewModelFactory(activity!!.application, this, arguments)
        ).get(InspirationViewModel::class.java)
        Log.d("TemplateDetailEditor", "onCreate: $viewModel")
    }

    override fun onResume() {
        super.onResume()
        // The interstitial is preloaded on each resume, but only when ads are allowed, so
        // applyTemplateFor can find it ready.
        if (editorViewModel.canShowAd()) {
            AdManager.preloadAdPlacementByName(AdPlacements.interstitialPlacement.name)
        }
    }

    private fun countVisibleItems(): Int {
        val layoutManager = mBinding.recyclerView.layoutManager as StaggeredGridLayoutManager
        // Returns the largest last-visible adapter position over both spans, not a count. For last
        // visible [10, 11] it returns 11.
        val lastVisibleItem = layoutManager.findLastVisibleItemPositions(null).max()
        return lastVisibleItem
    }

    /**
     * 初始化原生广告
     * 用于初始化原生广告时判断是否拿取vip信息
     */
    fun initAdapter() {
        // Observed with this fragment as owner, so each VIP change either clears the existing ads
        // or loads the feed ad again.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(
            this, Observer { isVip ->
                Log.d("TemplateListEditor", "initAdapter: isVip $isVip")
                if (isVip) {
                    adAdapter?.clearAds()
                } else {
                    loadTemplateFeedAd()
                }
            }
        )
    }

    private fun loadTemplateFeedAd() {
        // A placement that is found gets chanceName "Native_Template_Feed"; if none is found,
        // nothing happens.
        val placement = AdController.findPlacementByChance("Native_Template_Feed")
        placement?.apply {
            chanceName = "Native_Template_Feed"
            adAdapter?.apply {
                placement.adUnitId
            }
        }
    }

}
