/*
 * Runs the glitch effect editor. It lists glitch effects in a horizontal list with group tabs,
 * downloads an effect when it is tapped, and applies it to the preview once that download
 * finishes, but only if it is still the most recent request. A tap stores pendingGlitchKey in
 * requestGlitchDownload, and itemListener.onStateChanged compares that key when an item moves from
 * Downloading to Ready before calling selectGlitchItem and applyGlitchItem. Slider moves update
 * the shared GlitchFilterWrapper and the current filter's parameters, and the values are stored in
 * the view model when the touch ends. Saving renders the full-size bitmap on the IO dispatcher,
 * optionally stamped with a VHS-style text overlay, while scrolling keeps the group tabs in step
 * through onResult.
 */
package com.elmerio.photoeditor.edit.ui.glitch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.logging.AdLogger
import app.analytics.AnalyticsLogger
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.common.ui.click.ClickUtil
import app.databinding.GlitchEditorBindingBase as FragmentEditorGlitchBinding
import app.editor.BaseEditorFragment
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.adapter.GlitchAdapterItem
import com.elmerio.photoeditor.edit.adapter.GlitchItem
import com.elmerio.photoeditor.edit.adapter.GlitchNewAdapterItem
import com.elmerio.photoeditor.edit.adapter.GlitchProAdapterItem
import com.elmerio.photoeditor.edit.adapter.GlitchProNewAdapterItem
import app.editor.adapter.GlitchTabAdapter
import com.elmerio.photoeditor.edit.bean.FeatureOperation
import com.elmerio.photoeditor.edit.bean.GlitchInfo
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import com.elmerio.photoeditor.edit.effect.DownloadingState
import app.editor.menu.EffectItem
import app.editor.menu.EffectState
import com.elmerio.photoeditor.edit.effect.EffectUsageRecorder
import com.elmerio.photoeditor.edit.effect.GlitchGroup
import com.elmerio.photoeditor.edit.effect.ReadyState
import com.elmerio.photoeditor.edit.render.BitmapSource
import com.elmerio.photoeditor.edit.render.filter.GlitchFilter
import com.elmerio.photoeditor.edit.render.filter.GlitchFilterWrapper
import com.elmerio.photoeditor.edit.ui.FreeTodayGuide
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import com.elmerio.photoeditor.freetoday.FreeTodayManager
import com.elmerio.photoeditor.user.UserStateManager
import com.elmerio.photoeditor.util.RangeUtils
import com.elmerio.photoeditor.util.StorageHelper
import com.elmerio.photoeditor.util.dp2px
import com.elmerio.sdk.experiment.ExperimentTracker
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.min

class GlitchEditorFragment : BaseEditorFragment<FragmentEditorGlitchBinding>(), OnGlitchItemScrollListener,
    OnGlitchTabClickListener, CustomSeekBar.OnSeekBarChangeListener, FlexibleAdapter.OnItemClickListener {
    /**
     * The item whose filter and slider values are in use. It is first set to the first list item
     * in onActivityCreated, so the selection and slider callbacks need that method to have run.
     */
    private lateinit var currentGlitchItem: GlitchItem
    private lateinit var scrollListener: ScrollListener
    /**
     * The original photo taken once from playground. It is the base that addVhsOverlay draws on
     * when the user switches to a VHS item.
     */
    private lateinit var sourceBitmap: Bitmap
    /**
     * Blocks a second save while one is running, and tells the delayed overlay task whether to
     * show. It is reset at the end of the save coroutine.
     */
    private var isSaving = false

    // Key of the item whose download should be applied once it finishes
    @Volatile
    private var pendingGlitchKey: String? = null
    /**
     * Stays null until onActivityCreated, so every call on it goes through ?. and does nothing
     * before then.
     */
    private var adapter: FlexibleAdapter<GlitchAdapterItem>? = null

    private val viewModel: GlitchPanelViewModel by viewModels()
    /**
     * Wraps the selected GlitchFilter together with an intensity. onProgressChanged sets the
     * intensity from the third bar, and selectGlitchItem swaps the inner filter and resets the
     * intensity to 1.
     */
    private val filter = GlitchFilterWrapper()
    /**
     * Stays -1 until onBindView stores the opening time that reportDuration measures from.
     */
    private var openTime = -1L
    /**
     * One callback shared by every glitch item. onBindView wraps it per item in
     * LifecycleEventItemListener with this fragment.
     */
    private val itemListener: EffectItem.Listener = (object : EffectItem.Listener {
        // Selects and applies the item with apply_way user_click, and logs an extra event for
        // secondary items.
        override fun onItemApply(effectItem: EffectItem) {
            if (effectItem is GlitchItem) {
                selectGlitchItem(effectItem)
                applyGlitchItem(effectItem, "user_click")
                if (viewModel.isSecondaryItem(effectItem.glitchInfo)) {
                    AnalyticsLogger.logEvent("glitch_2nd_item_apply", mutableMapOf(
                        "name" to effectItem.glitchInfo.elementName,
                        "type" to effectItem.glitchInfo.elementGroupName,
                        "itemOrder" to viewModel.getItemOrder(effectItem).toString()
                    ))
                }
            }
        }

        override fun onProgress(effectItem: EffectItem, progress: Int) {
            if (effectItem is GlitchItem) {
                // Progress only notifies that one row, with the "state" payload, so it is sent as
                // a partial change and not a full rebind.
                val position = getItemPosition(effectItem)
                adapter?.notifyItemChanged(position, "state")
            }
        }

        override fun onStateChanged(
            effectItem: EffectItem,
            oldEffectState: EffectState,
            newEffectState: EffectState
        ) {
            if (effectItem is GlitchItem) {
                val position = getItemPosition(effectItem)
                adapter?.notifyItemChanged(position, "state")
                // Only a move from DownloadingState to ReadyState counts as a finished download.
                // Every other change only refreshes the row.
                if (newEffectState is ReadyState && oldEffectState is DownloadingState) {
                    if (viewModel.isSecondaryItem(effectItem.glitchInfo)) {
                        AnalyticsLogger.logEvent("glitch_2nd_item_download_succeed", mutableMapOf(
                            "name" to effectItem.glitchInfo.elementName,
                            "type" to effectItem.glitchInfo.elementGroupName,
                            "itemOrder" to viewModel.getItemOrder(effectItem).toString()
                        ))
                    }
                    // TextUtils.equals also accepts a null key. If the user tapped A and then B
                    // before A finished, the pending key is B's, so A finishing only refreshes A's
                    // row. Once a slider move or a selection clears the key, no late download is
                    // applied.
                    if (TextUtils.equals(
                            effectItem.key,
                            pendingGlitchKey
                        )
                    ) {
                        selectGlitchItem(effectItem)
                        applyGlitchItem(effectItem, "auto")
                        if (viewModel.isSecondaryItem(effectItem.glitchInfo)) {
                            AnalyticsLogger.logEvent("glitch_2nd_item_apply", mutableMapOf(
                                "name" to effectItem.glitchInfo.elementName,
                                "type" to effectItem.glitchInfo.elementGroupName,
                                "itemOrder" to viewModel.getItemOrder(effectItem).toString()
                            ))
                        }
                    }
                }
            }
        }
    })

    override fun getPageName() = "glitch_editor"

    override fun getLayoutId(): Int = R.layout.fragment_editor_glitch

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A zero change duration stops the frequent "state" notifications from cross-fading rows
        // while downloads progress.
        binding.glitchRecyclerView.itemAnimator?.changeDuration = 0L
        // Picks the adapter item type from the tags. Pro plus new is tested first, because an item
        // with both tags would otherwise match the pro-only branch.
        adapter = FlexibleAdapter(
            viewModel.getGlitchItems().map<GlitchItem, GlitchAdapterItem> { item ->
                (when {
                    item.hasProTag() && item.hasNewTag() -> GlitchProNewAdapterItem(item)
                    item.hasProTag() -> GlitchProAdapterItem(item)
                    item.hasNewTag() -> GlitchNewAdapterItem(item)
                    else -> GlitchAdapterItem(item)
                })
            }, this
        )
        binding.glitchRecyclerView.adapter = adapter
        // lastPosition is the count minus 1, so Spacing gives the last tab the edge padding on its
        // right.
        binding.tabRecyclerView.addItemDecoration(
            Spacing(
                dp2px(0f),
                dp2px(26f),
                viewModel.getGroups().size - 1
            )
        )
        binding.glitchRecyclerView.addItemDecoration(
            Spacing(
                dp2px(1f),
                dp2px(16f),
                viewModel.getGlitchItems().size - 1
            )
        )
        scrollListener = ScrollListener(this, viewModel)
        binding.glitchRecyclerView.addOnScrollListener(scrollListener)
        // The first item is the default selection, so getGlitchItems must not be empty here.
        currentGlitchItem = viewModel.getGlitchItems()[0]
        // The !! throws if playground has no original bitmap yet.
        sourceBitmap = playground.originalBitmap.value!!
        initImageSource(binding.image)
        binding.image.setBackgroundColor(resources.getColor(R.color.editor_photo_background))
        // The first item's GlitchFilter is set directly, without the wrapper. The wrapper is only
        // installed when selectGlitchItem switches to a different item.
        binding.image.setFilter(getFilter(currentGlitchItem.glitchInfo))
        binding.image.setCompareEnabled(true)
        binding.seekBarGroup.setListener(this)
        (activity as EditActivity).setAdTopMargin(0)
        // Reads the group at index 2 and casts it to GlitchGroup. This throws if there are fewer
        // than three groups or that entry has another type.
        val groupName = (viewModel.getGroups()[2] as GlitchGroup).name
        AnalyticsLogger.logEvent("glitch_2nd_type", mapOf("name" to groupName))
    }

    override fun onBindView(root: View, bundle: Bundle?) {
        binding.fragment = this
        // NoopTouchListener consumes every touch, so while the loading layout is visible it stops
        // taps from reaching the controls below it.
        binding.saveLoadingLayout.setOnTouchListener(NoopTouchListener)
        binding.saveLoadingLayout.visibility = View.GONE
        binding.tabAdapter = GlitchTabAdapter(viewModel.getGroups(), this)
        viewModel.getGlitchItems().forEach { it.listener = LifecycleEventItemListener(this, itemListener) }
        UserStateManager.getInstance()
            .userStateChanged
            .observe(this, Observer<Boolean> {
                viewModel.getGlitchItems().forEach { it.refreshState() }
            })
        openTime = System.currentTimeMillis()
        FreeTodayGuide.report("glitchs", binding)
    }

    /**
     * A tab click scrolls the item list so that the group's first item sits at the left edge with
     * offset 0.
     */
    override fun onValue(glitchGroupName: String) {
        val position = viewModel.getFirstItemPosition(glitchGroupName)
        (binding.glitchRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /**
     * A tap does not apply the effect. It starts the download and marks the item as pending, and
     * itemListener applies it later. Returning false leaves the adapter selection to
     * selectGlitchItem.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        val adapterItem = adapter?.getItem(position)
        if (adapterItem is GlitchAdapterItem) {
            val glitchItem = adapterItem.item as GlitchItem
            requestGlitchDownload(glitchItem)
            AnalyticsLogger.logEvent("effects_click", mapOf("effects_type" to "glitch"))
            AnalyticsLogger.logEvent("glitch_click", mapOf(
                "type" to glitchItem.glitchInfo.elementGroupName,
                "item_name" to glitchItem.glitchInfo.elementName
            ))
            if (FreeTodayManager.getInstance().isFreeToday(glitchItem.glitchInfo)) {
                // The placeholder replacement gives the event name "freetoday_effect_click".
                val primaryEvent = "xxx_click".replace("xxx", "freetoday_effect")
                AdLogger.logEvent(primaryEvent, mapOf("effects_type" to glitchItem.glitchInfo.downloadType))
            }
            // This click event uses elementShowName and getItemPosition, while the other
            // secondary-item events use elementName and getItemOrder.
            if (viewModel.isSecondaryItem(glitchItem.glitchInfo)) {
                AnalyticsLogger.logEvent("glitch_2nd_item_click", mutableMapOf(
                    "name" to glitchItem.glitchInfo.elementShowName,
                    "type" to glitchItem.glitchInfo.elementGroupName,
                    "itemOrder" to viewModel.getItemPosition(glitchItem).toString()
                ))
            }
        }
        return false
    }

    fun getItemPosition(glitchItem: GlitchItem): Int {
        return viewModel.getItemPosition(glitchItem)
    }

    override fun onSeekBarTrackingStart(seekBar: CustomSeekBar) {
    }

    /**
     * Any slider move clears the pending key, so a download that finishes later cannot override
     * the user's adjustment. Bar values are divided by 100, so 75 becomes 0.75. The third bar sets
     * the wrapper intensity and the first two set the current filter's parameters.
     */
    override fun onProgressChanged(seekBar: CustomSeekBar, i: Int) {
        pendingGlitchKey = null
        filter.setIntensity(binding.seekBarGroup.thirdValue / 100f)
        // The filter may be null, and then only the intensity changes before the re-render.
        val model = getFilter(currentGlitchItem.glitchInfo)
        model?.setFirstParam(binding.seekBarGroup.firstValue / 100f)
        model?.setSecondParam(binding.seekBarGroup.secondValue / 100f)
        binding.image.requestRender()
    }

    /**
     * Values are stored in the view model only when the touch is released, not on every progress
     * tick. The bar name is then logged.
     */
    override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
        val params = viewModel.getParams(currentGlitchItem.glitchInfo)
        params.firstValue = binding.seekBarGroup.firstValue
        params.secondValue = binding.seekBarGroup.secondValue
        params.thirdValue = binding.seekBarGroup.thirdValue
        viewModel.saveParams(currentGlitchItem.glitchInfo, params)
        val barName = binding.seekBarGroup.getBarName(seekBar)
        val elementName = currentGlitchItem.glitchInfo.elementName
        AnalyticsLogger.logEvent("glitch_bar_slide", mutableMapOf(
            "barname" to barName,
            "glitchname" to elementName
        ))
    }

    override fun onHide() {
        // Repeated clicks are ignored while a save is running
        val isFastClick = if (System.currentTimeMillis() - ClickUtil.lastClickTime >= 10000) {
            ClickUtil.lastClickTime = System.currentTimeMillis()
            false
        } else {
            true
        }
        if (isFastClick && this.isSaving) {
            return
        }
        // The panel hides and reportDuration logs the time since onBindView.
        super.onHide()
        reportDuration()
    }

    override fun onSaveBtnClick() {
        super.onSaveBtnClick()

        // Repeated clicks are ignored while a save is running
        if (System.currentTimeMillis() - ClickUtil.lastClickTime >= 1000) {
            ClickUtil.lastClickTime = System.currentTimeMillis()
        }
        // isSaving is the check that actually stops a second save. The click time above is only
        // refreshed.
        if (this.isSaving) {
            return
        }

        isSaving = true

        // The loading layout appears only if the save is still running after 300 ms, so quick
        // saves do not flash it.
        binding.saveLoadingLayout.postDelayed( {
            if (this.isSaving) {
                binding.saveLoadingLayout.visibility = View.VISIBLE
            }
        }, 300)

        AnalyticsLogger.logEvent("glitch_effect_output", mutableMapOf(
            "name" to currentGlitchItem.glitchInfo.elementName,
            "type" to currentGlitchItem.glitchInfo.elementGroupName,
            "itemOrder" to viewModel.getItemOrder(currentGlitchItem).toString(),
            "typeOrder" to viewModel.getGroupPosition(currentGlitchItem.glitchInfo).toString()
        ))
        if (FreeTodayManager.getInstance().isFreeToday(currentGlitchItem.glitchInfo)) {
            val primaryEvent = "xxx_click".replace("xxx", "feature_save_pro_freetoday")
            AdLogger.logEvent(primaryEvent, mapOf("effects_type" to currentGlitchItem.glitchInfo.downloadType))
        }
        if (viewModel.isSecondaryItem(currentGlitchItem.glitchInfo)) {
            AnalyticsLogger.logEvent("glitch_2nd_item_output", mutableMapOf(
                "name" to currentGlitchItem.glitchInfo.elementName,
                "type" to currentGlitchItem.glitchInfo.elementGroupName,
                "itemOrder" to viewModel.getItemOrder(currentGlitchItem).toString()
            ))
        }
        // Each slider value is turned into a bucket of ten. For example, 47 gives 4 and becomes
        // "40 ~ 50", while 100 gives 10 and becomes "100". Bars with empty names are dropped.
        val slideValues = getSlidebarValues()
        val slideParams = mutableMapOf<String, String>("effectname" to currentGlitchItem.glitchInfo.elementName)
        slideParams.putAll(
            slideValues
                .filter { it.key.isNotEmpty() }
                .mapValues { (_, v) ->
                    val value = v / 10
                    if (value == 10) {
                        "100"
                    } else {
                        "${value * 10} ~ ${(value + 1) * 10}"
                    }
                }
        )
        AnalyticsLogger.logEvent("glitch_slidebar_output", slideParams)
        AnalyticsLogger.logEvent("feature_save_click", mapOf("feature" to "Glitch"))
        reportDuration()
        // The coroutine is tied to the view lifecycle. It captures a preview on the IO dispatcher
        // first, then renders the full-size result.
        viewLifecycleOwner.lifecycleScope.launch {
            ExperimentTracker.logEvent("theme-7o17kqkq3", "glitch_save_click")

            val preview = withContext(Dispatchers.IO) {
                binding.image.capturePreview()
            }
            val result = withContext(Dispatchers.IO) {
                // When storage is unavailable, rendering is skipped and result is null.
                if (StorageHelper.isStorageAvailable()) {
                    // VHS items stamp the text overlay onto the full-size save bitmap before the
                    // filter is rendered over it.
                    val bitmap = if (viewModel.needsVhsOverlay(currentGlitchItem.glitchInfo)) {
                        addVhsOverlay(playground.imageSource.saveBitmap)
                    } else {
                        playground.imageSource.saveBitmap
                    }
                    binding.image.renderToBitmap(BitmapSource(bitmap))
                } else {
                    null
                }
            }
            // onSaveCompleted runs only when saveResultBitmaps reports success, but isSaving and
            // the loading layout are reset either way.
            if (saveResultBitmaps(preview, result, "glitch")) {
                onSaveCompleted()
            }
            isSaving = false
            binding.saveLoadingLayout.visibility = View.GONE
        }
    }

    private fun getFilter(glitchItem: GlitchInfo): GlitchFilter? {
        return viewModel.getFilter(glitchItem)
    }

    /**
     * The first item gets edgeSpacing on its left, the last gets it on its right, and every other
     * item gets spacing on both sides. The tab list uses 0 and 26dp, so only its outer ends are
     * padded. With a single item, position 0 also equals lastPosition, and the first branch wins
     * because when checks its branches in order.
     */
    private class Spacing(val spacing: Int, val edgeSpacing: Int, val lastPosition: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            when (pos) {
                0 -> {
                    outRect.left = edgeSpacing
                    outRect.right = spacing
                }
                lastPosition -> {
                    outRect.left = spacing
                    outRect.right = edgeSpacing
                }
                else -> {
                    outRect.right = spacing
                    outRect.left = spacing
                }
            }
        }
    }

    /**
     * Searches past the last visible position, which firstPos holds, for the first free-today
     * item. With 20 items and a free item at 10, it scrolls to 13, so the target sits inside the
     * viewport rather than at its edge. With the free item at 18, only 1 item follows it, so it
     * scrolls to 18 itself. It returns early when no more than one item is left beyond view. The
     * guide view is hidden and the click reported only when an item is found.
     */
    fun scrollToNextFreeItem(view: View) {
        val layoutManager = binding.glitchRecyclerView.layoutManager as LinearLayoutManager
        val firstPos = layoutManager.findLastVisibleItemPosition()
        if (firstPos >= this.viewModel.getGlitchItems().size - 2) {
            return
        }

        for (pos in firstPos + 1 until this.viewModel.getGlitchItems().size) {
            val item = this.viewModel.getGlitchItems()[pos]
            if (FreeTodayManager.getInstance().isFreeToday(item.glitchInfo)) {
                if (this.viewModel.getGlitchItems().size - 1 - pos >= 3) {
                    binding.glitchRecyclerView.smoothScrollToPosition(pos + 3)
                } else {
                    binding.glitchRecyclerView.smoothScrollToPosition(pos)
                }
                view.visibility = View.GONE
                FreeTodayGuide.onGuideClick("glitch")
                break
            }
        }
    }

    /**
     * Marks the item as used and clears any pending auto-apply. It updates the adapter selection
     * only if the row is not already selected. For a new item it swaps the filter and source.
     * Tapping the current non-None item again toggles its sliders instead.
     */
    private fun selectGlitchItem(g1: GlitchItem) {
        EffectUsageRecorder.markUsed(g1.glitchInfo)
        pendingGlitchKey = null
        val pos = viewModel.getGlitchItems().indexOf(g1)
        // do not notify if selected
        if (this.adapter?.isSelected(pos) != true) {
            onResult(g1)
            adapter?.clearSelection()
            adapter?.toggleSelection(pos)
            // Rebinds every row so the old and new selection states are both redrawn.
            adapter?.notifyDataSetChanged()
        }
        // if selected item changed
        if (currentGlitchItem != g1) {
            currentGlitchItem = g1
            this.filter.glitchFilter = getFilter(g1.glitchInfo)
            this.filter.setIntensity(1f)
            // VHS items get a source built from sourceBitmap with the overlay, plus a scale-end
            // listener, while other items reset the source through initImageSource.
            if (viewModel.needsVhsOverlay(currentGlitchItem.glitchInfo)) {
                binding.image.setSource(BitmapSource(addVhsOverlay(sourceBitmap)))
                binding.image.setScaleEndChangedListener(GlitchScaleEndListener(this))
            } else {
                initImageSource(binding.image)
            }
            binding.image.setFilter(filter)
            // On a switch, the slider group is hidden if the new item is None or the group is
            // showing.
            if (g1.glitchInfo == GlitchInfo.CREATOR.getNone() || binding.seekBarGroup.visibility == View.VISIBLE) {
                binding.seekBarGroup.hide()
            }
        } else if (g1.glitchInfo != GlitchInfo.CREATOR.getNone()) {
            if (binding.seekBarGroup.visibility != View.VISIBLE) {
                AnalyticsLogger.logEvent("glitch_bar_show")
                binding.seekBarGroup.show(viewModel.getParams(currentGlitchItem.glitchInfo))
            } else {
                binding.seekBarGroup.hide()
            }
        }
    }

    /**
     * Scrolls the tab list to the group holding the item and marks that tab as selected. It is
     * called both on selection and from ScrollListener.
     */
    override fun onResult(g: GlitchItem) {
        val position = viewModel.getGroupPosition(g.glitchInfo)
        (binding.tabRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        this.binding.tabAdapter?.setSelected(position)
    }

    /**
     * Only logs events. The filter itself is set by selectGlitchItem, and way is "user_click" or
     * "auto".
     */
    private fun applyGlitchItem(g: GlitchItem, way: String) {
        AnalyticsLogger.logEvent("effects_apply", mapOf(
            "effects_type" to "glitch",
            "apply_way" to way
        ))
        if (FreeTodayManager.getInstance().isFreeToday(g.glitchInfo)) {
            val primaryEvent = "xxx_apply".replace("xxx", "freetoday_effect")
            AdLogger.logEvent(primaryEvent, mapOf("effects_type" to g.glitchInfo.downloadType))
        }
        AnalyticsLogger.logEvent("glitch_apply", mapOf(
            "type" to g.glitchInfo.elementGroupName,
            "apply_way" to way,
            "item_name" to g.glitchInfo.elementName
        ))
    }

    /**
     * The pending key is set before the download starts, so the completion callback can match it.
     * activity!! throws if the fragment is detached.
     */
    private fun requestGlitchDownload(g: GlitchItem) {
        pendingGlitchKey = g.key
        val activity = activity!!
        g.download(activity)
    }

    override fun getFeatureName(): String? {
        return "glitch"
    }

    /**
     * Builds one operation named after the current element, with each named slider value as a
     * float parameter. Empty names are filtered out in the same way as on save.
     */
    override fun getFeatureOperations(): List<FeatureOperation> {
        val operations = mutableListOf<FeatureOperation>()
        operations.addAll(getSlidebarValues().filter { it.key.isNotEmpty() }.mapValues { it.value.toFloat() }.map {
            FeatureOperation(it.key, it.value)
        })
        return listOf(
            FeatureOperation(
                currentGlitchItem.glitchInfo.elementName,
                params = operations
            )
        )
    }

    /**
     * Slider names are lowercased and used as keys. If two bars share a name, mapOf keeps the last
     * value, and callers drop empty names.
     */
    private fun getSlidebarValues(): Map<String, Int> {
        val b1Key = viewModel.getParams(currentGlitchItem.glitchInfo).firstName.toLowerCase()
        val b1Value = viewModel.getParams(currentGlitchItem.glitchInfo).firstValue
        val b2Key = viewModel.getParams(currentGlitchItem.glitchInfo).secondName.toLowerCase()
        val b2Value = viewModel.getParams(currentGlitchItem.glitchInfo).secondValue
        val b3Key = viewModel.getParams(currentGlitchItem.glitchInfo).thirdName.toLowerCase()
        val b3Value = viewModel.getParams(currentGlitchItem.glitchInfo).thirdValue
        return mapOf(b1Key to b1Value, b2Key to b2Value, b3Key to b3Value)
    }

    /**
     * Passes the elapsed seconds to RangeUtils.getRange with boundaries from 0 to 120 in steps of
     * 10. For example, 35000 ms becomes 35.0.
     */
    private fun reportDuration() {
        AdLogger.logEvent(
            "glitch_feature_duration_old", mapOf(
                "duration" to RangeUtils.getRange(
                    (System.currentTimeMillis() - openTime) / 1_000.0f,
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
            )
        )
    }

    /**
     * Keeps the tab selection in step with the item list as it scrolls.
     */
    private class ScrollListener(
        private val listener: OnGlitchItemScrollListener,
        private val viewModel: GlitchPanelViewModel
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
            super.onScrollStateChanged(recyclerView, i)
            if (i == RecyclerView.SCROLL_STATE_IDLE) {
                // Once the list cannot scroll further right, the last item is reported. Otherwise
                // the first visible item, which may belong to an earlier group, would be reported,
                // and a short final group's tab could never be selected.
                if (!recyclerView.canScrollHorizontally(1)) {
                    listener.onResult(viewModel.getLastItem())
                    return
                }
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                listener.onResult(viewModel.getItemAt(position))
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // RecyclerView also calls onScrolled with zero deltas after layout changes. Those
            // calls are ignored, so only real horizontal scrolling updates the tab.
            if (dx == 0) {
                return
            }
            if (recyclerView.layoutManager is LinearLayoutManager) {
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                listener.onResult(viewModel.getItemAt(position))
            }
        }
    }

    /**
     * Returns true for every event, so the view it is attached to consumes all touches.
     */
    object NoopTouchListener : View.OnTouchListener {
        override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
            return true
        }
    }

    /**
     * Draws the original onto a new ARGB_8888 bitmap of the same size and leaves the input
     * untouched. It then writes three white labels using the asset font, which is loaded on each
     * call. Text size is a tenth of the shorter side and the insets are an eighth of each
     * dimension. For an 800x600 image the offsets are 100 and 75 and the text is 60 px. "Play"
     * goes at (100,75), "TV" at (600,75) and the current HH:mm:ss label at (100,525), each
     * position being a text baseline.
     */
    private fun addVhsOverlay(
        originalBitmap: Bitmap
    ): Bitmap {
        val w = originalBitmap.width
        val h = originalBitmap.height
        val offsetX = w / 8f
        val offsetY = h / 8f
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val msg1 = "Play"
        val msg3 = "TV"
        val msg4 =
            "SLP " + SimpleDateFormat("HH:mm:ss").format(Date())
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val typeface: Typeface = Typeface.createFromAsset(PhotoApplication.getInstance().assets, "glitch/fonts/vhs1_font.ttf")
        canvas.drawBitmap(originalBitmap, 0f, 0f, paint)
        paint.color = Color.WHITE
        paint.textSize = min(w, h) / 10f
        paint.typeface = typeface
        canvas.drawText(msg1, offsetX, offsetY, paint)
        canvas.drawText(msg3, w - 2 * offsetX, offsetY, paint)
        canvas.drawText(msg4, offsetX, h - offsetY, paint)
        canvas.save()
        canvas.restore()
        return bitmap
    }
}
