/*
 * Lets the user place photos as draggable four-cornered shapes over a zoomable GL image and bakes
 * them into the picture on save. Each PolygonControl in the shape overlay is paired with a
 * StickerFilter in stickerFilterMap, whose insertion order is the draw order of the FilterChain
 * rendered by showImg. When a shape is released or the overlay's transform changes, its corners
 * are mapped from screen to image coordinates and pushed into its filter, while image zoom or pan
 * moves the overlay shapes. onShow saves on the IO dispatcher behind a delayed loading overlay,
 * and onShow and onHide share ClickThrottle.lastClickTime and isSaving.
 */
package com.elmerio.photoeditor.edit.ui.addphoto

import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentEditorAddphotoBinding
import app.editor.BaseEditorFragment
import picker.viewmodel.PhotoPickViewModel as AddPhotoEditorVM
import picker.viewmodel.BitmapObserver
import picker.viewmodel.FragmentUriObserver
import app.gl.frame.FrameFilter
import app.collage.filter.FilterChain
import app.collage.filter.StickerFilter
import app.bitmap.navigateUp
import app.shape.picture.PolygonControl
import app.collage.ClickThrottle
import app.analytics.AnalyticsLogger.logEvent
import com.elmerio.photoeditor.edit.opengl.GLZoomImageView
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.widget.shape.ShapeContainerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R

class AddPhotoEditorFragment : BaseEditorFragment<FragmentEditorAddphotoBinding>(),
    ShapeContainerView.OnReshaperChangedListener {

    /**
     * Set by onShow before a save starts and cleared when its coroutine finishes; the delayed
     * overlay and onHide both read it.
     */
    private var isSaving: Boolean = false
    lateinit var viewModel: AddPhotoEditorVM
    /**
     * Iteration order is render order: createFilterChain stacks values in insertion order, so the
     * last entry draws on top, and re-putting a removed key moves it to the end.
     */
    @JvmField val stickerFilterMap = LinkedHashMap<PolygonControl, StickerFilter>()

    /**
     * Scratch matrices reused on every applyStickerFilter call; imageMatrix receives showImg's
     * current view matrix and inverseMatrix its inverse.
     */
    val imageMatrix = Matrix()
    val inverseMatrix = Matrix()

    private val reshaperEventListener = object : ShapeContainerView.ReshaperEventListener {

        // Set on every touch and cleared by the first scroll after it, so at most one move or
        // stretch operation is recorded per touch, however many scroll events follow.
        private var hasChanged = false

        override fun onShapeTouched(shape: PolygonControl?) {
            if (shape != null) {
                // Move the touched shape's filter to the end so it renders on top
                val filter = stickerFilterMap.remove(shape)
                // A shape with no registered filter keeps its place and triggers no re-render.
                if (filter != null) {
                    stickerFilterMap[shape] = filter
                    mBinding.showImg.setFilter(createFilterChain())
                    mBinding.showImg.requestRender()
                }
            }
            hasChanged = true
            // Records "zoom" when bit 0x400 of the shape's state is set, whether or not the shape
            // was reordered above.
            if (shape != null && (shape.state and 0x400) != 0) {
                viewModel.addOutput("zoom")
                logEvent("addphoto_feature_click", mapOf("operate" to "zoom"))
            }
        }

        override fun onShapeScrolled(shape: PolygonControl?) {
            if (hasChanged) {
                hasChanged = false
                if (shape != null) {
                    // With bit 0x200 set the operation is "stretch" if center handles show and
                    // "move" otherwise; a state of exactly 2048, an equality test rather than a
                    // bit test, also records "move", and any other state records nothing.
                    if (shape.state and 0x200 != 0) {
                        if (shape.showCenterHandles) {
                            viewModel.addOutput("stretch")
                            logEvent("addphoto_feature_click", mapOf("operate" to "stretch"))
                        } else {
                            viewModel.addOutput("move")
                            logEvent("addphoto_feature_click", mapOf("operate" to "move"))
                        }
                    } else if (shape.state == 2048) {
                        viewModel.addOutput("move")
                        logEvent("addphoto_feature_click", mapOf("operate" to "move"))
                    }
                }
            }
        }
    }

    /**
     * Builds a new chain from a snapshot list of the current filters, so it must be set on showImg
     * again whenever the map changes.
     */
    fun createFilterChain(): FrameFilter {
        return FilterChain.create(stickerFilterMap.values.toList())
    }

    override fun getFeatureName(): String = "addphoto"

    override fun getPageName(): String = "add_photo_editor"

    override fun getLayoutId(): Int {
        return R.layout.fragment_editor_addphoto
    }

    /**
     * Expects vertexArray to hold four x,y corner pairs in screen coordinates; the filter gets
     * image-space corners, while the view model gets the shape's vertices.
     */
    fun applyStickerFilter(shape: PolygonControl, stickerFilter: StickerFilter) {
        val vertexArray = shape.vertexArray
        mBinding.showImg.copyMatrixTo(imageMatrix)
        // mapPoints overwrites vertexArray in place with each corner under the inverse view
        // matrix, undoing the current zoom and pan.
        imageMatrix.invert(inverseMatrix)
        inverseMatrix.mapPoints(vertexArray)
        val imageWidth = mBinding.showImg.imageWidth
        val imageHeight = mBinding.showImg.imageHeight
        // Reorder the shape's corners into the filter's vertex layout
        val outCoords = FloatArray(8)
        // Shape corner k goes to filter slot (k+1) mod 4: the first pair lands at indexOne and the
        // fourth pair, vertexArray[6] and [7], at indexZero.
        outCoords[StickerFilter.indexOne] = vertexArray[0]
        outCoords[StickerFilter.indexOneY] = vertexArray[1]
        outCoords[StickerFilter.indexTwo] = vertexArray[2]
        outCoords[StickerFilter.indexTwoY] = vertexArray[3]
        outCoords[StickerFilter.indexThree] = vertexArray[4]
        outCoords[StickerFilter.indexThreeY] = vertexArray[5]
        outCoords[StickerFilter.indexZero] = vertexArray[6]
        outCoords[StickerFilter.indexZeroY] = vertexArray[7]
        val imagePositions = FloatArray(8)
        // The unzoomed corners are converted relative to the image's width and height before the
        // filter is updated.
        StickerFilter.convertToImageSpace(
            outCoords,
            imagePositions,
            imageWidth,
            imageHeight
        )
        stickerFilter.updatePositions(imagePositions)
        val vertexs = shape.vertices
        viewModel.saveStickerPosition(vertexs)
    }

    // Swallows all touches so the loading overlay blocks the editor beneath it
    object TouchConsumer : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.fragment = this
        mBinding.saveLoadingLayout.setOnTouchListener(TouchConsumer)
        mBinding.saveLoadingLayout.isVisible = false

        // Scoped to this fragment with arguments as default state, so the view model and its
        // jump-to-pick flag outlive a rebuild of the view.
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(activity!!.application, this, arguments)
        )[AddPhotoEditorVM::class.java]

        mBinding.showImg.setOnMatrixChangedListener(object :
            GLZoomImageView.OnMatrixChangedListener {
            // Keeps overlay shapes aligned with the photo whenever showImg's zoom or pan changes.
            override fun onMatrixChanged(matrix: Matrix) {
                mBinding.shapeContainer.transformShapes(matrix)
            }
        })

        setupZoomImageView(mBinding.showImg)
        mBinding.showImg.setBackgroundColor(resources.getColor(R.color.editor_photo_background))

        mBinding.shapeContainer.setOnReshaperChangedListener(this)
        mBinding.shapeContainer.setReshaperEventListener(reshaperEventListener)

        // The picker opens at most once per view model: the flag is set right after the launch, so
        // a recreated view does not open it again.
        if (viewModel.isFromHomeEditor()) {
            if (!viewModel.hasJumpToPick()) {
                PhotoPickActivity.launchForResultFromEditText(
                    this,
                    "add photo",
                    "add photo"
                )
                activity!!.overridePendingTransition(
                    R.anim.translate_bottom_in,
                    R.anim.translate_hold
                )
                viewModel.setJumpToPick(true)
            }
        }

        viewModel.getPhotoPath().observe(this, FragmentUriObserver(this))
        viewModel.bitmapLiveData.observe(this, BitmapObserver(this))
    }

    /**
     * Drops the shape's filter, logs an exit operation, then calls initializeEditor; a null or
     * unregistered shape leaves the map unchanged.
     */
    override fun onShapeRemoved(shape: PolygonControl?) {
        stickerFilterMap.remove(shape)
        logEvent("addphoto_feature_click", mapOf("operate" to "exit"))
        initializeEditor()
    }

    /**
     * Requires a non-null shape that already has a filter in stickerFilterMap, otherwise one of
     * the !! operators throws.
     */
    override fun onShapeReleased(shape: PolygonControl?) {
        applyStickerFilter(shape!!, stickerFilterMap[shape]!!)
        mBinding.showImg.requestRender()
    }

    /**
     * An overlay transform can move every shape, so every filter's corners are recomputed before a
     * single render request.
     */
    override fun onTransformChanged() {
        for ((shape, filter) in stickerFilterMap.entries) {
            applyStickerFilter(shape, filter)
        }
        mBinding.showImg.requestRender()
    }

    /**
     * Example: with lastClickTime at 5000, a tap at 5600 leaves it at 5000, while a tap at 6200
     * moves it to 6200.
     */
    override fun onShow() {
        // lastClickTime is shared through ClickThrottle and only advances on a tap more than
        // 1000 ms after it; onHide's window reads it.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 1000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
        }
        // Ignore a repeat tap while a save is still running
        if (isSaving) return
        isSaving = true

        // The overlay appears only if the save is still running 300 ms later, so short saves
        // finish without showing it.
        mBinding.saveLoadingLayout.postDelayed({
            if (isSaving) {
                mBinding.saveLoadingLayout.isVisible = true
            }
        }, 300L)

        super.onShow()

        logEvent("addphoto_output", viewModel.getOperations())
        viewLifecycleOwner.lifecycleScope.launch {
            // With no stickers nothing is written and the run counts as success; after a failed
            // save the shapes and filters stay in place.
            val success = if (stickerFilterMap.isEmpty()) true else
                withContext(Dispatchers.IO) {
                    saveZoomedBitmap(binding.showImg, "addphoto")
                }
            if (success) {
                mBinding.shapeContainer.clearShapes()
                stickerFilterMap.clear()
                initializeEditor()
            }
            // Reached after success or failure, so the next save is accepted and the overlay hides
            // in both cases.
            isSaving = false
            mBinding.saveLoadingLayout.isVisible = false
        }
    }

    /**
     * Skipped only while a save runs and the last stamp is under 10000 ms old. Example: onShow
     * stamps 0; onHide at 4000 during the save returns early, but at 12000 it restamps and calls
     * super.onHide even mid-save.
     */
    override fun onHide() {
        val isFastClick: Boolean
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 10000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            isFastClick = false
        } else {
            isFastClick = true
        }
        if (isFastClick && isSaving) return
        super.onHide()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("AddPhotoEditorFragment", "onActivityResult: ")
        when (requestCode) {
            103 -> {
                // For request 103, a missing intent or uri extra leaves the editor through
                // navigateUp; other request codes are ignored here.
                val uri = data?.getParcelableExtra<Uri>("key_file_get_pic_uri")
                if (uri != null) {
                    viewModel.savePhotoPath(uri)
                } else {
                    navigateUp()
                }
            }
        }
    }
}
