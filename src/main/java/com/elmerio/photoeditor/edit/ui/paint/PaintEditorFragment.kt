/*
 * Runs a brush-and-eraser screen where the user paints over the current image and asks
 * PaintViewModel to remove the painted area. Drawn paths live in PathHistory's undo and redo
 * stacks, while the view model keeps lists of applied and removed cutouts, and undo and redo walk
 * these two histories in a fixed order. A remove maps the preview path against the image's
 * on-screen rectangle and hands the view model a mutable copy of the bitmap. Leaving with a
 * preview path or applied cutouts opens a discard sheet instead of closing, and showing the screen
 * logs which operations were done.
 */
package com.elmerio.photoeditor.edit.ui.paint

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsLogger.logEvent
import app.collage.ClickThrottle
import app.databinding.PaintEditorBinding
import app.editor.BaseEditorFragment
import app.cutout.edit.CutoutMode
import app.cutout.edit.PathHistory
import app.editor.paint.BitmapObserver
import app.editor.paint.CompareTouchListener
import app.editor.paint.CurPathObserver
import app.editor.paint.DiscardCancelClickListener
import app.editor.paint.DiscardClickListener
import app.editor.paint.FillPathObserver
import app.editor.paint.LoadingStateObserver
import app.editor.paint.MessageObserver
import app.editor.paint.PaintDrawListener
import app.editor.paint.PaintSizeObserver
import app.photo.core.editor.ui.paint.PaintViewModel
import app.bitmap.BitmapUtils
import app.bitmap.EffectAnalytics
import app.bitmap.ScreenUtils
import app.ui.LoadingDialog
import app.gesture.DoodleTouchController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import com.tencent.mmkv.MMKV
import java.util.IdentityHashMap
import photoeditor.collage.maker.photo.editor.R

class PaintEditorFragment : BaseEditorFragment<PaintEditorBinding>() {

    /**
     * On-screen bounds of the image: the drawable's intrinsic size mapped through the copied image
     * matrix, for example a 1000x500 drawable scaled by 0.5 and shifted down 125 gives
     * (0,125,500,375). Lazy, so it is computed once and later matrix changes are not seen.
     */
    private val imageRect: RectF by lazy {
        val rectF = RectF()
        val w = binding.imgCenter.drawable.intrinsicWidth.toFloat()
        val h = binding.imgCenter.drawable.intrinsicHeight.toFloat()
        val src = RectF(0f, 0f, w, h)
        matrix.mapRect(rectF, src)
        rectF
    }

    /**
     * A copy taken at first use, so later changes to the view's image matrix do not alter it.
     */
    private val matrix: Matrix by lazy {
        Matrix(binding.imgCenter.imageMatrix)
    }

    var loadingDialog: LoadingDialog? = null
    lateinit var viewModel: PaintViewModel
    /**
     * Stroke counters that applyRemove reports in its analytics event and then resets to zero.
     */
    var brushCount = 0
    var eraserCount = 0
    var brushAreaReported = false

    /**
     * With no current bitmap in the editor view model, nothing is bound. The view model is created
     * before its LiveData is observed and before bindPathHistory is called.
     */
    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        val bitmap = editorViewModel.currentBitmap.value ?: return
        binding.imgCenter.setImageBitmap(bitmap)
        mBinding.setFragment(this)
        binding.seekBar.setListener(seekBarListener)
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(PhotoApplication.instance, this, Bundle())
        ).get(PaintViewModel::class.java)
        viewModel.sizeLiveData.observe(this, PaintSizeObserver(this))
        viewModel.loadingStateLiveData.observe(this, LoadingStateObserver(this))
        viewModel.currentBitmap.observe(this, BitmapObserver(this))
        viewModel.messageChannel.observe(this, MessageObserver(this))
        viewModel.bindPathHistory(pathHistory)
        val touchController = DoodleTouchController(binding.doodleView, pathHistory)
        touchController.setCallback(PaintDrawListener(this))
        touchController.setUp()
        // Starts in brush mode, which also sets the doodle view's mode and logs a brush click.
        selectTool(binding.tvBrush)
        updateUndoRedoState()
        // Remove stays disabled until setRemoveEnabled turns it on.
        binding.tvRemove.isEnabled = false
        val touchListener = CompareTouchListener(this)
        binding.compareView.setOnTouchListener(touchListener)
    }

    var mode = CutoutMode.REPAIR

    /**
     * The change listener sends undo and redo notifications to FillPathObserver and preview
     * changes to CurPathObserver.
     */
    val pathHistory = PathHistory().apply {
        setChangeListener {
            onCurrentChanged = FillPathObserver(this@PaintEditorFragment)
            onPreviewChanged = CurPathObserver(this@PaintEditorFragment)
        }
    }

    override fun onShow() {
        super.onShow()
        // Saves the result under "cutout" only if at least one cutout has been applied.
        if (viewModel.getAppliedCutouts().isNotEmpty()) {
            saveBitmap(viewModel.currentBitmap.value, "cutout")
        }
        val map = IdentityHashMap<String, String>()
        val list = arrayListOf<String>()
        // "none" is dropped whenever something else was recorded, so {"none","remove"} logs only
        // "remove".
        if (operations.size > 1) {
            operations.remove("none")
            list.addAll(operations.toList())
        } else {
            list.addAll(operations)
        }
        var operation2 = ""
        for (operation in list) {
            // A new key instance per entry, so the identity map keeps every operation
            map[StringBuilder("operation1").toString()] = operation
            // Joins the operations with commas, so ["remove","x"] gives "remove,x".
            operation2 = if (operation2.isEmpty()) {
                operation
            } else {
                "$operation2,$operation"
            }
        }
        map["operation2"] = operation2
        logEvent("remove_output", map)
        initializeEditor()
    }

    override fun onHide() {
        // With no preview path and no applied cutouts there is nothing to lose, so the fragment
        // closes directly.
        if (pathHistory.getPreviewPath().isEmpty && viewModel.getAppliedCutouts().isEmpty()) {
            super.onHide()
            return
        }
        reportExitClick()
        // The sheet is built once and reused on later exits.
        if (discardDialog == null) {
            discardDialog = BottomSheetDialog(context!!).apply {
                setContentView(R.layout.view_edit_bottom_dialog)
                findViewById<View>(R.id.tv_cancel)?.setOnClickListener(
                    DiscardCancelClickListener(this@PaintEditorFragment)
                )
                findViewById<View>(R.id.tv_discard)?.setOnClickListener(
                    DiscardClickListener(this@PaintEditorFragment)
                )
            }
        }
        discardDialog?.show()
        EffectAnalytics.logEvent("discard_alert_show", mapOf("from" to getFeatureName()))
    }

    override fun getPageName(): String = "remove_editor"

    var operations = mutableSetOf("none")

    private val seekBarListener = object : CustomSeekBar.SeekBarListener {
        override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
            binding.sizeIndicator.visibility = View.GONE
        }

        override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
            // Maps progress linearly to 4 dp plus up to 56 dp: 0 gives 4 dp, 50 gives 32 dp and
            // 100 gives 60 dp.
            val size = ScreenUtils.dpToPx(progress / 100f * 56 + 4)
            viewModel.setBrushSize(size)
        }

        override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
            binding.sizeIndicator.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_paint_editor

    override fun getFeatureName() = "remove"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses go through onHide, so unsaved work prompts the discard sheet.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onHide()
        }
        // The flag defaults to true, so the hint shows on the first visit only and is then stored
        // as false.
        if (MMKV.defaultMMKV().decodeBool("first_enter_remove", true)) {
            Toast.makeText(
                activity,
                getString(R.string.text_blush_over_the_object),
                Toast.LENGTH_LONG
            ).apply {
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
            MMKV.defaultMMKV().encode("first_enter_remove", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.run {
            (this as EditActivity).setAdTopMargin(0)
        }
        // Posting waits for layout, so the lazy rect is first computed after the image matrix is
        // set.
        binding.imgCenter.post {
            Log.d("PaintEditorFragment", "initRootView: $imageRect")
        }
    }

    var discardDialog: BottomSheetDialog? = null

    fun selectTool(view: View) {
        // Tapping the tool that is already selected does nothing, so no duplicate click event is
        // logged.
        if (view.isSelected) return

        // Any view other than the eraser selects brush mode.
        mode = if (binding.tvEraser == view) {
            logEvent("remove_page_feature_click", mapOf("feature" to "eraser"))
            CutoutMode.ERASER
        } else {
            logEvent("remove_page_feature_click", mapOf("feature" to "brush"))
            CutoutMode.REPAIR
        }
        binding.doodleView.setMode(mode)
        binding.tvEraser.isSelected = false
        binding.tvBrush.isSelected = false
        view.isSelected = true
    }

    fun selectBrush() {
        selectTool(binding.tvBrush)
    }

    fun selectEraser() {
        selectTool(binding.tvEraser)
    }

    // Removed cutouts are restored before undone paths are redrawn
    fun redo() {
        // Each call redoes one step: the path moves back to the undo stack and observers get the
        // rebuilt preview path.
        when {
            viewModel.getRemovedCutouts().isNotEmpty() -> {
                viewModel.restoreCutout()
            }
            pathHistory.redoStack.isNotEmpty() -> {
                val path = pathHistory.redoStack.pop()
                pathHistory.undoStack.push(path)
                pathHistory.listeners?.onCurrentChanged?.invoke(pathHistory.getPreviewPath())
            }
        }
    }

    /**
     * -1 means no timed remove is in progress; the cancel listener acts only when the value is
     * set.
     */
    var tempRemoveStartTime = -1L

    var onCancelListener = DialogInterface.OnCancelListener {
        if (tempRemoveStartTime != -1L) {
            val time = viewModel.formatElapsedTime(tempRemoveStartTime)
            logEvent("temp_remove_process_back_time", mapOf("time" to time))
            tempRemoveStartTime = -1L
            // The value is reset before cancelling, so a second cancel neither logs nor cancels
            // again.
            viewModel.cancelRemove()
        }
    }

    @SuppressLint("CheckResult")
    fun applyRemove() {
        // Taps within 500 ms of the last throttled click are ignored; taps at 1000 ms and 1300 ms
        // run only once.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 500) {
            return
        }
        ClickThrottle.lastClickTime = System.currentTimeMillis()
        // Prefers the view model's bitmap, which holds earlier removes, over the editor's; if both
        // are null the !! throws.
        val bitmap = viewModel.currentBitmap.value ?: editorViewModel.currentBitmap.value!!
        val path = pathHistory.getPreviewPath()
        // The return value is unused, and the same path object then goes to the view model.
        BitmapUtils.scalePath(path, imageRect, bitmap)
        // A mutable ARGB_8888 copy is passed, so the bitmap shown on screen is not handed over.
        val bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        viewModel.applyRemove(bitmapCopy, path)
        logEvent("remove_page_feature_click", mapOf("feature" to "remove"))
        logEvent(
            "temp_brush_before_remove",
            mapOf(
                "brush_number" to "$brushCount",
                "eraser_number" to "$eraserCount"
            )
        )
        // Reset so the next report counts only strokes made after this remove.
        brushCount = 0
        eraserCount = 0
        // Recording "remove" keeps "none" out of the log written in onShow.
        operations.add("remove")
    }

    // Drawn paths are undone before applied cutouts
    fun undo() {
        // Each call undoes one path and moves it to the redo stack; applied cutouts are undone
        // only once no paths are left.
        if (pathHistory.undoStack.isNotEmpty()) {
            val path = pathHistory.undoStack.pop()
            pathHistory.redoStack.push(path)
            pathHistory.listeners?.onCurrentChanged?.invoke(pathHistory.getPreviewPath())
        } else {
            if (viewModel.getAppliedCutouts().isNotEmpty()) {
                viewModel.removeCutout()
            }
        }
    }

    fun setRemoveEnabled(enabled: Boolean) {
        binding.tvRemove.isEnabled = enabled
    }

    fun updateUndoRedoState() {
        // Undo is enabled while any drawn path or applied cutout exists; disabled buttons are
        // dimmed to 0.6 alpha.
        val hasUndo = pathHistory.undoStack.isNotEmpty() || viewModel.getAppliedCutouts()
            .isNotEmpty()
        binding.imgUndo.isEnabled = hasUndo
        binding.imgUndo.alpha = if (hasUndo) 1f else 0.6f

        val hasRedo = pathHistory.redoStack.isNotEmpty() || viewModel.getRemovedCutouts()
            .isNotEmpty()
        binding.imgRedo.isEnabled = hasRedo
        binding.imgRedo.alpha = if (hasRedo) 1f else 0.6f
    }
}
