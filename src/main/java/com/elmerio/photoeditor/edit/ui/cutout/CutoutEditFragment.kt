/*
 * Lets the user cut a subject out of the current editor bitmap with outline, eraser and repair
 * strokes, optionally over a portrait mask detected by CutoutEditViewModel. Finished strokes flow
 * from DoodleTouchController into pathRecorder as union or difference ops. Each result is
 * snapshotted into strokeHistory, so undo and redo can rebuild pathRecorder and the doodle mask
 * through restoreStep. Mask reversal folds the live paths into maskPaths and renders a new mask
 * bitmap. On save, onShow cuts originalBitmap, and optionally the full-resolution save bitmap, by
 * the paths and any mask, then hands the result to the activity. onBindView must run first,
 * because it creates viewModel and sets originalBitmap, which the drawing, saving and undo methods
 * read.
 */
package com.elmerio.photoeditor.edit.ui.cutout

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import com.tencent.mmkv.MMKV
import photoeditor.collage.maker.photo.editor.R
import android.graphics.Matrix
import app.analytics.AnalyticsLogger
import app.bitmap.AbTestManager
import app.bitmap.BitmapUtils
import app.bitmap.EffectAnalytics
import app.bitmap.GeometryUtils
import app.bitmap.ScreenUtils
import app.billing.BillingRepository
import app.billing2.FreeDialogPopup
import app.cutout.edit.CurPathUpdater
import app.cutout.edit.CutoutEditViewModel
import app.cutout.edit.CutoutGestureListener
import app.cutout.edit.CutoutMode
import app.cutout.edit.DialogVisibilityObserver
import app.cutout.edit.DifferencePathOp
import app.cutout.edit.DiscardCancelClickListener
import app.cutout.edit.DiscardConfirmClickListener
import app.cutout.edit.EraserPathUpdater
import app.cutout.edit.FillPathConsumer
import app.cutout.edit.FillPathUpdater
import app.cutout.edit.LoadingObserver
import app.cutout.edit.LoadingStateConsumer
import app.cutout.edit.MaskResultObserver
import app.cutout.edit.NoOpClickListener
import app.cutout.edit.PathHistory
import app.cutout.edit.StepHistory
import app.cutout.edit.PortraitResultObserver
import app.cutout.edit.ProcessingFlagObserver
import app.cutout.edit.RectMaskPathOp
import app.cutout.edit.SizeIndicatorObserver
import app.cutout.edit.StepPath
import app.cutout.edit.UnionPathOp
import app.cutout.edit.CutoutModeObserver
import app.databinding.CutoutEditFragmentBinding
import app.download.NetworkChangeListener
import app.download.NetworkManager
import app.download.NetworkState
import app.editor.BaseEditorFragment
import app.gesture.DoodleTouchController
import app.ui.RotateLoadingDialog

@Keep
class CutoutEditFragment: BaseEditorFragment<CutoutEditFragmentBinding>() {
    /**
     * Default MMKV store; here it remembers whether the repair-mode press hint has already been
     * shown.
     */
    @JvmField
    val prefs = MMKV.defaultMMKV()
    @JvmField
    val moveTwoFingerKey = "cutout_move_two_finger"
    private val pressClickKey = "cutout_press_click"
    /**
     * A set, so onShow reports each feature once per save however often it was used.
     */
    private val usedFeatures = mutableSetOf<String>()
    /**
     * Undo and redo stacks of StepPath snapshots; onHide treats both stacks being empty as nothing
     * to discard.
     */
    @JvmField
    val strokeHistory = StepHistory()
    /**
     * Accumulates paths across mask reversals: applyMaskOrReverse unions previews into it and
     * subtracts committed paths, so each new mask reflects every stroke folded in before, not only
     * the latest.
     */
    @JvmField
    val maskPaths = PathHistory()
    lateinit var viewModel: CutoutEditViewModel
    val loadingDialog by lazy {
        FreeDialogPopup(requireActivity(), BillingActivity.Companion.Entrance.Cutout, 20)
    }
    private var isDirty = false
    @JvmField
    var discardDialog: BottomSheetDialog? = null
    @JvmField
    var progressDialog: RotateLoadingDialog? = null
    @JvmField
    var pauseStartTime = -1L
    @JvmField
    var moveFingerShown = false

    /**
     * Image-to-view matrix of imgCenter, computed once on first access; later changes to the
     * view's scaling are not picked up.
     */
    val matrix by lazy {
        GeometryUtils.computeImageMatrix(binding.imgCenter)
    }
    /**
     * Drawable bounds mapped into view coordinates, e.g. a 1000x500 drawable under a matrix
     * scaling by 0.5 and translating by (0, 100) gives (0, 100)-(500, 350). BitmapUtils crops and
     * masks against this rectangle.
     */
    private val clipRect by lazy {
        val rectF = RectF()
        val drawBound = RectF(
            0f, 0f,
            binding.imgCenter.drawable.intrinsicWidth.toFloat(),
            binding.imgCenter.drawable.intrinsicHeight.toFloat()
        )
        matrix.mapRect(rectF, drawBound)
        rectF
    }

    /**
     * The live drawing state; the listener wires its current, preview and committed changes to
     * three updaters that refer back to this fragment.
     */
    @JvmField
    val pathRecorder = PathHistory().apply {
        setChangeListener {
            onCurrentChanged = FillPathUpdater(this@CutoutEditFragment)
            onPreviewChanged = CurPathUpdater(this@CutoutEditFragment)
            onCommittedChanged = EraserPathUpdater(this@CutoutEditFragment)
        }
    }

    companion object {
        /**
         * Brush width bounds in dp; the seek bar interpolates linearly between them.
         */
        private const val PATH_WIDTH_MIN = 4
        private const val PATH_WIDTH_MAX = 60
    }

    @JvmField
    var originalBitmap: Bitmap? = null

    @JvmField
    var editMode = CutoutMode.OUTLINE
    /**
     * -1 means not yet set; onShow reports whole seconds elapsed since it.
     */
    private var startTime = -1L

    private val seekBarListener = object : CustomSeekBar.SeekBarListener {
        override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
            // Maps progress onto 4..60 dp before converting to pixels, e.g. progress 50 gives 4 +
            // 0.5 * 56 = 32 dp.
            val sizeDp = ScreenUtils.dpToPx((PATH_WIDTH_MIN + (progress.toFloat() / 100f) * (PATH_WIDTH_MAX - PATH_WIDTH_MIN)))
            viewModel.setPathWidth(sizeDp)
        }


        override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
            mBinding.sizeIndicator.visibility = View.VISIBLE
        }

        override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
            mBinding.sizeIndicator.visibility = View.GONE
            // Reports the resulting width in dp, truncated: progress 33 gives 4 + 0.33 * 56 =
            // 22.48, logged as 22.
            applySizeChange((PATH_WIDTH_MIN + (seekBar.progress.toFloat() / 100f) * (PATH_WIDTH_MAX - PATH_WIDTH_MIN)).toInt())
        }
    }



    /**
     * Logs the value twice, once under a shared event and once under an event chosen by the
     * current editMode.
     */
    fun applySizeChange(progress: Int) {
        EffectAnalytics.logEvent("cutout_size_slide", mapOf("size" to progress.toString()))
        val event = when (editMode) {
            CutoutMode.OUTLINE -> "temp_outline_size"
            CutoutMode.ERASER -> "temp_eraser_size"
            CutoutMode.REPAIR -> "temp_brush_size"
        }
        EffectAnalytics.logEvent(event, mapOf("size" to progress.toString()))
    }

    private val networkListener = object : NetworkChangeListener {
        override fun onNetworkChanged(networkState: NetworkState) {
            // Any state except no network retries loadBitmapToViewModel, which is itself gated by
            // isCutoutSupported and detectPortraitIfNeeded.
            if (networkState != NetworkState.NoneState) {
                loadBitmapToViewModel()
            }
        }
    }

    /** True while the reversed mask is applied. */
    private var invertNext = false

    /**
     * Held so stopScanAnimation can cancel the percentage animation started by startScanAnimation.
     */
    private var scanAnimator: Animator? = null

    override fun onPause() {
        super.onPause()
        // The scan line and the network listener are both paused here; onResume restores both.
        binding.scanLine.stopScan()
        NetworkManager.removeListener(networkListener)
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume sets the time, so pauses do not restart the measured session.
        if (startTime == -1L) {
            startTime = System.currentTimeMillis()
        }
        // onPause stopped the scan line, so it restarts only if detection is still running.
        if (viewModel.isDetectionInFlight()) {
            binding.scanLine.startScan()
        }

        NetworkManager.addListener(networkListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses go through onHide, so unsaved steps raise the discard prompt instead of
        // leaving.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onHide()
        }
        // Posted to the image view's queue, so the lazy matrix and clipRect are first computed
        // after the current pass, once the bitmap set in onBindView is in place.
        binding.imgCenter.post {
            binding.clipView.setDefaultAlphaRectF(clipRect)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the host to be EditActivity; the cast throws otherwise.
        activity?.let {
            (it as EditActivity).setAdTopMargin(0)
        }
    }

    override fun getFeatureName(): String {
        return "cutout"
    }

    override fun getPageName(): String = "cutout_editor"

    override fun getLayoutId(): Int = R.layout.cutout_edit_fragment

    override fun onHide() {
        // If the view model had a pending result to consume, that is all this back press does.
        if (viewModel.consumePendingResult()) {
            return
        }
        // With no steps in either stack there is nothing to lose, so the page closes directly.
        if (strokeHistory.redoStack.isEmpty() && strokeHistory.undoStack.isEmpty()) {
            super.onHide()
        } else {
            reportExitClick()
            // The dialog is built once and reused on later back presses.
            if (discardDialog == null) {
                discardDialog = BottomSheetDialog(context!!).apply {
                    setContentView(R.layout.view_edit_bottom_dialog)
                    findViewById<View>(R.id.tv_cancel)?.setOnClickListener(DiscardCancelClickListener(this@CutoutEditFragment))
                    findViewById<View>(R.id.tv_discard)?.setOnClickListener(DiscardConfirmClickListener(this@CutoutEditFragment))
                }
            }
            discardDialog?.show()
            EffectAnalytics.logEvent("discard_alert_show", mapOf("from" to "cutout"))
        }
    }

    override fun onShow() {
        // While the portrait tip is visible, saving is replaced by the billing flow and the method
        // returns without saving or calling super.
        if (viewModel.isPortraitTipVisible()) {
            activity?.let {
                BillingActivity.Companion.Entrance.Cutout.extras["Button"] = "SaveButton"
                BillingActivity.startBilling(it, BillingActivity.Companion.Entrance.Cutout, 20)
            }
            AnalyticsLogger.logEvent("cutout_pro_save_click")
            return
        }
        super.onShow()
        usedFeatures.forEach {
            EffectAnalytics.logEvent("cutout_featureuse_output", mapOf("feature" to it))
        }

        // Without a mask, only the preview path is cut out; nothing is saved if that path is empty
        // or originalBitmap is null.
        if (binding.doodleView.maskBitmap == null) {
            if (!pathRecorder.getPreviewPath().isEmpty() && originalBitmap != null) {
                val apply = BitmapUtils.cropBitmapByPath(
                    pathRecorder.getPreviewPath(),
                    clipRect,
                    originalBitmap!!
                )
                // The full-resolution copy is cut with the same path and clipRect only when the
                // resolution experiment is on; otherwise null is passed.
                val largeSaveBitmap = if (AbTestManager.getEditResolutionEnabled()) {
                    BitmapUtils.cropBitmapByPath(
                        pathRecorder.getPreviewPath(),
                        clipRect,
                        editorViewModel.getCurrentBitmapInfo().saveBitmap!!
                    )
                } else {
                    null
                }
                saveToActivityViewModel(apply, largeSaveBitmap, "cutout")
            }
        } else {
            // With a mask, the committed and preview paths are combined with the mask bitmap and
            // the result trimmed; copies of the paths are passed, so BitmapUtils never gets the
            // recorder's own Path objects.
            val apply = BitmapUtils.run {
                BitmapUtils.maskWithPaths(
                    Path(pathRecorder.committedPath),
                    Path(pathRecorder.getPreviewPath()),
                    clipRect,
                    originalBitmap!!,
                    binding.doodleView.maskBitmap!!
                ).trim()
            }
            val largeSaveBitmap = if (AbTestManager.getEditResolutionEnabled()) {
                BitmapUtils.run {
                    BitmapUtils.maskWithPaths(
                        Path(pathRecorder.committedPath),
                        Path(pathRecorder.getPreviewPath()),
                        clipRect,
                        editorViewModel.getCurrentBitmapInfo().saveBitmap!!,
                        binding.doodleView.maskBitmap!!
                    ).trim()
                }
            } else {
                null
            }
            saveToActivityViewModel(apply, largeSaveBitmap, "cutout")
        }
        // Whole seconds, e.g. 95,400 ms since the first resume reports 95.
        EffectAnalytics.logEvent("cutout_success_output", mapOf("time" to ((System.currentTimeMillis() - startTime) / 1000).toString()))
        initializeEditor()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindView(contentView: View, savedInstanceState: Bundle?) {
        // The default cutout_mode argument starts the view model in outline mode; the saved-state
        // factory gives it a SavedStateHandle with these defaults.
        viewModel = ViewModelProvider(
            this, SavedStateViewModelFactory(
                PhotoApplication.instance,
                this,
                bundleOf("cutout_mode" to CutoutMode.OUTLINE.label)
            )
        )[CutoutEditViewModel::class.java]

        // Without a current bitmap, binding stops here, leaving the observers, listeners and touch
        // handling below unset.
        val bitmap = editorViewModel.currentBitmap.value ?: return
        // Must be set before loadBitmapToViewModel below, which does nothing while originalBitmap
        // is null.
        originalBitmap = bitmap
        binding.imgCenter.setImageBitmap(bitmap)

        mBinding.viewModel = viewModel

        viewModel.mode.observe(this, CutoutModeObserver(this))
        viewModel.pathWidth.observe(this, SizeIndicatorObserver(this))
        viewModel.processingState.observe(this, LoadingObserver(this))
        viewModel.outlinePath.observe(this, FillPathConsumer(this))
        viewModel.detectRunning.observe(this, LoadingStateConsumer(this))
        viewModel.detectResult.observe(this, PortraitResultObserver(this))
        viewModel.portraitEnabled.observe(this, DialogVisibilityObserver(this))
        viewModel.resultEvent.observe(this, MaskResultObserver(this))
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, ProcessingFlagObserver(this))

        loadBitmapToViewModel()
        mBinding.fragment = this

        binding.seekBar.setListener(seekBarListener)

        binding.tvBrush.isSelected = true

        // The close button acts as a press-and-hold preview: the down event renders the current
        // cutout into clipView, and release hides it again.
        binding.imgClose.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Uses the same two cutout cases as onShow, but from the on-screen bitmap
                        // and without trimming.
                        if (binding.doodleView.maskBitmap == null) {
                            showClipBitmap(
                                BitmapUtils.cropBitmapByPath(
                                    pathRecorder.getPreviewPath(),
                                    clipRect,
                                    bitmap
                                )
                            )
                        } else {
                            showClipBitmap(
                                BitmapUtils.maskWithPaths(
                                    Path(pathRecorder.committedPath),
                                    Path(pathRecorder.getPreviewPath()),
                                    clipRect,
                                    bitmap,
                                    binding.doodleView.maskBitmap!!
                                ).apply {
                                    setHasAlpha(true)
                                }
                            )
                        }
                        usedFeatures.add("preview")
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                        if (binding.clipView.isShown) {
                            EffectAnalytics.logEvent("cutout_preview_click", mapOf("result" to if (binding.clipView.isShown) "succeed" else "fail"))
                        }
                        showClipBitmap(null)
                    }
                }

                // Consuming every event, including the down, is what delivers the matching up or
                // cancel that hides the preview.
                return true
            }
        })

        binding.touchMock.dispatchTouchEventListener = object : MockTouchView.DispatchTouchEventListener {
            override fun onDispatchTouchEvent(ev: MotionEvent) {
                // Any touch on the page hides the repair hint shown by onPathFinished.
                binding.groupPress.visibility = View.GONE
            }
        }


        // Sets the undo and redo buttons from the current stack contents before any stroke is
        // drawn.
        refreshUndoRedoState()
        // The controller writes strokes into the same pathRecorder that onShow and the preview
        // read, and reports gestures to CutoutGestureListener.
        DoodleTouchController(binding.doodleView, pathRecorder).run {
            setCallback(CutoutGestureListener(this@CutoutEditFragment))
            setUp()
        }
        viewModel.switchMode(CutoutMode.OUTLINE)
    }


    private fun showClipBitmap(bitmap: Bitmap?) {
        binding.clipView.setImageBitmap(bitmap)
        // A null bitmap both clears and hides the preview.
        binding.clipView.isGone = bitmap == null
    }

    /**
     * Rebuilds the visible state from one snapshot: the recorder is cleared and refilled from the
     * step's two paths, and the mask is chosen by step type.
     */
    fun restoreStep(step: StepPath) {
        pathRecorder.reset()
        pathRecorder.pushMagicPath(UnionPathOp(Path(step.fillPath)))
        pathRecorder.pushMagicPath(DifferencePathOp(Path(step.eraserPath)))
        // Types other than 2, 3 and 4, such as the 1 recorded for plain strokes, leave the doodle
        // without a mask.
        val maskBitmap: Bitmap? = when (step.type) {
            2 -> {
                viewModel.getDetectedBitmap()
            }
            // Types 3 and 4 need both bitmaps; if either is missing the method returns with the
            // recorder refilled but the doodle mask and prompt unchanged.
            3, 4 -> {
                if (originalBitmap == null) {
                    return
                }
                if (viewModel.getDetectedBitmap() == null) {
                    return
                }
                // The step's paths are baked into the new mask here, so the recorder is cleared
                // again and holds no paths on top of it.
                pathRecorder.reset()
                var mask = BitmapUtils.maskWithPaths(
                    Path(step.eraserPath),
                    Path(step.fillPath),
                    clipRect,
                    originalBitmap!!,
                    viewModel.getDetectedBitmap()!!
                )
                mask.setHasAlpha(true)
                // XOR with the original flips which pixels are kept, the same reversed form
                // applyMaskOrReverse records as type 3.
                if (step.type == 3) {
                    mask = BitmapUtils.applyMask(originalBitmap!!, mask, PorterDuff.Mode.XOR)
                    mask.setHasAlpha(true)
                }
                mask
            }
            else -> null
        }
        binding.doodleView.maskBitmap = maskBitmap
        // As after detection, the portrait prompt shows only while a mask is shown and the user is
        // not VIP (isPortraitSettingEnabled).
        viewModel.portraitEnabled.value = !viewModel.isPortraitSettingEnabled() && maskBitmap != null
    }

    /**
     * With a mask shown, toggles between the plain and reversed mask; without one, reverses the
     * drawn region inside clipRect.
     */
    fun applyMaskOrReverse() {
        if (binding.doodleView.maskBitmap != null) {
            // 翻转
            if (!pathRecorder.getPreviewPath().isEmpty()) {
                // The live paths are folded into maskPaths before rendering, so they outlast the
                // recorder reset below.
                maskPaths.pushMagicPath(UnionPathOp(Path(pathRecorder.getPreviewPath())))
            }
            if (!pathRecorder.committedPath.isEmpty()) {
                maskPaths.pushMagicPath(DifferencePathOp(Path(pathRecorder.committedPath)))
            }

            var maskBitmap = BitmapUtils.maskWithPaths(
                Path(maskPaths.committedPath),
                Path(maskPaths.getPreviewPath()),
                clipRect,
                originalBitmap!!,
                viewModel.getDetectedBitmap()!!
            ).apply {
                setHasAlpha(true)
            }
            // Alternates per press: with the flag false, the mask is XOR-reversed, recorded as 3
            // and the flag set; the next press renders the plain mask, records 4 and clears it.
            val type = if (invertNext) {
                invertNext = false
                4
            } else {
                invertNext = true
                maskBitmap =
                    BitmapUtils.applyMask(originalBitmap!!, maskBitmap, PorterDuff.Mode.XOR)
                maskBitmap.setHasAlpha(true)
                3
            }
            // Copies of maskPaths are stored so restoreStep can rebuild exactly this mask later.
            strokeHistory.pushStep(StepPath(type, Path(maskPaths.getPreviewPath()), Path(maskPaths.committedPath)))
            // The recorder is emptied so new strokes start fresh over the new mask.
            pathRecorder.reset()
            binding.doodleView.maskBitmap = maskBitmap
            binding.doodleView.invalidate()
        } else {
            EffectAnalytics.logEvent("cutout_reverse_click")
            usedFeatures.add("reverse")
            // Without a mask, pushes a RectMaskPathOp built from the preview path and clipRect and
            // records it as an ordinary type 1 step.
            pathRecorder.pushMagicPath(RectMaskPathOp(pathRecorder.getPreviewPath(), clipRect))
            strokeHistory.pushStep(StepPath(1, Path(pathRecorder.getPreviewPath()), Path(pathRecorder.committedPath)))
        }
    }


    internal fun loadBitmapToViewModel() {
        // Detection is skipped entirely when cutout is unsupported; otherwise the view model
        // decides whether it is still needed.
        if (!viewModel.isCutoutSupported()) {
            return
        }
        originalBitmap?.let { viewModel.detectPortraitIfNeeded(it) }
    }

    fun onPortraitClick() {
        // Unlike loadBitmapToViewModel, requests detection unconditionally and skips the support
        // check.
        originalBitmap?.let { viewModel.detectPortrait(it) }
        AnalyticsLogger.logEvent("cutout_portrait_click", mapOf("from" to "prortrait"))
    }

    fun redo() {
        // Moves the newest undone step back to the undo stack if there is one, then restores
        // whatever peekStep reports; the restore runs even when nothing moved.
        if (strokeHistory.redoStack.isNotEmpty()) {
            val pop = strokeHistory.redoStack.pop()
            strokeHistory.undoStack.push(pop)
        }
        restoreStep(strokeHistory.peekStep())
    }

    fun undo() {
        // Mirror of redo: moves the newest step to the redo stack before restoring.
        if (strokeHistory.undoStack.isNotEmpty()) {
            val pop = strokeHistory.undoStack.pop()
            strokeHistory.redoStack.push(pop)
        }
        restoreStep(strokeHistory.peekStep())
    }

    fun refreshUndoRedoState() {
        binding.imgUndo.isEnabled = strokeHistory.undoStack.isNotEmpty()
        // Disabled buttons are dimmed to 60% opacity.
        binding.imgUndo.alpha = if (binding.imgUndo.isEnabled) 1.0f else 0.6f
        binding.imgRedo.isEnabled = strokeHistory.redoStack.isNotEmpty()
        binding.imgRedo.alpha = if (binding.imgRedo.isEnabled) 1.0f else 0.6f
    }

    /**
     * Counts a loading percentage from 0 to 90 over two seconds; with StepInterpolator it jumps in
     * steps of 9, e.g. at 37% of the time the text shows 27.
     */
    internal fun createScanAnimator(): Animator {
        val animator = ValueAnimator.ofInt(0, 90)
        animator.duration = 2000
        animator.interpolator = StepInterpolator
        animator.addUpdateListener {
            val value = it.getAnimatedValue() as Int
            // The text is updated only while a context is attached; later updates are dropped.
            context?.let { context ->
                binding.tvLoading.text = context.resources.getString(R.string.template_loading, value)
            }
        }
        return animator
    }

    fun stopScanAnimation() {
        binding.scanLine.stopScan()
        scanAnimator?.cancel()
    }

    fun startScanAnimation() {
        // The scan line is bound to the image view each time before it starts.
        binding.scanLine.setScanView(binding.imgCenter)
        binding.scanLine.startScan()
        scanAnimator = createScanAnimator().apply { start() }
    }

    fun onPathFinished(path: Path) {
        // Eraser strokes are subtracted from the selection; outline and repair strokes are added
        // to it.
        pathRecorder.pushMagicPath(
            if (editMode == CutoutMode.ERASER) {
                DifferencePathOp(path)
            } else {
                UnionPathOp(path)
            }
        )
        // A stroke drawn over a mask is recorded as type 2, so undo or redo restores
        // viewModel.getDetectedBitmap() under it.
        val type = if (binding.doodleView.maskBitmap != null) {
            2
        } else {
            1
        }
        // Copies are stored so later changes to the recorder's paths do not alter the recorded
        // step.
        strokeHistory.pushStep(StepPath(type, Path(pathRecorder.getPreviewPath()), Path(pathRecorder.committedPath)))
        refreshUndoRedoState()
        binding.actionGroup.visibility = View.VISIBLE
        when (editMode) {
            CutoutMode.OUTLINE -> {
                usedFeatures.add("outline")
            }
            CutoutMode.ERASER -> {
                usedFeatures.add("eraser")
            }
            CutoutMode.REPAIR -> {
                usedFeatures.add("brush")
                // The hint appears once: the persisted flag is written the first time it is shown.
                if (!prefs.decodeBool(pressClickKey, false)) {
                    binding.groupPress.visibility = View.VISIBLE
                    prefs.encode(pressClickKey, true)
                }
            }
        }
    }

    fun showAlert(msg: String) {
        context?.let {
            // Not cancelable, so the dialog closes only through its OK button, whose listener does
            // nothing further.
            AlertDialog.Builder(it)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", NoOpClickListener.INSTANCE)
                .create()
                .show()
        }
    }

    fun selectTool(view: View) {
        // Re-tapping the selected tool is ignored; otherwise all three tool views are cleared
        // before the tapped one is selected.
        if (view.isSelected) {
            return
        }
        mBinding.tvEraser.isSelected = false
        mBinding.tvBrush.isSelected = false
        binding.tvEdge.isSelected = false
        view.isSelected = true
    }


    private object StepInterpolator : TimeInterpolator {
        override fun getInterpolation(input: Float): Float {
            // Snaps time down to tenths: input 0.37 gives 37 / 10 = 3, returned as 0.3; only 1.0
            // reaches 1.0.
            val i = (input * 100).toInt() / 10
            return i.toFloat() / 10
        }
    }
}
