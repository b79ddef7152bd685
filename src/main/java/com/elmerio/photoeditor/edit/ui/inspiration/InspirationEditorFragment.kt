/*
 * Runs the template editing screen: a horizontal list of templates grouped under tabs, a GL
 * preview of the chosen template pipeline, and a layer of shape controls over it for pictures,
 * stickers and text. Choosing a template calls applyEffect, which asks the view model to load it;
 * once loadResult reaches 100 the fragment observes the pipeline and hooks up the preview and
 * shape container, and rebuildShapes mirrors the pipeline's operations into shapes held in
 * shapeMap. Shape gestures write positions back into the operations through updateShapePosition,
 * then rebuild the renderer pipeline, render, and push history when the view model reports a
 * change. Save captures the preview and navigates back unless the chosen template needs a reward
 * video, and most steps also log analytics events named after the page mode.
 */
package com.elmerio.photoeditor.edit.ui.inspiration

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import com.elmerio.photoeditor.edit.opengl.GLImageView
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateColorFilterInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperation
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationShape
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationSticker
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationText
import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitActivity
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.widget.shape.ShapeContainerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mobi.elmerio.ads.core.controller.AdManager
import ad.logging.AdPlacements
import app.analytics.ParamsBuilder
import app.bitmap.EffectAnalytics
import android.widget.Toast
import app.bitmap.BitmapCache
import app.bitmap.DialogHelper
import app.bitmap.StatsHelper
import app.bitmap.dp
import app.bitmap.transformer
import app.databinding.InspirationEditorBinding
import app.editor.BaseEditorFragment
import app.editor.adapter.ItemAdapter
import app.editor.filter.VertexIndex
import app.collage.filter.layer.TemplateFilter as InspirationRenderer
import app.editor.inspiration.BoardMode
import app.editor.inspiration.DialogHideAndResetListener
import app.editor.inspiration.DialogHideListener
import app.editor.inspiration.InspirationBitmapCoroutine
import app.editor.inspiration.InspirationViewModel
import app.editor.inspiration.PipelineInvalidateListener
import app.editor.inspiration.TemplateListObserver
import app.editor.inspiration.TemplatePipelineObserver
import app.editor.inspiration.TemplateSelectionObserver
import app.editor.inspiration.FinishActivityAction as UnlockDownloadDialogListener
import app.editor.inspiration.ZoomMatrixListener
import app.inspiration.item.InspirationItem
import app.inspiration.item.InspirationTabItem
import app.editor.menu.EffectItem
import app.editor.menu.EffectState
import app.editor.menu.FreeEffectOperation
import app.optimizer.Optimizer
import app.shape.picture.PictureShape
import app.shape.picture.TextShapeControl
import app.shape.picture.PolygonControl
import app.shape.picture.PictureShapeControl as StickerShape
import app.template.TemplateElement
import app.template.ElementData
import app.template.TemplateDataManager
import app.collage.ClickThrottle
import app.template.ui2.TemplateInputFragment
import app.dialog.unlock.UnlockLoadingDialog
import photoeditor.collage.maker.photo.editor.R
import app.analytics.AnalyticsLogger
import app.dialog.unlock.DownloadCallback
import app.dialog.unlock.DownloadState
import app.download.DownloadTracker
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.download.EffectDownloadable

/**
 * 基于模版制作模式的底片编辑界面。
 */
class InspirationEditorFragment :
    BaseEditorFragment<InspirationEditorBinding>(),
    FlexibleAdapter.OnItemClickListener,
    ShapeContainerView.OnReshaperChangedListener {

    /**
     * Created in onCreate; every other method reads it, and UnlockDownloadListener reads it too,
     * so none of them may run before onCreate.
     */
    lateinit var viewModel: InspirationViewModel
    /**
     * Discard-changes sheet, built on the first onHide that finds edit history and reused after
     * that.
     */
    @JvmField var bottomDialog: BottomSheetDialog? = null
    val effectAdapter = ItemAdapter<InspirationItem>(ArrayList())
    @JvmField val tabAdapter = ItemAdapter<InspirationTabItem>(ArrayList())
    /**
     * Rebuilt from the current pipeline after each shape edit, just before the preview is asked to
     * render.
     */
    @JvmField val pipelineRenderer = InspirationRenderer()
    /**
     * Scratch matrices: imageMatrix is refilled with the preview's image matrix on each use and
     * invertedMatrix with its inverse, so no method may rely on what they held before.
     */
    private val imageMatrix = Matrix()
    private val invertedMatrix = Matrix()
    /**
     * Set when the view is bound; onShow and onHide report the time elapsed since then.
     */
    private var startTime = 0L
    /**
     * False until the user taps a template in the list, so onShow can report the save as following
     * an automatic or a manual choice.
     */
    private var manualApply = false
    /**
     * Counts template clicks through reportEffectClick; it is sent as the switch count on save and
     * as whether anything changed on cancel.
     */
    private var editCount = 0
    /**
     * Maps each on-screen shape control to the template operation it edits. Insertion order
     * follows the layer order used in rebuildShapes, and the map is cleared and refilled there, so
     * a shape from an earlier build no longer has an entry.
     */
    private val shapeMap = LinkedHashMap<PolygonControl, TemplateOperationShape>()
    /**
     * Name of the template last tapped; a download that completes for this name applies the
     * template automatically.
     */
    var selectedEffectName = ""
    @JvmField var imageSize = Size(0, 0)

    /**
     * Copy of the touched shape's operation taken at touch-down, compared with the live operation
     * at touch-up to decide which edit events to log.
     */
    private var shapeBeforeEdit: TemplateOperationShape? = null


    /**
     * Receives download and click callbacks for every template row, through the lifecycle wrapper
     * set in onBindView.
     */
    val effectItemListener =
        object : EffectItem.Listener {
            /**
             * Called when the download status is changed.
             *
             * @param effectItem The effect that the download status is changed.
             * @param oldEffectState The old download status.
             * @param newEffectState The new download status.
             */
            override fun onStateChanged(
                effectItem: EffectItem,
                oldEffectState: EffectState,
                newEffectState: EffectState
            ) {
                // Only template elements have rows in this list; other effect items are ignored.
                if (effectItem !is TemplateElement) {
                    return
                }
                val index = viewModel.indexOfEffectItem(effectItem)
                // The state payload asks the adapter to rebind only that row's state rather than
                // the whole row.
                effectAdapter.notifyItemChanged(index, "state")
                // A download that completes for the template the user last tapped applies it once
                // the fragment is at least started; other templates only get their row redrawn.
                if (selectedEffectName == effectItem.name && newEffectState is FreeEffectOperation) {
                    lifecycleScope.launchWhenStarted {
                        applyEffect(effectItem as TemplateElement)
                    }
                }
            }

            /**
             * Called to report the download progress.
             *
             * @param effectItem The effect that the download progress is from.
             * @param progress The download progress of the given effect.
             */
            override fun onProgress(effectItem: EffectItem, progress: Int) {
                if (effectItem !is TemplateElement) {
                    return
                }
                val index = viewModel.indexOfEffectItem(effectItem)
                effectAdapter.notifyItemChanged(index, "state")
            }

            // Applies the template once the fragment is started, without the network check that
            // onItemClick makes.
            override fun onClick(effectItem: EffectItem) {
                lifecycleScope.launchWhenStarted {
                    applyEffect(effectItem as TemplateElement)
                }
            }
        }

    private val imageSizeListener = object : GLImageView.ImageSizeListener {
        override fun onImageSizeChanged() {
            // Posted to the shape container so the rebuild runs after the size change has been
            // laid out, and skipped while no pipeline is loaded, because rebuildShapes reads the
            // pipeline with !!.
            mBinding.shapeContainer.post {
                Log.d("InspirationEditor", "currentTemplatePipeline: initShapes2")
                if (viewModel.currentPipeline.value != null) {
                    rebuildShapes()
                }
            }

        }
    }

    /**
     * Gesture callbacks from the shape container, attached once loading completes and again at the
     * end of each rebuildShapes.
     */
    private val reshaperListener = object : ShapeContainerView.ReshaperEventListener {
        override fun onShapeTouched(shape: PolygonControl?) {
            super.onShapeTouched(shape)
            // Snapshot of the operation before the gesture; null when the shape has no entry in
            // shapeMap.
            shapeBeforeEdit = shapeMap[shape]?.copy()
        }

        override fun onShapeUp(shape: PolygonControl?) {
            val editOp = shapeMap[shape]

            if (shapeBeforeEdit != null && editOp != null) {
                // Events are logged only when the snapshot and the live operation identify the
                // same operation; a move, a rotation and a resize in one gesture each log their
                // own event.
                if (shapeBeforeEdit!!.operationIdentify() == editOp.operationIdentify()) {
                    if (TemplateOperationShape.isMoved(shapeBeforeEdit!!, editOp)) {
                        logShapeEdit(editOp, mapOf("action" to "mobile"))
                    }

                    if (TemplateOperationShape.isAngleChanged(shapeBeforeEdit!!, editOp)) {
                        logShapeEdit(editOp, mapOf("action" to "rotate"))
                    }

                    if (TemplateOperationShape.isLengthChanged(shapeBeforeEdit!!, editOp)) {
                        logShapeEdit(editOp, mapOf("action" to "zoom"))
                    }
                }
            }

            // Cleared so the next gesture cannot compare against a stale snapshot.
            shapeBeforeEdit = null

            // History grows only when the view model sees a change, so a tap without movement adds
            // no undo step.
            if (viewModel.isCurrentModified()) {
                viewModel.pushHistory()
            }
        }

        override fun onShapeSingleTap(shape: PolygonControl?) {
            if (shape != null) {
                val operation = shapeMap[shape]
                // A single tap opens the photo picker only on a picture that still offers
                // click-to-change; a double tap opens it for any picture.
                if (operation is TemplateOperationPicture) {
                    if (operation.isClickToChange) {
                        Log.d("InspirationEditor", "onClick: ")
                        // Records which picture the picker result should replace;
                        // replaceUserPicture looks it up when the result returns.
                        viewModel.setPendingPictureId(operation)
                        EffectAnalytics.logEvent("template_addphoto_click")
                        openPhotoPicker()
                        if (shape is PictureShape) {
                            shape.mFirstTap = true
                        }
                    }
                }
            }
        }

        override fun onShapeDoubleTap(shape: PolygonControl?) {
            // A double tap on a picture opens the photo picker, on text it opens the text input;
            // stickers ignore it.
            if (shape != null) {
                val operation = shapeMap[shape]
                if (operation is TemplateOperationPicture) {
                    viewModel.setPendingPictureId(operation)
                    openPhotoPicker()
                    if (shape is PictureShape) {
                        shape.mFirstTap = true
                    }
                } else if (operation is TemplateOperationText) {
                    showTextInput(operation, shape as TextShapeControl)
                }
            }
        }

        override fun onSelectionChanged(oldShape: PolygonControl?, newShape: PolygonControl?) {
            viewModel.setFocusOperation(shapeMap[oldShape])
            // Leaving a picture shape logs that the change-photo controls were shown.
            if (oldShape != null && oldShape is PictureShape) {
                reportChangePhotoShow()
            }
        }

    }

    /**
     * Receives the text editor's result for the shape stored in pendingTextOperation.
     */
    private val textInputListener = object : TemplateInputFragment.InputListener {
        override fun onTextConfirmed(result: String) {
            // pendingTextOperation holds the shape, not the operation; the operation is found
            // through shapeMap, so a shape replaced by a rebuild since the input opened finds
            // nothing and the result is dropped.
            pendingTextOperation?.let { shape ->
                val operation = shapeMap[shape]
                if (operation is TemplateOperationText) {
                    // An empty result removes the shape and its shapeMap entry and stores the
                    // empty text in the operation; the operation itself is not taken out of the
                    // pipeline layers here.
                    if (result.isEmpty()) {
                        operation.textStr = result
                        binding.shapeContainer.removeShape(shape)
                        shapeMap.remove(shape)
                        viewModel.pushHistory()
                        pipelineRenderer.onRebuildPipeline(viewModel.currentPipeline.value)
                        binding.showImg.render()
                    } else if (operation.textStr != result) {
                        logShapeEdit(operation, mapOf("action" to "input"))
                        operation.textStr = result
                        updateShapeBoundsOf(shape, operation)
                        viewModel.pushHistory()
                        pipelineRenderer.onRebuildPipeline(viewModel.currentPipeline.value)
                        binding.showImg.render()
                    }
                }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                pendingTextOperation = null
            }
        }
    }
    private var pendingTextOperation: TextShapeControl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved-state factory gives the view model the fragment arguments as its default
        // state.
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(activity!!.application, this, arguments)
        ).get(InspirationViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as EditActivity).setAdTopMargin(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        editCount = 0
    }

    override fun onResume() {
        super.onResume()
        // Delayed so the list has laid out its rows before the visible templates are reported.
        binding.recyclerView.postDelayed({ reportVisibleEffects(binding.recyclerView) }, 300)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 103 returns a picked image URI: portrait mode passes it to the portrait activity
        // and normal mode loads it in a coroutine on the main dispatcher; spiral mode or a missing
        // URI does nothing.
        if (requestCode == 103) {
            val uri = data?.getParcelableExtra<Uri>("key_file_get_pic_uri")
            Log.d("InspirationEditor", "onActivityResult: $uri")
            if (viewModel.pageMode == BoardMode.Portrait) {
                uri?.let {
                    InspirationPortraitActivity.launch(this, it, true)
                }

            } else if (viewModel.pageMode == BoardMode.Normal && uri != null) {
                CoroutineScope(Dispatchers.Main).launch { InspirationBitmapCoroutine(this@InspirationEditorFragment, uri).load() }
            }
        } else if (requestCode == 104) {
            val path = data?.getStringExtra("key_file_get_pic_path")
            path?.let {
                viewModel.userPicturePath = it
                replaceUserPicture(BitmapCache.getBitmap(it))
            }
        }
    }

    /**
     * Runs once the binding exists: fills the lists, sets up observers and scrolling, and shows
     * the mode's placeholder image.
     */
    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.fragment = this
        mBinding.viewModel = viewModel
        setupZoomImageView(mBinding.showImg)
        // Caches the editor's current bitmap and keeps its key as the user picture; the !!
        // requires the editor to hold a bitmap before this screen opens.
        viewModel.userPicturePath = BitmapCache.saveBitmap(editorViewModel.currentBitmap.value!!)
        binding.recyclerView.adapter = effectAdapter

        // Each effect's listener is wrapped with this fragment's lifecycle before its row is
        // built, so download callbacks reach effectItemListener through that wrapper.
        effectAdapter.updateDataSet(viewModel.effectItems.map { effect ->
            effect.listener = LifecycleEventItemListener(this, effectItemListener)
            InspirationItem(effect)
        })

        effectAdapter.setMode(1)

        effectAdapter.addListener(this)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration())
        binding.tabRecyclerView.adapter = tabAdapter
        // Template and tab data arrive through these observers; loadTemplateUIData starts filling
        // them.
        viewModel.effectItemsData.observe(this, TemplateListObserver(this))
        viewModel.groupItemsData.observe(this, TemplateSelectionObserver(this))

        viewModel.loadTemplateUIData()

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops at the right end the last tab is selected, since the first
                // visible item there may belong to an earlier group; otherwise the tab follows the
                // group of the first visible item and the visible templates are reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollHorizontally(1)) {
                        scrollToTab(viewModel.lastGroupIndex())
                        return
                    }
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val tabSelectedPosition =
                        viewModel.indexOfGroupForItem(firstVisibleItemPosition)
                    scrollToTab(tabSelectedPosition)
                    reportVisibleEffects(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolls with no horizontal movement are ignored; horizontal scrolling keeps the
                // tab in step with the first visible item.
                if (dx == 0){
                    return
                }
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val tabSelectedPosition =
                        viewModel.indexOfGroupForItem(firstVisibleItemPosition)
                    scrollToTab(tabSelectedPosition)
                }
            }
        })
        binding.tabRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleGroups(recyclerView)
                }
            }
        })
        // Progress 100 finishes a template load: only then is the pipeline observed and the
        // preview and shape container wired up, and applyEffect removes the pipeline observers
        // again before each new load. -1 shows the no-internet dialog, 0 clears the preview
        // filter, and other values change nothing.
        viewModel.loadResult.observe(this, Observer { progress ->
            when {
                progress == 100 -> {
                    viewModel.currentPipeline.observe(this, TemplatePipelineObserver(this))
                    binding.showImg.apply {
                        needEditContent = true
                        setImageSizeChangeListener(imageSizeListener)
                        addMatrixChangeListener(ZoomMatrixListener(this@InspirationEditorFragment))
                        setPipelineListener(PipelineInvalidateListener(this@InspirationEditorFragment))
                    }
                    binding.shapeContainer.apply {
                        setOnReshaperChangedListener(this@InspirationEditorFragment)
                        setReshaperEventListener(reshaperListener)
                        isResponseEvent = true
                    }
                }
                progress == -1 -> {
                    DialogHelper.showNoInternetAlert(
                        context, UnlockDownloadDialogListener(this@InspirationEditorFragment)
                    )
                }
                progress == 0 -> {
                    binding.showImg.setFilter(null)
                }
            }
        })
        // The watermark overlay and its animation follow needWaterMask, which applyEffect sets
        // from the chosen template's reward-video flag.
        viewModel.needWaterMask.observe(this, Observer { needWaterMask ->
            if (needWaterMask) {
                binding.waterMask.visibility = View.VISIBLE
                binding.lottieMask.playAnimation()
            } else {
                binding.waterMask.visibility = View.GONE
                binding.lottieMask.cancelAnimation()
            }
        })

        // Spiral mode loads the current bitmap into the placeholder image, and portrait mode also
        // makes it visible, using the cutout bitmap when its key is non-empty; applyEffect hides
        // it in both modes. Only normal mode logs the page-show event.
        if (viewModel.pageMode == BoardMode.Spiral) {
            binding.cutoutNoneImg.setImageBitmap(editorViewModel.currentBitmap.value)
        } else if (viewModel.pageMode == BoardMode.Portrait) {
            if (viewModel.cutoutBitmapKey.isEmpty()) {
                binding.cutoutNoneImg.setImageBitmap(editorViewModel.currentBitmap.value)
            } else {
                binding.cutoutNoneImg.setImageBitmap(BitmapCache.getBitmap(viewModel.cutoutBitmapKey))
            }
            binding.cutoutNoneImg.visibility = View.VISIBLE
        } else {
            EffectAnalytics.logEvent("all_template_page_show")
            Optimizer.pushTopicEvent("theme-7rfi38p93", "all_template_page_show")
        }
        startTime = System.currentTimeMillis()

        // Back presses go through onHide, so the discard-changes prompt applies to them too.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onHide()
        }
    }

    override fun onShow() {
        super.onShow()
        // Ignore repeated save clicks within two seconds
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 2000) {
            return
        }
        // The throttle time is shared with openPhotoPicker, so a save also blocks a picker launch
        // within that method's 500 ms window.
        ClickThrottle.lastClickTime = System.currentTimeMillis()
        val effect = viewModel.findSelectedEffectItem()
        // A reward-video template is not saved here; the unlock flow starts instead and the screen
        // stays open.
        if (effect != null && effect.isRewardVideo()) {
            effect.downloadable?.let { downloadable -> unlockRewardVideo(viewModel, downloadable) }
        } else {
            // Apply analytics need a selected template; with none selected the image is still
            // captured and saved.
            viewModel.findSelectedEffectItem()?.let { selected ->
                val eventAttrs = mapOf(
                    "name" to selected.name,
                    "group" to selected.group,
                    "number" to viewModel.indexOfEffectItem(selected).toString(),
                    "switch" to editCount.toString(),
                    "pro" to TemplateDataManager.containsElement(selected.data as ElementData).toString()
                )
                val eventName = when (viewModel.pageMode) {
                    BoardMode.Normal -> {
                        "all_template_apply"
                    }
                    BoardMode.Portrait -> {
                        "cut_template_apply"
                    }
                    BoardMode.Spiral -> {
                        "spiral_template_apply"
                    }
                }
                // The analytics event gets the source and a bucketed duration; the logger event
                // gets the raw milliseconds.
                EffectAnalytics.logEvent(
                    eventName,
                    eventAttrs + ("from" to if (!manualApply) "auto" else "manual") +
                        ("time" to StatsHelper.INSTANCE.formatDurationBucket(System.currentTimeMillis() - startTime))
                )
                val params = AnalyticsLogger.transformer(eventAttrs)
                params.put("time", System.currentTimeMillis() - startTime)
                AnalyticsLogger.logEvent(eventName, params)
            }
            when (viewModel.pageMode) {
                BoardMode.Normal -> {
                    Optimizer.pushTopicEvent("theme-7rfi38p93", "all_template_save")
                }
                BoardMode.Portrait -> {
                    Optimizer.pushTopicEvent("theme-7nfe7x0g1", "cut_template_apply")
                }
                else -> {}
            }
            // Captures the rendered preview, saves it under the mode's feature name, then returns
            // to the home editor.
            saveBitmap(binding.showImg.captureResult(), getFeatureName())
            navigateBack()
        }
        // Logged for every normal-mode save click that passes the throttle, including the
        // reward-video path.
        if (viewModel.pageMode == BoardMode.Normal) {
            Optimizer.pushTopicEvent("theme-7rfi38p93", "all_template_page_save_click")
            EffectAnalytics.logEvent("all_template_page_save_click")
        }
    }

    /**
     * Handles both the cancel control and back presses.
     */
    override fun onHide() {
        // With edit history the user is asked first through the bottom sheet; without a context
        // there is nothing to show it on, so the screen closes directly.
        if (viewModel.hasEditHistory()) {
            val context = context
            if (context == null) {
                navigateBack()
            } else {
                if (bottomDialog == null) {
                    bottomDialog = BottomSheetDialog(context).apply {
                        setContentView(R.layout.view_edit_bottom_dialog)
                        findViewById<View>(R.id.tv_cancel)?.setOnClickListener(DialogHideListener(this@InspirationEditorFragment))
                        findViewById<View>(R.id.tv_discard)?.setOnClickListener(DialogHideAndResetListener(this@InspirationEditorFragment))
                    }
                }
                bottomDialog?.show()
            }
        } else {
            navigateBack()
        }
        // The cancel event is logged on every call, whether the screen closes or the sheet is only
        // shown.
        val changes = mapOf("changes" to (editCount > 0).toString())
        val eventName = when (viewModel.pageMode) {
            BoardMode.Normal -> {
                "all_template_cancel"
            }
            BoardMode.Portrait -> {
                "cut_template_cancel"
            }
            BoardMode.Spiral -> {
                "spiral_template_cancel"
            }
        }
        EffectAnalytics.logEvent(
            eventName,
            changes + ("time" to StatsHelper.INSTANCE.formatDurationBucket(System.currentTimeMillis() - startTime))
        )
        val params = AnalyticsLogger.transformer(changes)
        params.put("time", System.currentTimeMillis() - startTime)
        AnalyticsLogger.logEvent(eventName, params)

        reportExitClick()
    }

    override fun getLayoutId(): Int = R.layout.fragment_editor_inspirtaion

    override fun getFeatureName(): String {
        return when (viewModel.pageMode) {
            BoardMode.Normal -> "template"
            BoardMode.Portrait -> "portrait"
            BoardMode.Spiral -> "spiral"
        }
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        val item = effectAdapter.getItem(position)
        if (item is InspirationItem) {
            // Stored before handleClick so effectItemListener can match a download that completes
            // for this template.
            selectedEffectName = item.effect.name
            activity?.run {
                // While offline, only downloaded templates proceed and the others get the
                // no-internet alert; the click is logged and counted either way.
                if (!DownloadTracker.getInstance().isNetworkAvailable(-1) && !item.effect.isDownloaded()) {
                    DialogHelper.showNoInternetAlert(context, null)
                } else {
                    item.effect.handleClick(this)
                }
            }
            manualApply = true
            reportEffectClick(item, position, false)
        }
        return true
    }

    /**
     * Brings the tab to the left edge with zero offset, then marks it selected.
     */
    fun scrollToTab(position: Int) {
        (binding.tabRecyclerView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(position, 0)
        selectTab(position)
    }

    /**
     * Shows the chosen template: hides the placeholder in portrait and spiral modes, sets the
     * watermark when the template changes, selects its row and starts loading its resources; the
     * shapes follow once loading finishes.
     */
    fun applyEffect(effect: TemplateElement) {
        when (viewModel.pageMode) {
            BoardMode.Portrait -> {
                binding.cutoutNoneImg.visibility = View.GONE
                Optimizer.pushTopicEvent("theme-7nfe7x0g1", "cut_template_click")
            }
            BoardMode.Normal -> {
                Optimizer.pushTopicEvent("theme-7nfe7x0g1", "all_template_click")
                Optimizer.pushTopicEvent("theme-7rfi38p93", "all_template_apply")
            }
            BoardMode.Spiral -> {
                binding.cutoutNoneImg.visibility = View.GONE
            }
        }
        val currentTemplate = viewModel.templateInfo
        // A template counts as changed when none is loaded or the element names differ; only then
        // is the watermark flag reset and, for a reward-video template, the reward ad placement
        // preloaded.
        val templateChanged = if (currentTemplate != null) {
            currentTemplate.elementName != effect.downloadable?.elementName
        } else {
            true
        }
        if (templateChanged) {
            val rewardVideo = effect.isRewardVideo()
            (viewModel.needWaterMask as androidx.lifecycle.MutableLiveData<Boolean>).value = rewardVideo
            if (rewardVideo) {
                val placement = AdPlacements.rewardVideoPlacement
                AdManager.preloadAdPlacementByName(placement.name)
            }
        }
        // Stops observing the old pipeline while the new template loads; the loadResult observer
        // registers a fresh pipeline observer when progress reaches 100.
        viewModel.currentPipeline.removeObservers(this)
        val index = viewModel.indexOfEffectItem(effect)
        // Single selection: clear it, select the template's row, then redraw the whole list.
        effectAdapter.clearSelection()
        effectAdapter.toggleSelection(index)
        effectAdapter.notifyDataSetChanged()
        // Requires the template's downloadable to be a TemplateInfo; any other type fails the
        // cast.
        viewModel.loadTemplateResource(effect.downloadable as TemplateInfo)
        val eventName = when (viewModel.pageMode) {
            BoardMode.Normal -> "all_template_use"
            BoardMode.Portrait -> "cut_template_use"
            BoardMode.Spiral -> "spiral_template_use"
        }
        EffectAnalytics.logEvent(
            eventName,
            mapOf(
                "type" to (if (viewModel.isRewardRequired(effect)) "reward_video" else "download"),
                "name" to effect.name
            )
        )
        // Spiral mode also sends the use event to the second logger.
        if (viewModel.pageMode == BoardMode.Spiral) {
            val params = ParamsBuilder()
            params.put("name", effect.name)
            AnalyticsLogger.logEvent("spiral_template_use", params)
        }
    }

    fun replaceUserPicture(bitmap: Bitmap?) {
        // A null bitmap shows a low-memory toast and leaves the template unchanged.
        if (bitmap == null) {
            Toast.makeText(requireContext(), "Not enough memory available to complete this operation. Please try again.", Toast.LENGTH_LONG).show()
            return
        }
        // Every picture shape mapped to the pending operation is updated; if none is on screen,
        // only the operation gets the new bitmap. Without a pending picture nothing happens.
        viewModel.findPendingPicture()?.let { operation ->
            var found = false
            shapeMap.forEach { (shape, op ) ->
                if (op == operation && shape is PictureShape) {
                    replacePicture(bitmap, operation, shape)
                    found = true
                }
            }
            if (!found) {
                replacePicture(bitmap, operation, null)
            }
        }
    }

    /**
     * Puts the user's photo into a picture operation; shape is null when no overlay shape shows
     * that operation.
     */
    fun replacePicture(
        bitmap: Bitmap,
        operation: TemplateOperationPicture,
        shape: PictureShape?
    ) {
        logShapeEdit(operation, mapOf("action" to "changepic"))
        // The first real photo replaces a click-to-change placeholder: the flag is cleared and the
        // operation's colour filters are dropped.
        if (operation.isClickToChange) {
            operation.isClickToChange = false
            operation.operationList.removeAll {
                it is TemplateColorFilterInfo
            }
        }
        operation.autoResizingUserBitmap(bitmap)
        operation.hasChange = true
        // Once the operation has changed, cached picture bitmaps are reset and the shape takes the
        // new bitmap key and corners; then the overlay is redrawn, history pushed, and the
        // pipeline rebuilt and rendered.
        viewModel.resetPictureBitmaps()
        shape?.let { shape ->
            shape.hasChangePhoto = true
            shape.isClickToChange = false
            shape.description = operation.mBitmapKey
            updateShapeBoundsOf(shape, operation)
            EffectAnalytics.logEvent("template_changephoto_success", buildEventParams())
            reportChangePhotoShow()
        }
        mBinding.shapeContainer.postInvalidate()
        viewModel.pushHistory()
        pipelineRenderer.onRebuildPipeline(viewModel.currentPipeline.value)
        binding.showImg.render()
    }

    /**
     * Logs one show event per visible template row, with its adapter position as the number; rows
     * without an item are skipped.
     */
    fun reportVisibleEffects(view: RecyclerView) {
        val layoutManager = view.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            val item = effectAdapter.getItem(position)?.effect ?: continue
            val event = mapOf(
                "name" to item.name,
                "group" to item.group,
                "number" to position.toString(),
                "pro" to TemplateDataManager.containsElement(item.data as ElementData).toString()
            )
            val eventName = when (viewModel.pageMode) {
                BoardMode.Normal -> {
                    "all_template_show"
                }
                BoardMode.Portrait -> {
                    "cut_template_show"
                }
                BoardMode.Spiral -> {
                    "spiral_template_show"
                }
            }
            EffectAnalytics.logEvent(eventName, event)
            val params = ParamsBuilder()
            for ((key, value) in event) {
                params.put(key, value)
            }
            AnalyticsLogger.logEvent(eventName, params)
            if (position == lastVisibleItemPosition) {
                break
            }
        }
    }

    /**
     * Logs one show event per visible tab, named by the group's element name.
     */
    fun reportVisibleGroups(view: RecyclerView) {
        val layoutManager = view.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            val tab = tabAdapter.getItem(position) ?: continue
            val eventName = when (viewModel.pageMode) {
                BoardMode.Normal -> "all_template_group_show"
                BoardMode.Portrait -> "cut_template_group_show"
                BoardMode.Spiral -> "spiral_template_group_show"
            }
            EffectAnalytics.logEvent(eventName, mapOf("group" to tab.data.elementName))
        }
    }

    /**
     * Adds the template type to the event; sticker, picture and text operations each have their
     * own event name, and any other operation logs nothing.
     */
    fun logShapeEdit(operation: TemplateOperationShape, event: Map<String, String>) {
        val params = event + ("type" to viewModel.templateType)
        if (operation is TemplateOperationSticker) {
            EffectAnalytics.logEvent("template_editpage_sticker_edit", params)
        } else if (operation is TemplateOperationPicture) {
            EffectAnalytics.logEvent("template_picture_edit", params)
        } else if (operation is TemplateOperationText) {
            EffectAnalytics.logEvent("template_editpage_text_edit", params)
        }
    }

    /**
     * The input fragment is created and added under the textInput tag only once, then reused; each
     * call points it at the new operation and listener before showing it.
     */
    fun showTextInput(op: TemplateOperationText, shape: TextShapeControl) {
        // Remembers the shape, not the operation, for textInputListener to resolve on confirm.
        pendingTextOperation = shape
        var fragment = childFragmentManager.findFragmentByTag("textInput")

        if (fragment == null) {
            fragment = TemplateInputFragment()
            childFragmentManager
                .beginTransaction()
                .add(
                    R.id.detail_fragment_container,
                    fragment,
                    "textInput"
                ).commit()
        }

        (fragment as TemplateInputFragment).apply {
            setPendingOperation(op)
            setListener(textInputListener)
        }

        childFragmentManager.beginTransaction().show(fragment).commit()

    }


    /**
     * Treated as a mirror toggle for pictures: the operation's mirror flag flips, the shape's
     * flipped state is set to match, and the preview is rebuilt and rendered. For any shape,
     * history is pushed only if something changed.
     */
    override fun onShapeUpdated(shape: PolygonControl?) {
        if (shape != null) {
            val operation = shapeMap[shape]
            if (operation is TemplateOperationPicture) {
                operation.mirror = !operation.mirror
                shape.isFlipped = operation.mirror
                pipelineRenderer.onRebuildPipeline(viewModel.currentPipeline.value)
                binding.showImg.render()
                logShapeEdit(operation, mapOf("action" to "mirror"))
            }
        }
        if (viewModel.isCurrentModified()) {
            viewModel.pushHistory()
        }
    }

    /**
     * Inverse of the mapping used when shapes are added: takes the shape's four corners in view
     * coordinates, maps them back through the inverted image matrix to image pixels, normalizes
     * them against the image size and writes them into the operation's position array in place.
     */
    fun updateShapePosition(shape: PolygonControl, operation: TemplateOperationShape) {
        val shapePosition = shape.vertexArray
        binding.showImg.copyImageMatrix(imageMatrix)
        imageMatrix.invert(invertedMatrix)
        invertedMatrix.mapPoints(shapePosition)
        val imageWidth = mBinding.showImg.imageWidth
        val imageHeight = mBinding.showImg.imageHeight
        // Positions hold four corners as x,y pairs, eight floats in all, placed in the slots
        // VertexIndex assigns.
        val array = FloatArray(8)
        array[VertexIndex.firstX()] = shapePosition[0]
        array[VertexIndex.firstY()] = shapePosition[1]
        array[VertexIndex.secondX()] = shapePosition[2]
        array[VertexIndex.secondY()] = shapePosition[3]
        array[VertexIndex.thirdX()] = shapePosition[4]
        array[VertexIndex.thirdY()] = shapePosition[5]
        array[VertexIndex.fourthX()] = shapePosition[6]
        array[VertexIndex.fourthY()] = shapePosition[7]
        val normalized = FloatArray(8)
        VertexIndex.toNormalized(array, normalized, imageWidth, imageHeight)
        normalized.copyInto(operation.position())
    }

    /**
     * Besides logging, every call counts one template switch in editCount.
     */
    fun reportEffectClick(item: InspirationItem, position: Int, isAutoClick: Boolean) {
        val event = mapOf(
            "name" to item.effect.name,
            "group" to item.effect.group,
            "number" to position.toString(),
            "type" to (if (item.effect.isRewardVideo()) "reward_video" else "download"),
            "pro" to TemplateDataManager.containsElement(item.effect.data as ElementData).toString()
        )
        val eventName = when (viewModel.pageMode) {
            BoardMode.Normal -> {
                "all_template_click"
            }
            BoardMode.Portrait -> {
                "cut_template_click"
            }
            BoardMode.Spiral -> {
                "spiral_template_click"
            }
        }
        val from = if (isAutoClick) "auto" else "manual"
        AnalyticsLogger.logEvent(eventName, AnalyticsLogger.transformer(event + ("from" to from)))
        EffectAnalytics.logEvent(eventName, event + ("from" to from))
        if (viewModel.pageMode == BoardMode.Normal) {
            Optimizer.pushTopicEvent("theme-7rfi38p93", "all_template_click")
        }
        editCount++
    }

    /**
     * A picture tap opens the picker for that picture and clears its first-tap flag; other shapes
     * are ignored.
     */
    override fun onShapeTapped(shape: PolygonControl?) {
        if (shape is PictureShape) {
            val operation = shapeMap[shape]
            if (operation is TemplateOperationPicture) {
                viewModel.setPendingPictureId(operation)
                openPhotoPicker()
                shape.mFirstTap = false
                EffectAnalytics.logEvent("template_changephoto_click", mapOf("type" to viewModel.templateType))
            }
        }
    }

    override fun onShapeRemoved(shape: PolygonControl?) {
        if (shape != null) {
            // The operation is removed from the foreground, picture and background sticker layers
            // before the pipeline is rebuilt; a shape without an entry in shapeMap changes
            // nothing.
            shapeMap.remove(shape)?.let { removed ->
                viewModel.currentPipeline.value!!.foregroundStickerLayer?.opList?.remove(removed)
                viewModel.currentPipeline.value!!.pictureLayer?.opList?.remove(removed)
                viewModel.currentPipeline.value!!.backgroundStickerLayer?.opList?.remove(removed)
                pipelineRenderer.onRebuildPipeline(viewModel.currentPipeline.value)
                binding.showImg.render()
                logShapeEdit(removed, mapOf("action" to "delete"))
            }
        }
        if (viewModel.isCurrentModified()) {
            viewModel.pushHistory()
        }
    }

    /**
     * Touching a text shape's corner opens the text input for it.
     */
    override fun onShapeCornerTouched(shape: PolygonControl?) {
        if (shape is TextShapeControl) {
            val operation = shapeMap[shape]
            if (operation is TemplateOperationText) {
                showTextInput(operation, shape)
            }
        }
    }

    fun selectTab(position: Int) {
        // Selection changes only while the tab list is idle, so it does not fight a scroll the
        // user is making.
        if (binding.tabRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            Log.i("Inspiration", "selectTagRecyclerView: $position")
            tabAdapter.clearSelection()
            tabAdapter.toggleSelection(position)
            tabAdapter.notifyDataSetChanged()
        }
    }

    /**
     * On release, the shape's position is written back to its operation before the rebuild. A
     * sticker also copies its position to every sticker whose id it controls; null ids are
     * skipped.
     */
    override fun onShapeReleased(shape: PolygonControl?) {
        if (shape == null) {
            return
        }
        shapeMap[shape]?.let { op ->
            updateShapePosition(shape, op)
            if (op is TemplateOperationSticker) {
                op.controllIDList().forEach { id ->
                    viewModel.currentPipeline.value?.findOperationStickerByID(id ?: return@forEach)?.position =
                        op.position
                }
            }
            pipelineRenderer.onRebuildPipeline(viewModel.currentPipeline.value)
            binding.showImg.render()
        }
    }

    /**
     * When the container reports a transform change, every shape's view position is converted back
     * into its operation before rendering.
     */
    override fun onTransformChanged() {
        shapeMap.forEach { (shape, op) ->
            updateShapePosition(shape, op)
        }
        binding.showImg.render()
    }

    fun buildEventParams(): Map<String, String> {
        return mapOf(
            "type" to viewModel.templateType
        )
    }

    /**
     * Rebuilds the overlay from the current pipeline, which must be loaded. The container's
     * listeners are detached while shapes are cleared and added, so those changes do not reach
     * this fragment's callbacks, and are attached again at the end.
     */
    fun rebuildShapes() {
        binding.shapeContainer.apply {
            setOnReshaperChangedListener(null)
            setReshaperEventListener(null)
        }.clearShapes()
        shapeMap.clear()
        val pipeline = viewModel.currentPipeline
        // Shapes are added background stickers first, then board stickers, pictures and foreground
        // stickers, and shapeMap keeps that order.
        val operations = mutableListOf<TemplateOperation>().apply {
            pipeline.value!!.backgroundStickerLayer?.opList?.let(::addAll)
            pipeline.value!!.boardStickerLayer?.opList?.let(::addAll)
            pipeline.value!!.pictureLayer?.opList?.let(::addAll)
            pipeline.value!!.foregroundStickerLayer?.opList?.let(::addAll)
        }
        val focus = pipeline.value!!.focusOperation

        // Cleared so the pending picture can only be one that still needs a photo in this build;
        // if several need one, the last one added wins.
        viewModel.setPendingPictureId(null)

        operations.forEach { operation ->
            when (operation) {
                is TemplateOperationSticker -> {
                    addStickerToShowImage(operation, focus)
                }
                is TemplateOperationText -> {
                    addTextToShowImage(operation, focus)
                }
                is TemplateOperationPicture -> {
                    addPictureToShowImage(operation)
                }
            }
        }

        viewModel.resetPictureBitmaps()

        binding.shapeContainer.apply {
            setOnReshaperChangedListener(this@InspirationEditorFragment)
            setReshaperEventListener(reshaperListener)
        }
    }

    /**
     * Picture positions are normalized to [-1, 1]; they are scaled to the board by mapToBoard,
     * mapped into view coordinates by the preview's image matrix and split into four corner
     * points.
     */
    private fun addPictureToShowImage(operation: TemplateOperation) {
        val key = (operation as TemplateOperationPicture).bitmapKey
        binding.showImg.copyImageMatrix(imageMatrix)
        val pointF = (operation as TemplateOperationShape).position()
            .clone()
            .apply { mapToBoard(this) }
            .let { imageMatrix.mapPoints(it);it }
            .let {
                listOf(
                    PointF(it[0], it[1]), PointF(it[2], it[3]),
                    PointF(it[4], it[5]), PointF(it[6], it[7])
                )
            }

        val shape = PictureShape(binding.shapeContainer.context)
            .apply {
                binding.shapeContainer.updateShapeWithTag(
                    this,
                    operation.hashCode().toString(),
                    pointF,
                    true,
                    key
                )
                // Pictures are added without focus, whereas stickers and text take focus when
                // their operation is the pipeline's focus operation.
                binding.shapeContainer.addShape(this, false)
                shapeMap[this] = operation
                // Copies the operation's changed and click-to-change flags onto the shape.
                this.hasChangePhoto = operation.hasChange
                this.isClickToChange = operation.isClickToChange
            }

        updateShapeBounds()

        // A picture that still needs a user photo becomes the pending target for the picker.
        if (shape.needsPicture()) {
            viewModel.setPendingPictureId(operation)
        }
    }

    private fun addStickerToShowImage(
        operation: TemplateOperation,
        focus: TemplateOperation?
    ) {
        // Only stickers that can be operated get a shape; the rest stay in the pipeline without
        // one, so gestures never reach them.
        if ((operation as TemplateOperationSticker).canOperate) {
            val hasFocus = operation == focus
            val key = operation.bitmapKey
            binding.showImg.copyImageMatrix(imageMatrix)
            val pointF = (operation as TemplateOperationShape).position()
                .clone()
                .apply { mapToBoard(this) }
                .let { imageMatrix.mapPoints(it);it }
                .let {
                    listOf(
                        PointF(it[0], it[1]), PointF(it[2], it[3]),
                        PointF(it[4], it[5]), PointF(it[6], it[7])
                    )
                }
            StickerShape(binding.shapeContainer.context)
                .apply {
                    binding.shapeContainer.updateShapeWithTag(
                        this,
                        operation.hashCode().toString(),
                        pointF,
                        true,
                        key
                    )
                    binding.shapeContainer.addShape(this, hasFocus)
                    shapeMap[this] = operation

                    // Spiral templates keep stickers hidden and without a bitmap
                    if (viewModel.pageMode == BoardMode.Spiral) {
                        this.visible = false
                        this.description = null
                    }
                }


        }
    }

    /**
     * Every text operation gets a shape, which takes focus when it matches the pipeline's focus
     * operation.
     */
    private fun addTextToShowImage(
        operation: TemplateOperation,
        focus: TemplateOperation?
    ) {
        val hasFocus = operation == focus
        val key = (operation as TemplateOperationText).bitmapKey
        binding.showImg.copyImageMatrix(imageMatrix)
        val pointF = (operation as TemplateOperationShape).position()
            .clone()
            .apply { mapToBoard(this) }
            .let { imageMatrix.mapPoints(it);it }
            .let {
                listOf(
                    PointF(it[0], it[1]), PointF(it[2], it[3]),
                    PointF(it[4], it[5]), PointF(it[6], it[7])
                )
            }

        TextShapeControl(binding.shapeContainer.context)
            .apply {
                binding.shapeContainer.updateShapeWithTag(
                    this,
                    operation.hashCode().toString(),
                    pointF,
                    true,
                    key
                )
                binding.shapeContainer.addShape(this, hasFocus)
                shapeMap[this] = operation
            }
    }

    /** Maps normalized [-1, 1] coordinates onto the template board size. */
    private fun mapToBoard(position: FloatArray) {
        // Even indices are x and odd ones are y. Example with a 1080×1920 board: x = -1 gives 0, x
        // = 0 gives 540, and y = 0.5 gives 0.75 × 1920 = 1440.
        for (index in position.indices) {
            val fraction = (position[index] + 1) / 2f
            position[index] =
                if (index % 2 == 0) fraction * viewModel.currentPipeline.value!!.boardSize.width
                else fraction * viewModel.currentPipeline.value!!.boardSize.height
        }
    }

    fun reportChangePhotoShow() {
        val event = buildEventParams()
        EffectAnalytics.logEvent("template_changephoto_show", event)
        EffectAnalytics.logEvent("template_box_show", event)
    }

    /**
     * Always returns to the home editor with a flag marking the return from this screen; normal
     * mode also logs the time since the editor's own start time.
     */
    fun navigateBack() {
        val navController = NavHostFragment.findNavController(this)
        navController.navigate(R.id.homeEditorFragment, Bundle().apply {
            putBoolean("is_back_from_inspiration", true)
        })
        if (viewModel.pageMode == BoardMode.Normal) {
            EffectAnalytics.logEvent(
                "all_template_duration_time",
                mapOf("duration" to StatsHelper.INSTANCE.formatDurationRange(System.currentTimeMillis() - editorViewModel.startTime))
            )
        }
    }


    /**
     * Needs a loaded template and at least 500 ms since the shared click time; portrait and normal
     * modes open the picker with their own key, and spiral mode opens nothing.
     */
    fun openPhotoPicker() {
        viewModel.templateInfo?.let {
            if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 500) {
                ClickThrottle.lastClickTime = System.currentTimeMillis()
                EffectAnalytics.logEvent("template_change_photo_click", buildEventParams())
                when (viewModel.pageMode) {
                    BoardMode.Portrait -> {
                        PhotoPickActivity.launchForResultFromEditText(
                            this,
                            "key_template_portrait",
                            "home template"
                        )
                        val placement = AdPlacements.interstitialPlacement
                        AdManager.preloadAdPlacementByName(placement.name)
                    }
                    BoardMode.Normal -> {
                        PhotoPickActivity.launchForResultFromEditText(
                            this,
                            "key_template",
                            "home template"
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Steps the view model's edit history forward.
     */
    fun refreshViewModel() {
        viewModel.goForward()
    }

    /**
     * Steps the edit history back and logs the undo click.
     */
    fun recallEdit() {
        viewModel.goBack()
        EffectAnalytics.logEvent("template_recall_click", buildEventParams())
    }

    /**
     * Passes the preview's current image rectangle to the shape container as its shape bounds.
     */
    fun updateShapeBounds() {
        val bounds = RectF()
        binding.showImg.getImageRect(bounds)
        binding.shapeContainer.setShapeBounds(bounds)
    }

    /**
     * Moves the shape's four corners to the operation's position, using the same board and
     * image-matrix mapping as when shapes are added.
     */
    fun updateShapeBoundsOf(shape: PolygonControl, operation: TemplateOperationShape) {
        binding.showImg.copyImageMatrix(imageMatrix)
        val position = operation.position().clone()
        mapToBoard(position)
        imageMatrix.mapPoints(position)
        shape.setVertices(
            listOf(
                PointF(position[0], position[1]), PointF(position[2], position[3]),
                PointF(position[4], position[5]), PointF(position[6], position[7])
            )
        )
        updateShapeBounds()
    }

    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // The first item gets 12dp on the left, the last 4dp left and 12dp right, and the
            // others 4dp left. A one-item list matches only the first case, so it gets no right
            // padding.
            val position = parent.getChildAdapterPosition(view)
            when {
                position == 0 -> {
                    outRect.left = parent.context.dp(12f)
                }

                position == parent.adapter?.itemCount?.minus(1) -> {
                    outRect.left = parent.context.dp(4f)
                    outRect.right = parent.context.dp(12f)
                }

                else -> {
                    outRect.left = parent.context.dp(4f)
                }
            }
        }
    }
}

/**
 * A reward-video effect does not save: it needs a network connection and opens the unlock dialog, and the result is
 * neither captured nor navigated away from. The editor's template page and the template list's detail page ask it.
 */
fun Fragment.unlockRewardVideo(viewModel: InspirationViewModel, downloadable: EffectDownloadable) {
    val eventName = when (viewModel.pageMode) {
        BoardMode.Normal -> {
            "all_reward_video_template_apply"
        }
        BoardMode.Portrait -> {
            "cut_reward_video_template_apply"
        }
        BoardMode.Spiral -> {
            "spiral_reward_video_template_apply"
        }
    }
    EffectAnalytics.logEvent(eventName)
    // The apply event is logged before the network check, so it is sent while offline too;
    // offline, nothing else happens.
    if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
        DialogHelper.showNoInternetAlert(context, null)
        return
    }
    // The unlock dialog is shown on the activity's fragment manager, so the fragment must be
    // attached.
    UnlockLoadingDialog
        .newInstance(downloadable)
        .also {
            it.setListener(
                UnlockDownloadListener(
                    downloadable,
                    this
                )
            )
        }
        .show(activity!!.supportFragmentManager, "unlock")
}

/**
 * Reports the result of the unlock dialog's download for one template, and updates the editor's
 * list when the caller is the editor fragment.
 */
class UnlockDownloadListener(
    private val effectDownloadable: EffectDownloadable,
    private val fragment: Fragment
) : DownloadCallback {
    override fun onDownloadProgress(downloadable: Downloadable, state: DownloadState) {
        // An idle state or a working network is logged as an other failure; otherwise the
        // no-internet alert is shown and a no-internet failure is logged.
        if (state == DownloadState.Idle || DownloadTracker.getInstance().isNetworkAvailable(-1)) {
            AnalyticsLogger.logEvent("reward_video_template_unlock_failed", mapOf(Pair("reason", "other")))
        } else {
            DialogHelper.showNoInternetAlert(fragment.context, null)
            AnalyticsLogger.logEvent("reward_video_template_unlock_failed", mapOf(Pair("reason", "no_internet")))
        }
    }

    /**
     * The start of the download is logged as a successful unlock.
     */
    override fun onDownloadStarted(downloadable: Downloadable) {
        // Clears the loading state before the item is redrawn; the template detail page has no list to redraw.
        if (fragment is InspirationEditorFragment) {
            fragment.viewModel.loading.value = false
            val position = fragment.viewModel.indexOfEffectItemByName(effectDownloadable.elementName)
            fragment.effectAdapter.notifyItemChanged(position, "state")
        }
        // Success is logged only for TemplateInfo downloads, with the template type's label as the
        // source.
        if (effectDownloadable is TemplateInfo) {
            val from = effectDownloadable.templateType.label
            AnalyticsLogger.logEvent("reward_video_template_unlock_succeed", mapOf(Pair("from", from)))
        }
    }
}
