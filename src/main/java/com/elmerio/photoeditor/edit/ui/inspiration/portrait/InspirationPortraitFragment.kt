/*
 * Takes a photo, shows a scan animation while the photo is uploaded for segmentation, and then
 * lets the user refine the returned mask with brush and eraser strokes before passing the cut-out
 * on. onCreate builds the view model, and onBindView, which needs it, loads the bitmap from a URI
 * or the cache and calls showBitmap. onMaskLoaded is the entry point for editing: it sets the
 * mask, registers the mode observer and attaches the gesture handlers. Strokes are mapped through
 * inverseMatrix into untransformed image space and pushed into pathHistory, while pinch and
 * two-finger drags rebuild the matrices in applyImageMatrix. onShow builds the final bitmap and
 * either returns it to the calling activity or routes to the inspiration editor.
 */
package com.elmerio.photoeditor.edit.ui.inspiration.portrait

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsLogger
import ad.logging.AdLogger
import ad.logging.AdPlacements
import ad.manager.DefaultBannerAdListener
import app.base2.BaseBindingFragment
import app.databinding.InspirationPortraitBinding
import app.download.DownloadTracker
import app.editor.EditorMenuVisibilityListener
import app.cutout.edit.CutoutMode
import app.cutout.edit.DifferencePathOp
import app.cutout.edit.PathHistory
import app.cutout.edit.UnionPathOp
import app.editor.inspiration.BoardMode
import app.editor.portrait.CurPathCallback
import app.editor.portrait.EraserPathCallback
import app.editor.portrait.FillPathCallback
import app.editor.portrait.NetworkErrorTask
import app.editor.portrait.SaveClickListener
import app.editor.portrait.applyPortraitBitmapJob
import app.editor.portrait.PortraitLoadingAnimListener
import app.editor.portrait.ScanFailHandler
import app.editor.portrait.ScanSuccessHandler
import app.editor.portrait.StepInterpolator
import app.editor.portrait.ToolModeObserver
import app.segment.remote.ImageUploader
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import app.bitmap.ScreenUtils
import app.bitmap.navigateUp
import app.bitmap.routeToEditor
import app.gesture.GestureDetectorGroup
import app.gesture.PathGestureDetector
import app.gesture.TwoFingerDragDetector
import app.gesture.ScaleGestureWrapper
import app.ui.widget.transform.GestureDispatcher
import app.ui.widget.transform.MatrixTouchProcessor
import app.ui.widget.transform.TouchEvent
import app.ui.widget.transform.TransformAnimator
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import app.portrait.PortraitViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R
import app.analytics.ParamsBuilder
import app.analytics.EventStore

class InspirationPortraitFragment : BaseBindingFragment<InspirationPortraitBinding>(),
    EditorMenuVisibilityListener {

    /**
     * Snapshot of the image view's matrix, taken on first access; every gesture matrix is
     * post-concatenated onto this baseline, so later changes to showImage's own matrix do not move
     * it.
     */
    private val imageMatrix by lazy {
        Matrix(binding.showImage.imageMatrix)
    }
    /**
     * Drawable bounds mapped through the baseline matrix, i.e. where the image sits in view
     * coordinates: a 1000x500 drawable with scale 0.5 and translate (0,100) gives (0,100,500,350).
     * It needs a drawable on first access and is used by onShow to line the mask up with the
     * strokes.
     */
    private val imageRect by lazy {
        val rect = RectF()
        val imageRect = RectF(
            0f, 0f,
            binding.showImage.drawable.intrinsicWidth.toFloat(),
            binding.showImage.drawable.intrinsicHeight.toFloat()
        )
        imageMatrix.mapRect(rect, imageRect)
        rect
    }
    /**
     * Reused scratch matrix, so applyImageMatrix allocates nothing per gesture frame.
     */
    private val tempMatrix = Matrix()
    /**
     * Inverse of the latest gesture matrix; it stays identity until the first gesture and maps
     * touch paths back into untransformed canvas space.
     */
    private val inverseMatrix = Matrix()

    private lateinit var viewModel: PortraitViewModel

    private var sourceBitmap: Bitmap? = null
    /**
     * Chooses difference or union when a stroke is committed; onMaskLoaded switches it to REPAIR
     * before any stroke can arrive.
     */
    private var mode = CutoutMode.ERASER

    /**
     * Set when the upload or network-error path begins; readable from outside, writable only here.
     */
    var scanStartTime = 0L
        private set

    /** Shows the person mask, or the whole picture when none was found, for editing. */

    private val pathHistory =
        PathHistory().apply {
            // The listener assigns the callbacks for the current, preview and committed paths,
            // each built with this fragment so it can reach the views.
            setChangeListener {
                onCurrentChanged = FillPathCallback(this@InspirationPortraitFragment)
                onPreviewChanged =
                    CurPathCallback(
                        this@InspirationPortraitFragment
                    )
                onCommittedChanged =
                    EraserPathCallback(
                        this@InspirationPortraitFragment
                    )
            }
        }

    /******* analytics ********/
    @JvmField
    var modified = false
    /**
     * A set, so repeated strokes of one tool are counted once; onShow and onHide report it.
     */
    private val operationSet = HashSet<String>()

    /**
     * A null bitmap is still shown (clearing the view) but stops before any scanning or upload
     * starts.
     */
    fun showBitmap(bitmap: Bitmap?) {
        sourceBitmap = bitmap
        binding.showImage.setImageBitmap(bitmap)

        bitmap ?: return
        binding.scanLineView.setScanView(binding.showImage)
        binding.scanLineView.startScan()
        ValueAnimator.ofInt(0, 90).apply {//90%时卡住
            duration = 2000
            interpolator = StepInterpolator.INSTANCE
            addUpdateListener(PortraitLoadingAnimListener(this@InspirationPortraitFragment))
            start()
        }
        scanStartTime = System.currentTimeMillis()
        // Without a network the error task runs after 1 s instead of an upload; both paths get the
        // same bitmap.
        if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
            binding.root.postDelayed(NetworkErrorTask(this, bitmap), 1000)
        } else {
            ImageUploader.getInstance().upload(
                bitmap,
                ScanSuccessHandler(this, bitmap),
                ScanFailHandler(this, bitmap)
            )
        }
    }

    /**
     * Clears the view model's scanning flag as well as stopping the line animation, so bound views
     * follow.
     */
    fun stopScanning() {
        viewModel.scanning.value = false
        binding.scanLineView.stopScan()
    }

    fun showMessageDialog(message: String, bitmap: Bitmap) {
        // A detached fragment has no context, so no dialog is shown.
        val context = context ?: return
        // Not cancelable, so the OK listener is the only way out of the dialog.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK", SaveClickListener(this, message, bitmap))
            .create()
            .show()
    }

    fun onMaskLoaded(mask: Bitmap) {
        // The tool-mode observer is registered only once the mask exists, so mode changes before
        // that have no effect. Editing then starts in repair mode, and strokes are taken from here.
        viewModel.currentMode.observe(this, ToolModeObserver(this))
        binding.doodleView.maskBitmap = mask
        binding.seekBar.setListener(seekBarListener)
        AnalyticsLogger.logEvent("cut_template_result_show")
        applyMode(CutoutMode.REPAIR)
        // Gestures reach the doodle view only from here on; each call adds another mode observer
        // and rebuilds the dispatcher.
        initTouchHandling()
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.portraitFragment = this@InspirationPortraitFragment
        mBinding.viewModel = viewModel
        // Neither a path nor a URI means there is nothing to edit, so the host activity closes.
        if (viewModel.imagePath.isEmpty() && viewModel.imageUri == null) {
            requireActivity().finish()
            return
        }
        if (viewModel.fromUri) {
            val uri = viewModel.imageUri!!
            // The URI case is loaded by a job launched on the main dispatcher; the cache case is
            // shown at once.
            CoroutineScope(Dispatchers.Main).launch { applyPortraitBitmapJob(uri) }
        } else {
            showBitmap(BitmapCache.getBitmap(viewModel.imagePath))
        }

        AnalyticsLogger.logEvent("cut_template_scan_show")

        // report the memory still available to the app
        val runtime = Runtime.getRuntime()
        val params = ParamsBuilder()
        params.params["from"] = "edit"
        params.putString("free", runtime.freeMemory().toString())
        // Heap not yet claimed by the runtime; with max 512 MB, total 200 MB and free 50 MB,
        // total_free is 50 + 312 = 362 MB.
        val unallocated = runtime.maxMemory() - runtime.totalMemory()
        params.putString("total_free", (runtime.freeMemory() + unallocated).toString())
        if (AnalyticsLogger.enabled) {
            // The debug log is written only when analytics is enabled and in debug mode.
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: memory_free_portrait_detect, parameters: $params")
            }
            AnalyticsLogger.logEvent("memory_free_portrait_detect", params)
        }

        //展示bannerAd
        AdManager.destroyAdPlacementByName(AdPlacements.bannerSmallPlacement.name)
        // Asks for a banner into this screen's container with no top margin.
        setAdTopMargin(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onBindView, which reads viewModel; the factory gets the fragment arguments,
        // or the activity extras when there are none.
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(
                requireActivity().application,
                this,
                (arguments ?: requireActivity().intent.extras)?.apply {
                    // Writes the mode into that same bundle in place; if both sources are null,
                    // the factory gets no defaults.
                    putString("cutout_mode", CutoutMode.REPAIR.label)
                }
            )
        )
            .get(PortraitViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_insiration_portrait
    }

    /**
     * Only the view model changes here; the fragment's own mode and tool highlight change through
     * applyMode.
     */
    fun setCutoutMode(mode: CutoutMode) {
        viewModel.setCutoutMode(mode)
    }

    /**
     * Builds the cut-out only when both mask and source exist; otherwise a null result and null
     * rect are passed on.
     */
    override fun onShow() {

        val mask = binding.doodleView.maskBitmap
        val source = sourceBitmap
        var result: Bitmap?
        val cutoutRect: RectF?
        if (mask != null && source != null) {
            // Combines the doodle view's eraser and fill paths with the mask over the source,
            // using imageRect to place them.
            result = BitmapUtils.maskWithPaths(
                binding.doodleView.eraserFillPath, binding.doodleView.fillPath,
                imageRect, source, mask
            )
            if (viewModel.templateType == BoardMode.Spiral) {
                // The trimmed rect comes back with top and bottom swapped: (10,20,110,220) becomes
                // (10,220,110,20), so receivers get top greater than bottom.
                cutoutRect = result?.let { with(BitmapUtils) { it.getTrimRect(0) } }?.let { rect ->
                    RectF(rect).let { rectF ->
                        //坐标系翻转
                        RectF(
                            rectF.left,
                            rectF.bottom, rectF.right, rectF.top
                        )
                    }
                }
            } else {
                // Non-spiral results are scaled to fit a square of screen width on each side and
                // carry no rect.
                result = result?.let { BitmapUtils.scaleToFit(it, ScreenUtils.screenWidth, ScreenUtils.screenWidth) }
                cutoutRect = null
            }
        } else {
            result = null
            cutoutRect = null
        }

        // For a URI caller the saved cache key goes back with result code 104 and the activity
        // finishes; a null result gives a null extra.
        if (viewModel.fromUri) {
            activity?.let { activity ->
                with(Intent()) {
                    putExtra("key_file_get_pic_path", result?.let { bitmap ->
                        BitmapCache.saveBitmap(bitmap)
                    })
                    activity.setResult(104, this)
                    activity.finish()
                }
            }
        } else {
            // The spiral bundle also carries the original image path and the swapped rect; the
            // portrait bundle does not.
            if (viewModel.templateType == BoardMode.Spiral) {
                Bundle().apply {
                    putBoolean("inspiration_is_cutout", true)
                    putString(
                        "inspiration_origin_bitmap_key",
                        viewModel.imagePath
                    )
                    putString(
                        "inspiration_cutout_bitmap_key",
                        result?.let(BitmapCache::saveBitmap)
                    )
                    putParcelable("inspiration_cutout_rect_key", cutoutRect)
                    putString("inspiration_type", BoardMode.Spiral.label)
                    putString("extra_template_name", viewModel.templateName)
                }.also { bundle ->
                    routeToEditor(
                        R.id.action_inspirationPortraitFragment_to_inspirationEditorFragment,
                        bundle
                    )
                }
            } else {
                Bundle().apply {
                    putBoolean("inspiration_is_cutout", true)
                    putString(
                        "inspiration_cutout_bitmap_key",
                        result?.let(BitmapCache::saveBitmap)
                    )
                    putString("inspiration_type", BoardMode.Portrait.label)
                    putString("extra_template_name", viewModel.templateName)
                }.also { bundle ->
                    routeToEditor(
                        R.id.action_inspirationPortraitFragment_to_inspirationEditorFragment,
                        bundle
                    )
                }
            }
        }

        // A used tool set is logged as its bracketed string form, such as [pencil].
        AnalyticsLogger.logEvent(
            "cut_template_result_output", mapOf(
                "action" to if (operationSet.isEmpty()) "none" else operationSet.toString(),
                "modify" to modified.toString()
            )
        )
    }

    /**
     * Leaves the screen the same way onShow's caller expects: finish for the URI flow, back
     * navigation otherwise.
     */
    override fun onHide() {
        if (viewModel.fromUri) {
            requireActivity().finish()
        } else {
            navigateUp()
        }

        // Both tools map to "pencil&eraser"; a single tool keeps the set's string form, such as
        // [eraser].
        val operation =
            if (operationSet.isEmpty()) "none"
            else
                if (operationSet.contains("eraser") && operationSet.contains("pencil"))
                    "pencil&eraser"
                else operationSet.toString()
        AnalyticsLogger.logEvent(
            "cut_template_result_click", mapOf(
                "action" to operation
            )
        )
    }


    fun initTouchHandling() {
        // Mid-gesture and final frames both go through applyImageMatrix, so image, doodle canvas
        // and inverse matrix stay in step.
        val fling = object : TransformAnimator(binding.showImage, 5f, 1f) {
            override fun applyTransform(view: View, matrix: Matrix, touchEvent: TouchEvent) {
                applyImageMatrix(matrix)
            }

            override fun onTransformFinished(view: View, matrix: Matrix, touchEvent: TouchEvent) {
                applyImageMatrix(matrix)
            }
        }
        val touchProcessor = MatrixTouchProcessor(fling)
        val context = requireContext()
        // One-finger strokes go to the path detector; pinch and two-finger drag share the touch
        // processor that drives the transform.
        val builder = GestureDispatcher.DispatcherBuilder(touchProcessor)
        builder.addDetector(
            PathGestureDetector(
                context,
                object : PathGestureDetector.PathListener {
                    override fun onPathBegin(path: Path, event: MotionEvent) {
                        Log.d("CutoutEditFragment", "onPathStart: $path- $event")
                        // The seek bar is hidden for the length of a stroke and shown again in
                        // onPathEnd.
                        binding.doodleView.resetAnchor()
                        onPathUpdated(path, event)
                        binding.seekBar.visibility = View.GONE
                    }

                    override fun onPathMove(path: Path, event: MotionEvent) {
                        Log.d("CutoutEditFragment", "onPathUpdate: $path- $event")
                        onPathUpdated(path, event)
                    }

                    override fun onPathEnd(path: Path, event: MotionEvent) {
                        Log.d("CutoutEditFragment", "onPathEnd: $path- $event")
                        // The stroke is copied before mapping, so the detector's path is untouched
                        // and the committed shape stays aligned at any zoom.
                        val targetPath = Path(path).apply {
                            transform(inverseMatrix)
                        }
                        // The live preview is cleared before the stroke is committed to history.
                        pathHistory.currentPath.reset()

                        /**
                         * pencil 记录
                         */
                        val fillPath = Path()
                        // Turns the stroke line into its filled outline at the paint's current
                        // width, so brush size is baked into the committed shape.
                        binding.doodleView.curPaint.getFillPath(
                            targetPath,
                            fillPath
                        )
                        // Eraser strokes subtract from the mask area; every other mode adds to it.
                        pathHistory.pushMagicPath(
                            if (mode == CutoutMode.ERASER) DifferencePathOp(fillPath) else UnionPathOp(
                                fillPath
                            )
                        )
                        binding.seekBar.visibility = View.VISIBLE
                        recordOperation()
                    }
                }
            )
        )
        builder.addDetector(
            GestureDetectorGroup(
                listOf(
                    ScaleGestureWrapper(context, touchProcessor),
                    TwoFingerDragDetector(context, touchProcessor)
                )
            )
        )
        builder.build().attachTo(binding.doodleView)
    }

    private val seekBarListener = object : CustomSeekBar.SeekBarListener {
        override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
            // Maps progress 0–100 to 4–60 dp: 0 gives 4 dp, 50 gives 32 dp, 100 gives 60 dp.
            val strokeWidth = ScreenUtils.dpToPx(progress.toFloat() / 100 * 56 + 4)
            binding.sizeIndicator.updateLayoutParams {
                width = strokeWidth
            }
            binding.doodleView.setPaintStrokeWidth(strokeWidth)
        }

        override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
            // The size preview is visible only while the seek bar is being dragged.
            binding.sizeIndicator.visibility = View.VISIBLE
        }

        override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
            binding.sizeIndicator.visibility = View.GONE
        }
    }

    private fun onPathUpdated(path: Path, event: MotionEvent) {
        // The live stroke is stored in untransformed space, while curPoint stays in raw touch
        // coordinates.
        pathHistory.applyTransform(path, inverseMatrix)
        binding.doodleView.curPoint = PointF(event.x, event.y)
    }

    private fun applyImageMatrix(matrix: Matrix) {
        // The gesture matrix is relative to the baseline, so the image shows baseline then
        // gesture, while the doodle view gets only the gesture matrix.
        tempMatrix.set(imageMatrix)
        tempMatrix.postConcat(matrix)
        binding.showImage.imageMatrix = tempMatrix
        mBinding.doodleView.setCanvasMatrix(matrix)
        // If the matrix cannot be inverted, invert leaves inverseMatrix as it was.
        matrix.invert(inverseMatrix)
    }

    fun applyMode(mode: CutoutMode) {
        this@InspirationPortraitFragment.mode = mode
        binding.doodleView.setMode(mode)
        // Modes other than eraser and repair are still stored and passed to the doodle view but
        // change no tool highlight.
        when (mode) {
            CutoutMode.ERASER -> {
                binding.tvEraser.selectTool()
            }
            CutoutMode.REPAIR -> {
                binding.tvBrush.selectTool()
            }
            else -> {
            }
        }
    }

    fun recordOperation() {
        // Only eraser and repair strokes are recorded, under the names used in the analytics
        // events.
        when (mode) {
            CutoutMode.ERASER -> operationSet.add("eraser")
            CutoutMode.REPAIR -> operationSet.add("pencil")
            else -> {
            }
        }
    }

    fun View.selectTool() {
        // Behaves as a two-button radio group: both tools are cleared and then the receiver is
        // selected, and a selected view returns early.
        if (isSelected) return
        binding.tvEraser.isSelected = false
        binding.tvBrush.isSelected = false
        isSelected = true
    }

    private fun setAdTopMargin(topMargin: Int) {
        // A banner is requested only when the container is empty; the ad chance is logged only if
        // one is ready.
        if (binding.adContainer.childCount <= 0) {
            if (AdManager.isReadyByName(AdPlacements.bannerSmallPlacement.name)) {
                AdLogger.logAdChance(
                    "Banner_Edit"
                )
            }
            AdManager.showAdChance(
                this@InspirationPortraitFragment,
                "Banner_Edit",
                binding.adContainer,
                DefaultBannerAdListener()
            )
        }
        (binding.adContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.topMargin = topMargin
        }.also {
            // The margin is always applied, and reassigning the params triggers a relayout.
            binding.adContainer.layoutParams = it
        }
    }

}
