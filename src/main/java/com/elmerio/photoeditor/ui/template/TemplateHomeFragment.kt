/*
 * Runs the template editing screen: it loads or downloads a template, renders its layered pipeline
 * in a GL image view and overlays one draggable control for each editable operation. Controls and
 * pipeline operations are paired in shapeMap, and coordinates are converted between normalized
 * model space and view space by the view's transform matrix. Gestures on the controls write new
 * positions back into the shared operation objects, re-render and commit to the view model's undo
 * history once the pipeline has changed. Picking a photo replaces a picture slot's bitmap, and
 * saving captures the rendered image, adds a watermark and opens the save screen, unless the
 * upgrade popup is up for a non-VIP user.
 */
package com.elmerio.photoeditor.ui.template

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.analytics.AnalyticsLogger
import ad.logging.AdLogger
import ad.logging.AdPlacements
import ad.manager.DefaultBannerAdListener
import app.base2.BaseBindingFragment
import app.billing.BillingRepository
import app.billing2.FreeDialogPopup
import app.template.TemplateDataManager
import app.databinding.TemplateHomeBinding
import app.download.DownloadTracker
import app.collage.filter.ElementDataProvider
import app.collage.filter.layer.TemplateFilter
import app.community.mode.CommunityTestConfig
import app.dialog.exitsurvey.ExitSurveyDialog
import app.dialog.unlock.DialogShareUtils
import app.template.ui2.applyBitmapByUri
import app.template.ui2.TemplateBitmapObserver
import app.template.ui2.TemplateDownloadListener
import app.template.ui2.TemplateFinishAction
import app.template.ui2.TemplateInputFragment
import app.template.ui2.TemplateMatrixListener
import app.template.ui2.TemplatePipelineObserver
import app.template.ui2.TemplateRedrawListener
import app.template.ui2.TemplateTouchListener
import app.template.ui2.TemplateViewModel
import app.editor.tapinsert.TapInsertDrawable
import app.bitmap.BitmapCache
import app.bitmap.BitmapSuccessTarget
import app.bitmap.BitmapUtils
import app.bitmap.DialogHelper
import app.bitmap.getStringRes
import app.ui.LoadingDialog
import app.shape.picture.PictureShape
import app.shape.picture.PictureShapeControl
import app.shape.picture.TextShapeControl
import app.shape.picture.PolygonControl
import app.optimizer.Optimizer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import com.elmerio.photoeditor.edit.opengl.GLImageView
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperation
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationShape
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationSticker
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationText
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.portrait.PortraitActivity
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import com.elmerio.photoeditor.widget.shape.ShapeContainerView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.analytics.ParamsBuilder
import app.analytics.EventStore
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R
import android.widget.Toast

class TemplateHomeFragment : BaseBindingFragment<TemplateHomeBinding>(),
    ShapeContainerView.OnReshaperChangedListener {

    /**
     * Shared with the host activity, so the pipeline state, undo history and pending picture
     * outlive this fragment's view.
     */
    val viewModel: TemplateViewModel by activityViewModels()
    /**
     * Set only when the template still had to be downloaded; it makes the logged load status
     * "download+load" instead of "load".
     */
    var isDownloading = false
    /**
     * Filled from the activity's "template_from" extra in onBindView and attached to the load,
     * show and save analytics events.
     */
    lateinit var from: String
    /**
     * Receives the current pipeline through setPipeline after each edit, before
     * showImg.requestRender is called.
     */
    val pipelineRenderer = TemplateFilter()
    /**
     * Rebuilds all controls once the rendered image size changes; posting to the shape container
     * defers the rebuild to a later pass on its message queue.
     */
    private val imageSizeListener = object : GLImageView.ImageSizeListener {
        override fun onImageSizeChanged() {
            mBinding.shapeContainer.post { rebuildShapes() }
        }
    }
    /**
     * Runs on every global layout of the root view and re-projects each control from its
     * operation, so controls follow layout changes; it does nothing until a pipeline exists.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (viewModel.pipelineState.value == null) return@OnGlobalLayoutListener
        shapeMap.forEach { (shape, operation) -> applyShapeToPipeline(shape, operation) }
    }
    /**
     * Lazily created and not shown anywhere in this class.
     */
    private val loadingTipDialog by lazy {
        LoadingDialog.newInstance(getStringRes(R.string.dialog_template_loading_tips), cancelable = true)
    }
    /**
     * Upgrade popup for this template, created lazily on first use; it carries the template name
     * in the entrance extras, and its visibility decides whether saving goes to billing.
     */
    private val loadingDialog by lazy {
        val entrance = BillingActivity.Companion.Entrance.Template
        entrance.extras["Template_Name"] = viewModel.templateInfo?.elementName ?: ""
        FreeDialogPopup(requireActivity(), entrance, -1)
    }
    var boardSize = Size(0, 0)

    private val textInputListener = object : TemplateInputFragment.InputListener {
        // Handles the text confirmed for the control stored in editingText; text equal to the
        // current content changes nothing and is not logged.
        override fun onTextConfirmed(text: String) {
            editingText?.let { textControl ->
                val operation = shapeMap[textControl]
                if (operation is TemplateOperationText) {
                    // empty input removes the sticker, non-empty text updates content
                    if (text.isEmpty()) {
                        // In this branch the control and its shapeMap entry are removed, while the
                        // operation object is left with an empty textStr before the commit.
                        operation.textStr = text
                        mBinding.shapeContainer.removeShape(textControl)
                        shapeMap.remove(textControl)
                        viewModel.commitPipeline()
                        pipelineRenderer.setPipeline(viewModel.pipelineState.value)
                        mBinding.showImg.requestRender()
                    }else if (operation.textStr != text) {
                        trackShapeEdit(operation, mapOf("action" to "input"))
                        operation.textStr = text
                        applyShapeToPipeline(textControl, operation)
                        viewModel.commitPipeline()
                        pipelineRenderer.setPipeline(viewModel.pipelineState.value)
                        mBinding.showImg.requestRender()
                    }
                }
            }
        }

        override fun onVisibilityChanged(isVisible: Boolean) {
            if (isVisible) {
                editingText = null
            }
        }
    }
    /**
     * The text control being edited; the input fragment's callbacks act on it and do nothing while
     * it is null.
     */
    private var editingText: TextShapeControl? = null

    /**
     * Coroutine decoding a picked Uri; it is cancelled in onDestroyView so it cannot touch views
     * that are gone.
     */
    private var pickJob: Job? = null

    /**
     * Placement names passed to both AdLogger and AdManager, so logged ad chances and shown ads
     * use the same key.
     */
    private val interstitialTag = "Interstitial_Template_Save"
    private val bannerTag = "Banner_Template"

    override fun getPageName(): String {
        return "template_edit_page"
    }

    /**
     * Scratch matrices reused on every projection; each use refreshes matrix from
     * showImg.getTransform before mapping.
     */
    private val matrix = Matrix()       // image → view
    private val inverseMatrix = Matrix()// view → image
    /**
     * Pairs each on-screen control with the pipeline operation it edits; insertion order follows
     * rebuildShapes (background stickers, pictures, foreground stickers), and the values are the
     * operations held in the pipeline, so moving a control writes straight into pipeline state.
     */
    private val shapeMap = linkedMapOf<PolygonControl, TemplateOperationShape>()
    /**
     * Copy of an operation taken when a touch starts, compared with the live operation when the
     * finger lifts.
     */
    private var shapeSnapshot : TemplateOperationShape? = null

    private val reshaperListener
            : ShapeContainerView.ReshaperEventListener = object : ShapeContainerView.ReshaperEventListener {
        override fun onShapeUp(shape: PolygonControl?) {
            // Compares the snapshot with the live operation to log each kind of change separately;
            // one gesture that moves and rotates logs both "mobile" and "rotate".
            val oldShape = shapeSnapshot
            val newShape = shapeMap[shape]
            if(oldShape != null && newShape != null) {
                // Matching identities confirm that the snapshot and the live operation describe
                // the same element before they are compared.
                if(oldShape.operationIdentify() == newShape.operationIdentify()){
                    if(TemplateOperationShape.isMoved(oldShape, newShape)) {
                        trackShapeEdit(newShape, mapOf("action" to "mobile"))
                    }
                    if(TemplateOperationShape.isAngleChanged(oldShape, newShape)) {
                        trackShapeEdit(newShape, mapOf("action" to "rotate"))
                    }
                    if(TemplateOperationShape.isLengthChanged(oldShape, newShape)) {
                        trackShapeEdit(newShape, mapOf("action" to "zoom"))
                    }
                }
            }
            // Cleared on every lift, so a later gesture never compares against a stale copy.
            shapeSnapshot = null
            // A commit happens only when something actually changed, so a plain tap adds no undo
            // step.
            if(viewModel.hasPipelineChanged()){
                viewModel.commitPipeline()
            }
        }

        override fun onShapeTouched(shape: PolygonControl?) {
            // A copy is needed because the live operation is mutated in place during the drag; a
            // shape with no entry leaves the snapshot null and suppresses the logging.
            shapeSnapshot = shapeMap[shape]?.copy()
        }

        override fun onSelectionChanged(
            shape: PolygonControl?,
            otherShape: PolygonControl?
        ) {
            // Focus follows the selected control; a null or unmapped shape gives a null focus
            // operation. The second argument is not used.
            val operation = shapeMap[shape]
            viewModel.setFocusOperation(operation)
        }

        // A double tap edits text in place or opens the picker for a picture slot; other operation
        // types do nothing.
        override fun onShapeDoubleTap(shape: PolygonControl?) {
            shape ?: return
            val operation = shapeMap[shape] ?: return
            when (operation) {
                is TemplateOperationText -> showTextInput(operation, shape as TextShapeControl)
                is TemplateOperationPicture -> {
                    // "some" is logged when more than one pipeline exists or the focus has
                    // changed, otherwise "none".
                    var before = "none"
                    if(viewModel.hasMultiplePipelines() || viewModel.focusChanged){
                        before = "some"
                    }
                    AnalyticsLogger.logEvent("template_editpage_choose_double_click", mapOf("before" to before))
                    // The pending picture must be set before the picker opens, because applyBitmap
                    // later reads it through findPictureOperation.
                    viewModel.setPendingPicture(operation)
                    openReplacePicker()
                    if (shape is PictureShape) {
                        // Marks the pick as started by a double tap; applyPictureChange logs
                        // change_photo_success only when this flag is false.
                        shape.mFirstTap = true
                    }
                }
                else -> Unit
            }
        }
    }

    fun getTemplateTimeCode() : String{
        // Buckets elapsed seconds into one-second ranges from 0 to 10; for example 3.5 gives
        // "(3,4]", and anything above 10 gives "{10+]".
        return formatRange(viewModel.getElapsedSeconds(), 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
    }

    override fun getLayoutId(): Int {
        return R.layout.template_home_view
    }

    /**
     * Normal templates open the portrait screen and preload the primary native ad; every other
     * template type opens the photo picker with the "key_template" key.
     */
    fun openReplacePicker() {
        val info = viewModel.templateInfo!!
        if (info.templateType == TemplateInfo.TemplateType.Normal){
            PortraitActivity.launch(this)
            AdManager.preloadAdPlacementByName(AdPlacements.nativePrimaryPlacement.name)
        } else {
            PhotoPickActivity.launchForResultFromEditText(this, "key_template", "home template")
        }
    }

    fun closeActivity() {
        requireActivity().finish()
    }

    fun saveTemplate() {
        // Uses coarser buckets than getTemplateTimeCode; 45 seconds gives "(30,90]" and 400 gives
        // "{300+]".
        val timeCode = formatRange(viewModel.getElapsedSeconds(), 0, 30, 90, 150, 300)
        AnalyticsLogger.logEvent("template_editpage_save_click",
            mapOf("name" to viewModel.templateInfo!!.elementName, "time" to timeCode, "from" to from)
        )
        // Second logging of the same event name, built with ParamsBuilder and sent only when
        // analytics is enabled; debug mode also prints the parameters.
        val params = ParamsBuilder()
        params.putString("name", viewModel.templateInfo!!.elementName)
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: template_editpage_save_click, parameters: $params")
            }
            AnalyticsLogger.logEvent("template_editpage_save_click", params)
        }
        Optimizer.pushTopicEvent("theme-7mcvvd0h9", "template_save_click")
        Optimizer.pushTopicEvent("theme-7mcuq4am8", "template_save_click")
        // A null capture is reported as a memory problem and ends the save before any billing or
        // ad logic runs.
        val bitmap = mBinding.showImg.captureBitmap()
        if (bitmap == null) {
            Toast.makeText(requireContext(), "Not enough memory available to complete this operation. Please try again.", Toast.LENGTH_SHORT).show()
            return
        }
        // A null LiveData value counts as not purchased, because only an exact true passes.
        val vipPurchased =
            BillingRepository.getInstance().vipOrSuperProLiveData.value == true
        // While the upgrade popup is showing, a non-VIP user is sent to billing with
        // Button=SaveButton instead of saving.
        if (loadingDialog.isShowing && !vipPurchased) {
            val entrance = BillingActivity.Companion.Entrance.Template
            entrance.extras["Template_Name"] = viewModel.templateInfo?.elementName ?: ""
            entrance.extras["Button"] = "SaveButton"
            BillingActivity.startBilling(requireActivity(), entrance)
        } else {
            // The watermarked bitmap, not the raw capture, is what SavePhotoActivity receives.
            val addWatermark = BitmapUtils.addWatermark(bitmap)
            AdLogger.logAppEvent("template_save_click")
            AnalyticsLogger.logEvent("watermark_apply", mapOf("from" to "template"))
            SavePhotoActivity.launch(activity!!, addWatermark, "templateLocal", "home template")
            AdLogger.logAdChance(interstitialTag)
            AdManager.showAdChance(activity!!, interstitialTag)
            // After a save the home survey is marked as shown, as the back handler in onCreate
            // does too.
            TemplateDataManager.markTemplateHomeSurveyShown()
        }
    }


    fun undoEdit() {
        viewModel.undo()
    }

    fun recallEdit() {
        AnalyticsLogger.logEvent("template_editpage_recall_click")
        viewModel.redo()
    }

    /**
     * Binds the layout, starts loading or downloading the template and waits on loadProgress
     * before wiring the rendering and gesture listeners.
     */
    override fun onBindView(root: View, bundle: Bundle?) {
        // The double bang throws if the activity was started without a "template_from" extra.
        from = requireActivity().intent.getStringExtra("template_from")!!
        binding.fragment = this
        binding.viewModel = viewModel
        mBinding.showImg.setBackgroundColor(resources.getColor(R.color.editor_photo_background))
        if(viewModel.templateInfo != null){
            // An already downloaded template sets progress to 100 right away; LiveData hands that
            // value to the observer below once it is active, so the success branch still runs.
            if(viewModel.templateInfo!!.isDownloaded){
                viewModel.loadProgress.value = 100
            } else {
                // Shows an animated loading image and registers the download listener before
                // starting the download, so no progress update is missed.
                Glide.with(context!!).asGif().load(R.raw.ic_template_load)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(mBinding.loadingImage)
                isDownloading = true
                DownloadTracker.getInstance()
                    .addListener(TemplateDownloadListener(this), viewModel.templateInfo!!)
                DownloadTracker.getInstance().download(viewModel.templateInfo!!)
            }
            // The thumbnail is loaded in both cases and handed to TemplateBitmapObserver as a
            // bitmap.
            val context = context!!
            val path = TemplateDataManager.getThumbnailUrl(viewModel.templateInfo!!)
            val dealStickerBitmap = TemplateBitmapObserver(this)
            Glide.with(context).asBitmap()
                .load(path)
                .into(BitmapSuccessTarget(dealStickerBitmap))
        } else {
            DialogHelper.showNoInternetConfirm(context) {
                activity?.finish()
            }
        }
        // Progress -1 means failure and 100 means loaded; any value from 0 upwards also updates
        // the loading text, so 100 both wires the editor and shows the final percentage.
        viewModel.loadProgress.observe(this, Observer { progress ->
            val timeCode = getTemplateTimeCode()
            // Failure logs the elapsed bucket and whether a download was involved, then shows the
            // no-internet dialog with a finish action.
            if(progress == -1){
                val status = if (!isDownloading) "load" else "download+load"
                AnalyticsLogger.logEvent("template_load_result", mapOf("result" to "fail", "reason" to "load_error", "fail_time" to timeCode, "status" to status, "from" to from))
                DialogHelper.showNoInternetConfirm(context, TemplateFinishAction(this))
            } else if (progress == 100){
                val status = if (!isDownloading) "load" else "download+load"
                AnalyticsLogger.logEvent("template_load_result", mapOf("result" to "success", "success_time" to timeCode, "status" to status, "from" to from))
                // Listeners are attached only after loading completes, because they read
                // pipelineState, which is expected to exist by then.
                viewModel.pipelineState.observe(this, TemplatePipelineObserver(this))
                mBinding.showImg.cropToFit = true
                mBinding.showImg.setImageSizeChangeListener(imageSizeListener)
                mBinding.showImg.setOnMatrixChangedListener(TemplateMatrixListener(this))
                mBinding.showImg.setPipelineListener(TemplateRedrawListener(this))
                mBinding.shapeContainer.setOnReshaperChangedListener(this)
                mBinding.shapeContainer.setReshaperEventListener(reshaperListener)
                // Set after the listeners are wired.
                mBinding.shapeContainer.suppressInvalidate = true
            }
            if(progress >= 0){
                mBinding.tvLoading.text = context!!.resources.getString(R.string.template_loading, progress)
            }
        })
        // A purchase arriving while the screen is open dismisses the upgrade popup, so a later
        // save no longer goes to billing.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, Observer {
                isPurchased -> if(isPurchased){
            loadingDialog.dismiss()
        }
        })
        Optimizer.pushTopicEvent("theme-7nfe7x0g1", "template_page_show")
    }

    /**
     * Stores the control first so textInputListener knows which control to update, then adds the
     * input fragment or shows the existing one.
     */
    fun showTextInput(operation: TemplateOperationText, control: TextShapeControl) {
        editingText = control
        val tag = "templateTextInput"
        val management = childFragmentManager
        // The tag lookup reuses one input fragment; a new one is created only the first time and
        // gets the operation and listener.
        val fragment = management.findFragmentByTag(tag)
        if (fragment == null) {
            val inputFragment = TemplateInputFragment()
            inputFragment.setPendingOperation(operation)
            inputFragment.setListener(textInputListener)
            val transaction = management.beginTransaction()
            transaction.add(R.id.detail_fragment_container, inputFragment, tag)
            transaction.commit()
        }else{
            val transaction = management.beginTransaction()
            transaction.show(fragment)
            transaction.commit()
        }
    }

    /**
     * Mirroring applies only to pictures: the flag on the operation is toggled and copied to the
     * control so the overlay and the render agree.
     */
    override fun onShapeMirror(shape: PolygonControl?) {
        if (shape != null) {
            val operation = shapeMap[shape]
            if (operation is TemplateOperationPicture) {
                operation.mirror = !operation.mirror
                shape.isFlipped = operation.mirror
                pipelineRenderer.setPipeline(viewModel.pipelineState.value)
                mBinding.showImg.requestRender()
                trackShapeEdit(operation, mapOf("action" to "mirror"))
            }
        }
        // Runs even for a null or non-picture shape, but commits only if the pipeline differs from
        // the last committed state.
        if(viewModel.hasPipelineChanged()){
            viewModel.commitPipeline()
        }
    }

    /**
     * A single tap on a picture control opens the replacement picker; taps on other control types
     * do nothing.
     */
    override fun onShapeTapped(shape: PolygonControl?) {
        if (shape is PictureShape) {
            // An unmapped control or a non-picture operation returns before any state changes.
            val operation = shapeMap[shape] as? TemplateOperationPicture ?: return
            viewModel.setPendingPicture(operation)
            openReplacePicker()
            var before = "none"
            if(viewModel.hasMultiplePipelines() || viewModel.focusChanged){
                before = "some"
            }
            AnalyticsLogger.logEvent("template_editpage_choose_click", mapOf(
                "before" to before, "chance" to "notFirst"
            ))
            // A single tap clears the double-tap flag, so a replacement that follows can count as
            // change_photo_success.
            shape.mFirstTap = false
            // Extra events are logged only for slots whose photo has already been replaced; "line"
            // or "notline" reflects the control's hasLine flag.
            if(shape.hasChangePhoto){
                Optimizer.pushTopicEvent("theme-7mcuq4am8", "change_photo_click")
                var status = "notline"
                if(shape.hasLine){
                    status = "line"
                }
                AnalyticsLogger.logEvent("template_change_photo_click", mapOf(
                    "button" to "text",
                    "status" to status
                ))
            }
        }
    }

    /**
     * Deleting a control removes its operation from the pipeline, re-renders and commits the
     * change.
     */
    override fun onShapeRemoved(shape: PolygonControl?) {
        if (shape != null) {
            // Removing from shapeMap first returns the operation; a control that was never mapped
            // gives null and skips the pipeline update.
            val operation = shapeMap.remove(shape)
            if (operation != null) {
                // The operation is removed from each of the three layers; removal where it is
                // absent changes nothing, so the layer holding it need not be known. The double
                // bang throws if no pipeline exists.
                viewModel.pipelineState.value!!.foregroundStickerLayer?.opList?.remove(operation)
                viewModel.pipelineState.value!!.pictureLayer?.opList?.remove(operation)
                viewModel.pipelineState.value!!.backgroundStickerLayer?.opList?.remove(operation)
                pipelineRenderer.setPipeline(viewModel.pipelineState.value)
                binding.showImg.requestRender()
                trackShapeEdit(operation, mapOf("action" to "delete"))
            }
        }
        // Commits only when the removal changed the pipeline.
        if(viewModel.hasPipelineChanged()){
            viewModel.commitPipeline()
        }
    }

    /**
     * Touching a text control's corner opens the same text input as a double tap.
     */
    override fun onShapeCornerTouched(shape: PolygonControl?) {
        if (shape is TextShapeControl) {
            val operation = shapeMap[shape]
            if (operation is TemplateOperationText) {
                showTextInput(operation, shape)
            }
        }
    }

    /**
     * Called while a control is being moved; it writes the control's corners back into its
     * operation and re-renders, but leaves committing to onShapeUp.
     */
    override fun onShapeUpdated(control: PolygonControl?) {
        if (control == null) {
            return
        }
        // Controls without an operation, such as skipped non-operable stickers, are ignored.
        val operation = shapeMap[control] ?: return
        updateShapePosition(control, operation)
        pipelineRenderer.setPipeline(viewModel.pipelineState.value)
        binding.showImg.requestRender()
    }

    /**
     * Writes every control's current corners back through the new transform, then re-renders once.
     */
    override fun onTransformChanged() {
        shapeMap.forEach { (shape, operation) -> updateShapePosition(shape, operation) }
        binding.showImg.requestRender()
    }

    /**
     * Picks the event name from the operation's type; null or other types log nothing.
     */
    fun trackShapeEdit(operation: TemplateOperationShape?, attr: Map<String, String>) {
        if(operation is TemplateOperationSticker) {
            AnalyticsLogger.logEvent("template_editpage_sticker_edit", attr)
        } else if (operation is TemplateOperationPicture) {
            AnalyticsLogger.logEvent("template_editpage_picture_edit", attr)
        } else if (operation is TemplateOperationText) {
            AnalyticsLogger.logEvent("template_editpage_text_edit", attr)
        }
    }

    /**
     * Projects an operation's normalized corners onto its control: each coordinate in [-1, 1]
     * becomes ((v + 1) / 2) × board size, and the image-to-view matrix then maps it into view
     * pixels.
     */
    fun applyShapeToPipeline(
        shape: PolygonControl,
        shapeModel: TemplateOperationShape
    ) {
        // The matrix is refreshed on each call because the view transform changes with zoom and
        // layout.
        mBinding.showImg.getTransform(matrix)
        val fs = shapeModel.position().clone()
        // Even indices are x and odd indices are y; with a board 1000 wide, x = 0.5 gives (1.5 /
        // 2) × 1000 = 750, and x = -1 gives 0.
        for (i in fs.indices) {
            if (i % 2 == 0) {
                fs[i] = ((fs[i] + 1) / 2.0f) * viewModel.pipelineState.value!!.boardSize.width
            } else {
                fs[i] = ((fs[i] + 1) / 2.0f) * viewModel.pipelineState.value!!.boardSize.height
            }
        }
        // The clone is mapped in place, so the operation's own position array is left unchanged.
        matrix.mapPoints(fs)
        shape.setVertices(
            listOf(
                PointF(fs[0], fs[1]),
                PointF(fs[2], fs[3]),
                PointF(fs[4], fs[5]),
                PointF(fs[6], fs[7])
            )
        )
        // After each projection the container's shape bounds are reset to the current image
        // viewport.
        syncViewportRect()
    }

    /**
     * The reverse of applyShapeToPipeline: view corners go back to image space through the
     * inverted transform and are normalized against the image's pixel size.
     */
    private fun updateShapePosition(
        shape: PolygonControl,
        shapeModel: TemplateOperationShape
    ) {
        // The corners are eight floats in LT, RT, RB, LB order; mapPoints rewrites this array in
        // place.
        val corners = shape.vertexArray
        mBinding.showImg.getTransform(matrix)
        matrix.invert(inverseMatrix)
        // Inverting the current image-to-view matrix gives view-to-image, so a drag at any zoom
        // level lands in image pixels.
        inverseMatrix.mapPoints(corners)
        val imageWidth = binding.showImg.imageWidth
        val imageHeight = binding.showImg.imageHeight
        val slotCorners = FloatArray(8)
        // The control's corners come in the order LT, RT, RB, LB. Each one is placed in the slot
        // ElementDataProvider expects, so the conversion does not depend on that order.
        slotCorners[ElementDataProvider.INDEX_ZERO] = corners[0]
        slotCorners[ElementDataProvider.INDEX_ONE] = corners[1]
        slotCorners[ElementDataProvider.INDEX_TWO] = corners[2]
        slotCorners[ElementDataProvider.INDEX_THREE] = corners[3]
        slotCorners[ElementDataProvider.INDEX_FOUR] = corners[4]
        slotCorners[ElementDataProvider.INDEX_FIVE] = corners[5]
        slotCorners[ElementDataProvider.INDEX_SIX] = corners[6]
        slotCorners[ElementDataProvider.INDEX_SEVEN] = corners[7]
        val outCoords = FloatArray(8)
        // normalizeVertices turns image pixels back into the model's normalized range, using
        // imageWidth and imageHeight.
        ElementDataProvider.normalizeVertices(slotCorners, outCoords, imageWidth.toFloat(), imageHeight.toFloat())
        // The result is copied into the array returned by position(), so the pipeline operation
        // changes without a new object.
        outCoords.copyInto(shapeModel.position())
    }

    /**
     * Keeps shape interaction limited to the rectangle the image currently occupies in the view.
     */
    fun syncViewportRect() {
        val rect = RectF()
        mBinding.showImg.getViewportRect(rect)
        mBinding.shapeContainer.setShapeBounds(rect)
    }

    /**
     * Discards all controls and recreates them from the current pipeline, one control for each
     * operable sticker, text and picture, marking the focused operation.
     */
    fun rebuildShapes() {
        // Listeners are detached first, so any callbacks the container fires while controls are
        // cleared and re-added do not reach this fragment; they are reattached at the end.
        mBinding.shapeContainer.setOnReshaperChangedListener(null)
        mBinding.shapeContainer.setReshaperEventListener(null)
        binding.shapeContainer.clearShapes()
        shapeMap.clear()
        // Background stickers, then pictures, then foreground stickers are collected in that
        // order, so controls are added in the same stacking order.
        val operations = ArrayList<TemplateOperation>()
        viewModel.pipelineState.value!!.backgroundStickerLayer?.opList?.let {
            operations.addAll(
                it
            )
        }
        viewModel.pipelineState.value!!.pictureLayer?.opList?.let { operations.addAll(it) }
        viewModel.pipelineState.value!!.foregroundStickerLayer?.opList?.let {
            operations.addAll(
                it
            )
        }
        val focusOperation = viewModel.pipelineState.value!!.focusOperation
        for (operation in operations) {
            // The three branches differ only in the control class; the projection is the same as
            // in applyShapeToPipeline.
            if (operation is TemplateOperationSticker) {
                // Stickers marked as not operable get no control and stay only in the pipeline.
                if (!operation.canOperate) {
                    continue
                }
                // The control for the pipeline's focus operation is added with focus, so the
                // selection survives a rebuild.
                val focus = operation == focusOperation
                val key = operation.bitmapKey
                mBinding.showImg.getTransform(matrix)
                val fs = operation.position().clone()
                for (i in fs.indices) {
                    if (i % 2 == 0) {
                        fs[i] = ((fs[i] + 1) / 2.0f) * viewModel.pipelineState.value!!.boardSize.width
                    } else {
                        fs[i] = ((fs[i] + 1) / 2.0f) * viewModel.pipelineState.value!!.boardSize.height
                    }
                }
                matrix.mapPoints(fs)
                val LT = PointF(fs[0], fs[1])
                val RT = PointF(fs[2], fs[3])
                val RB = PointF(fs[4], fs[5])
                val LB = PointF(fs[6], fs[7])
                val view = mBinding.shapeContainer
                val control = PictureShapeControl(view.context)
                // The operation's hashCode string is the tag and its bitmapKey is the image key
                // for the control.
                view.updateShapeWithTag(
                    control,
                    operation.hashCode().toString(),
                    mutableListOf(LT, RT, RB, LB),
                    true,
                    key
                )
                mBinding.shapeContainer.addShape(control, focus)
                // Stored right after adding, so callbacks for this control can find its operation.
                shapeMap[control] = operation
                continue
            }
            if (operation is TemplateOperationText) {
                val focus = operation == focusOperation
                val key = operation.bitmapKey
                mBinding.showImg.getTransform(matrix)
                val fs = operation.position().clone()
                for (i in fs.indices) {
                    if (i % 2 == 0) {
                        fs[i] = ((fs[i] + 1) / 2.0f) * viewModel.pipelineState.value!!.boardSize.width
                    } else {
                        fs[i] = ((fs[i] + 1) / 2.0f) * viewModel.pipelineState.value!!.boardSize.height
                    }
                }
                matrix.mapPoints(fs)
                val LT = PointF(fs[0], fs[1])
                val RT = PointF(fs[2], fs[3])
                val RB = PointF(fs[4], fs[5])
                val LB = PointF(fs[6], fs[7])
                val view = mBinding.shapeContainer
                val control = TextShapeControl(view.context)
                view.updateShapeWithTag(
                    control,
                    operation.hashCode().toString(),
                    mutableListOf(LT, RT, RB, LB),
                    true,
                    key
                )
                mBinding.shapeContainer.addShape(control, focus)
                shapeMap[control] = operation
                continue
            }
            // Pictures also carry their replaced state and may set up the first-visit guide.
            if (operation is TemplateOperationPicture) {
                val focus = operation == focusOperation
                val pictureLayer = operation
                val key = pictureLayer.bitmapKey
                mBinding.showImg.getTransform(matrix)
                val fs = operation.position().clone()
                for (i in fs.indices) {
                    if (i % 2 == 0) {
                        fs[i] = ((fs[i] + 1) / 2.0f) * viewModel.pipelineState.value!!.boardSize.width
                    } else {
                        fs[i] = ((fs[i] + 1) / 2.0f) * viewModel.pipelineState.value!!.boardSize.height
                    }
                }
                matrix.mapPoints(fs)
                val LT = PointF(fs[0], fs[1])
                val RT = PointF(fs[2], fs[3])
                val RB = PointF(fs[4], fs[5])
                val LB = PointF(fs[6], fs[7])
                val view = mBinding.shapeContainer
                val control = PictureShape(view.context)
                view.updateShapeWithTag(
                    control,
                    operation.hashCode().toString(),
                    mutableListOf(LT, RT, RB, LB),
                    true,
                    key
                )
                mBinding.shapeContainer.addShape(control, focus)
                shapeMap[control] = operation
                // Restores the replaced-photo flag from the operation, because the old control
                // holding it was discarded.
                control.hasChangePhoto = pictureLayer.hasChange
                syncViewportRect()
                // Only an empty slot needs a picture; it becomes the pending pick target, and with
                // several empty slots the last one in order wins.
                if (control.needsPicture()) {
                    if(TemplateDataManager.isFirstEnterTemplateHome()){
                        // first visit: dim everything except the picture slot as a guide
                        mBinding.mask.visibility = View.VISIBLE
                        val vertices = control.vertexArray
                        // Built from LT.x, LT.y, RT.x and LB.y, which is the slot's bounding box
                        // only when the control is axis-aligned; the touch listener uses the same
                        // rectangle for hit testing.
                        val rectF = RectF(vertices[0], vertices[1], vertices[2], vertices[7])
                        mBinding.mask.background = TapInsertDrawable(ColorDrawable(
                            Color.parseColor("#cc141414")), vertices[0], vertices[1], vertices[2], vertices[7])
                        AnalyticsLogger.logEvent("template_editpage_guide_mask_show")
                        val pressState = Ref.BooleanRef()
                        pressState.element = false
                        mBinding.mask.setOnTouchListener(TemplateTouchListener(this@TemplateHomeFragment, pressState, rectF))
                        val pictureOperation = shapeMap[control]
                        if (pictureOperation is TemplateOperationPicture) {
                            viewModel.setPendingPicture(pictureOperation)
                        }
                    }
                    // Set whether or not the guide is shown.
                    viewModel.setPendingPicture(pictureLayer)
                }
            }
        }

        // Listeners go back on only after every control exists and shapeMap is complete.
        binding.shapeContainer.setOnReshaperChangedListener(this)
        mBinding.shapeContainer.setReshaperEventListener(reshaperListener)
    }

    /** Applies a picked bitmap to the pending picture slot. */
    fun applyBitmap(bitmap: Bitmap?) {
        // A null bitmap is reported as a memory problem and nothing else happens.
        if (bitmap == null) {
            Toast.makeText(requireContext(), "Not enough memory available to complete this operation. Please try again.", Toast.LENGTH_SHORT).show()
            return
        }
        val vipPurchased =
            BillingRepository.getInstance().vipOrSuperProLiveData.value == true
        // For a non-VIP user the upgrade popup appears over dialogShowView, but only if it is not
        // already up and TemplateDataManager.containsElement returns true for this template.
        if (!vipPurchased && !loadingDialog.isShowing && viewModel.templateInfo != null) {
            if (TemplateDataManager.containsElement(viewModel.templateInfo!!)) {
                loadingDialog.showAtAnchor(mBinding.dialogShowView)
            }
        }
        // The guide is finished by any successful pick, so the mask is hidden and is not shown
        // again on later visits.
        TemplateDataManager.markFirstEnterDone()
        mBinding.mask.visibility = View.GONE
        // With no pending picture operation there is nothing to replace and the method returns.
        val target = viewModel.findPictureOperation() ?: return
        var replaced = false
        // Searches for a control bound to the target; if none exists, the bitmap is still applied
        // to the operation without a control.
        shapeMap.forEach { (shape, operation) ->
            if (operation == target && shape is PictureShape) {
                applyPictureChange(bitmap, target, shape)
                replaced = true
            }
        }
        if(!replaced){
            applyPictureChange(bitmap, target, null)
        }
    }

    /**
     * Puts the new bitmap into the picture operation, updates its control, commits, re-renders and
     * logs a delayed "show" event.
     */
    private fun applyPictureChange(
        bitmap: Bitmap,
        target: TemplateOperationPicture,
        shape: PictureShape?
    ) {
        trackShapeEdit(target, mapOf("action" to "changepic"))
        target.autoResizingUserBitmap(bitmap)
        target.hasChange = true
        shape?.let {
            // change_photo_success is logged only when the slot already had a replaced photo and
            // the pick did not start from a double tap.
            if(!it.mFirstTap && it.hasChangePhoto){
                AnalyticsLogger.logEvent("template_change_photo_success")
                Optimizer.pushTopicEvent("theme-7mcuq4am8", "change_photo_success")
            }
            it.hasChangePhoto = true
            it.bitmapKey = target.mBitmapKey
            applyShapeToPipeline(it, target)
        }
        // The key is copied and the control re-projected before the commit, so overlay and render
        // use the same bitmap and corners.
        binding.shapeContainer.postInvalidate()
        viewModel.commitPipeline()
        pipelineRenderer.setPipeline(viewModel.pipelineState.value)
        binding.showImg.requestRender()
        // Logged 200 ms later through the image view's message queue; hasLine is read at that
        // moment, and a null shape logs "notline".
        mBinding.showImg.postDelayed({
            Optimizer.pushTopicEvent("theme-7mcuq4am8", "change_photo_show")
            var status = "notline"
            if(shape?.hasLine == true){
                status = "line"
            }
            AnalyticsLogger.logEvent("template_change_photo_show", mapOf(
                "button" to "text",
                "status" to status
            ))
        }, 200)
    }

    /**
     * Registers a back handler tied to this fragment's lifecycle, so it is removed with the
     * fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The exit survey appears only when DialogShareUtils, CommunityTestConfig and
        // TemplateDataManager all allow it; otherwise back closes the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (DialogShareUtils.shouldShowExitSurvey("TempExitSave-Url") && CommunityTestConfig.INSTANCE.isEnglishLocale() && TemplateDataManager.shouldShowHomeSurvey()){
                ExitSurveyDialog.newInstance("TempExitSave-Url")
                    .show(childFragmentManager, "back")
            }else {
                requireActivity().finish()
            }
            // Runs on every back press, whichever branch was taken.
            TemplateDataManager.markTemplateHomeSurveyShown()
        }
    }

    /**
     * Handles the two picker results: code 103 carries a Uri and code 104 carries a file path;
     * other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            val uri : Uri? = data?.getParcelableExtra("key_file_get_pic_uri")
            if(uri != null) {
                //解析 Uri -> Bitmap
                val coroutineScope = CoroutineScope(Dispatchers.Main)
                // Decoding runs in a coroutine on the main dispatcher, and its job is kept so
                // onDestroyView can cancel it.
                pickJob = coroutineScope.launch { applyBitmapByUri(uri) }
            }
        } else if (requestCode == 104) {
            val path = data?.getStringExtra("key_file_get_pic_path")
            if (path != null) {
                applyBitmap(BitmapCache.getBitmap(path))
            }
        }
    }

    /**
     * Unregisters the layout listener and cancels pending decoding before the view goes away, so
     * neither reaches destroyed views.
     */
    override fun onDestroyView() {
        mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        pickJob?.cancel()
        pickJob = null
        // Leaving while progress is still 0 is logged as a load failure with reason "other".
        if(viewModel.loadProgress.value == 0){
            val timeCode = getTemplateTimeCode()
            val status = if (!isDownloading) "load" else "download+load"
            AnalyticsLogger.logEvent("template_load_result", mapOf(
                "result" to "fail", "reason" to "other",
                "fail_time" to timeCode, "status" to status, "from" to from
            ))
        }
        super.onDestroyView()
    }

    /**
     * Ads run only when the purchase LiveData is exactly false; a null value skips them.
     */
    override fun onResume() {
        super.onResume()
        // The banner chance is logged only if the small banner is ready, but showing the banner is
        // still attempted either way.
        if(BillingRepository.getInstance().vipOrSuperProLiveData.value == false) {
            AdManager.preloadAdPlacementByName(AdPlacements.nativePrimaryPlacement.name)
            Log.d("TemplateHomeFragment", "onResume: ")
            if(AdManager.isReadyByName(AdPlacements.bannerSmallPlacement.name)){
                AdLogger.logAdChance(bannerTag)
            }
            AdManager.showAdChance(this, bannerTag, mBinding.adContainer, DefaultBannerAdListener())
        }
    }

    /**
     * The layout listener is added here and removed in onDestroyView, so each view instance has
     * exactly one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering this listener is what keeps controls aligned with the image after layout
        // passes.
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        AnalyticsLogger.logEvent("template_editpage_show", mapOf("from" to from))
        Optimizer.pushTopicEvent("theme-7mcvvd0h9", "template_editpage_show")
        Optimizer.pushTopicEvent("theme-7mcuq4am8", "template_editpage_show")
    }

    /** Returns the bucket of [values] that [value] falls into, e.g. "(30,90]". */
    fun formatRange(value: Float, vararg values: Int): String {
        // No bounds give an empty string; a single bound 20 gives "(-,20]" for 10 and "(20+]" for
        // 25.
        if (values.isEmpty()) return ""
        // With one bound there is no pair to scan, so the value is placed below or above it
        // directly.
        if (values.size == 1) {
            return if (value <= values[0]) "(-,${values[0]}]" else "(${values[0]}+]"
        }
        // Default for values above the last bound; with bounds 0, 30, 90, 150, 300 a value of 400
        // gives "{300+]".
        var range = "{" + values.last() + "+]"
        // Scanning from the second bound returns the first pair whose upper end is at least the
        // value, so 45 gives "(30,90]", and a value below the first bound, such as -5, also gives
        // "(0,30]".
        for (i in 1 until values.size) {
            if (value <= values[i]) {
                range = "(${values[i - 1]},${values[i]}]"
                break
            }
        }
        // Returns the matched range, or the default when no bound was reached.
        return range
    }
}
