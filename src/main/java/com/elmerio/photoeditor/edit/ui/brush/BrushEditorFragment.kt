/*
 * Runs a brush editing screen on the current bitmap. The user picks a brush, a palette color and a
 * size. Touch gestures either draw paths into the shared BrushCanvas history or zoom and pan the
 * canvas. The brush can be solid, neon, dotted, a sticker, or the eraser when no brush is
 * selected. The adapter selection, colorAdapter selection and the size seek bar are read each time
 * a path starts, so they decide how every new stroke looks. onShow draws the painted layer onto a
 * copy of the bitmap and saves it. onHide asks before discarding unsaved strokes, and undo/redo
 * move paths between the history's two stacks.
 */
package com.elmerio.photoeditor.edit.ui.brush

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.bean.BrushInfo
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import app.analytics.AnalyticsLogger
import app.databinding.BrushEditorBinding
import app.editor.BaseEditorFragment
import app.editor.menu.EffectItem
import app.editor.menu.EffectState
import app.editor.menu.FreeEffectOperation
import app.editor.menu.PositionedEffectOperation
import app.brush.edit.BrushCanvas
import app.brush.edit.ColorCircleItem
import app.brush.edit.BrushDiscardCancelListener
import app.brush.edit.BrushDiscardConfirmListener
import app.brush.edit.BrushDrawListener
import app.brush.edit.BrushEditorViewModel
import app.brush.edit.BrushEffectAdapter
import app.brush.edit.BrushEffectData
import app.brush.edit.BrushEffectProvider
import app.brush.edit.BrushItemClickListener
import app.brush.edit.BrushItemModel
import app.brush.edit.BrushLocalItemModel
import app.brush.edit.BrushPathBase
import app.brush.edit.BrushScaleDecoration
import app.brush.edit.BrushSelectTask
import app.brush.edit.BrushStickerPath
import app.brush.edit.BrushStyle
import app.brush.edit.BrushTapListener
import app.brush.edit.BrushZoomListener
import app.brush.edit.StyledBrushPath
import app.gesture.GestureDetectorGroup
import app.gesture.PathGestureDetector
import app.gesture.TwoFingerDragDetector
import app.gesture.ScaleGestureWrapper
import app.gesture.TouchReleaseDetector
import app.ui.widget.transform.GestureDispatcher
import app.ui.widget.transform.MatrixTouchProcessor
import app.bitmap.EffectAnalytics
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import app.bitmap.ScreenUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import photoeditor.collage.maker.photo.editor.R
import java.util.HashSet
import java.util.IdentityHashMap

class BrushEditorFragment :
    BaseEditorFragment<BrushEditorBinding>(),
    FlexibleAdapter.OnItemClickListener {

    companion object {
        /**
         * Adapter position of the solid brush; createEffectPaint treats this position as solid
         * without looking up its effect item.
         */
        private const val SOLID_BRUSH_POSITION = 0
        /**
         * Adapter position whose item is tracked by the "brush_1st_item" analytics events.
         */
        private const val INITIAL_ITEM_POSITION = 1
    }

    override fun getLayoutId() = R.layout.editor_brush_fragment
    override fun getFeatureName() = "brush"

    /**
     * Name of an item to apply automatically once its effect state turns into a
     * FreeEffectOperation; null means no item is applied that way.
     */
    @JvmField var initialItemName: String? = null
    @JvmField
    var discardDialog: BottomSheetDialog? = null
    @JvmField
    val adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(emptyList(), null)
    /**
     * Holds the brush items and the sticker cache keyed by effect item name, which
     * buildStickerScale and selectedSticker read.
     */
    internal val viewModel by viewModels<BrushEditorViewModel>()

    // State management
    @JvmField
    var selectedIndex: Int = -1
    /**
     * Shared stroke history: the paint view draws into it, undo/redo move paths between its
     * stacks, and a non-empty history triggers both the export in onShow and the discard dialog in
     * onHide.
     */
    @JvmField
    val undoHistory = BrushCanvas()

    // Matrix transforms
    @JvmField
    val inverseMatrix = Matrix()
    /**
     * Scratch matrix reused by applyCanvasMatrix so that no new Matrix is allocated on each
     * gesture update.
     */
    private val canvasMatrix = Matrix()
    /**
     * Copied once, on first use, from the bound image view, so every gesture matrix is
     * concatenated onto that same base rather than onto the previous result; null when no image
     * view is bound.
     */
    private val imageMatrix by lazy {
        binding.paintBrushView.getBindImageView()?.let { Matrix(it.imageMatrix) }
    }

    // Color palette
    val colorList by lazy {
        // Each palette entry is parsed with Color.parseColor, which throws on a string it cannot
        // read; every item also receives the palette size.
        val colors = requireContext()
            .resources
            .getStringArray(R.array.background_color)
        colors.map { ColorCircleItem(Color.parseColor(it), colors.size) }
    }
    private val colorAdapter by lazy { BrushEffectAdapter(this, colorList) }
    /**
     * Starts at a large position rather than -1, so the first color tap also clears the selection
     * at that position modulo the palette size.
     */
    private var lastColorIndex: Int = 1073741800

    // Analytics
    @JvmField
    val appliedItemNames = HashSet<String>()

    // Event listeners
    private val sizeSeekListener = object : CustomSeekBar.SeekBarListener {
        override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
            binding.sizeIndicator.visibility = View.VISIBLE
        }

        override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
            binding.sizeIndicator.visibility = View.GONE
        }

        // Example: a progress of 50 gives 0.5 * 56 + 4 = 32 dp, while 0 gives 4 dp and 100 gives
        // 60 dp. The raw progress also becomes the stroke width of the paint view.
        override fun onProgressChanged(seekBar: CustomSeekBar?, seek: Int) {
            // Indicator width follows the brush size
            val normalizedProgress = seek / 100f
            val dpValue = normalizedProgress * 56 + 4
            val newWidth = ScreenUtils.dpToPx(dpValue)

            binding.sizeIndicator.updateLayoutParams<ViewGroup.LayoutParams> {
                width = newWidth
            }

            binding.paintBrushView.setPaintStrokeWidth(seek)
        }
    }

    private var effectItemListener: EffectItem.Listener = object : EffectItem.Listener {
        override fun onClick(effectItem: EffectItem) {
            when (effectItem) {
                is BrushEffectData -> applyBrushInfoFromClick(
                    effectItem.brushInfo,
                    "user_click",
                    effectItem.itemOrder
                )
            }
        }

        override fun onProgress(effectItem: EffectItem, progress: Int) {
            // The "state" payload lets the bound item refresh only its progress or state display
            // instead of rebinding completely.
            adapter.notifyItemChanged(effectItem.itemOrder, "state")
        }

        override fun onStateChanged(
            effectItem: EffectItem,
            oldEffectState: EffectState,
            newEffectState: EffectState
        ) {
            adapter.notifyItemChanged(effectItem.itemOrder, "state")
            if (newEffectState is FreeEffectOperation) {
                // The download-success event is logged only on the change from a positioned to a
                // free operation, and only for the first-parent item.
                if (oldEffectState is PositionedEffectOperation && effectItem.isFirstParentOrder()) {
                    AnalyticsLogger.logEvent(
                        "brush_1st_item_download_succeed",
                        mapOf("name" to effectItem.name)
                    )
                }
                // Auto-applies the requested initial item once it reaches the free state; the name
                // is compared, so any matching item qualifies.
                if (effectItem.name == initialItemName && effectItem is BrushEffectData) {
                    applyBrushInfo(effectItem.brushInfo)
                }
            }
        }
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        // Views are set up only when a current bitmap exists; without one the lists, gestures and
        // seek bar listener stay unbound.
        editorViewModel.currentBitmap.value?.let { bitmap ->
            binding.previewImage.setImageBitmap(bitmap)
            binding.recyclerView.adapter = adapter
            binding.fragment = this
            initializeBrushViews()
        }
    }

    /**
     * Initialize and configure brush-related views
     */
    private fun initializeBrushViews() {
        // Zoom and pan updates from the scale and two-finger detectors both feed into this single
        // processor, which reports to BrushZoomListener.
        val touchProcessor = MatrixTouchProcessor(
            BrushZoomListener(
                this,
                binding.paintBrushView,
                5f,
                1f
            )
        )

        // Configure gesture dispatcher with multiple gesture detectors
        val gestureDispatcher = GestureDispatcher.DispatcherBuilder(touchProcessor)
        // Detectors are added in this order: single-tap release, path drawing, then a combined
        // scale and two-finger drag group.
        gestureDispatcher.addDetector(
            TouchReleaseDetector(
                requireContext(),
                BrushTapListener(this)
            )
        )
        gestureDispatcher.addDetector(
            PathGestureDetector(
                requireContext(),
                BrushDrawListener(this)
            )
        )
        gestureDispatcher.addDetector(
            GestureDetectorGroup(
                listOf(
                    ScaleGestureWrapper(requireContext(), touchProcessor),
                    TwoFingerDragDetector(requireContext(), touchProcessor)
                )
            )
        )

        gestureDispatcher.build().attachTo(binding.paintBrushView)
        // Connects the paint view to the same history object that undo, redo and onShow use.
        binding.paintBrushView.brushPathManager = undoHistory

        // Configure color list
        binding.colorRecyclerView.addItemDecoration(BrushScaleDecoration())
        binding.colorRecyclerView.adapter = colorAdapter
        // Palette taps arrive in this fragment's onItemClick.
        colorAdapter.addListener(this)
        LinearSnapHelper().attachToRecyclerView(binding.colorRecyclerView)
        // Start far into the list; colors repeat by position modulo their count
        binding.colorRecyclerView.scrollToPosition(1073741797)
        // Ensures a color is selected from the start, because createPaintConfig reads
        // colorAdapter.selectedPositions[0] and would fail on an empty selection.
        colorAdapter.toggleSelection(0)

        // Configure brush list with hosted effect items
        val models = viewModel.brushItems.map {
            // Effect callbacks go through LifecycleEventItemListener, tied to this fragment,
            // instead of straight to effectItemListener.
            it.listener = LifecycleEventItemListener(this, effectItemListener)
            if (it.itemOrder == INITIAL_ITEM_POSITION) {
                AnalyticsLogger.logEvent(
                    "brush_1st_item",
                    mapOf("name" to it.name)
                )
            }
            // Items whose iconRes is -1 are wrapped as BrushItemModel and all others as
            // BrushLocalItemModel; isSelectedItemWithoutIcon checks the same marker.
            if (it.iconRes != -1) {
                BrushLocalItemModel(it)
            } else BrushItemModel(it)
        }
        adapter.updateDataSet(models)
        binding.recyclerView.adapter = adapter
        adapter.setMode(1)
        adapter.addListener(
            BrushItemClickListener(this)
        )

        // Start with the solid brush selected
        adapter.toggleSelection(SOLID_BRUSH_POSITION)
        // Keeps selectedIndex equal to the adapter selection so that selectEraser can later
        // deselect this position.
        selectedIndex = SOLID_BRUSH_POSITION
        updateUndoRedoButtons()
        binding.sizeSeekBar.setListener(sizeSeekListener)
    }

    private fun applyBrushInfo(brushInfo: BrushInfo) {
        // launchWhenStarted holds the selection task until the fragment's lifecycle is at least
        // STARTED and suspends it again when the lifecycle drops below that state.
        lifecycleScope.launchWhenStarted { BrushSelectTask(this@BrushEditorFragment, brushInfo).selectBrushInfo() }
    }

    /**
     * Handle brush selection when clicked
     */
    private fun applyBrushInfoFromClick(
        brushInfo: BrushInfo,
        apply_way: String,
        currentOrder: Int
    ) {
        // Apply brush info
        applyBrushInfo(brushInfo)
    }

    override fun onShow() {
        super.onShow()
        val originBitmap = editorViewModel.currentBitmap.value
        // Report analytics for used items
        reportSelectionEvent("brush_1st_item_output")
        // Because the map compares keys by identity, two names that produce equal strings are
        // still stored as separate entries.
        val params = IdentityHashMap<String, String>()
        for (name in appliedItemNames) {
            // Distinct key instances keep every name under the same "name" key
            params[StringBuilder("name").toString()] = name
        }
        AnalyticsLogger.logEvent("brush_item_output", params)

        // Nothing is exported when no stroke was recorded or no current bitmap exists;
        // initializeEditor runs in both cases.
        if (!undoHistory.isHistoryEmpty && originBitmap != null) {
            val drawBitmap = undoHistory.bitmap
            // Create a copy to draw on
            val destBitmap = originBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(destBitmap)

            // Calculate source and destination rectangles
            val srcRect = Rect(
                binding.paintBrushView.imageRectF.left.toInt(),
                binding.paintBrushView.imageRectF.top.toInt(),
                binding.paintBrushView.imageRectF.right.toInt(),
                binding.paintBrushView.imageRectF.bottom.toInt()
            )
            // Example: with an imageRectF of (100, 200, 1100, 1700) and a 2000x3000 bitmap, the
            // 1000x1500 image area of the paint layer is scaled by 2 onto the full copy.
            val dstRect = Rect(0, 0, destBitmap.width, destBitmap.height)

            canvas.drawBitmap(drawBitmap!!, srcRect, dstRect, Paint())
            saveBitmap(destBitmap, "brush")
        }

        initializeEditor()
    }

    override fun onHide() {
        // A non-empty history shows the discard dialog in place of the normal hide, so leaving
        // needs a choice in that dialog.
        if (undoHistory.isHistoryEmpty) {
            super.onHide()
        } else {
            showDiscardDialog()
        }
    }

    private fun showDiscardDialog() {
        reportExitClick()
        // The dialog is created and its buttons wired only on the first call; later calls show the
        // same instance again.
        if (discardDialog == null) {
            discardDialog = BottomSheetDialog(requireContext()).apply {
                setContentView(R.layout.view_edit_bottom_dialog)
                findViewById<View>(R.id.tv_cancel)?.setOnClickListener(
                    BrushDiscardCancelListener(this@BrushEditorFragment)
                )
                findViewById<View>(R.id.tv_discard)?.setOnClickListener(
                    BrushDiscardConfirmListener(this@BrushEditorFragment)
                )
            }
        }
        discardDialog?.show()
        EffectAnalytics.logEvent("discard_alert_show", mapOf("from" to getFeatureName()))
    }

    fun selectedSticker(): BrushSticker? {
        val selectedPositions = adapter.selectedPositions
        return if (selectedPositions.isNotEmpty()) {
            // Only the first selected position counts; the !! throws if that position holds no
            // effect item.
            val effectItem = getEffectItem(selectedPositions[0])!!
            // Returns null when the selected item's name is not in the sticker cache.
            viewModel.stickerCache[effectItem.name]
        } else {
            null
        }
    }

    fun isSelectedItemWithoutIcon(): Boolean {
        val selectedPositions = adapter.selectedPositions
        if (selectedPositions.isEmpty()) {
            return false
        }
        // Returns false both when nothing is selected and when the selected position has no effect
        // item.
        return getEffectItem(selectedPositions[0])?.iconRes == -1
    }

    fun applyCanvasMatrix(matrix: Matrix) {
        // The image view gets the base image matrix followed by the gesture matrix, while the
        // paint view gets the gesture matrix alone.
        canvasMatrix.set(imageMatrix)
        canvasMatrix.postConcat(matrix)
        binding.paintBrushView.getBindImageView()?.imageMatrix = canvasMatrix
        binding.paintBrushView.setCanvasMatrix(matrix)
        // If the gesture matrix cannot be inverted, Matrix.invert leaves inverseMatrix unchanged.
        matrix.invert(inverseMatrix)
    }

    /**
     * Starts a new path for the selected brush and reports its use
     */
    fun addBrushPath() {
        // Returns before logging or touching history when no path can be built, for example a
        // sticker brush whose sticker is not yet cached.
        val path = createEffectPaint() ?: return
        reportSelectionEvent()
        if (adapter.selectedPositions.isNotEmpty()) {
            val name = getEffectItem(adapter.selectedPositions[0])!!.name
            // The set removes duplicates, so each applied item name reaches the
            // "brush_item_output" event only once.
            appliedItemNames.add(name)
            AnalyticsLogger.logEvent(
                "effect_apply",
                mapOf("effects_type" to "brush", "apply_way" to "user_click")
            )
            AnalyticsLogger.logEvent(
                "brush_apply",
                mapOf("type" to "brush", "apply_way" to "user_click", "item_name" to name)
            )
        }
        // The new path becomes the current stroke in the shared history.
        undoHistory.startPath(path)
    }

    fun reportSelectionEvent(event: String = "brush_1st_item_apply") {
        // Report first item selection to analytics
        if (adapter.selectedPositions.isNotEmpty() && adapter.selectedPositions[0] == INITIAL_ITEM_POSITION) {
            // Logged only when the first selected position is the tracked initial position and its
            // item name is neither null nor empty.
            val name = getEffectItem(INITIAL_ITEM_POSITION)?.name
            if (!name.isNullOrEmpty()) {
                AnalyticsLogger.logEvent(event, mapOf("name" to name))
            }
        }
    }

    fun getEffectItem(index: Int): BrushEffectData? {
        // A null item gives null, while a non-null item that is not a BrushEffectProvider makes
        // this cast throw.
        val model = adapter.getItem(index) as BrushEffectProvider?
        return model?.getEffectData()
    }

    /** The preview thumbnail takes taps, which change nothing. */
    fun onPreviewClick() {}

    fun setColorListVisible(visible: Boolean) {
        binding.colorRecyclerView.isVisible = visible
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must be an EditActivity, otherwise this cast throws.
        activity?.let {
            (it as EditActivity).setAdTopMargin(0)
        }
    }

    fun createEffectPaint(): BrushPathBase? {
        // An empty selection, which selectEraser produces, leads to the eraser style.
        val selectedPositions = adapter.selectedPositions
        return if (selectedPositions.isNotEmpty()) {
            // Position 0 is the solid brush
            if (selectedPositions[0] == 0) {
                return createPaintConfig(BrushStyle.Solid)
            }

            // Create paint configuration based on selected effect
            val effectItem = getEffectItem(selectedPositions[0])!!
            // Neon and Dotted are matched by exact item name; every other name is treated as a
            // sticker brush and gives null when its sticker is not cached.
            when (effectItem.name) {
                "Neon" -> createPaintConfig(BrushStyle.Neon)
                "Dotted" -> createPaintConfig(BrushStyle.Dotted)
                else -> buildStickerScale(effectItem)?.let { (sticker, scale) ->
                    BrushStickerPath(
                        Path(),
                        sticker,
                        scale,
                        sticker.startIndex
                    )
                }
            }
        } else {
            // Default to eraser if nothing selected
            createPaintConfig(BrushStyle.Eraser)
        }
    }

    fun buildStickerScale(item: BrushEffectData): Pair<BrushSticker, Float>? {
        return viewModel.stickerCache[item.name]?.let {
            val seekValue = binding.sizeSeekBar.progress.toFloat()
            val minScale = it.minScale
            val maxScale = it.maxScale
            // Example: with minScale 1, maxScale 4 and progress 50, the interpolated scale is 3 *
            // 50 / 100 + 1 = 2.5. Dividing by 3 gives about 0.83, and that is multiplied by the
            // screen density.
            val interpolatedScale = (maxScale - minScale) * seekValue / 100 + minScale
            val stickerScale = interpolatedScale / 3
            val scale = ScreenUtils.density * stickerScale
            it to scale
        }
    }

    private fun createPaintConfig(style: BrushStyle): StyledBrushPath {
        val path = Path()
        // Reads the first selected palette position as an index into colorList, so it requires a
        // selected position below the palette size.
        val colorIndex = colorAdapter.selectedPositions[0]
        return StyledBrushPath(
            path,
            colorList[colorIndex].color,
            binding.sizeSeekBar.progress.toFloat(),
            style
        )
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        val childView =
            (binding.colorRecyclerView.layoutManager!!.findViewByPosition(position))!!
        val top = childView.top - ((childView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        // Example: for a 500 px list the target line sits at 200 px. A child whose top is 260 px
        // with a 10 px top margin scrolls by 250 - 200 = 50 px. The !! above throws if the tapped
        // child is not laid out.
        val targetPos = binding.colorRecyclerView.height / 5f * 2
        binding.colorRecyclerView.smoothScrollBy(
            0,
            (top - targetPos).toInt()
        )
        // Positions wrap around the palette; with 12 colors, position 25 selects color 1.
        val selectedIndex = position % colorList.size
        // Tapping a color that is already selected changes nothing beyond the scroll.
        if (!colorAdapter.isSelected(selectedIndex)) {
            colorAdapter.toggleSelection(selectedIndex)
            if (lastColorIndex != -1) {
                val index = lastColorIndex % colorList.size
                // The previous color's selection is cleared through its wrapped index, while the
                // refresh uses its raw adapter position.
                colorAdapter.removeSelection(index)
                colorAdapter.notifyItemChanged(lastColorIndex)
            }
            lastColorIndex = position
            colorAdapter.notifyItemChanged(position)
        }
        // Returning false tells the adapter the tap was not consumed.
        return false
    }

    fun selectEraser() {
        // Does nothing if the eraser is already selected, so repeated taps log no extra events.
        if (!binding.imgEraser.isSelected) {
            binding.imgEraser.isSelected = true
            setColorListVisible(false)

            // Removing the brush selection leaves adapter.selectedPositions empty, which makes
            // createEffectPaint return the eraser style.
            if (selectedIndex != -1) {
                adapter.removeSelection(selectedIndex)
                adapter.notifyItemChanged(selectedIndex, "select")
                selectedIndex = -1
            }

            AnalyticsLogger.logEvent("brush_eraser_click")
        }
    }

    fun redo() {
        // Both undo and redo redraw the whole history, notify its listener and refresh the
        // buttons, and each does nothing when its source stack is empty.
        if (undoHistory.redoStack.isNotEmpty()) {
            val path = undoHistory.redoStack.pop()
            undoHistory.undoStack.push(path)
            undoHistory.redraw()
            undoHistory.listener?.onDrawChanged()
            updateUndoRedoButtons()
        }
    }

    fun undo() {
        if (undoHistory.undoStack.isNotEmpty()) {
            val path = undoHistory.undoStack.pop()
            undoHistory.redoStack.push(path)
            undoHistory.redraw()
            undoHistory.listener?.onDrawChanged()
            updateUndoRedoButtons()
        }
    }

    fun updateUndoRedoButtons() {
        val undoEnabled = undoHistory.undoStack.isNotEmpty()
        binding.imgUndo.isEnabled = undoEnabled
        // A disabled button is drawn at 60% opacity.
        binding.imgUndo.alpha = if (undoEnabled) 1f else 0.6f

        val redoEnabled = undoHistory.redoStack.isNotEmpty()
        binding.imgRedo.isEnabled = redoEnabled
        binding.imgRedo.alpha = if (redoEnabled) 1f else 0.6f
    }
}
