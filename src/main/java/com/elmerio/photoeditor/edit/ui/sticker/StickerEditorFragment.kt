/*
 * Lets the user place bitmap stickers as movable shapes over a zoomable GL image, then bakes them
 * into the picture on save. Each shape in the overlay container is paired with a StickerFilter in
 * an insertion-ordered map. The filters are chained into the image view's filter, and every move,
 * zoom or release maps the shape's screen corners back into image coordinates for its filter.
 * Saving renders the zoomed bitmap off the main thread, logs each used sticker and, on success,
 * clears the shapes and filters. A child detail fragment and a view model drive the sticker picker
 * list.
 */
package com.elmerio.photoeditor.edit.ui.sticker

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsLogger
import app.bitmap.EffectAnalytics
import app.databinding.StickerEditorBinding
import app.template.ElementData
import app.template.StickerRepository
import app.editor.BaseEditorFragment
import app.editor.adapter.ItemAdapter
import app.editor.menu.StickerEffect
import app.gl.frame.FrameFilter
import app.collage.filter.FilterChain
import app.collage.filter.StickerFilter
import app.editor.adapter2.StickerGroupItem
import app.edit.state.ScrollToPositionConsumer
import app.edit.state.StickerClickConsumer
import app.edit.state.StickerDetailFragment
import app.edit.state.StickerListConsumer
import app.edit.state.StickerViewModel
import app.collage.ClickThrottle
import app.shape.picture.LockedControl
import app.shape.picture.PictureControl
import app.shape.picture.PictureShape
import app.shape.picture.PolygonControl
import app.shape.picture.ShapeControl
import com.elmerio.photoeditor.edit.bean.FeatureOperation
import com.elmerio.photoeditor.edit.opengl.GLZoomImageView
import com.elmerio.photoeditor.widget.shape.ShapeContainerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R
import kotlin.reflect.KClass

class StickerEditorFragment : BaseEditorFragment<StickerEditorBinding>(),
    ShapeContainerView.OnReshaperChangedListener, FlexibleAdapter.OnItemClickListener {

    lateinit var adapter: ItemAdapter<IFlexible<*>>
    private var detailFragment: StickerDetailFragment? = null
    private var isSaving = false
    /**
     * Scratch matrices reused by mapShapeToImage on every call, so no Matrix is allocated per
     * move.
     */
    private val imageMatrix = Matrix()
    private val inverseMatrix = Matrix()
    /**
     * Insertion order is the order of filters handed to FilterChain.create, so reordering entries
     * changes the chain order.
     */
    private val stickerFilterMap = LinkedHashMap<PolygonControl, StickerFilter>()
    /**
     * Keyed by shape label; onShapeRemoved and the save path look entries up through
     * PolygonControl.label.
     */
    @JvmField val stickerDataMap: MutableMap<String, StickerEffect> = mutableMapOf()
    override fun getPageName() = "sticker_editor"

    override fun getLayoutId(): Int {
        return R.layout.editor_sticker_fragment
    }

    val viewModel: StickerViewModel by viewModels()

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        adapter = ItemAdapter(emptyList(), this)
        binding.fragment = this
        // The overlay consumes every touch, so while it is visible during a save the editor
        // beneath cannot be used.
        binding.saveLoadingLayout.setOnTouchListener { _, _ -> true }
        binding.saveLoadingLayout.visibility = View.GONE
        binding.menuItem = viewModel
        binding.menuRecyclerView.adapter = adapter
        // Keeps the sticker shapes aligned with the photo whenever the image is zoomed or panned.
        binding.showImg.addOnMatrixChangedListener(object : GLZoomImageView.OnMatrixChangedListener {
            override fun onMatrixChanged(matrix: Matrix) {
                binding.shapeContainer.transformShapes(matrix)
            }
        })
        setupZoomImageView(binding.showImg)
        binding.showImg.setBackgroundColor(
            resources.getColor(R.color.editor_photo_background)
        )
        binding.shapeContainer.setOnReshaperChangedListener(this)
        binding.shapeContainer.setReshaperEventListener(shapeEventListener)
        viewModel.stickers.observe(this, StickerListConsumer(this))
        viewModel.stickerEvents.observe(this, StickerClickConsumer(this))
        viewModel.selectedIndex.observe(this, ScrollToPositionConsumer(this))
        // Opens the detail panel for the first group when the view is built.
        showDetail(0)
    }

    private val shapeEventListener = object :
        ShapeContainerView.ReshaperEventListener {
        override fun onShapeSingleTap(shape: PolygonControl?) {
            // Removing and re-inserting moves the tapped shape's filter to the end of the map's
            // order, and so to the end of the chain; shapes without a filter are left untouched.
            shape?.let {
                stickerFilterMap.remove(it)?.let { filter ->
                    stickerFilterMap[it] = filter
                    binding.shapeContainer.removeShape(it)
                    binding.shapeContainer.addShape(it)
                    binding.showImg.setFilter(buildFilter())
                    binding.showImg.requestRender()
                }
            }
        }
    }

    override fun onShapeRemoved(shape: PolygonControl?) {
        // A null or untracked shape is harmless here; the chain is rebuilt from whatever filters
        // remain.
        stickerFilterMap.remove(shape)
        stickerDataMap.remove(shape?.label)
        binding.showImg.setFilter(buildFilter())
        binding.showImg.requestRender()
    }

    override fun onShapeReleased(shape: PolygonControl?) {
        // Only shapes that already own a filter are remapped when a drag ends.
        shape?.let { desc ->
            stickerFilterMap[desc]?.let {
                mapShapeToImage(desc, it)
                binding.showImg.requestRender()
            }
        }
    }

    /**
     * A zoom or pan changes the screen-to-image mapping for every sticker, so all filters are
     * recomputed.
     */
    override fun onTransformChanged() {
        stickerFilterMap.forEach {
            mapShapeToImage(it.key, it.value)
        }
        binding.showImg.requestRender()
    }

    private fun mapShapeToImage(desc: PolygonControl, filter: StickerFilter) {
        // 1. Get matrix for converting point from screen to image
        // 2. Apply inverse matrix to shape
        // 3. Convert screen size to image size according to filter object
        // 4. Update value to filter object
        val points = desc.getVertexArray()
        // The view matrix maps image to screen; its inverse turns the shape's screen vertices into
        // image pixels, in place in points.
        binding.showImg.copyMatrixTo(imageMatrix)
        imageMatrix.invert(inverseMatrix)
        inverseMatrix.mapPoints(points)
        val width = binding.showImg.getImageWidth()
        val height = binding.showImg.getImageHeight()
        // The eight vertex coordinates are copied into screenVertex in the order getVertexArray
        // returned them.
        val screenVertex = FloatArray(8)
        screenVertex[StickerFilter.topLeftXIndex()] = points[0]
        StickerFilter.topLeftYIndex()
        screenVertex[1] = points[1]
        StickerFilter.topRightXIndex()
        screenVertex[2] = points[2]
        StickerFilter.topRightYIndex()
        screenVertex[3] = points[3]
        StickerFilter.bottomRightXIndex()
        screenVertex[4] = points[4]
        StickerFilter.bottomRightYIndex()
        screenVertex[5] = points[5]
        StickerFilter.bottomLeftXIndex()
        screenVertex[6] = points[6]
        StickerFilter.bottomLeftYIndex()
        screenVertex[7] = points[7]
        val vertices = FloatArray(8)
        // The image width and height let the converter scale the image-space corners into the form
        // the filter expects.
        StickerFilter.convertVertices(screenVertex, vertices, width, height)
        filter.updatePositions(vertices)
    }

    private fun buildFilter(): FrameFilter {
        return FilterChain.create(stickerFilterMap.values.toList())
    }

    override fun onShow() {
        val isFastClick: Boolean
        // ClickThrottle.lastClickTime is shared, so a click elsewhere can make this one count as
        // fast; for example, clicks at 0 ms and 400 ms make the second fast. A fast click is
        // ignored only while a save is still running.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 1000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            isFastClick = false
        } else {
            isFastClick = true
        }
        if (isFastClick && isSaving) {
            return
        }
        isSaving = true
        // The loading overlay appears only if saving still runs after 300 ms, so quick saves show
        // no flicker.
        binding.saveLoadingLayout.postDelayed({
            if (isSaving) {
                binding.saveLoadingLayout.visibility = View.VISIBLE
            }
        }, 300)

        super.onShow()
        EffectAnalytics.logEvent("sticker_save_click")

        AnalyticsLogger.logEvent("feature_save_click", mapOf("feature" to "Sticker"))

        viewLifecycleOwner.lifecycleScope.launch {
            // With no stickers placed there is nothing to render, and the save counts as
            // successful.
            val result = if (stickerFilterMap.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    saveZoomedBitmap(binding.showImg, "sticker")
                }
            } else {
                true
            }
            // On failure the shapes and filters are kept, and isSaving is reset, so the user
            // can try again.
            if (result) {
                // Each placed sticker is logged, and its shape, matched by label against the
                // effect name, is dropped from the filter map.
                stickerDataMap.values.forEach {
                    logItem("sticker_item_output_repeat", it)
                    logItem("sticker_item_output", it)
                    if (it.isFirstParentOrder()) {
                        logItem("sticker_1st_item_output", it)
                    }
                    val v = stickerFilterMap.keys.firstOrNull { pc -> pc.label == it.name }
                    v?.let { shape ->
                        stickerFilterMap.remove(shape)
                    }
                }
                // Only shapes whose label matched no effect name are still in the map at this
                // point.
                stickerFilterMap.keys.forEach {
                    stickerDataMap[it.label]?.let { effect ->
                        logItem("sticker_item_output_repeat", effect)
                    }
                }
                // At most one pro event is logged, for the first effect that StickerRepository
                // matches.
                stickerDataMap.values.firstOrNull {
                    StickerRepository.getInstance().matches(it.downloadable as ElementData)
                }?.let { effect ->
                    EffectAnalytics.logEvent(
                        "xxx_click".replace(
                            "xxx",
                            "feature_save_pro_freetoday"
                        ), mapOf("effects_type" to effect.parentType))
                }
                // Shapes and filters are cleared only after a successful save, leaving the editor
                // ready for new stickers.
                binding.shapeContainer.clearShapes()
                stickerFilterMap.clear()
                initializeEditor()
            }
            // Reset on both outcomes, so the throttle check no longer blocks the next click.
            isSaving = false
            binding.saveLoadingLayout.visibility = View.GONE
        }
    }

    /** Leaves the sticker editor, as the exit button does. */
    fun close() = onHide()

    override fun onHide() {
        val isFastClick: Boolean
        // Exiting uses a 10000 ms window on the same shared click time, and is refused only while
        // a save is running.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 10000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            isFastClick = false
        } else {
            isFastClick = true
        }
        if (isFastClick && isSaving) {
            return
        }
        super.onHide()
        EffectAnalytics.logEvent("sticker_exit_click")
    }

    /**
     * Sends a sticker's name, its order within its group, and the group's type and order with the
     * given event.
     */
    private fun logItem(event: String, effect: StickerEffect) {
        EffectAnalytics.logEvent(
            event, mapOf(
                "name" to effect.name,
                "itemOrder" to effect.itemOrder.toString(),
                "type" to effect.parentType,
                "typeOrder" to effect.parentOrder.toString()
            )
        )
    }

    private fun showDetail(index: Int) {
        // Setting the selected index also triggers ScrollToPositionConsumer to scroll the list.
        viewModel.selectedIndex.setValue(index)
        // show detail fragment
        val fm = childFragmentManager
        var fragment = fm.findFragmentByTag("detail")
        // The first call creates and adds the fragment under the tag "detail"; later calls reuse
        // it and mark the view model as loading.
        if (fragment == null) {
            detailFragment = StickerDetailFragment()
            fragment = detailFragment!!
            val transaction = fm.beginTransaction()
            transaction.add(R.id.detail_fragment_container, fragment, "detail")
            transaction.commitAllowingStateLoss()
        } else {
            viewModel.isLoading = true
        }
        // Showing happens in its own transaction, so it covers both a newly added and an already
        // existing fragment.
        val transaction = fm.beginTransaction()
        transaction.show(fragment)
        transaction.commitAllowingStateLoss()
    }

    override fun onItemClick(itemView: View, position: Int): Boolean {
        val item = adapter.getItem(position)
        // Only group items open the detail panel; returning false tells the adapter the click was
        // not consumed.
        if (item is StickerGroupItem) {
            val typeOrder = item.data.status.toString()
            val type = item.data.type
            EffectAnalytics.logEvent(
                "sticker_unfold_button_click", mapOf(
                    "typeOrder" to typeOrder,
                    "type" to type
                )
            )
            showDetail(position)
        }
        return false
    }

    override fun getFeatureName() = "sticker"
    /**
     * One operation per sticker entry, named after the effect.
     */
    override fun getFeatureOperations(): MutableList<FeatureOperation> {
        return ArrayList<FeatureOperation>().apply {
            stickerDataMap.values.forEach {
                add(FeatureOperation(it.name))
            }
        }
    }

    companion object {

        @JvmStatic
        fun addSticker(
            fragment: StickerEditorFragment,
            bitmap: Bitmap,
            label: String
        ) {
            // The container's current size sets the sticker's default position, so it needs to
            // have been laid out already.
            val container = fragment.binding.shapeContainer

            // load bitmap
            val w = container.width / 3.0f
            val left = container.width / 3.0f
            val top = container.height / 3.0f
            val right = w + w
            val bottom = top + bitmap.height * w / bitmap.width
            val rect = RectF(left, top, right, bottom)

            // create the shape instance for the requested shape type
            val shapeClass: KClass<*> = PictureControl::class
            // shapeClass is fixed to PictureControl, so that branch is taken.
            val shape: PictureControl = when (shapeClass) {
                LockedControl::class -> LockedControl(container.context) as PictureControl
                PictureControl::class -> PictureControl(container.context)
                ShapeControl::class -> ShapeControl(container.context) as PictureControl
                PictureShape::class -> PictureShape(container.context) as PictureControl
                else -> PolygonControl(container.context) as PictureControl
            }
            val points = ArrayList<PointF>()
            // Corners are added clockwise from the top left: top-left, top-right, bottom-right,
            // bottom-left.
            points.add(PointF(rect.left, rect.top))
            points.add(PointF(rect.right, rect.top))
            points.add(PointF(rect.right, rect.bottom))
            points.add(PointF(rect.left, rect.bottom))
            container.updateShape(shape, label, points, true)

            val stickerFilter = StickerFilter()
            stickerFilter.setStickerBitmap(bitmap)

            // The shape's vertices were set by updateShape above, so the filter's positions can be
            // computed before the shape is shown.
            fragment.mapShapeToImage(shape, stickerFilter)
            fragment.binding.shapeContainer.addShape(shape)

            // Registering the filter before the chain is rebuilt ensures the new sticker is
            // included in it.
            fragment.stickerFilterMap[shape] = stickerFilter
            fragment.binding.showImg.setFilter(fragment.buildFilter())
        }
    }

}
