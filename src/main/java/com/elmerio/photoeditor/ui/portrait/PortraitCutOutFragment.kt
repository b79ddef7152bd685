/*
 * Lets the user refine a portrait cutout by drawing eraser or repair strokes over the image while
 * pinching or two-finger dragging to zoom. onBindView takes the bitmap and mask from the
 * activity-shared PortraitCoverViewModel, sets up the image view, creates a fragment-scoped
 * CutoutEditViewModel that starts in ERASER mode, and attaches a gesture dispatcher to the doodle
 * view. Drawn paths go through PathHistory with the inverse of the gesture matrix, so
 * updateImageMatrix must have run for the current zoom before onPathMove. saveResult masks the
 * bitmap with the drawn paths, caches it and returns its path as activity result 104; operationSet
 * feeds the analytics events.
 */
package com.elmerio.photoeditor.ui.portrait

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
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseBindingFragment
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import app.bitmap.ScreenUtils
import app.bitmap.navigateUp
import app.cutout.edit.CutoutEditViewModel
import app.cutout.edit.CutoutMode
import app.cutout.edit.PathHistory
import app.databinding.PortraitCutOutBinding
import app.ui.portrait.CutoutPathListener
import app.ui.portrait.EraserFillPathAction
import app.ui.portrait.MatrixTouchListener
import app.ui.portrait.PortraitCoverViewModel
import app.ui.portrait.PortraitCutOutSizeObserver
import app.ui.portrait.SetCurPathAction
import app.ui.portrait.SetFillPathAction
import app.ui.portrait.ToolModeObserver
import app.gesture.GestureDetectorGroup
import app.gesture.PathGestureDetector
import app.gesture.TwoFingerDragDetector
import app.gesture.ScaleGestureWrapper
import app.ui.widget.transform.GestureDispatcher
import app.ui.widget.transform.MatrixTouchProcessor
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import common.ext.getImageMatrixOf
import app.analytics.AnalyticsLogger.logEvent
import photoeditor.collage.maker.photo.editor.R
import java.util.HashSet
import java.util.LinkedHashSet

class PortraitCutOutFragment : BaseBindingFragment<PortraitCutOutBinding>() {

    // fragment 共享
    private val activityViewModel: PortraitCoverViewModel by activityViewModels()

    /**
     * Assigned only in onBindView, so setCutoutMode must not run before the view is bound.
     */
    private lateinit var viewModel: CutoutEditViewModel

    private var cutoutBitmap: Bitmap? = null

    /**
     * Read from the image view once, on first use, and then reused as the base fit transform for
     * both displayMatrix and imageBounds.
     */
    private val imageMatrix: Matrix by lazy { mBinding.imgCenter.getImageMatrixOf() }

    /**
     * Read by recordOperation to decide which tool name goes into operationSet.
     */
    @JvmField var cutoutMode = CutoutMode.ERASER

    /**
     * Stays the identity until updateImageMatrix runs, so paths drawn before any zoom are passed
     * on unchanged.
     */
    @JvmField val inverseMatrix: Matrix = Matrix()
    private val displayMatrix: Matrix = Matrix()

    fun selectTool(view: View) {
        // Returns early when the view is already selected; otherwise it clears both tool labels
        // before selecting the tapped one, so at most one of the two stays selected.
        if (view.isSelected) {
            return
        }
        binding.tvEraser.isSelected = false
        binding.tvBrush.isSelected = false
        view.isSelected = true
    }

    override fun getPageName() = "portrait_cutout_page"

    override fun getLayoutId() = R.layout.fragment_portrait_cutout

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.fragment = this
        mBinding.fragment = this@PortraitCutOutFragment

        cutoutBitmap = activityViewModel.currentBitmap.value
        // Without a bitmap there is nothing to edit, so the host activity is closed and no view
        // model or gestures are set up.
        if (null == cutoutBitmap) {
            requireActivity().finish()
            return
        } else {
            // For example, with a 2000 px screen at density 3, 195 dp is 585 px, so the limit is
            // 1415 px; a 1500 px tall bitmap gets FIT_XY with adjusted view bounds, and a 1000 px
            // tall one gets FIT_CENTER.
            if (cutoutBitmap!!.getHeight() >
                ScreenUtils.screenHeight - ScreenUtils.dpToPx(195f)) {
                mBinding.imgCenter.setScaleType(ImageView.ScaleType.FIT_XY)
                mBinding.imgCenter.setAdjustViewBounds(true)
            } else {
                mBinding.imgCenter.setScaleType(ImageView.ScaleType.FIT_CENTER)
                mBinding.imgCenter.setAdjustViewBounds(false)
            }
            mBinding.imgCenter.setImageBitmap(cutoutBitmap)
            mBinding.doodleView.maskBitmap = activityViewModel.displayBitmap.value
        }

        mBinding.sizeSeekBar.setListener(sizeListener)
        // The default argument bundle seeds the saved state with ERASER mode, so the tool starts
        // as eraser unless restored state says otherwise.
        val editVMFactory = SavedStateViewModelFactory(
            PhotoApplication.getInstance(),
            this, Bundle().apply {
                putString("cutout_mode", CutoutMode.ERASER.label)
            }
        )
        // Scoped to this fragment's store, so unlike activityViewModel it is not shared with other
        // fragments.
        viewModel = ViewModelProvider(viewModelStore, editVMFactory)
            .get(CutoutEditViewModel::class.java)
        binding.viewModel = viewModel
        viewModel.mode.observe(this, ToolModeObserver(this))
        viewModel.pathWidth.observe(this, PortraitCutOutSizeObserver(this))

        val imageView = mBinding.imgCenter
        val matrixTouchListener = MatrixTouchListener(this, imageView, 5f, 1f)
        // A single MatrixTouchProcessor is the dispatcher's base handler and also the target of
        // both the scale and the two-finger drag detectors, so all zoom input ends up in one
        // matrix listener.
        val third = MatrixTouchProcessor(matrixTouchListener)
        val pathOnly = PathGestureDetector(context!!, CutoutPathListener(this))
        val orZoom = GestureDetectorGroup(
            listOf(
                ScaleGestureWrapper(context!!, third),
                TwoFingerDragDetector(context!!, third)
            )
        )
        val gesture = GestureDispatcher.DispatcherBuilder(third)
            .addDetector(pathOnly)
            .addDetector(orZoom)
            .build()
        gesture.attachTo(mBinding.doodleView)
    }

    // Shows the base image matrix combined with the gesture matrix and keeps its inverse for path mapping
    fun updateImageMatrix(matrix: Matrix) {
        displayMatrix.set(imageMatrix)
        displayMatrix.postConcat(matrix)
        mBinding.imgCenter.imageMatrix = displayMatrix
        binding.doodleView.setCanvasMatrix(matrix)
        // If the gesture matrix is singular, Matrix.invert returns false and inverseMatrix keeps
        // its previous value.
        matrix.invert(inverseMatrix)
    }

    fun onPathMove(path: Path, event: MotionEvent) {
        // The path is in touch coordinates of the zoomed view, while curPoint keeps the raw event
        // position.
        toolController.applyTransform(path, inverseMatrix)
        mBinding.doodleView.curPoint = PointF(event.x, event.y)
    }

    /**
     * A set, so repeated strokes with the same tool are recorded once.
     */
    private val operationSet = HashSet<String>()

    fun recordOperation() {
        // Modes other than REPAIR and ERASER are not recorded.
        when (cutoutMode) {
            CutoutMode.REPAIR -> {
                operationSet.add("pencil")
            }
            CutoutMode.ERASER -> {
                operationSet.add("eraser")
            }
            else -> {
            }
        }
    }

    //在关闭的时候，记录使用工具的操作情况
    fun reportClose() {
        // Navigates first and logs afterwards; an empty set logs "none", both tools log
        // "pencil&eraser", and a single tool logs the set's string form, such as "[eraser]".
        navigateUp()
        val action = when {
            operationSet.isEmpty() -> "none"
            operationSet.contains("eraser") && operationSet
                .contains("pencil") -> "pencil&eraser"
            else -> operationSet.toString()
        }
        logEvent(
            "template_cutout_page_close_click",
            mapOf("action" to action)
        )
    }

    fun setCutoutMode(mode: CutoutMode) {
        // The view model is switched first for every mode, but only REPAIR and ERASER send a click
        // event.
        viewModel.switchMode(mode)
        when (mode) {
            CutoutMode.REPAIR -> {
                logEvent(
                    "template_cutout_page_button_click",
                    mapOf("button" to "pencil")
                )
            }
            CutoutMode.ERASER -> {
                logEvent(
                    "template_cutout_page_button_click",
                    mapOf("button" to "eraser")
                )
            }
            else -> {
            }
        }
    }

    fun saveResult() {
        val eraserPath = mBinding.doodleView.eraserFillPath
        val fillPath = mBinding.doodleView.fillPath
        val path = imageBounds
        // Throws if the activity-shared bitmap has become null; the mask uses the view-space image
        // bounds together with both drawn paths.
        val maskedBitmap = BitmapUtils.maskWithPaths(
            eraserPath,
            fillPath,
            path, activityViewModel.currentBitmap.value!!, activityViewModel.resolveDisplayBitmap()
        )
        Log.d(
            "PortraitCutOutFragment",
            "onClickSave: width: " + maskedBitmap.width + "  height: " + maskedBitmap.height
        )
        // When the fragment is detached, no result is returned, but the analytics event below is
        // still logged.
        activity?.also { activity ->
            val data = Intent()
            val rawPath = BitmapCache.saveBitmap(maskedBitmap)
            data.putExtra("key_file_get_pic_path", rawPath)
            activity.setResult(104, data)
            activity.finish()
        }
        // With both tools used, the logged string lists them in HashSet iteration order, not in
        // the order they were used.
        val action = if (operationSet.isEmpty()) "none" else operationSet.toString()
        logEvent(
            "template_cutout_page_output_click",
            mapOf("action" to action)
        )
    }

    /**
     * The drawable's intrinsic size mapped by the base image matrix, so it is the image rectangle
     * in view coordinates without gesture zoom; it is computed once, when saveResult first reads
     * it.
     */
    private val imageBounds: RectF by lazy {
        RectF().apply {
            val rawBounds = RectF(0f, 0f, mBinding.imgCenter.drawable.intrinsicWidth.toFloat(),
                mBinding.imgCenter.drawable.intrinsicHeight.toFloat())
            imageMatrix.mapRect(this, rawBounds)
        }
    }

    @JvmField val pendingOps = LinkedHashSet<String>()
    /**
     * Each of the three change handlers gets this fragment, so path updates flow back into the
     * doodle view through those action objects.
     */
    @JvmField val toolController = PathHistory().apply {
        setChangeListener {
            onCurrentChanged = SetFillPathAction(this@PortraitCutOutFragment)
            onPreviewChanged = SetCurPathAction(this@PortraitCutOutFragment)
            onCommittedChanged = EraserFillPathAction(this@PortraitCutOutFragment)
        }
    }

    private val sizeListener = object : CustomSeekBar.SeekBarListener {
        override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
            binding.sizeIndicator.visibility = View.VISIBLE
        }

        override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
            // Progress 0..100 maps linearly to 4..60 dp, e.g. 50 gives 50/100*56+4 = 32 dp, which
            // sets both the indicator width and the stroke width in pixels.
            val currentSize = ScreenUtils.dpToPx((progress.toFloat() / 100 * 56 + 4))
            val params = mBinding.sizeIndicator.layoutParams
            params.width = currentSize
            mBinding.sizeIndicator.layoutParams = params
            mBinding.doodleView.setPaintStrokeWidth(currentSize)
        }

        override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
            binding.sizeIndicator.visibility = View.GONE
            // Uses the same formula in dp, truncated to an Int, so progress 50 reports 32.
            trackBrushSize(((seekBar.progress.toFloat() / 100 * 56 + 4).toInt()))
        }
    }

    private fun trackBrushSize(size: Int) {
        mapOf("size" to size.toString())
    }

}
