/*
 * Hosts the frame editing screen: it loads the current bitmap into a GL preview, resizing it first
 * against a short-side minimum and the GL texture limit, and lets the user pick either a plain
 * color border or a layered frame. Color choices drive defaultFilter, whose scale follows the seek
 * bar, while frame choices fill borderFilter's layer lists and paddings, sized from previewSize. A
 * child detail fragment is shown on back and on hide. onShow captures the rendered preview, saves
 * it, and uses isSaving plus the shared ClickThrottle.lastClickTime to ignore repeat taps while a
 * save is running.
 */
package com.elmerio.photoeditor.edit.ui.frame

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Size
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.opengl.GLImageView
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import app.collage.ClickThrottle
import app.databinding.FrameEditorBinding
import app.editor.BaseEditorFragment
import app.gl.frame.BitmapImageSource
import app.gl.frame.GLContextManager
import app.collage.filter.BorderFilter
import app.collage.filter.FrameLayerFilter
import app.gl.buffer.Vec4
import app.edit.frame.model.ColorClickListener
import app.edit.frame.model.ColorViewItem as ColorItem
import app.edit.frame.model.FrameDetailFragment
import app.edit.frame.model.FrameDetailObserver
import app.edit.frame.model.FrameViewModel
import app.edit.frame.model.MaxTextureSizeTask
import app.filter.editor.ItemSpacingDecoration
import app.bitmap.ScreenUtils
import app.analytics.AnalyticsLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import eu.davidea.flexibleadapter.FlexibleAdapter as SectionedAdapter
import photoeditor.collage.maker.photo.editor.R

class FrameEditorFragment : BaseEditorFragment<FrameEditorBinding>(), CustomSeekBar.SeekBarListener {
    /**
     * 保存中，防止快速连击重复提交
     */
    private var isSaving = false
    /**
     * Set in onBindView and read by reportDuration to measure how long the page was in use.
     */
    private var startTime = 0L
    private val viewModel: FrameViewModel by viewModels(
        ownerProducer = { this }
    )

    /**
     * Used for plain color borders; starts white at scale 1, which matches the seek bar's initial
     * 100 of 100.
     */
    val defaultFilter = BorderFilter().apply {
        enabled = true
        backgroundColor = Color.WHITE
        currentBackgroundColor = Color.WHITE
        scale = 1f
    }
    /**
     * Stays 0x0 until the preview first reports its image size; selectFrameData divides by these
     * values.
     */
    private var previewSize: Size = Size(0, 0)

    /**
     * Must be assigned by initBorderFilter before selectFrameData or addLayer touch it.
     */
    lateinit var borderFilter: FrameLayerFilter
    internal lateinit var colorAdapter: SectionedAdapter<ColorItem>
    /**
     * Adapter index of the highlighted color; selectColor clears this index before moving the
     * highlight.
     */
    var selectedColorPosition = 0
    private var detailFragment: FrameDetailFragment? = null

    /**
     * Returning true consumes every touch, so the visible loading layer blocks taps on the views
     * beneath it.
     */
    private object NoOpTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.fragment = this
        mBinding.listener = viewModel

        mBinding.saveLoadingLayout.setOnTouchListener(NoOpTouchListener)
        mBinding.saveLoadingLayout.visibility = View.GONE


        initBorderFilter()
        mBinding.showImg.setZoomEnable(false)
        mBinding.seekBar.setGradientMode(false, "")
        mBinding.seekBar.progress = 100
        mBinding.seekBar.maxProgress = 100
        mBinding.seekBar.setListener(this)
        startTime = System.currentTimeMillis()
        showDetailFragment()
        viewModel.frameDetailData.observe(this, FrameDetailObserver(this))

        // Each color string is parsed with Color.parseColor and kept in its text form as well;
        // each item is sized 58dp.
        val colorItems = viewModel.colors.map { color ->
            ColorItem(ColorItemData(Color.parseColor(color), color), ScreenUtils.dpToPx(58f))
        }
        colorAdapter = SectionedAdapter(colorItems, null).apply {
            setMode(1)
            addListener(ColorClickListener(this@FrameEditorFragment))
        }
        mBinding.colorRecyclerView.apply {
            adapter = colorAdapter
            addItemDecoration(
                ItemSpacingDecoration(
                    ScreenUtils.dpToPx(11f),
                    0,
                    viewModel.colors.size - 1
                )
            )
        }

        // Requires a current bitmap; the !! throws if the editor has none.
        val bitmap = editorViewModel.currentBitmap.value!!

        // Defaults to 4096 and is passed to MaxTextureSizeTask on the GL thread; the checks below
        // read whatever value it holds at that point.
        val maxTextureSize = Ref.IntRef().apply {
            element = 4096
        }
        GLContextManager.getInstance().runOnGlThread(MaxTextureSizeTask(maxTextureSize))
        val min = Math.min(bitmap.width, bitmap.height)
        val max = Math.max(bitmap.width, bitmap.height)

        var newBitmap = bitmap

        val minSize = 720

        if (min < minSize) {
            // Integer division happens before adding 1f. For example, with min 500, 720 / 500 is
            // 1, so scale is 2.0, and a 500x800 image becomes 1000x1600 when 1600 fits the limit.
            val scale = minSize / min + 1f
            if (max * scale > maxTextureSize.element) {
                // 放大后超出纹理上限时，只有上限不足长边 1.5 倍才缩小，否则保持原图
                val maxScale = maxTextureSize.element / max.toFloat()
                if (maxScale < 1.5f) {
                    // Integer division again. With max 5000 and limit 4096, 5000 / 4096 is 1, so s
                    // is 0.5. With max 3000, s is 1 and the size stays the same.
                    val s = 1 / (max / maxTextureSize.element + 1f)
                    newBitmap = Bitmap.createScaledBitmap(
                        newBitmap,
                        (newBitmap.width * s).toInt(),
                        (newBitmap.height * s).toInt(),
                        true
                    )
                }
            } else {
                newBitmap = Bitmap.createScaledBitmap(
                    newBitmap,
                    (newBitmap.width * scale).toInt(),
                    (newBitmap.height * scale).toInt(),
                    true
                )
            }
        } else {
            // Images that are already large shrink only when the limit is at most 1.5 times the
            // long side. For example, max 8000 with limit 4096 gives s = 0.5, so the long side
            // becomes 4000.
            if (maxTextureSize.element / max.toFloat() <= 1.5) {
                val s = 1 / (max / maxTextureSize.element + 1f)
                newBitmap = Bitmap.createScaledBitmap(
                    newBitmap,
                    (newBitmap.width * s).toInt(),
                    (newBitmap.height * s).toInt(),
                    true
                )
            }
        }

        val imageSource = BitmapImageSource(newBitmap)
        mBinding.showImg.setSource(imageSource)
        mBinding.showImg.setBackgroundColor(resources.getColor(R.color.editor_photo_background))
        mBinding.showImg.setImageSizeChangeListener(object : GLImageView.ImageSizeListener {
            override fun onImageSizeChanged() {
                // Only the first size report is kept; later size changes leave previewSize as it
                // is.
                if (previewSize.width == 0 || previewSize.height == 0) {
                    previewSize = Size(mBinding.showImg.imageWidth, mBinding.showImg.imageHeight)
                }
            }
        })

        (activity as EditActivity).setAdTopMargin(0)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Inside a 10 s window, back is ignored only while saving. Outside the window, the
                // timestamp is refreshed first. In both remaining cases the detail fragment is
                // shown.
                if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 10000) {
                    if (isSaving) {
                        return
                    }
                } else {
                    ClickThrottle.lastClickTime = System.currentTimeMillis()
                }

                showDetailFragment()
            }
        })
    }

    override fun getPageName(): String {
        return "frame_editor"
    }

    override fun getLayoutId(): Int {
        return R.layout.editor_frame_fragment
    }

    override fun getFeatureName(): String {
        return "frames"
    }

    override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
    }

    override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
        //缩放
        val scale = progress.toFloat() / seekBar!!.maxProgress
        defaultFilter.scale = scale
        mBinding.showImg.requestRender()
    }

    /**
     * Moves the color highlight, copies the color into both background fields, and makes
     * defaultFilter the active preview filter. It also reveals the seek bar and color list.
     */
    fun applyColorEffect(colorEffectDetail: FrameColorEffectDetail) {
        val colorValue = colorEffectDetail.colorItemData.color
        selectColor(colorEffectDetail.position)
        colorValue.let {
            defaultFilter.backgroundColor = colorValue
            defaultFilter.currentBackgroundColor = colorValue
            mBinding.showImg.setFilter(defaultFilter)
            mBinding.seekBar.isVisible = true
            mBinding.colorRecyclerView.isVisible = true
            mBinding.colorRecyclerView.smoothScrollToPosition(selectedColorPosition)
            mBinding.showImg.requestRender()
        }
    }

    /**
     * Converts the frame's inner window into paddings in preview pixels, then sorts its layers
     * into borderFilter lists by type. Unknown types are skipped.
     */
    fun selectFrameData(effectDetail: FrameEffectDetail) {
        //获取边框信息
        val layers = effectDetail.layer
        val frameWidth = effectDetail.right - effectDetail.left
        val frameHeight = effectDetail.bottom - effectDetail.top
        // 缩放边框，计算边框在GLImageView上的大小
        val frameScale: Float = when (effectDetail.adjust) {
            0 -> {
                previewSize.width.toFloat() / frameWidth
            }
            1 -> {
                previewSize.height.toFloat() / frameHeight
            }
            else -> {
                if (previewSize.width <= previewSize.height) {
                    previewSize.width.toFloat() / frameWidth
                } else {
                    previewSize.height.toFloat() / frameHeight
                }
            }
        }
        // Right and bottom paddings measure from the window edge to the frame edge. For example,
        // width 1000, left 100, right 900 and scale 0.5 give left and right paddings of 50 each.
        val left: Int = (effectDetail.left * frameScale).toInt()
        val right: Int = ((effectDetail.width - effectDetail.right) * frameScale).toInt()
        val top: Int = (effectDetail.top * frameScale).toInt()
        val bottom: Int = ((effectDetail.height - effectDetail.bottom) * frameScale).toInt()

        borderFilter.paddingLeft = left
        borderFilter.paddingRight = right
        borderFilter.paddingTop = top
        borderFilter.paddingBottom = bottom

        // Runs in the fragment's lifecycle scope and requests one render after all layers are
        // added.
        lifecycleScope.launch {
            for (layer in layers) {
                when (layer.type) {
                    "background" -> {
                        borderFilter.backgroundLayers.add(layer)
                    }
                    "background_frame" -> {
                        this@FrameEditorFragment.addLayer(layer, false)
                    }
                    "frame" -> {
                        this@FrameEditorFragment.addLayer(layer)
                    }
                    "front" -> {
                        borderFilter.decorLayers.add(layer)
                    }
                    "sticker" -> {
                        borderFilter.stickerLayers.add(layer)
                    }
                }
            }
            mBinding.showImg.requestRender()
        }
    }

    /**
     * Frame layers go to the foreground list, while background_frame layers pass false and go to
     * the middle list.
     */
    private fun addLayer(layer: FrameEffectLayer, isForeground: Boolean = true) {
        if (isForeground) {
            borderFilter.foregroundLayers.add(layer)
        } else {
            borderFilter.middleLayers.add(layer)
        }
    }

    override fun onShow() {
        // Inside a 1 s window, a repeat call is dropped while saving is running; otherwise the
        // shared timestamp is refreshed.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 1000) {
            if (isSaving) {
                return
            }
        } else {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
        }

        isSaving = true

        // 300ms 后仍在保存才显示加载层
        mBinding.saveLoadingLayout.postDelayed({
            if (isSaving) {
                mBinding.saveLoadingLayout.visibility = View.VISIBLE
            }
        }, 300)

        super.onShow()
        reportDuration()
        // The color border is disabled here, before the capture below runs.
        defaultFilter.enabled = false

        viewModel.frameEffects.value?.let {
            if (it.parOrder == 1){
                AnalyticsLogger.logEvent("frame_1st_item_output", mapOf("name" to it.name, "type" to it.type, "itemOrder" to it.itemOrder.toString()))
            }
            // The typeOrder value is sent with a leading space. Color items keep parOrder, and all
            // other items send parOrder minus 1.
            AnalyticsLogger.logEvent("frame_item_output", mapOf("name" to it.name, "type" to it.type,
                "typeOrder" to " ${if (it.name == "Color") it.parOrder else it.parOrder -1}",
                "itemOrder" to it.itemOrder.toString()))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The preview is captured on the IO dispatcher, and the save then resumes in the
            // view's lifecycle scope.
            val bitmap = withContext(Dispatchers.IO) {
                mBinding.showImg.captureBitmap()
            }
            // initializeEditor and the success events run only when saveBitmap reports true.
            if (saveBitmap(bitmap, "frames")) {
                AnalyticsLogger.logEvent("feature_save_click", mapOf("feature" to "Frame"))
                AnalyticsLogger.logEvent("frame_detail_page_save_success")
                initializeEditor()
            }
            // Reached after both success and failure, so the saving flag clears and the loading
            // layer hides either way.
            isSaving = false
            mBinding.saveLoadingLayout.visibility = View.GONE

        }
    }

    /**
     * Uses the same 10 s rule as the back handler, then shows the detail fragment and logs the
     * back event.
     */
    override fun onHide() {
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 10000) {
            if (isSaving) {
                return
            }
        } else {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
        }
        showDetailFragment()
        AnalyticsLogger.logEvent("frame_detail_page_back")
    }

    private fun showDetailFragment() {
        // The "detail" tag keeps a single instance. An existing child is reused; otherwise one is
        // created and added in its own transaction before the show transaction.
        var fragment = childFragmentManager.findFragmentByTag("detail")
        if (fragment == null) {
            detailFragment = FrameDetailFragment()
            fragment = detailFragment!!
            childFragmentManager.beginTransaction().apply {
                add(R.id.detail_fragment_container, fragment, "detail")
            }.commit()
        }

        childFragmentManager.beginTransaction().apply {
            show(fragment)
        }.commit()
        AnalyticsLogger.logEvent("frame_page_show")
    }


    /**
     * Both the old and the new positions are notified so that each one rebinds its selected state.
     */
    fun selectColor(position: Int) {
        colorAdapter.removeSelection(selectedColorPosition)
        colorAdapter.addSelection(position)
        colorAdapter.notifyItemChanged(selectedColorPosition)
        selectedColorPosition = position
        colorAdapter.notifyItemChanged(position)
    }

    fun initBorderFilter() {
        borderFilter = FrameLayerFilter().apply {
            // Each channel from 0 to 255 is divided by 255 to get a 0 to 1 Vec4 component. For
            // example, 255 becomes 1.0.
            @ColorInt val color = resources.getColor(R.color.editor_menu_background)
            backgroundColor = Vec4(
                Color.red(color).div(255f), Color.green(color).div(255f),
                Color.blue(color).div(255f), Color.alpha(color).div(255f)
            )
        }
    }

    private fun reportDuration() {
        val timeInterval = System.currentTimeMillis() - startTime
        val seconds = timeInterval / 1000
        val durationBucket: String?
        if (seconds >= 120) {
            durationBucket = "over120"
        } else {
            val step = 10L
            val index = seconds / step
            // For example, 25 s gives index 2 and the bucket "(21-30]". Values from 0 to 9 s give
            // "(1-10]".
            durationBucket = "(" + (index * step + 1L) + "-" + ((index + 1L) * step) + "]"
        }
        AnalyticsLogger.logEvent(
            "frame_feature_duration",
            mapOf("duration" to durationBucket)
        )
    }

    /**
     * Reports the duration and then calls the base onHide directly, bypassing this class's
     * throttle and detail-fragment logic.
     */
    fun onExitPage() {
        reportDuration()
        super.onHide()
    }
}
