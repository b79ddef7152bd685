/*
 * Runs a collage editor screen whose single list adapter serves a ratio panel and a layout panel,
 * with the loading flag in dealViewModel true for layouts and false for ratios. Tapping a ratio
 * resizes the puzzle view to that aspect ratio. Tapping a layout loads the template's shapes,
 * downloading it first when needed, and applies them to the puzzle view. The first template with
 * shapes builds the layout and decodes the selected photos into it off the main thread; later
 * templates only reshape it. Saving passes the puzzle view's output bitmap to the save screen, and
 * back presses show a discard sheet or finish the activity.
 */
package com.elmerio.photoeditor.ui.collage

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import ad.logging.AdLogger
import ad.logging.AdPlacements
import ad.manager.DefaultBannerAdListener
import app.base2.BaseBindingFragment
import app.billing.BillingRepository
import app.databinding.CollageDealBinding
import app.download.DownloadTracker
import app.editor.adapter.ItemAdapter
import photo.crop.ratio.RatioItems
import app.template.CollageManager
import app.collage.AreaLayout
import app.collage.AutoApplyRunnable
import app.collage.CollageDealObserver
import app.collage.DiscardCancelListener
import app.collage.DiscardConfirmListener
import app.collage.ShapeParser
import app.collage.ClickThrottle
import collage.crop.ui.CollageViewModel
import collage.crop.ui.CropRatioItem
import collage.layout.CollageLayoutItem
import collage.layout.CollageViewData
import app.ui.photo.PhotoViewModel
import app.dialog.unlock.DialogShareUtils
import app.dialog.unlock.DownloadListener
import app.dialog.unlock.UnlockDialog
import app.bitmap.BitmapUtils
import app.bitmap.EffectAnalytics
import app.bitmap.ScreenUtils
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.edit.bean.CollageInfo
import com.elmerio.photoeditor.edit.ui.crop.view.RatioItemView
import com.elmerio.photoeditor.ui.dialog.UnlockDialogType
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.analytics.AnalyticsLogger
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R

class CollageDealFragment : BaseBindingFragment<CollageDealBinding>(), FlexibleAdapter.OnItemClickListener {

    companion object {
        /**
         * Ratio label used until a ratio is tapped; it is only reported in the output analytics
         * event.
         */
        private const val DEFAULT_RATIO = "1:1"
    }

    override fun getPageName(): String = "collage_deal_page"

    override fun getLayoutId(): Int = R.layout.fragment_collage_deal

    /**
     * Activity-scoped, so the selected photos, their count, the source tag and the canProceed flag
     * are shared with anything else using the same activity scope.
     */
    val collageViewModel by activityViewModels<PhotoViewModel>()
    /**
     * Fragment-scoped; it holds the panel flag and runs collage downloads.
     */
    val dealViewModel by viewModels<CollageViewModel>()

    /**
     * Remembered adapter position of the last applied layout; showLayoutPanel restores the
     * selection from it.
     */
    private var layoutPosition: Int = 0
    /**
     * Remembered adapter position of the last tapped ratio; showRatioPanel restores the selection
     * from it.
     */
    private var ratioPosition: Int = 0
    /**
     * Set when a save launches and cleared in onResume; together with the 10 second throttle it
     * blocks repeated save taps until the user returns.
     */
    private var saveInProgress = false
    @JvmField var discardDialog: BottomSheetDialog? = null
    /**
     * False until the first template with shapes arrives; it decides between a full layout setup
     * with photo loading and a shape-only update.
     */
    private var layoutApplied = false
    /**
     * Last template passed to loadCollageInfo; saveCollage skips its analytics while this is null.
     */
    private var currentCollageInfo: CollageInfo? = null
    
    @JvmField
    val adapter = ItemAdapter<IFlexible<*>>(mutableListOf())
    /**
     * Holds template-load subscriptions so onDestroy can drop them.
     */
    private val disposables = CompositeDisposable()

    private var ratioType = DEFAULT_RATIO
    /**
     * One-based index of the last tapped layout item, so position 0 is reported as 1.
     */
    private var itemOrder = 1

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.viewModel = dealViewModel
        binding.fragment = this

        binding.recyclerView.apply {
            adapter = this@CollageDealFragment.adapter
        }
        adapter.addListener(this)
        
        val decoration = SpaceItemDecoration()
        // Observed with the fragment rather than its view as owner, and given one shared spacing
        // decoration.
        dealViewModel.loading.observe(this, CollageDealObserver<Boolean>(this, decoration))

        // Sizes the puzzle view from the first crop ratio before any ratio is tapped.
        updatePuzzleRatio(null)
        
        // Posted to the list so it runs on a later pass of the main thread, after binding has
        // finished.
        binding.recyclerView.post(AutoApplyRunnable(this))

        AnalyticsLogger.logEvent("all_pic_edit",
            mapOf("dit_type" to "collage"))
    }

    /**
     * The dialog's listener refuses downloads and ignores completion, so the dialog only presents
     * the locked item.
     */
    private fun showUnlockDialog(
        downloadable: Downloadable,
        originBitmap: Bitmap?,
        tag: String = "unLock"
    ) {
        val dialog =
            UnlockDialog.newInstance(
            downloadable,
            originBitmap,
            "",
            UnlockDialogType.DialogCenter
        )
        dialog.setListener(object : DownloadListener {
            override fun onDownloadCompleted(downloadable: Downloadable) {
            }

            override fun canDownload(downloadable: Downloadable) = false
        })
        dialog.show(childFragmentManager, tag)
    }

    /**
     * Selection, position and current info are updated before the asynchronous load, so the
     * highlight and save analytics follow the tapped item even while the load is pending or if it
     * fails. A template with no shapes leaves the view unchanged but is still logged, and load
     * errors are only logged.
     */
    fun loadCollageInfo(
        collageInfo: CollageInfo,
        applyWay: String,
        position: Int
    ) {
        updateSelection(adapter, position)
        layoutPosition = position
        currentCollageInfo = collageInfo
        disposables.add(
            CollageManager.instance.loadShapeParser(collageInfo)
                .subscribe({ collageTemplate ->
                    if (collageTemplate.shapes.isNotEmpty()) {
                        // The first template builds the layout and adds photos; later ones reshape
                        // the existing view with the current photo count.
                        if (!layoutApplied) {
                            setupPuzzleLayout(collageTemplate)
                            layoutApplied = true
                        } else {
                            binding.puzzleView.updateLayout(
                                collageViewModel.selectionCount,
                                collageTemplate.shapes
                            )
                        }
                    }
                    AnalyticsLogger.logEvent(
                        "effects_apply",
                        mapOf(
                            "effects_type" to "collage",
                            "apply_way" to applyWay
                        )
                    )
                    // Produces the event name "collage_apply".
                    val eventKey = "xxx_apply".replace("xxx", "collage")
                    AnalyticsLogger.logEvent(
                        eventKey, mapOf(
                            "type" to collageInfo.elementName,
                            "apply_way" to applyWay
                        )
                    )
                    // Extra event only for templates CollageManager reports as selected.
                    if (CollageManager.instance.isSelected(collageInfo)) {
                        AnalyticsLogger.logEvent(
                            "collage_test_item_apply",
                            mapOf(
                                "name" to collageInfo.elementName,
                                "type" to collageViewModel.selectionCount.toString()
                            )
                        )
                    }
                }, {
                    Log.d("applyLayout", "error${it}")
                })
        )
    }

    /**
     * The ratio is width over height, and the longer side takes the screen width. With a 1080 px
     * screen, 1.5 gives 1080×720 and 0.75 gives 810×1080. Exactly 1 falls into the else branch and
     * gives 1080×1080.
     */
    private fun updatePuzzleRatio(newRatio: RatioItemView?) {
        with(binding.puzzleView) {
            val lp = layoutParams
            // A null view means the default, computed as the first crop entry's scaleX over
            // scaleY.
            val ratio = newRatio?.ratio
                ?: (RatioItems.ratiosForCrop[0].scaleX / RatioItems.ratiosForCrop[0].scaleY)
            val screenSize = ScreenUtils.screenWidth
            if (ratio > 1) {
                lp.width = screenSize
                lp.height = (screenSize / ratio).toInt()
            } else {
                lp.height = screenSize
                lp.width = (screenSize * ratio).toInt()
            }
            // Reassigning layoutParams triggers a new layout pass; changing the width and height
            // fields alone would not.
            binding.puzzleView.layoutParams = lp
        }
    }

    @SuppressLint("CheckResult")
    fun setupPuzzleLayout(collageTemplate: ShapeParser) {
        binding.puzzleView.setPuzzleLayout(AreaLayout(collageTemplate.shapes))
        binding.puzzleView.apply {
            setTouchEnable(true)
            setNeedDrawLine(true)
            setNeedDrawOuterLine(false)
            setAnimateDuration(300)
        }

        // concatMapMaybe decodes one photo at a time and keeps selection order. A callable that
        // returns null completes empty, so that photo is skipped and the following photos go into
        // the next cells.
        Observable
            .fromIterable(collageViewModel.selectedPhotos.value)
            .concatMapMaybe { data -> Maybe.fromCallable {
                val uri = data.photoEntry.photoUri
                // A null context means the fragment is detached; the photo is skipped instead of
                // crashing.
                val context = context ?: return@fromCallable null

                val rawBitmap = BitmapUtils.decodeUri(context, uri)
                if (rawBitmap != null) {
                    // The decoded bitmap is corrected with the orientation read from the same uri
                    // before it reaches the view.
                    val orientation = BitmapUtils.getOrientation(context, uri)
                    return@fromCallable BitmapUtils.applyExifOrientation(rawBitmap, orientation)
                }
                return@fromCallable null
            } }
            .map { bitmap -> bitmap }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resultBitmap ->
                // A single photo fills every cell of the layout
                if (collageViewModel.selectedPhotos.value!!.size == 1) {
                    // A template with four shapes gets the same bitmap added four times; with
                    // several photos each bitmap is added once.
                    for (i in 0 until collageTemplate.shapes.size) {
                        binding.puzzleView.addBitmap(resultBitmap)
                    }
                } else {
                    binding.puzzleView.addBitmap(resultBitmap)
                }
            }, {
                // An error ends the stream, so photos after the failing one are not added.
                Log.e("CollageDealFragment", "出错了$it")
            })
    }

    /**
     * Chooses one of three paths. A non-VIP user on an item that needs a download starts the
     * download, and the unlock dialog opens at once unless unlocking is free. Any other item that
     * is not yet downloaded is downloaded. A downloaded item is applied directly.
     */
    fun handleEffectApply(item: CollageLayoutItem, position: Int, originBitmap: Bitmap?) {
        if (BillingRepository.getInstance().vipOrSuperProLiveData.value != true
            && item.data.needsDownload()
        ) {
            if (DialogShareUtils.isUnlockFree()) {
                loadEffectDownload(item.data, position) { downloadable ->
                }
            } else {
                loadEffectDownload(item.data, position) { downloadable ->
                    showUnlockDialog(downloadable, originBitmap)
                }
            }
        } else {
            if (!item.data.collageInfo.isDownloaded) {
                loadEffectDownload(item.data, position) { downloadable ->
                }
            } else {
                loadCollageInfo(item.data.collageInfo, "user_click", position)
            }
        }
    }

    private fun loadEffectDownload(
        collageData: CollageViewData,
        position: Int,
        onDownloaded: (Downloadable) -> Unit
    ) {
        // The caller's hook runs immediately with the info as the Downloadable, before any
        // progress arrives.
        onDownloaded(collageData.collageInfo)
        // Progress is written into the item's position field and clamped to -1..100, so 130
        // becomes 100 and -5 becomes -1. The "progress" payload lets the adapter apply a partial
        // change instead of a full rebind.
        dealViewModel.downloadCollage(collageData, { _, process ->
            val changeItem = adapter.getItem(position)
            // Skipped when the row at that position is no longer a layout item, for example after
            // switching to the ratio panel.
            if (changeItem is CollageLayoutItem) {
                changeItem.data.position = process
                if (changeItem.data.position < -1) {
                    changeItem.data.position = -1
                }
                if (changeItem.data.position > 100) {
                    changeItem.data.position = 100
                }
                adapter.notifyItemChanged(position, "progress")
            }
        }, { data, isSuccess ->
            if (isSuccess) {
                // A successful download applies the template automatically with apply_way "auto".
                loadCollageInfo(data.collageInfo, "auto", position)
                if (CollageManager.instance.isSelected(data.collageInfo)) {
                    AnalyticsLogger.logEvent(
                        "collage_test_item_download_succeed",
                        mapOf(
                            "name" to data.elementName,
                            "type" to collageViewModel.selectionCount.toString()
                        )
                    )
                }
            }
            // The row is refreshed whether the download succeeded or failed.
            adapter.notifyItemChanged(position)
        })
        // Started once its events are subscribed, so a quick download's success is not missed.
        DownloadTracker.getInstance().download(collageData.collageInfo)
    }

    /**
     * Single-selection helper. Re-selecting the current row returns early; otherwise it clears the
     * selection, selects the row and redraws every row.
     */
    fun updateSelection(
        adapter: FlexibleAdapter<*>,
        position: Int
    ) {
        if (adapter.isSelected(position)) {
            return
        }
        adapter.clearSelection()
        adapter.toggleSelection(position)
        adapter.notifyDataSetChanged()
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // Shares ClickThrottle.lastClickTime with saveCollage, and rejected taps do not update it.
        // After a tap accepted at t=0, a tap at 300 ms is ignored and one at 600 ms is accepted.
        fun isFastClick(): Boolean {
            return if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 500) {
                true
            } else {
                ClickThrottle.lastClickTime = System.currentTimeMillis()
                false
            }
        }

        if (isFastClick()) return true

        val item = adapter.getItem(position)
        if (item is CropRatioItem) {
            val ratioView = view.findViewById<RatioItemView>(R.id.ratio_view)
            // This check runs before updateSelection, so only a second tap on the ratio that is
            // already selected flips its orientation.
            if (adapter.isSelected(position)) {
                ratioView.toggleOrientation()
            }
            updatePuzzleRatio(ratioView)

            // Stores the type after any flip, so the saved ratio label matches what is shown.
            ratioType = ratioView.type
            RatioItems.instance.logRatioSelection("collage_ratio_click", ratioView.type)

            updateSelection(adapter, position)
            ratioPosition = position
        } else if (item is CollageLayoutItem) {
            // Local layouts apply immediately. Remote ones go through handleEffectApply only when
            // the item has a bitmap; otherwise the tap only logs events.
            if (item.data.isLocal()) {
                loadCollageInfo(item.data.collageInfo, "user_click", position)
            } else {
                val bitmap = item.bitmap
                if (bitmap != null) {
                    handleEffectApply(item, position, bitmap)
                }
            }
            this.itemOrder = position + 1
            AnalyticsLogger.logEvent("effects_click", mapOf("effects_type" to "collage"))

            // Produces the event name "collage_click".
            val eventKey = "xxx_click".replace("xxx", "collage")
            AnalyticsLogger.logEvent(
                eventKey, mapOf(
                    "type" to item.data.elementName,
                    "count" to collageViewModel.selectionCount.toString(),
                    "itemorder" to this.itemOrder.toString()
                )
            )
            val info = item.data.collageInfo
            if (CollageManager.instance.isSelected(info)) {
                AnalyticsLogger.logEvent(
                    "collage_test_item_click",
                    mapOf(
                        "name" to info.elementName,
                        "type" to collageViewModel.selectionCount.toString()
                    )
                )
            }
        }
        return true
    }

    private fun showDiscardDialog() {
        // Without canProceed the activity finishes without asking. Otherwise the sheet is built on
        // first use and then reused, and its two handlers receive this fragment.
        if (true == collageViewModel.canProceed.value) {
            if (null == discardDialog) {
                val dialog = BottomSheetDialog(requireContext()).apply {
                    setContentView(R.layout.view_edit_bottom_dialog)
                    findViewById<View>(R.id.tv_cancel)?.setOnClickListener(DiscardCancelListener(this@CollageDealFragment))
                    findViewById<View>(R.id.tv_discard)?.setOnClickListener(DiscardConfirmListener(this@CollageDealFragment))
                }
                discardDialog = dialog
            }
            discardDialog?.show()
            // Logged each time the sheet is shown.
            EffectAnalytics.logEvent("discard_alert_show", mapOf("from" to "collage_preview"))
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Uses a 10 second window on the shared click timestamp, and blocks a tap only when it falls
     * inside the window while saveInProgress is set. A save at t=0 followed by a tap at 4 s is
     * ignored, unless onResume cleared the flag in between.
     */
    fun saveCollage() {
        fun isFastClick(): Boolean {
            var result = false
            if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 10000) {
                result = true
            } else {
                ClickThrottle.lastClickTime = System.currentTimeMillis()
            }

            return result
        }
        val fastClick = isFastClick()
        if (fastClick && saveInProgress) {
            Log.d("CollageDealFragment", "onSaveBtnClick: filter fast click")
            return
        } else {
            saveInProgress = true
            // A detached fragment skips the launch and the ad, but the analytics below still run.
            activity?.let {
                // The output bitmap is taken at the moment of the tap.
                SavePhotoActivity.launch(
                    it,
                    binding.puzzleView.outputBitmap,
                    "collage",
                    collageViewModel.sourceTag
                )
                
                AdLogger.logAdChance("Interstitial_Collage_Save")
                
                AdManager.showAdChance(
                    this,
                    "Interstitial_Collage_Save"
                )
            }
            // Output events are sent only after a template has been loaded.
            val info = currentCollageInfo
            if (info != null) {
                if (CollageManager.instance.isSelected(info)) {
                    AnalyticsLogger.logEvent(
                        "collage_test_item_output",
                        mapOf(
                            "name" to info.elementName,
                            "type" to collageViewModel.selectionCount.toString()
                        )
                    )
                }
                AnalyticsLogger.logEvent(
                    "collage_item_output",
                    mapOf(
                        "count" to collageViewModel.selectionCount.toString(),
                        "type" to info.elementName,
                        "ratio" to ratioType,
                        "itemorder" to itemOrder.toString()
                    )
                )
            }
            return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only the template-load subscriptions added in loadCollageInfo.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables saving after the user returns from the save screen.
        saveInProgress = false

        AdManager.preloadAdPlacementByName(AdPlacements.nativePrimaryPlacement.name)
        AdManager.preloadAdPlacementByName(AdPlacements.interstitialPlacement.name)
        
        // The banner is requested only for non-VIP users; the ad chance is logged only when the
        // banner is ready, but showAdChance runs either way.
        if (BillingRepository.getInstance().vipOrSuperProLiveData.value != true) {
            if (AdManager.isReadyByName(AdPlacements.bannerSmallPlacement.name)) {
                AdLogger.logAdChance("Banner_Collage")
            }

            AdManager.showAdChance(
                this,
                "Banner_Collage",
                binding.adContainer,
                DefaultBannerAdListener()
            )
        }
        // Uses the panel flag to report which panel is visible.
        val eventName =
            if (dealViewModel.loading.value == true) "collage_layout_show" else "collage_ratio_show"
        AnalyticsLogger.logEvent(eventName, mapOf("from" to collageViewModel.sourceTag))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is the owner, so the callback is active only while the fragment is started
        // and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showDiscardDialog()
        }
    }

    /**
     * Gives explicit back buttons the same path as the system back press.
     */
    fun handleBackPress() {
        showDiscardDialog()
    }

    /**
     * Adds 12dp before the first item, 4dp before every other item and 12dp after the last. In a
     * one-item list, position 0 takes the first branch and gets no right inset. With no adapter
     * attached, no item counts as last.
     */
    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = ScreenUtils.dpToPx(12f)
            } else if (position == parent.adapter?.let { it.itemCount - 1 }) {
                outRect.left = ScreenUtils.dpToPx(4f)
                outRect.right = ScreenUtils.dpToPx(12f)
            } else {
                outRect.left = ScreenUtils.dpToPx(4f)
            }
        }
    }

    /**
     * Marks the layout panel as shown and restores the remembered layout selection.
     */
    fun showLayoutPanel() {
        dealViewModel.loading.value = true
        val templates = CollageManager.instance.groupIdMap
        AnalyticsLogger.logEvent("collage_layout_show", mapOf("from" to collageViewModel.sourceTag))
        AnalyticsLogger.logEvent("collage_layout_click")
        updateSelection(adapter, layoutPosition)
    }

    /**
     * Marks the ratio panel as shown and restores the remembered ratio selection.
     */
    fun showRatioPanel() {
        dealViewModel.loading.value = false
        AnalyticsLogger.logEvent("collage_ratio_show")
        updateSelection(adapter, ratioPosition)
    }

}
