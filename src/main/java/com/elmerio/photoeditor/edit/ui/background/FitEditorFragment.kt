/*
 * Fragment that places the editor's current bitmap on an adjustable canvas and fills the space
 * around it with a background. The canvas size comes from a ratio picker, and the fill comes from
 * a two-level list of groups and items, all feeding one BackgroundFilter that showImg renders. A
 * draggable LockedControl covers the picture, and each time it or the view matrix changes,
 * computeFitBounds maps its corners into canvas space and pushes them into the filter. The
 * filter's FitListener sends fitted coordinates back onto that shape. onShow captures the rendered
 * result on an IO thread, saves it and logs analytics, with a saving flag guarding against
 * re-entry.
 */
package com.elmerio.photoeditor.edit.ui.background

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.BillingRepository
import app.bitmap.EffectAnalytics
import app.bitmap.ScreenUtils
import app.collage.ClickThrottle
import app.collage.filter.BackgroundFilter
import app.collage.filter.Vertex
import app.common.recordFeatureSaved
import app.databinding.FitEditorBindingBase
import app.editor.BaseEditorFragment
import app.editor.adapter.ItemAdapter
import app.editor.adapter2.CropRatioItem
import app.editor.adapter2.FitGroupAdapter
import app.editor.adapter2.FitGroupItemAdapter
import app.editor.adapter2.FooterItem
import app.editor.menu.EffectItem
import app.editor.menu.EffectUsage as EffectRecorder
import app.editor.menu.EffectState
import app.editor.menu.FreeEffectOperation
import promo.freetoday.FreeTodayHelper as FreeTodayManager
import app.gl.frame.BitmapImageSource
import app.shape.picture.PictureShape as FreeformControl
import app.shape.picture.LockedControl
import app.shape.picture.PictureControl as MeshControl
import app.shape.picture.PolygonControl
import app.shape.picture.ShapeControl as WarpControl
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.bean.FeatureOperation
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import com.elmerio.photoeditor.edit.opengl.GLZoomImageView
import com.elmerio.photoeditor.edit.ui.crop.view.RatioItemView
import com.elmerio.photoeditor.widget.shape.ShapeContainerView
import editor.fit.background.BackgroundItem
import editor.fit.background.BackgroundListObserver
import editor.fit.background.BitmapItem
import editor.fit.background.BitmapObserver
import editor.fit.background.FitItem
import editor.fit.background.ItemGroupTranslateRunnable
import editor.fit.background.MatrixChangeListener
import editor.fit.background.PairValueObserver
import editor.fit.background.RatioVisibilityObserver
import editor.fit.background.ResourceItem
import editor.fit.background.SectionListObserver
import editor.fit.background.StickerBackgroundViewModel
import editor.fit.background.ItemRefreshObserver as VipStateObserver
import editor.fit.background.ZoomLogListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photo.crop.ratio.RatioItems
import photoeditor.collage.maker.photo.editor.R
import promo.freetoday.FreeTodayHelper
import kotlin.reflect.KClass

/**
 * Listens to the shape container so that moving or resizing the picture outline feeds back into
 * the filter transform.
 */
class FitEditorFragment : BaseEditorFragment<FitEditorBindingBase>(), ShapeContainerView.OnReshaperChangedListener {
    /**
     * Set while onShow is capturing and saving, and cleared when that coroutine ends; onShow
     * returns early while it is set, and onHide checks it.
     */
    private var saving: Boolean = false
    /**
     * Each of these two flags makes its gesture event log once per fragment instance, and both are
     * read again on save to log output events.
     */
    private var hasMovedImage: Boolean = false
    private var hasZoomedImage: Boolean = false
    /**
     * The item clicked most recently; an item whose state turns free is applied automatically only
     * if it is still this one.
     */
    private var selectedEffect: FitItem? = null
    /**
     * Null until the posted setup in onBindView runs, so callers use safe calls.
     */
    private var sourceShape: LockedControl? = null

    val viewModel: StickerBackgroundViewModel by viewModels()

    @JvmField val effectFilter = BackgroundFilter()
    /**
     * Receives fitted coordinates from the filter and moves the source shape's corners to match,
     * in view pixels.
     */
    private val filterListener: BackgroundFilter.FitListener = object : BackgroundFilter.FitListener {
        override fun onFitted(rawCoords: FloatArray?) {
            val fragment = this@FitEditorFragment
                    rawCoords?.let { coords ->
                        var imageWidth = fragment.mBinding.showImg.width
                        var imageHeight = fragment.mBinding.showImg.height
                        val pictureWidth = fragment.effectFilter.width
                        val pictureHeight = fragment.effectFilter.height
                        // The picture is letterboxed in showImg: its long side fills the view, and
                        // the slack on the short side becomes an offset. Example: a 1000x1000 view
                        // with an 800x600 canvas gives imageHeight 1000*600/800 = 750 and offsetY
                        // 250. These are integer divisions, so any remainder is dropped.
                        var offsetX = 0
                        var offsetY = 0
                        if (pictureWidth >= pictureHeight) {
                            imageHeight = imageWidth * pictureHeight / pictureWidth
                            offsetY = fragment.mBinding.showImg.height - imageHeight
                        } else {
                            imageWidth = pictureWidth * imageHeight / pictureHeight
                            offsetX = fragment.mBinding.showImg.width - imageWidth
                        }
                        // Each x,y pair is scaled by the fitted size, shifted by the offset and
                        // halved. In the 750/250 case, the pair (1, 1) becomes (500, 500). The
                        // shape receives the incoming pairs in the order 2, 3, 1, 0.
                        val vertices = ArrayList<PointF>().apply {
                            add(PointF((coords[4] * imageWidth + offsetX) / 2.0f, (coords[5] * imageHeight + offsetY) / 2.0f))
                            add(PointF((coords[6] * imageWidth + offsetX) / 2.0f, (coords[7] * imageHeight + offsetY) / 2.0f))
                            add(PointF((coords[2] * imageWidth + offsetX) / 2.0f, (coords[3] * imageHeight + offsetY) / 2.0f))
                            add(PointF((coords[0] * imageWidth + offsetX) / 2.0f, (coords[1] * imageHeight + offsetY) / 2.0f))
                        }
                        fragment.sourceShape?.vertices = vertices
                    }
        }
    }

    override fun getPageName() = "fit_editor"

    override fun getLayoutId(): Int {
        return R.layout.editor_background_fragment
    }

    override fun getFeatureName() = "fit"

    /**
     * Reports the selected item's name when an item is selected, and otherwise the selected
     * group's name. Indexing selectedPositions[0] requires a group to be selected.
     */
    override fun getFeatureOperations(): List<FeatureOperation> {
        val operations = ArrayList<FeatureOperation>()
        val groupItem = groupAdapter.getItem(groupAdapter.selectedPositions[0])
        val items = itemAdapter.selectedPositions
        if (items.isNotEmpty()) {
            val item = itemAdapter.getItem(items[0])
            if (item is FitGroupItemAdapter) {
                operations += FeatureOperation(item.data.name)
            }
        } else {
            if (groupItem is FitGroupAdapter) {
                operations += FeatureOperation(groupItem.data.name)
            }
        }
        return operations
    }

    override fun onBindView(root: View, bundle: Bundle?) {
        mBinding.setFragment(this)
        mBinding.viewModel = viewModel
        // The loading overlay consumes every touch, so nothing underneath reacts while a save is
        // in progress.
        mBinding.saveLoadingLayout.setOnTouchListener { _, _ -> true }
        mBinding.saveLoadingLayout.setVisibility(View.GONE)
        // Requires the editor to already hold a bitmap; the !! throws if it does not.
        val bitmap: Bitmap = editorViewModel.currentBitmap.value!!
        viewModel.loadBitmap(bitmap)
        ratioAdapter.setMode(1)
        groupAdapter.setMode(1)
        itemAdapter.setMode(1)
        mBinding.ratioRecyclerView.setAdapter(ratioAdapter)
        ratioAdapter.mItemClickListener = ratioClickListener
        mBinding.groupRecyclerView.setAdapter(groupAdapter)
        groupAdapter.mItemClickListener = groupClickListener
        mBinding.groupItemRecyclerView.setAdapter(itemAdapter)
        itemAdapter.mItemClickListener = itemClickListener
        mBinding.showImg.setZoomEnable(false)
        mBinding.showImg.addOnMatrixChangedListener(MatrixChangeListener(this@FitEditorFragment))
        mBinding.shapeContainer.setOnReshaperChangedListener(this@FitEditorFragment)
        mBinding.showImg.setScaleEndChangedListener(ZoomLogListener(this@FitEditorFragment))
        viewModel.stickerGroupsLiveData.observe(this@FitEditorFragment, BackgroundListObserver(this@FitEditorFragment))
        viewModel.categoriesLiveData.observe(this@FitEditorFragment, SectionListObserver(this@FitEditorFragment))
        viewModel.enabledLiveData.observe(this@FitEditorFragment, RatioVisibilityObserver(this@FitEditorFragment))
        viewModel.sizeLiveData.observe(this@FitEditorFragment, PairValueObserver(this@FitEditorFragment))
        viewModel.bitmapLiveData.observe(this@FitEditorFragment, BitmapObserver(this@FitEditorFragment))

        // Posted so that the container and showImg have been laid out. The bounds maths and
        // computeFitBounds both read view widths and heights.
        mBinding.shapeContainer.post {
            showSourceBitmap(bitmap)

            // the source shape covers the bitmap centered in the container
            val container = mBinding.shapeContainer
            // Example: a 1080x1200 container and an 800x600 bitmap give left 140 and top 300, so
            // the bounds are (140, 300, 940, 900).
            val left = (container.width - bitmap.width) / 2f
            val top = (container.height - bitmap.height) / 2f
            val bounds = RectF(left, top, bitmap.width + left, bitmap.height + top)
            // shapeClass is fixed to LockedControl here, so the when always takes the
            // LockedControl branch.
            val shapeClass: KClass<*> = LockedControl::class
            val shape: LockedControl = when (shapeClass) {
                MeshControl::class -> MeshControl(container.context) as LockedControl
                WarpControl::class -> WarpControl(container.context) as LockedControl
                LockedControl::class -> LockedControl(container.context)
                FreeformControl::class -> FreeformControl(container.context) as LockedControl
                else -> PolygonControl(container.context) as LockedControl
            }
            // Corners go in the order top-left, top-right, bottom-right, bottom-left.
            // computeFitBounds copies them into the filter index for index, so this order carries
            // through.
            val points = ArrayList<PointF>()
            points.add(PointF(bounds.left, bounds.top))
            points.add(PointF(bounds.right, bounds.top))
            points.add(PointF(bounds.right, bounds.bottom))
            points.add(PointF(bounds.left, bounds.bottom))
            container.updateShape(shape, "source", points, true)
            sourceShape = shape

            // The filter transform is seeded from the shape before the shape is added and before
            // the listener is attached, so the first render already uses it.
            computeFitBounds(sourceShape!!, effectFilter)

            mBinding.shapeContainer.addShape(sourceShape)

            effectFilter.listener = filterListener

            mBinding.showImg.setFilter(effectFilter)
            mBinding.showImg.refresh()
        }

        (activity as EditActivity).setAdTopMargin(0)
        FreeTodayHelper.showTip("fits", mBinding)
    }

    @JvmField val ratioAdapter = ItemAdapter<IFlexible<*>>(emptyList())
    /**
     * applyRatio runs before selectItem so it can still see whether the tapped position was
     * already selected, which is what triggers the orientation flip.
     */
    private val ratioClickListener = object : FlexibleAdapter.OnItemClickListener {
        override fun onItemClick(v: View, position: Int): Boolean {
            if (ratioAdapter.getItem(position) is CropRatioItem) {
                applyRatio(v, ratioAdapter, position)
            }
            selectItem(ratioAdapter, position)
            return false
        }
    }

    @JvmField val groupAdapter = ItemAdapter<IFlexible<*>>(emptyList())
    /**
     * Only FitGroupAdapter rows open a group; other row types are ignored, and returning false
     * leaves the adapter's default handling.
     */
    private val groupClickListener = object : FlexibleAdapter.OnItemClickListener {
        override fun onItemClick(v: View, position: Int): Boolean {
            val item = groupAdapter.getItem(position)
            if (item is FitGroupAdapter) {
                onFillTypeSelected(item.data, position)
            }
            return false
        }
    }

    /**
     * Starts at -1 so the first click always passes the 500 ms throttle.
     */
    private var lastItemClickTime: Long = -1
    @JvmField val itemAdapter = ItemAdapter<IFlexible<*>>(emptyList())
    private val itemClickListener = object : FlexibleAdapter.OnItemClickListener {
        override fun onItemClick(v: View, position: Int): Boolean {
            // Item clicks within 500 ms of the last accepted one are dropped, and only an accepted
            // click moves the timestamp.
            if (System.currentTimeMillis() - lastItemClickTime > 500) {
                lastItemClickTime = System.currentTimeMillis()
                val item = itemAdapter.getItem(position)
                if (item is FitGroupItemAdapter) {
                    onEffectItemClick(item.data)
                }
            }
            return false
        }
    }

    private fun showSourceBitmap(bitmap: Bitmap) {
        mBinding.showImg.setSource(BitmapImageSource(bitmap))
        mBinding.showImg.setBackgroundColor(resources.getColor(R.color.editor_photo_background))
    }

    /**
     * An item already marked selected only needs its fitting applied. Otherwise its sticker is
     * decoded asynchronously, and the callback sets the bitmap and refreshes. Example with
     * groupOrder 1 and itemOrder 3: the first branch stores (0, 2) and the second stores (3, 2).
     */
    private fun applyEffectItem(fit: FitItem) {
        if (fit.isSelected) {
            effectFilter.setFitting(fit.fitting)
            viewModel.setSize(fit.groupOrder - 1, fit.itemOrder - 1)
            mBinding.showImg.refresh()
        } else {
            // The !! requires every unselected item to carry a downloadable.
            EffectRecorder.INSTANCE.recordFirstApply(fit.downloadable!!)
            viewModel.decodeSticker(context!!, fit.path) { bitmap ->
                effectFilter.setBitmap(bitmap)
                mBinding.showImg.refresh()
            }
            viewModel.setSize(fit.groupOrder + 2, fit.itemOrder - 1)
        }
        if (fit.isFirstParentOrder()) {
            logEffectEvent("fit_fill_1st_item_apply", fit)
        }
        EffectAnalytics.trackEffectApply("fit", fit, false)
    }

    /**
     * Finds the item's row by comparing the wrapped data with ==, so the index tracks the row even
     * after the list is rebuilt with new wrappers.
     */
    private fun indexOfEffectItem(item: FitItem): Int {
        val items = itemAdapter.currentItems
        return itemAdapter.getGlobalPositionOf(items.firstOrNull
            { o: IFlexible<*>? -> o is FitGroupItemAdapter && o.data == item })
    }

    /**
     * Scrolls the group list to the first group that is free today, hides the given view and the
     * tip, and stops at that match. When at least three rows follow it, the target is three rows
     * further on so the group lands inside the viewport. Example: 10 rows and a match at 4 leave 5
     * after it, so it scrolls to 7.
     */
    fun scrollToUnlockedItem(view: View) {
        val size = groupAdapter.itemCount
        for (i in 0 until size) {
            val item = groupAdapter.getItem(i)
            if (item is FitGroupAdapter) {
                val fit = item.data
                if (fit.effectGroup != null) {
                    val manager = FreeTodayManager.getInstance()
                    if (manager.isFreeToday(fit.effectGroup!!)) {
                        if (groupAdapter.itemCount - 1 - i >= 3) {
                            mBinding.groupRecyclerView.smoothScrollToPosition(i + 3)
                        } else {
                            mBinding.groupRecyclerView.smoothScrollToPosition(i)
                        }
                        view.visibility = View.GONE
                        FreeTodayHelper.hideTip("fit")
                        break
                    }
                }
            }
        }
    }

    /**
     * Reverses the slide-in from onFillTypeSelected: the group list comes back to 0 and the item
     * panel moves one screen width to the right. The item selection is cleared so no stale item
     * stays highlighted.
     */
    fun slideOutPanels() {
        mBinding.groupRecyclerView.animate().translationX(0f).setDuration(animationDuration).start()
        mBinding.itemGroup.animate().translationX(slideOffset).setDuration(animationDuration)
            .withStartAction {
                // The item panel's translation is reset to 0 at animation start, so the slide
                // always runs from 0 to slideOffset.
                mBinding.itemGroup.setTranslationX((0.toFloat()))
            }
            .start()
        itemAdapter.clearSelection()
    }

    private val animationDuration: Long = 120
    /**
     * Screen width in pixels, which is enough to push either panel fully off screen.
     */
    @JvmField val slideOffset = ScreenUtils.screenWidth.toFloat()

    /**
     * enabledLiveData false means the fill controls, true the ratio controls;
     * RatioVisibilityObserver reacts to the change.
     */
    fun selectFillTab() {
        viewModel.enabledLiveData.setValue(false)
        EffectAnalytics.logEvent("fit_fill_button_click")
    }

    fun selectRatioTab() {
        viewModel.enabledLiveData.setValue(true)
        EffectAnalytics.logEvent("fit_ratio_button_click")
    }

    fun onEffectItemClick(v: FitItem) {
        if (v.isFirstParentOrder()) {
            logEffectEvent("fit_fill_1st_item_click", v)
        }
        EffectAnalytics.trackEffectClick("fit", v)
        // Selection is driven by the item itself through onClick; applying happens later via
        // effectListener.onClick or a state change.
        v.onClick(activity!!)
        selectedEffect = v
    }

    /**
     * Keeps one selection per adapter. Old positions are notified before clearSelection so they
     * redraw as unselected, and the false payload asks for a partial rebind. Tapping the already
     * selected position is a no-op.
     */
    fun selectItem(adapter: FlexibleAdapter<*>, position: Int) {
        if (adapter.selectedPositionsAsSet.contains(position)) {
            return
        }
        for (i in adapter.selectedPositions) {
            adapter.notifyItemChanged(i.toInt(), false)
        }
        adapter.clearSelection()
        adapter.toggleSelection(position)
        adapter.notifyItemChanged(position, false)
    }

    /**
     * Keeps the canvas width and derives the height from the view's ratio. Example: width 1200 and
     * ratio 1.5 give height 800, with the fraction truncated by toInt.
     */
    fun applyRatio(v: View, adapter: FlexibleAdapter<*>, position: Int) {
        val ratioView = v.findViewById<RatioItemView>(R.id.ratio_view)
        // tapping the selected ratio again flips its orientation
        if (adapter.selectedPositionsAsSet.contains(position)) {
            ratioView.toggleOrientation()
        }
        val canvasWidth = effectFilter.width
        setCanvasHeight((canvasWidth / ratioView.ratio).toInt())
        RatioItems.instance.logRatioSelection("fit_ratio_click", ratioView.type)
    }

    fun setCanvasHeight(height: Int) {
        effectFilter.width = effectFilter.width
        effectFilter.height = height
        // The vertices are replaced with a new eight-float array, which starts as all zeros,
        // whenever the canvas height changes.
        effectFilter.vertices = FloatArray(8)
        mBinding.showImg.refresh()
    }

    /**
     * A group with items slides in its item panel; a group without items applies its own fill at
     * once.
     */
    fun onFillTypeSelected(topic: BackgroundItem, position: Int) {
        if (topic.items.isNotEmpty()) {
            if (topic.order == 1) {
                EffectAnalytics.logEvent("fit_fill_1s_type_click", mapOf("effects_type" to topic.effectsType))
            }
            // Each item gets a listener tied to this fragment's lifecycle that wraps
            // effectListener, so download progress and state changes come back here.
            itemAdapter.updateDataSet(topic.items.map {
                it.listener = LifecycleEventItemListener(this, effectListener)
                FitGroupItemAdapter(it)
            })
            val paddingBottom = ScreenUtils.dpToPx(11f)
            // A scrollable 11 dp footer adds spacing below the last item.
            itemAdapter.addScrollableFooter(FooterItem(paddingBottom))
            BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, VipStateObserver(this))

            // restore the last selected
            val lastSelection = viewModel.sizeLiveData.value
            if (lastSelection != null && position == lastSelection.first) {
                viewModel.setSize(lastSelection.first, lastSelection.second)
            } else {
                mBinding.groupItemRecyclerView.scrollToPosition(0)
            }
            mBinding.itemGroup.setVisibility(View.VISIBLE)
            // The group list slides left by one screen width while the item panel slides in from
            // the right over the same 120 ms.
            mBinding.groupRecyclerView.animate().translationX(-slideOffset).setDuration(animationDuration)
                .start()
            mBinding.itemGroup.animate().translationX(0f).setDuration(animationDuration)
                .withStartAction(ItemGroupTranslateRunnable(this)).start()
        } else {
            // A ResourceItem supplies a fitting and a BitmapItem a bitmap. A BitmapItem whose
            // bitmap is still null leaves the filter as it was, but the view is still refreshed.
            if (topic is ResourceItem) {
                effectFilter.setFitting(topic.fitting)
            } else if (topic is BitmapItem) {
                if (topic.bitmap != null) {
                    effectFilter.setBitmap(topic.bitmap!!)
                }
            }
            mBinding.showImg.refresh()
            // -1 is the item index for a group that has no items.
            viewModel.setSize(topic.order - 1, -1)
        }

        // log event
        when (topic.name) {
            "Blur" -> {
                EffectAnalytics.logEvent("fit_fill_click",
                    mapOf("from" to "blur"))
            }
            "Color" -> {
                EffectAnalytics.logEvent("fit_fill_click",
                    mapOf("from" to "color"))
            }
            "White" -> {
                EffectAnalytics.logEvent("fit_fill_click",
                    mapOf("from" to "white"))
            }
            else -> {
                EffectAnalytics.logEvent("fit_fill_click", mapOf(
                    "from" to "type",
                    "effects_type" to topic.effectsType,
                    "typeOrder" to topic.order.toString()
                ))
            }
        }
    }

    /**
     * Runs the save flow: it captures the rendered image off the main thread, saves it, logs what
     * was used and reinitialises the editor on success.
     */
    override fun onShow() {
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 1000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
        }
        // a click is ignored while a save is running
        if (saving) {
            return
        }
        saving = true
        // The overlay appears only if the save is still running after 300 ms, so quick saves show
        // no flicker.
        mBinding.saveLoadingLayout.postDelayed({
            if (saving) {
                mBinding.saveLoadingLayout.visibility = View.VISIBLE
            }
        }, 300)
        super.onShow()
        viewLifecycleOwner.lifecycleScope.launch {
            val captureProcessedImage = withContext(Dispatchers.IO) {
                mBinding.showImg.captureBitmap()
            }
            // Both ratioAdapter and groupAdapter must have a selection here, because each is
            // indexed at [0].
            if (saveBitmap(captureProcessedImage, "fit")) {
                val ratioPosition = ratioAdapter.selectedPositions[0]
                EffectAnalytics.logEvent("fit_ratio_output", mapOf("ratio" to (ratioPosition + 1).toString()))
                val groupItem = groupAdapter.getItem(groupAdapter.selectedPositions[0])
                if (groupItem is FitGroupAdapter) {
                    EffectAnalytics.logEvent("fit_fill_item_output", mapOf("name" to groupItem.data.name))
                    if (groupItem.data.isFirstType()) {
                        val selectedPositions = itemAdapter.selectedPositions
                        if (selectedPositions.isNotEmpty()) {
                            val item = itemAdapter.getItem(selectedPositions[0])
                            if (item is FitGroupItemAdapter) {
                                logEffectEvent("fit_fill_1st_item_output", item.data)
                            }
                        }
                    }
                }
                val selectedPositions = itemAdapter.selectedPositions
                if (selectedPositions.isNotEmpty()) {
                    val item = itemAdapter.getItem(selectedPositions[0])
                    if (item is FitGroupItemAdapter) {
                        val downloadable = item.data.downloadable
                        if (downloadable != null && FreeTodayManager.getInstance().isFreeToday(downloadable)) {
                            // The replace produces "feature_save_pro_freetoday_click".
                            val eventName = "xxx_click".replace("xxx", "feature_save_pro_freetoday", false)
                            EffectAnalytics.logEvent(eventName, mapOf("effects_type" to downloadable.downloadType))
                        }
                    }
                }
                if (hasMovedImage) {
                    EffectAnalytics.logEvent("fit_pic_move_output")
                }
                if (hasZoomedImage) {
                    EffectAnalytics.logEvent("fit_pic_zoom_output")
                }
                EffectAnalytics.logEvent("fit_save_click")
                recordFeatureSaved("Fit")
                initializeEditor()
            }
            // Runs whether or not saveBitmap succeeded, so the flag and the overlay are always
            // reset.
            saving = false
            mBinding.saveLoadingLayout.visibility = View.GONE
        }
    }

    override fun onHide() {
        val clickInterval: Boolean
        // Leaving is blocked only when a save is running and the last recorded click was less than
        // 10 s ago; in every other case the timestamp is refreshed and the fragment hides.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 10000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            clickInterval = false
        } else {
            clickInterval = true
        }
        if (clickInterval && saving) {
            return
        }
        super.onHide()
        EffectAnalytics.logEvent("fit_exit_click")
    }

    /**
     * Builds a canvas-to-view matrix: setRectToRect with CENTER fits the canvas into showImg, and
     * the display matrix is then appended. The inverse of that matrix maps the shape's view-space
     * corners into canvas pixels, which are normalised by the canvas size and set as the filter
     * transform. Example with an identity display matrix, an 800x600 canvas and a 1000x1000 view:
     * the scale is 1.25 and the y shift is 125, so the view point (500, 500) maps to (400, 300).
     */
    fun computeFitBounds(shape: PolygonControl, filter: BackgroundFilter) {
        val vertices = shape.getVertexArray()
        val displayMatrix = Matrix()
        mBinding.showImg.getDisplayMatrix(displayMatrix)
        val src = GLZoomImageView.RectHelper.obtain(0f, 0f, effectFilter.width.toFloat(), effectFilter.height.toFloat())
        val dst = GLZoomImageView.RectHelper.obtain(0f, 0f,
            mBinding.showImg.width.toFloat(), mBinding.showImg.height.toFloat())
        // setRectToRect overwrites the shared matrix, so nothing carries over between calls. Both
        // pooled rects are released once they have been read.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
        GLZoomImageView.RectHelper.Pool.release(dst)
        GLZoomImageView.RectHelper.Pool.release(src)
        matrix.postConcat(displayMatrix)
        matrix.invert(inverseMatrix)
        // map the shape corners back into canvas coordinates
        inverseMatrix.mapPoints(vertices)
        // Shape vertices are copied into fv index for index.
        val fv = FloatArray(8)
        fv[Vertex.leftTopX] = vertices[0]
        Vertex.leftTopY
        fv[1] = vertices[1]
        Vertex.rightTopX
        fv[2] = vertices[2]
        Vertex.rightTopY
        fv[3] = vertices[3]
        Vertex.rightBottomX
        fv[4] = vertices[4]
        Vertex.rightBottomY
        fv[5] = vertices[5]
        Vertex.leftBottomX
        fv[6] = vertices[6]
        Vertex.leftBottomY
        fv[7] = vertices[7]

        val tv = FloatArray(8)
        Vertex.normalizeVertices(fv, tv,
            effectFilter.width.toFloat(), effectFilter.height.toFloat())
        filter.setTransform(tv)
    }

    /**
     * These are reused across calls so the frequent shape callbacks do not allocate new matrices;
     * they are touched only on the main thread.
     */
    private val matrix = Matrix()
    private val inverseMatrix = Matrix()

    fun logEffectEvent(action: String, fit: FitItem) {
        EffectAnalytics.logEvent(action, mapOf(
            "name" to fit.name,
            "effects_type" to fit.effectsType,
            "itemOrder" to fit.itemOrder.toString()
        ))
    }

    /**
     * The callbacks locate their row through indexOfEffectItem, so they follow the item as it sits
     * in the current list.
     */
    private val effectListener: EffectItem.Listener = object : EffectItem.Listener {

        override fun onProgress(effectItem: EffectItem, progress: Int) {
            val index = indexOfEffectItem(effectItem as FitItem)
            // The "progress" payload lets the row update only its progress display.
            itemAdapter.notifyItemChanged(index, "progress")
        }

        override fun onStateChanged(
            effectItem: EffectItem,
            oldEffectState: EffectState,
            newEffectState: EffectState,
        ) {
            val item = effectItem as FitItem
            val index = indexOfEffectItem(item)
            itemAdapter.notifyItemChanged(index)
            // The effect is applied automatically only on the transition into a free state, only
            // for the item clicked last, and only while the fragment is resumed.
            if (newEffectState is FreeEffectOperation && oldEffectState !is FreeEffectOperation) {
                if (effectItem === selectedEffect && isResumed) {
                    applyEffectItem(item)
                }
            }
        }

        override fun onClick(effectItem: EffectItem) {
            applyEffectItem(effectItem as FitItem)
        }
    }

    /**
     * Each gesture is logged once, with the zoom flag tested before the move flag. The filter
     * transform is then recomputed from the shape's new corners and redrawn.
     */
    override fun onShapeChanged(shape: PolygonControl?, changed: Boolean?) {
        shape?.let {
            if (changed == true && !hasZoomedImage) {
                EffectAnalytics.logEvent("fit_pic_zoom")
                hasZoomedImage = true
            } else if (!hasMovedImage) {
                EffectAnalytics.logEvent("fit_pic_move")
                hasMovedImage = true
            }
            computeFitBounds(shape, effectFilter)
            mBinding.showImg.refresh()
        }
    }

    override fun onShapeTapped(shape: PolygonControl?) {

    }

    override fun onShapeRemoved(shape: PolygonControl?) {

    }

    /**
     * computeFitBounds includes showImg's display matrix, so a change in the view transform needs
     * the filter transform rebuilt from the same shape.
     */
    override fun onTransformChanged() {
        sourceShape?.let {
            computeFitBounds(it, effectFilter)
            mBinding.showImg.refresh()
        }
    }

    /**
     * Null until the setup posted from onBindView has run.
     */
    val sourceShapeValue: LockedControl?
        get() = sourceShape

}
