/*
 * Shows a two-column staggered grid of templates, filtered by a horizontal strip of tags, plus a
 * search box whose open state is inferred from the soft keyboard's height. onBindView wires the
 * adapters and listeners. Every change of template set, whether from a tag click, selectTag or
 * submitSearch, goes through setTemplates using TemplateDataManager.getTemplatesByTag. The shared
 * selectedTag decides which analytics parameters are sent. The global layout listener is added in
 * onViewCreated and removed in onDestroyView; onResume posts a delayed pass that reports the
 * visible templates and tags.
 */
package app.collage.template

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.AnalyticsLogger
import app.analytics.EventStore
import app.analytics.ParamsBuilder
import app.bitmap.ScreenUtils
import app.bitmap.StatsHelper
import app.bitmap.TemplateShowState
import app.collage.viewmodel.HomeFeedViewModel
import app.community.mode.CommunityTestConfig
import app.databinding.SearchListBinding
import app.editor.adapter.ItemAdapter
import app.editor.menu.MenuType
import app.glide.preload.ListPreloadScrollListener
import app.optimizer.Optimizer
import app.template.TemplateDataManager
import app.template.ui.TemplateClickListener
import app.template.ui.TemplateItem
import app.template.ui.TemplateProvider
import app.template.ui.TemplateTagItem
import app.template.ui.ThreeToFourTemplateItem
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import com.elmerio.photoeditor.ui.home.behavior.JoinProBehavior
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.template.TemplateActivity
import photoeditor.collage.maker.photo.editor.R
import ad.logging.AdLogger

/**
 * Serves three roles: it receives template taps, tag-strip taps through FlexibleAdapter, and
 * supplies thumbnail URLs and requests to Glide's list preloader.
 */
class TemplatesFragment : BaseTemplateFragment<SearchListBinding>(), 
    TemplateClickListener,
    eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener, ListPreloader.PreloadModelProvider<String> {


    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; this class only
     * writes its guideRect.
     */
    private val homeViewModel: HomeFeedViewModel by activityViewModels()

    /**
     * Holds one TemplateTagItem per tag name; onBindView sets mode 1 on it and selects position 0.
     */
    private var tagAdapter: ItemAdapter<TemplateTagItem> = ItemAdapter(ArrayList())

    /**
     * "All" is compared literally in onTemplateClick and reportTemplateShown to pick the
     * unfiltered analytics shape. onItemClick compares against it to skip reloading the current
     * tag.
     */
    @JvmField var selectedTag: String = "All"

    /**
     * Runs on every layout pass of the root view. For example, a screen height of 2400 with a
     * visible frame 1400 tall gives 1000 covered pixels, which is more than 800, so the keyboard
     * counts as shown.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val bounds = Rect()
        mBinding.root.getWindowVisibleDisplayFrame(bounds)
        val screenHeight = ScreenUtils.screenHeight
        val keyboardHeight = screenHeight - (bounds.bottom - bounds.top)
        // The soft keyboard counts as shown once it covers more than a third of the screen
        if (keyboardHeight > screenHeight / 3) {
            // Logged only on the change from false, so repeated layout passes while typing do not
            // log again; a null value logs nothing.
            if (viewModel.searchVisible.value == false) {
                AnalyticsLogger.logEvent("homepage_search_click")
            }
            mBinding.editText.isCursorVisible = true
            viewModel.searchVisible.value = true
        } else {
            // Acts only on the change from true, because hideSearchInput clears the typed text and
            // must not run on every layout pass.
            if (viewModel.searchVisible.value == true) {
                hideSearchInput()
                viewModel.searchVisible.value = false
            }
        }

        // Publishes the window bounds of the first template's image. This is skipped when position
        // 0 has no bound view holder, for example after scrolling away. The rect is written only
        // when it differs, to avoid redundant updates for observers.
        mBinding.recyclerView.findViewHolderForAdapterPosition(0)?.let { viewHolder ->
            viewHolder.itemView.findViewById<View>(R.id.iv_template)?.let { templateView ->
                val imageLocation = IntArray(2)
                templateView.getLocationInWindow(imageLocation)
                val imageRect = Rect(imageLocation[0], imageLocation[1],
                    imageLocation[0] + templateView.width, imageLocation[1] + templateView.height)
                if (imageRect != homeViewModel.guideRect.value) {
                    homeViewModel.guideRect.value = imageRect
                }
            }
        }
    }

    /**
     * Positions past the end of templates, and templates without a thumbnail URL, yield nothing to
     * preload.
     */
    override fun getPreloadItems(position: Int): List<String> {
        return if (position < templates.size) listOfNotNull(TemplateDataManager.getThumbnailUrl(templates[position])) else emptyList()
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.setFragment(this)
        binding.setViewModel(viewModel)
        mBinding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
        mBinding.refreshLayout.setOnRefreshListener(ManualRefreshListener(this))
        // Only variant 2 of this test attaches JoinProBehavior to the join-pro layout; other
        // values keep the layout's default behavior.
        if (viewModel.getProFloatTest() == 2) {
            val layoutParams = mBinding.layoutJoinPro.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.behavior = JoinProBehavior()
        }

        mBinding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.recyclerView.setItemAnimator(null)
        mBinding.recyclerView.adapter = itemAdapter
        mBinding.recyclerView.addOnScrollListener(TagsScrollListener(this))
        // Runs after the adapter is attached, so the first list is bound and scrolled to the top
        // directly.
        setTemplates(TemplateDataManager.templateList)
        
        AnalyticsLogger.logEvent(
            "homepage_template_refresh",
            mapOf("from" to "auto")
        )


        // Preloads the next 10 items' thumbnails at a fixed 600x800 size, using getPreloadItems
        // and getPreloadRequestBuilder below.
        mBinding.recyclerView.addOnScrollListener(
            ListPreloadScrollListener(
                Glide.with(this), this, FixedPreloadSizeProvider<String>(600, 800),
                10
            )
        )


        // Two rows laid out horizontally; gapStrategy 0 turns off the staggered grid's gap
        // handling.
        val historyLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        historyLayoutManager.gapStrategy = 0
        mBinding.tagsRecyclerView.layoutManager = historyLayoutManager
        mBinding.recyclerView.setItemAnimator(null)

        mBinding.tagsRecyclerView.adapter = tagAdapter
        tagAdapter.updateDataSet(TemplateDataManager.tagInfos.map { TemplateTagItem(it.TagName) })

        tagAdapter.mode = 1
        // Marks the first tag as selected at start, while selectedTag begins as "All".
        tagAdapter.toggleSelection(0)
        tagAdapter.addListener(this)
        mBinding.tagsRecyclerView.addOnScrollListener(TagStaggeredScrollListener(this, historyLayoutManager))

        mBinding.editText.setOnEditorActionListener(SearchEditorActionListener(this))

    }

    /**
     * Rebuilds the item list from the given templates. Square templates become TemplateItem and
     * all others become ThreeToFourTemplateItem, and both get this as click listener. The adapter
     * is cleared before the new set is applied. It only scrolls back to the top when there is at
     * least one item.
     */
    fun setTemplates(templates: List<TemplateInfo>) {
        items = ArrayList()
        this.templates.clear()
        this.templates.addAll(templates)

        for (templateInfo in templates) {
            val item = if (templateInfo.square) {
                TemplateItem(templateInfo, this)
            } else {
                ThreeToFourTemplateItem(templateInfo, this)
            }
            items.add(item)

        }
        itemAdapter.clear()
        itemAdapter.updateDataSet(items)
        if (items.isNotEmpty()) {
            itemAdapter.smoothScrollToPosition(0)
        }
    }

    /**
     * Reselecting the current tag does nothing beyond returning true. A new tag reloads the grid,
     * moves the single selection to the tapped position and redraws the strip. Position 2, the
     * third tag, gets an extra event.
     */
    override fun onItemClick(v: View, position: Int): Boolean {
        val item: Any? = tagAdapter.getItem(position)
        if (item is TemplateTagItem) {
            if (selectedTag != item.tag) {
                selectedTag = item.tag
                setTemplates(TemplateDataManager.getTemplatesByTag(selectedTag))
                tagAdapter.clearSelection()
                tagAdapter.toggleSelection(position)
                tagAdapter.notifyDataSetChanged()
                AnalyticsLogger.logEvent("homepage_tag_click", mapOf("tagName" to item.tag))
                if (2 == position) {
                    AnalyticsLogger.logEvent("homepage_tag_click_third_tag", mapOf("tagName" to item.tag))
                }
            }
        }
        return true
    }

    override fun onTemplateClick(templateInfo: TemplateInfo) {
        AdLogger.logEvent("homepage_click")
        AdLogger.logEvent("home_template_click")
        // Pro users go straight to the photo picker, with the menu type taken from the template
        // type; everyone else opens TemplateActivity for the template.
        if (viewModel.isProUser) {
            PhotoPickActivity.launch(requireActivity(), "edit", "home template", when (templateInfo.templateType) {
                TemplateInfo.TemplateType.Normal -> MenuType.MENU_TEMPLATE
                TemplateInfo.TemplateType.Portrait-> MenuType.MENU_PORTRAIT
                TemplateInfo.TemplateType.Spiral -> MenuType.MENU_SPIRAL
            }, templateName = templateInfo.elementName)
        } else {
            TemplateActivity.launch(requireActivity(), templateInfo.elementName, "photo")
        }

        Optimizer.pushTopicEvent("theme-7nfe7x0g1", "homepage_template_click")
        val mode: Map<String, String> = buildClickParams(templateInfo)

        // With "All" the suffix is {click_mode, tag}; with any other tag it also carries that
        // template's weight as level. In mode.plus(suffix), suffix values replace any equal keys
        // from buildClickParams.
        val suffix: Map<String, String> = if (selectedTag == "All") {
            mapOf(
                "click_mode" to "pic",
                "tag" to selectedTag
            )
        } else {
            mapOf(
                "click_mode" to "pic",
                "tag" to selectedTag,
                "level" to TemplateDataManager.getTemplateWeight(selectedTag, templateInfo).toString()
            )
        }

        AnalyticsLogger.logEvent(
            "homepage_template_click",
            mode.plus(suffix))



        // This second homepage_template_click carries only the name and is sent only while
        // AnalyticsLogger is enabled.
        val params = ParamsBuilder()
        params.putString("name", templateInfo.elementName)
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: homepage_template_click, parameters: $params")
            }
            AnalyticsLogger.logEvent("homepage_template_click", params)
        }

        AnalyticsLogger.logEvent("homepage_click", mapOf("from" to "templates"))
    }

    /**
     * Returns null once the fragment has no context, so nothing is loaded for a detached fragment.
     */
    override fun getPreloadRequestBuilder(item: String): RequestBuilder<*>? {
        val context = this.context
        return if (context == null) null else Glide.with(context).load(item)
    }


    /**
     * Positions without an item return early, and only TemplateProvider items are reported. The
     * "All" shape sends the grid position as number. A tag shape sends the template's weight in
     * that tag as level instead.
     */
    override fun reportTemplateShown(position: Int) {
        val item: Any = itemAdapter.getItem(position) ?: return
        if (item is TemplateProvider) {
            val templateInfo = item.getTemplateInfo()
            when (selectedTag) {
                "All" -> {
                    val status: String = StatsHelper.INSTANCE.getTemplateShowFlag(templateInfo, TemplateShowState.TEMPLATE_SHOW)
                    // "random" when TemplateDataManager reports the list as changed, otherwise
                    // "fix".
                    val order: String = if (TemplateDataManager.isTemplateListChanged) "random" else "fix"
                    val name: String = templateInfo.elementName
                    val number: String = position.toString()
                    val tag: String = selectedTag
                    AnalyticsLogger.logEvent(
                        "homepage_template_show",
                        mapOf(
                            "status" to status,
                            "order" to order,
                            "name" to name,
                            "number" to number,
                            "tag" to tag
                        )
                    )
                }
                else -> {
                    val status: String = StatsHelper.INSTANCE.getTemplateShowFlag(templateInfo, TemplateShowState.TEMPLATE_SHOW)
                    val order: String = if (TemplateDataManager.isTemplateListChanged) "random" else "fix"
                    val name: String = templateInfo.elementName
                    val tag: String = selectedTag
                    val level: String = TemplateDataManager.getTemplateWeight(selectedTag, templateInfo).toString()
                    AnalyticsLogger.logEvent(
                        "homepage_template_show",
                        mapOf(
                            "status" to status,
                            "order" to order,
                            "name" to name,
                            "tag" to tag,
                            "level" to level
                        )
                    )
                }
            }

            val params = ParamsBuilder()
            params.putString("name", templateInfo.elementName)
            if (AnalyticsLogger.enabled) {
                if (AnalyticsLogger.debugMode) {
                    Log.d("SparkleAnalytics", "logEvent: homepage_template_show, parameters: $params")
                }
                AnalyticsLogger.logEvent("homepage_template_show", params)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_templates
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so the listener does not keep firing for a
        // destroyed view.
        mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * When the fragment becomes visible again, logs the pro banner exposure if the float filter is
     * on, matching what onResume logs.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (viewModel.getFloatFilter().value == true) {
                AnalyticsLogger.logEvent("pro_banner_show")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The 300 ms delay lets the grids finish laying out, so the visible positions read by the
        // trackers are current.
        mBinding.recyclerView.postDelayed({
            trackVisibleTemplates(mBinding.recyclerView)
            // The search and tag exposure events are sent only when
            // CommunityTestConfig.INSTANCE.isUsEnglish is true.
            if (CommunityTestConfig.INSTANCE.isUsEnglish()) {
                AnalyticsLogger.logEvent("homepage_search_show")
                trackTagExposure(mBinding.tagsRecyclerView)
            }
        }, 300)
        if (viewModel.getFloatFilter().value == true) {
            AnalyticsLogger.logEvent("pro_banner_show")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun selectTag(tag: String) {
        selectedTag = tag
        setTemplates(TemplateDataManager.getTemplatesByTag(tag))
    }

    /**
     * The cast needs a StaggeredGridLayoutManager, and both arrays hold two entries to match its
     * two spans. For example, starts [4, 5] and ends [9, 10] report positions 4 to 10.
     */
    fun trackVisibleTemplates(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        val startIndex = IntArray(2)
        layoutManager.findFirstVisibleItemPositions(startIndex)
        val endIndex = IntArray(2)
        layoutManager.findLastVisibleItemPositions(endIndex)
        // Covers every index from the earliest span start to the latest span end. Indexes with no
        // item are ignored by reportTemplateShown.
        for (index in minOf(startIndex[0], startIndex[1])..maxOf(endIndex[0], endIndex[1])) {
            reportTemplateShown(index)
        }
    }

    /**
     * Uses the same two-span range as trackVisibleTemplates on the two-row tag strip. Positions
     * without an item are skipped, and position 2 also logs the third-tag event.
     */
    fun trackTagExposure(view: RecyclerView) {
        val layoutManager = view.layoutManager as StaggeredGridLayoutManager
        val startIndex = IntArray(2)
        layoutManager.findFirstVisibleItemPositions(startIndex)
        val endIndex = IntArray(2)
        layoutManager.findLastVisibleItemPositions(endIndex)
        for (index in minOf(startIndex[0], startIndex[1])..maxOf(endIndex[0], endIndex[1])) {
            val tag: String? = tagAdapter.getItem(index)?.tag
            if (tag != null) {
                AnalyticsLogger.logEvent("homepage_tag_show", mapOf("tagName" to tag))
                if (index == 2) {
                    AnalyticsLogger.logEvent("homepage_tag_show_third_tag", mapOf("tagName" to tag))
                }
            }
        }
    }

    /**
     * The keyword is read before hideSearchInput clears the field. Only a non-empty keyword is
     * logged. Every call then resets the strip's selection to position 0 and reloads the "All"
     * templates.
     */
    fun submitSearch() {
        val keyword = mBinding.editText.text?.toString() ?: ""
        if (!TextUtils.isEmpty(keyword)) {
            AnalyticsLogger.logEvent("homepage_search_enter")
            val params = ParamsBuilder()
            params.put("search_word", keyword)
            if (AnalyticsLogger.enabled) {
                if (AnalyticsLogger.debugMode) {
                    Log.d("SparkleAnalytics", "logEvent: home_search_input, parameters: $params")
                }
                AnalyticsLogger.logEvent("home_search_input", params)
            }
        }
        hideSearchInput()
        tagAdapter.clearSelection()
        tagAdapter.toggleSelection(0)
        tagAdapter.smoothScrollToPosition(0)
        tagAdapter.notifyDataSetChanged()
        selectTag("All")
    }

    fun resetSearch() {
        hideSearchInput()
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it hides the keyboard for the
     * search field, clears its text and hides its cursor.
     */
    fun hideSearchInput() {
        val activity: Activity? = activity
        if (activity != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mBinding.editText.windowToken, 0)
            mBinding.editText.text?.clear()
            mBinding.editText.isCursorVisible = false
        }
    }

    companion object {
        fun newInstance(): TemplatesFragment = TemplatesFragment()
    }
}
