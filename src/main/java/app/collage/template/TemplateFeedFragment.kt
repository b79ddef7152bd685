/*
 * Shows a two-column staggered feed of templates with native ads mixed in, a horizontal tag strip,
 * a feature strip and a join-pro banner, and logs impressions and clicks to analytics.
 * updateTemplates turns TemplateInfo records into list items in itemAdapter. onBindView then wraps
 * itemAdapter in a NativeAdRecyclerAdapter and makes that wrapper the list's adapter, so the
 * list's positions include ad slots. notifyVisibleItems maps those positions back through
 * getOriginalPosition before reportTemplateShown reads itemAdapter. A tap goes to the photo picker
 * for pro users and to the template screen for everyone else, and both paths log the same click
 * events.
 */
package app.collage.template

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.AnalyticsLogger
import app.bitmap.StatsHelper
import app.bitmap.TemplateShowState
import app.billing.BillingRepository
import app.dialog.exitsurvey.ExitSurveyDialog
import app.dialog.unlock.DialogShareUtils
import app.community.mode.CommunityTestConfig
import app.databinding.HomeFeedBinding
import app.download.DownloadTracker
import app.editor.adapter.ItemAdapter
import app.editor.menu.MenuType
import app.glide.preload.ListPreloadScrollListener
import app.optimizer.Optimizer
import app.template.TemplateDataManager
import app.template.ui.GiftTemplateItem
import app.template.ui.TemplateFeatureItem
import app.template.ui.TemplateItem
import app.template.ui.TemplateProvider
import app.template.ui.TemplateTagItem
import app.template.ui.ThreeToFourTemplateItem
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.bumptech.glide.Glide
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.template.TemplateActivity
import mobi.elmerio.ads.core.controller.NativeAdRecyclerAdapter
import mobi.elmerio.ads.core.java.bean.MoPubNativeAdPositioning
import mobi.elmerio.ads.core.java.bean.MoPubRecyclerAdapter
import ad.logging.AdPlacements
import ad.manager.AdController
import photoeditor.collage.maker.photo.editor.R
import app.analytics.ParamsBuilder
import ad.logging.AdLogger

class TemplateFeedFragment : BaseTemplateFragment<HomeFeedBinding>() {
    @JvmField var lastLoadTime = 0L
    /**
     * Wraps itemAdapter with ad slots. It stays null until onBindView builds it, and onDestroy
     * destroys it.
     */
    @JvmField var adAdapter: MoPubRecyclerAdapter? = null
    var needsRefresh = false

    @JvmField var tagsAdapter: ItemAdapter<TemplateTagItem> = ItemAdapter(ArrayList())
    /**
     * Selected tag name. "All" turns on the gift header in updateTemplates, and any other value
     * adds a "level" weight to the click and impression events.
     */
    @JvmField var selectedTag = "All"
    val featureAdapter: ItemAdapter<TemplateFeatureItem> = ItemAdapter(ArrayList())
    /**
     * Adapter positions of the ad slots in the wrapped list. They are computed once in onBindView.
     */
    private val adPositions: MutableList<Int> = ArrayList()
    @JvmField val itemPositions = ArrayList<Int>()


    override fun getLayoutId(): Int = R.layout.fragment_templates_new

    /**
     * The order matters here: updateTemplates must fill items before the ad-slot loop reads
     * items.size, and the ad wrapper must exist before it replaces itemAdapter as the list
     * adapter.
     */
    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        // The layout binds to this fragment as viewModel and to the shared view model as state.
        mBinding.viewModel = this
        mBinding.state = viewModel

        mBinding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
        mBinding.refreshLayout.setOnRefreshListener(TemplatesRefreshListener(this))


        // itemAdapter is attached for now and is replaced by the ad-wrapping adapter further down.
        mBinding.recyclerView.adapter = this.itemAdapter
        mBinding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        mBinding.recyclerView.itemAnimator = null
        mBinding.recyclerView.addOnScrollListener(TemplatesScrollListener(this))
        AnalyticsLogger.logEvent("homepage_template_refresh", mapOf("from" to "auto"))
        updateTemplates(TemplateDataManager.templateList)

        val requestManager = Glide.with(this)
        // Glide preloads thumbnails at a fixed 600 by 800 size, driven by the main list's
        // scrolling.
        val sizeProvider = FixedPreloadSizeProvider<Any>(600, 800)
        val preloader = ListPreloadScrollListener(
            requestManager,
            TemplateThumbProvider(this), sizeProvider, 10
        )
        mBinding.recyclerView.addOnScrollListener(preloader)

        val originalTemplatesAdapter = this.itemAdapter
        val adUnitId = AdController.resolvePlacement(AdPlacements.nativeQuinaryPlacement).adUnitId

        // Throws if the fragment is not attached to an activity at this point.
        val contextNotNull = activity!!
        val mopubClientPositioning = MoPubNativeAdPositioning.MoPubClientPositioning()
        val padding = 2
        // An ad slot after every 10 templates starting at position 2, shifted by the ads placed before it
        (0..items.size).toList().forEachIndexed { index, position ->
            val realPosition = position - padding
            if (realPosition % 10 == 0) {
                Log.d("TemplatesNewFragment", "index: $index  position: $position")
                adPositions += realPosition / 10 + position
                mopubClientPositioning.addFixedPosition(adPositions.last())
            }
        }
        Log.d("TemplatesNewFragment", "createMoPubClientPositioning: $adPositions")

        adAdapter = NativeAdRecyclerAdapter(
            adUnitId, contextNotNull, originalTemplatesAdapter,
            mopubClientPositioning
        )
        // The listener gets this fragment so it can react when an ad loads into the list.
        adAdapter?.setAdLoadedListener(AdViewListener(this))

        // Maps the native ad layout's views (title, body, icon, media, options and call-to-action)
        // to their IDs for rendering.
        adAdapter!!.registerAdRenderer(
            MaxNativeAdViewBinder.Builder(R.layout.layout_native_ads_template)
                .setTitleTextViewId(R.id.native_ad_title)
                .setBodyTextViewId(R.id.body_text_view)
                .setIconImageViewId(R.id.native_ad_icon_image)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.native_ad_call_to_action)
                .build(),
            activity!!
        )

        mBinding.recyclerView.adapter = adAdapter

        // Observed with this fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        BillingRepository.getInstance().superProLiveData.observe(
            this,
            TemplateFlowObserver(this)
        )

        // Builds a single horizontal row of tags. A gapStrategy of 0 is GAP_HANDLING_NONE, so the
        // layout manager does not move items to fill gaps.
        val tagsLayoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
        tagsLayoutManager.gapStrategy = 0
        mBinding.tagsRecyclerView.layoutManager = tagsLayoutManager
        mBinding.recyclerView.itemAnimator = null
        mBinding.tagsRecyclerView.adapter = tagsAdapter
        // Builds one tag item per entry in TemplateDataManager.tagInfos, in the same order, and
        // marks index 0 selected.
        tagsAdapter.updateDataSet(TemplateDataManager.tagInfos.map { TemplateTagItem(it.TagName) })
        tagsAdapter.mode = 1
        tagsAdapter.toggleSelection(0)
        tagsAdapter.addListener(TagClickListener(this))
        mBinding.tagsRecyclerView.addOnScrollListener(TemplatesStaggeredScrollListener(this, tagsLayoutManager))

        mBinding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        mBinding.backButton.setOnClickListener(ScrollToTopClickListener(this))

        mBinding.featureRecyclerView.adapter = featureAdapter
        // Builds the feature strip from the view model's template items. Taps on it go through
        // TemplateItemClickListener.
        featureAdapter.updateDataSet(viewModel.getTemplateItems().map { TemplateFeatureItem(it) })
        featureAdapter.addListener(TemplateItemClickListener(this))
        updateJoinProBanner()

        // Back press finishes the activity unless three things all hold: the exit survey is
        // allowed, the locale is English, and this is the first exit-survey showing. When all
        // three hold, the survey dialog opens instead. markExitSurveyShown runs in both cases.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!DialogShareUtils.shouldShowExitSurvey("App-Url") || !CommunityTestConfig.INSTANCE.isEnglishLocale() || !TemplateDataManager.isFirstExitSurveyShow) {
                requireActivity().finish()
            } else {
                ExitSurveyDialog.newInstance("App-Url").show(childFragmentManager, "back")
            }
            TemplateDataManager.markExitSurveyShown()
        }
    }

    /**
     * Used on resume to log every template currently on screen in the two-span grid.
     */
    fun notifyVisibleItems(recyclerView: RecyclerView) {
        // The cast fails if the list is not using a StaggeredGridLayoutManager.
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        val firstVisible =
            layoutManager.findFirstVisibleItemPositions(IntArray(2))
        val lastVisible = layoutManager.findLastVisibleItemPositions(IntArray(2))
        // The range runs from the earliest span start to the latest span end. Every position in
        // between is reported.
        for (i in minOf(firstVisible[0], firstVisible[1])..maxOf(lastVisible[0], lastVisible[1])) {
            // Positions here count ad slots. getOriginalPosition turns them into itemAdapter
            // positions, and the raw position is used when there is no ad adapter.
            reportTemplateShown(adAdapter?.getOriginalPosition(i) ?: i)
        }
    }

    /**
     * Replaces the feed's whole contents: the items list, the templates copy, the adapter data and
     * the scrollable headers.
     */
    fun updateTemplates(templateInfoList: List<TemplateInfo>) {
        items = ArrayList()
        templates.clear()
        templates.addAll(templateInfoList)
        // map is used only for its side effect. Square templates become TemplateItem and all
        // others become ThreeToFourTemplateItem.
        templateInfoList.map {
            if (it.square) {
                items.add(TemplateItem(it, this))
            } else {
                items.add(ThreeToFourTemplateItem(it, this))
            }
        }
        itemAdapter.clear()
        itemAdapter.removeAllScrollableHeaders()
        itemAdapter.updateDataSet(items)
        // The gift-code header is added only under the "All" tag and only when the view model
        // allows it.
        if (selectedTag == "All" && viewModel.shouldShowGiftCode()) {
            itemAdapter.addScrollableHeader(GiftTemplateItem(viewModel.getGiftCodeUrl(), viewModel.getGiftCodeIcon()))
        }
        // Returns the list to the top after a refill. An empty list is not scrolled.
        if (items.isNotEmpty()) {
            itemAdapter.smoothScrollToPosition(0)
        }
    }

    /**
     * Logs a tag_show event for each visible tag. The tag at index 2 also logs a separate
     * third-tag event.
     */
    fun reportVisibleTags(rv: RecyclerView) {
        val layoutManager = rv.layoutManager as StaggeredGridLayoutManager
        val firstVisible =
            layoutManager.findFirstVisibleItemPositions(IntArray(2))
        // Passing null lets the layout manager allocate the array. The tag strip has one span, so
        // the first element of firstVisible and the last element of lastVisible give the visible
        // range.
        val lastVisible = layoutManager.findLastVisibleItemPositions(null)
        for (i in firstVisible[0]..lastVisible.last()) {
            val item = tagsAdapter.getItem(i)
            item?.tag?.let { AnalyticsLogger.logEvent("homepage_tag_show", mapOf("tagName" to it)) }
            if (i == 2) {
                item?.tag?.let {
                    AnalyticsLogger.logEvent("homepage_tag_show_third_tag",
                        mapOf("tagName" to it))
                }
            }
        }
    }

    /**
     * Opens a template. Pro users go to the photo picker with a menu type chosen from the template
     * type. Everyone else goes to TemplateActivity. Both paths then log the same click events.
     */
    override fun onTemplateClick(templateInfo: TemplateInfo) {
        if (viewModel.isProUser) {
            PhotoPickActivity.launch(
                requireActivity(),
                "key_template",
                "home template",
                when (templateInfo.templateType) {
                    TemplateInfo.TemplateType.Normal -> {
                        // In feed test groups 3 and 4 (feedTestGroup()), Normal templates open the detail menu and
                        // log whether the template is reward-locked.
                        if (viewModel.feedTestGroup()) {
                            AnalyticsLogger.logEvent("all_template_click",
                                mapOf("type" to if (viewModel.isTemplatePro(templateInfo))
                                    "reward_video" else "download"))
                            Optimizer.pushTopicEvent("theme-7rfi38p93",
                                "all_template_click")
                            MenuType.MENU_TEMPLATE_DETAIL
                        } else {
                            MenuType.MENU_TEMPLATE
                        }
                    }
                    TemplateInfo.TemplateType.Portrait -> {
                        MenuType.MENU_PORTRAIT
                    }
                    // Spiral templates start their download before the picker opens.
                    TemplateInfo.TemplateType.Spiral -> {
                        DownloadTracker.getInstance().download(templateInfo)
                        MenuType.MENU_SPIRAL
                    }
                },
                templateName = templateInfo.elementName
            )
            // Reads the feed test group from the optimizer with 1.0 as the default and truncates
            // it to an Int. This group is logged only on the pro path.
            val testType = Optimizer.getDouble("theme-7rfi38p93",
                "all_template_feed_test", 1.0).toInt()
            Log.d("OptimizerResId", "getTemplateFeedTest: $testType")
            AnalyticsLogger.logEvent("all_template_feed_test", mapOf("group" to testType.toString()))
        } else {
            TemplateActivity.launch(
                requireActivity(),
                templateInfo.elementName,
                "photo"
            )
        }
        Optimizer.pushTopicEvent("theme-7nfe7x0g1", "homepage_template_click")
        Optimizer.pushAppEvent("homepage_template_clicked")
        val infoMap = buildClickParams(templateInfo)
        // Under "All" the click event carries only the mode and tag. Under any other tag it also
        // carries the template's weight for that tag as "level".
        val extraInfo = if (selectedTag == "All") {
            mapOf("click_mode" to "pic", "tag" to selectedTag)
        } else {
            val weight =
                TemplateDataManager.getTemplateWeight(selectedTag, templateInfo)
                    .toString()
            mapOf("click_mode" to "pic", "tag" to selectedTag, "level" to weight)
        }
        // The three maps are merged into one event. On a duplicate key the later map's value wins.
        AnalyticsLogger.logEvent("homepage_template_click",
            infoMap + extraInfo + mapOf("type" to if (viewModel.isTemplatePro(templateInfo)) "reward_video" else "download"))
        val sparkleParams = ParamsBuilder()
        sparkleParams.putString("name", templateInfo.elementName)
        AnalyticsLogger.logEvent("homepage_template_click", sparkleParams)
        AnalyticsLogger.logEvent("homepage_click", mapOf("from" to "templates"))
        AdLogger.logEvent("home_template_click")
        AdLogger.logEvent("homepage_click")
    }

    /**
     * The position is in itemAdapter coordinates, without ad slots. Items that are not a
     * TemplateProvider are skipped.
     */
    override fun reportTemplateShown(position: Int) {
        val item = itemAdapter.getItem(position)
        if (item is TemplateProvider) {
            val templateInfo = item.templateInfo
            // The show flag for this template is sent as "status" in both events.
            val status = StatsHelper.INSTANCE.getTemplateShowFlag(templateInfo, TemplateShowState.TEMPLATE_SHOW)
            when (selectedTag) {
                "All" -> {
                    // Each impression is sent twice, once as a map and once through ParamsBuilder,
                    // with the same fields. order is "random" once the template list has changed
                    // and "fix" otherwise.
                    AnalyticsLogger.logEvent("homepage_template_show",
                        mapOf(
                            "status" to status,
                            "order" to if (TemplateDataManager.isTemplateListChanged) "random" else "fix",
                            "name" to templateInfo.elementName,
                            "number" to position.toString(),
                            "tag" to selectedTag
                        ))
                    val sparkleParams = ParamsBuilder()
                    sparkleParams.putString("name", templateInfo.elementName)
                    sparkleParams.params["status"] = status
                    sparkleParams.params["order"] =
                        if (TemplateDataManager.isTemplateListChanged) "random" else "fix"
                    sparkleParams.putString("number", position.toString())
                    sparkleParams.putString("tag", selectedTag)
                    AnalyticsLogger.logEvent("homepage_template_show", sparkleParams)
                }
                else -> {
                    // Same pair of events as the "All" branch, plus "level", the template's weight
                    // within the selected tag.
                    AnalyticsLogger.logEvent("homepage_template_show",
                        mapOf(
                            "status" to status,
                            "order" to if (TemplateDataManager.isTemplateListChanged) "random" else "fix",
                            "name" to templateInfo.elementName,
                            "tag" to selectedTag,
                            "number" to position.toString(),
                            "level" to TemplateDataManager.getTemplateWeight(selectedTag, templateInfo)
                                .toString()
                        ))
                    val sparkleParams = ParamsBuilder()
                    sparkleParams.params["status"] = status
                    sparkleParams.params["order"] =
                        if (TemplateDataManager.isTemplateListChanged) "random" else "fix"
                    sparkleParams.putString("name", templateInfo.elementName)
                    sparkleParams.putString("tag", selectedTag)
                    sparkleParams.putString("number", position.toString())
                    sparkleParams.putString(
                        "level",
                        TemplateDataManager.getTemplateWeight(selectedTag, templateInfo).toString()
                    )
                    AnalyticsLogger.logEvent("homepage_template_show", sparkleParams)
                }
            }
        }
    }

    override fun onDestroy() {
        // The ad adapter is destroyed before the shared placement's chanceName is reset and
        // super.onDestroy runs.
        adAdapter?.destroy()
        AdPlacements.nativeQuinaryPlacement.chanceName = ""
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again, the pro banner impression is logged if the
        // float filter is on, as in onResume.
        if (!hidden) {
            if (viewModel.getFloatFilter().value == true) {
                AnalyticsLogger.logEvent("pro_banner_show")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs 300 ms later, after the list has had time to lay out, so the visible positions it
        // reads are filled in.
        mBinding.recyclerView.postDelayed({
            notifyVisibleItems(mBinding.recyclerView)
            if (CommunityTestConfig.INSTANCE.isUsEnglish()) {
                AnalyticsLogger.logEvent("homepage_search_show")
                reportVisibleTags(mBinding.tagsRecyclerView)
            }
        }, 300)
        if (viewModel.getFloatFilter().value == true) {
            AnalyticsLogger.logEvent("pro_banner_show")
        }
        // Cleared each time the fragment resumes.
        needsRefresh = false

        val recyclerViewLayoutManager = mBinding.recyclerView.layoutManager
        if (recyclerViewLayoutManager is StaggeredGridLayoutManager) {
            // These positions count ad slots because the list adapter is the ad wrapper. Passing
            // null lets the layout manager size the arrays to its span count.
            val startPositions = recyclerViewLayoutManager.findFirstVisibleItemPositions(null)
            val startPosition = startPositions.first()
            val endPositions = recyclerViewLayoutManager.findLastVisibleItemPositions(null)
            val endPosition = endPositions.last()
            Log.d("TemplateNewFragment", "refreshRewardVideo start: $startPosition  end: $endPosition")

            // The end item is counted. For example, start 3 and end 9 refresh the 7 items
            // 3..9. An empty range is skipped.
            val itemCount = endPosition - startPosition + 1
            // startPosition >= 0 skips the case where nothing is visible and the layout manager
            // reports NO_POSITION.
            if (startPosition >= 0 && itemCount > 0)
                // The "reward_video_flag" payload lets bound views apply a partial update instead
                // of a full rebind.
                mBinding.recyclerView.adapter?.notifyItemRangeChanged(startPosition, itemCount, "reward_video_flag")
        }
    }

    /**
     * For non-pro users, makes the join-pro banner a full-width bar at the dp_60 height with no
     * margins and square corners. For pro users the layout is left as it is.
     */
    private fun updateJoinProBanner() {
        if (!viewModel.isProUser) {
            val params = mBinding.layoutJoinPro.layoutParams as CoordinatorLayout.LayoutParams
            params.height = resources.getDimensionPixelOffset(R.dimen.dp_60)
            params.setMarginEnd(0)
            params.setMarginStart(0)
            params.bottomMargin = 0
            mBinding.layoutJoinPro.layoutParams = params
            mBinding.layoutJoinPro.setCornerRadius(0f)
        }
    }

    /**
     * Looks up the "Native_Template_Feed" placement and, when it is found, sets its chanceName to
     * that same name. Nothing happens when the lookup returns null.
     */
    fun loadFeedAdPlacement() {
        AdController.findPlacementByChance("Native_Template_Feed")?.let {
            it.chanceName = "Native_Template_Feed"
            adAdapter?.run {
                it.adUnitId
            }
        }
    }

    companion object {
        fun newInstance(): TemplateFeedFragment = TemplateFeedFragment()
    }
}
