/*
 * Lets the user place styled text on a photo: a TextView is given a font or color, captured as a
 * bitmap and drawn over the image as a GL sticker whose corners follow a draggable shape. Menu
 * clicks and font-download callbacks restyle tvText, and updateBitmap then recaptures it and swaps
 * the sticker image. When the shape moves or the photo is zoomed, updateStickerPosition maps the
 * shape's corners back into image space. stickerMap ties each shape to its StickerFilter, and
 * currentShape is the single text shape made by applyTextBitmap, which must run before
 * updateBitmap does anything. onShow saves the stickered image on the IO dispatcher and then
 * resets the editor.
 */
package com.elmerio.photoeditor.edit.ui.text

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.bean.FeatureOperation
import com.elmerio.photoeditor.edit.bean.FontInfo
import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener
import com.elmerio.photoeditor.edit.opengl.GLZoomImageView
import com.elmerio.photoeditor.widget.shape.ShapeContainerView

import app.analytics.AnalyticsLogger.logEvent
import app.common.recordFeatureSaved as trackFeatureSave
import ad.logging.AdPlacements
import app.billing.BillingRepository
import app.collage.ClickThrottle
import app.databinding.TextEditorBindingBase
import app.template.ElementData
import promo.freetoday.FreeTodayHelper
import app.editor.BaseEditorFragment
import app.editor.adapter.ItemAdapter
import app.editor.menu.FreeEffectOperation as DownloadedState
import app.editor.menu.PositionedEffectOperation as DownloadingState
import app.editor.menu.EffectItem
import app.editor.menu.EffectState
import app.editor.menu.EffectUsage
import app.collage.filter.FilterChain
import app.collage.filter.StickerFilter
import app.collage.filter.FilterChain as StickerGroupFilter
import promo.freetoday.FreeTodayHelper as EditorGuide
import app.editor.text.item.TextFontDataItem as FontEffectItem
import app.editor.text.item.FontItem
import app.editor.text.item.TextColorDataItem
import app.editor.text.item.TextColorItem
import app.editor.text.item.TextEditorViewModel
import app.editor.text.item.TextFontLocalItem
import app.editor.text.item.TextFontPathProvider as TextInputCallback
import app.editor.text.item.TextInputFragment
import app.shape.picture.LockedControl
import app.shape.picture.PictureControl
import app.shape.picture.PictureShape
import app.shape.picture.PolygonControl
import app.gl.frame.FrameFilter
import app.shape.picture.ShapeControl
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import app.photo.editor.util.dpToPx

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import mobi.elmerio.ads.core.controller.AdManager

import photoeditor.collage.maker.photo.editor.R

class TextEditorFragment : BaseEditorFragment<TextEditorBindingBase>(),
    ShapeContainerView.OnReshaperChangedListener, FlexibleAdapter.OnItemClickListener {

    val viewModel by viewModels<TextEditorViewModel>()

    /**
     * Built once, on first access, from the background_color string array; each entry must be a
     * string that Color.parseColor accepts, because onItemClick passes it straight to
     * setTextColor.
     */
    private val colorItems by lazy {
        activity!!.resources.getStringArray(R.array.background_color).map { TextColorDataItem(it) }
    }

    /**
     * One adapter serves both tabs: onClickFont and onClickColor replace its whole data set, so an
     * adapter position means a font or a color depending on which tab was opened last.
     */
    val menuAdapter = ItemAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>(ArrayList())

    /**
     * Download-driven font items report here. A direct click applies the font at once, while a
     * finished download applies it only if it is the font the user last tapped.
     */
    private val effectItemListener = object : EffectItem.Listener {
        override fun onClick(effectItem: EffectItem) {
            if (effectItem is FontEffectItem) {
                applyFont(effectItem.fontInfo, "user_click", effectItem.position)
            }
        }

        override fun onProgress(effectItem: EffectItem, progress: Int) {
            // The "notify" payload asks for a partial rebind of that row, so progress updates do
            // not rebind the whole list.
            menuAdapter.notifyItemChanged(effectItem.position, "notify")
        }

        override fun onStateChanged(
            effectItem: EffectItem,
            oldEffectState: EffectState,
            newEffectState: EffectState
        ) {
            Log.d("TextEditorFragment", "onStateChange: ")
            menuAdapter.notifyItemChanged(effectItem.position, "notify")
            if (newEffectState is DownloadedState) {
                // currentFontName is set in onItemClick, so a font is auto-applied only if the
                // user tapped it before its download ended; other fonts that finish downloading
                // are not applied.
                if (effectItem.name == currentFontName && effectItem is FontEffectItem) {
                    applyFont(effectItem.fontInfo, "auto", effectItem.position)
                }
                // The success event is logged only for a real Downloading to Downloaded transition
                // of the second list item, not for other ways of reaching the downloaded state.
                if (oldEffectState is DownloadingState && effectItem.isSecondItem()) {
                    logEvent("text_font_2nd_item_download_succeed", mapOf("name" to effectItem.name))
                }
            }
        }
    }

    /**
     * Maps each text shape to the GL sticker that draws it. Being a LinkedHashMap, it keeps
     * insertion order, and createStickerFilter passes the stickers on in that order.
     */
    private val stickerMap: LinkedHashMap<PolygonControl, StickerFilter> = LinkedHashMap()
    /**
     * Scratch matrices that updateStickerPosition overwrites on every call, so no new Matrix is
     * allocated for each drag event.
     */
    private val displayMatrix = Matrix()
    private val invertMatrix = Matrix()

    /**
     * The selected row is stored separately for each tab, so switching between the font and color
     * menus restores that tab's highlight.
     */
    private var selectedFontIndex: Int = 0
    private var selectedColorIndex: Int = 0
    /**
     * Set while onShow's save is in progress. It lets onShow and onHide drop repeated taps, and it
     * stops the delayed loading overlay from showing after the save has already finished.
     */
    private var syncChecked: Boolean = false
    private var currentFont: FontInfo? = null
    /**
     * Name of the last tapped downloadable font, compared in effectItemListener when a download
     * completes.
     */
    private var currentFontName: String? = null
    private var currentShape: PictureControl? = null
    private var firstOperationDone: Boolean = false

    override fun getLayoutId() = R.layout.editor_text_fragment

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        Log.d("TextEditorFragment", "onViewCreated: ")
        // Fills the menu with fonts without logging the button click.
        onClickFont(false)
        // Posting waits until tvText has been laid out, so captureView gets a view with its real
        // size; the sticker itself is created only once the fragment is started.
        mBinding.tvText.post {
            viewModel.loadingVisible.setValue(false)
            lifecycleScope.launchWhenStarted {
                applyTextBitmap(BitmapUtils.captureView(binding.tvText))
            }
        }
    }

    override fun onActivityCreated(
        savedInstanceState: Bundle?
    ) {
        super.onActivityCreated(savedInstanceState)
        // Reads index 1, so fontItems must hold at least two entries by this point.
        val secondItem = viewModel.fontItems[1]
        if (secondItem is FontItem) {
            val name = secondItem.effectItem.fontInfo.elementName
            logEvent("text_font_2nd_item", mapOf("name" to name))
        }
    }

    override fun onBindView(
        root: View,
        bundle: Bundle?
    ) {
        Log.d("TextEditorFragment", "initRootView: ")
        mBinding.fragment = this
        // The overlay returns true for every touch, so while it is visible taps cannot reach the
        // photo or the menu underneath.
        mBinding.saveLoadingLayout.setOnTouchListener { _, _ -> true }
        mBinding.saveLoadingLayout.visibility = View.GONE
        mBinding.viewModel = viewModel
        mBinding.menuRecyclerView.adapter = menuAdapter
        // A change duration of zero makes payload-based row updates, such as download progress,
        // redraw without a change animation.
        mBinding.menuRecyclerView.itemAnimator?.changeDuration = 0
        mBinding.menuRecyclerView.addItemDecoration(SpacingItemDecoration())
        scrollToFreeItem(mBinding.showImg)
        mBinding.showImg.setOnMatrixChangedListener(object : GLZoomImageView.OnMatrixChangedListener {
            override fun onMatrixChanged(matrix: Matrix) {
                // Keeps the on-screen shapes aligned with the image as it is zoomed or panned; the
                // stickers themselves are updated later, from onTransformChanged.
                mBinding.shapeContainer.transformShapes(matrix)
            }
        })
        mBinding.showImg.setBackgroundColor(
            resources.getColor(R.color.editor_photo_background)
        )
        menuAdapter.addListener(this)
        menuAdapter.setMode(1)
        mBinding.shapeContainer.setOnReshaperChangedListener(this)
        mBinding.shapeContainer.setReshaperEventListener(object : ShapeContainerView.ReshaperEventListener {
            // Set on touch and cleared by the first scroll after it, so each gesture logs at most
            // one move or stretch event.
            private var contents: Boolean = false

            override fun onShapeTouched(
                reshaper: PolygonControl?
            ) {
                contents = true
                // A touch logs "zoom" only when bit 0x400 is set in the shape's touchFlags; other
                // bits leave it unlogged.
                if (reshaper != null && (reshaper.touchFlags and 0x400) != 0) {
                    logOperate("zoom")
                }
            }

            override fun onShapeDoubleTap(
                shape: PolygonControl?
            ) {
                if (shape != null) {
                    logOperate("edit-doubleclick")
                    openTextInput()
                }
            }

            override fun onShapeScrolled(
                reshaper: PolygonControl?
            ) {
                if (contents) {
                    contents = false
                    if (reshaper != null) {
                        val flags = reshaper.touchFlags
                        // With bit 0x200 set, isStretching chooses between stretch and move.
                        // Without it, only a flags value of exactly 2048 counts as a move, and any
                        // other value logs nothing.
                        if ((flags and 0x200) != 0) {
                            if (reshaper.isStretching) {
                                logOperate("stretch")
                            } else {
                                logOperate("move")
                            }
                        } else if (flags == 2048) {
                            logOperate("move")
                        }
                    }
                }
            }
        })
        resetAdTopMargin()
        BillingRepository.getInstance()
                .vipOrSuperProLiveData.observe(this, Observer<Boolean> {
                    Log.d("TextEditorFragment", "initRootView: isvip")
                    for (item in viewModel.fontItems) {
                        if (item is FontItem) {
                            item.effectItem.refreshState()
                        }
                    }
                })

        EditorGuide.show("fonts", mBinding)
    }

    /**
     * Runs only while the font menu is shown, which it detects by a TextFontLocalItem at position
     * 0. It scrolls to the first free-today font beyond the visible rows, then hides the given
     * view and the font guide.
     */
    fun scrollToFreeItem(view: View) {
        val layoutManager = mBinding.menuRecyclerView.layoutManager as LinearLayoutManager
        if (menuAdapter.getItem(0) is TextFontLocalItem) {
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            // Nothing to scroll when the last visible row is within two of the end.
            if (lastVisiblePosition >= menuAdapter.itemCount - 2) {
                return
            }
            val itemCount = menuAdapter.itemCount
            for (position in lastVisiblePosition + 1 until itemCount) {
                val item = viewModel.fontItems[position]
                if (item is FontItem && FreeTodayHelper.instance.isFreeToday(item.effectItem.fontInfo)) {
                    // Scrolls three rows past the free item when at least three rows follow it, so
                    // the item lands away from the edge. For example, with 20 items and a free
                    // item at 10, 20-1-10=9 and the list scrolls to 13; with the free item at 18
                    // it scrolls to 18.
                    if (menuAdapter.itemCount - 1 - position >= 3) {
                        mBinding.menuRecyclerView.smoothScrollToPosition(position + 3)
                    } else {
                        mBinding.menuRecyclerView.smoothScrollToPosition(position)
                    }
                    view.visibility = View.GONE
                    EditorGuide.hide("font")
                    return
                }
            }
        }
    }

    override fun onShow() {
        // Ignore fast repeated clicks while a save is still running
        val isFastClick: Boolean
        // The throttle timestamp is shared with other screens through ClickThrottle, so a tap
        // elsewhere less than a second ago also counts as fast here.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 1000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            isFastClick = false
        } else {
            isFastClick = true
        }
        if (isFastClick && syncChecked) {
            return
        }
        syncChecked = true
        // The overlay appears only if the save is still running after 300 ms, so a quick save
        // never flashes it.
        mBinding.saveLoadingLayout.postDelayed({
            if (syncChecked) {
                mBinding.saveLoadingLayout.visibility = View.VISIBLE
            }
        }, 300L)
        super.onShow()
        viewLifecycleOwner.lifecycleScope.launch {
            trackFeatureSave("Text")
            // With no stickers there is nothing to draw, so the step counts as a success without
            // writing a bitmap.
            val success = if (stickerMap.isEmpty()) {
                true
            } else {
                withContext(Dispatchers.IO) {
                    saveZoomedBitmap(binding.showImg, "text")
                }
            }
            if (success) {
                // Clearing shapes and stickers only after a successful save keeps the user's text
                // on screen if the save fails.
                mBinding.shapeContainer.clearShapes()
                stickerMap.clear()
                logEvent(
                    "text_item_output", mapOf(
                        "font" to viewModel.textInfo.font,
                        "itemorder" to viewModel.textInfo.itemOrder.toString(),
                        "color" to viewModel.textInfo.color,
                        "content" to viewModel.textInfo.content
                    )
                )
                // itemOrder is the adapter position plus one (see applyFont), so 2 means the
                // second font in the list.
                if (viewModel.textInfo.itemOrder == 2) {
                    logEvent("text_2nd_item_output")
                }
                if (currentFont != null) {
                    // The event name becomes "feature_save_pro_freetoday_click" after the replace.
                    if (FreeTodayHelper.instance.isFreeToday(currentFont as ElementData)) {
                        logEvent(
                            "xxx_click".replace("xxx", "feature_save_pro_freetoday"),
                            mapOf("effects_type" to currentFont!!.downloadType)
                        )
                    }
                }
                initializeEditor()
            }
            // Reset on both success and failure, so a failed save leaves the screen usable and the
            // overlay hidden.
            syncChecked = false
            mBinding.saveLoadingLayout.visibility = View.GONE
        }
    }

    override fun onHide() {
        val isFastClick: Boolean
        // Uses the same shared timestamp as onShow, but with a 10 000 ms window. A hide is dropped
        // only while a save is running and the last recorded tap was that recent.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 10000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            isFastClick = false
        } else {
            isFastClick = true
        }
        if (isFastClick && syncChecked) {
            return
        }
        super.onHide()
    }

    override fun onShapeRemoved(shape: PolygonControl?) {
        logOperate("exit")
        initializeEditor()
    }

    override fun onShapeCornerTouched(reshaper: PolygonControl?) {
        logOperate("edit-button")
        openTextInput()
    }

    override fun onShapeReleased(reshaper: PolygonControl?) {
        // The released shape must be a key in stickerMap; a shape that is not in the map ends in a
        // NullPointerException.
        val sticker = stickerMap[reshaper!!]
        updateStickerPosition(reshaper, sticker!!)
        mBinding.showImg.refresh()
    }

    override fun onTransformChanged() {
        // A transform moves every shape, so each sticker's vertices are recomputed before a single
        // refresh.
        for ((shape, sticker) in stickerMap) {
            updateStickerPosition(shape, sticker)
        }
        mBinding.showImg.refresh()
    }

    /**
     * Loads the font file into tvText, records the choice in textInfo and recaptures the text
     * bitmap. itemOrder is the adapter position, so position 1 logs the second-item event and is
     * stored as textInfo.itemOrder 2.
     */
    private fun applyFont(font: FontInfo, applyWay: String, itemOrder: Int) {
        EffectUsage.INSTANCE.recordFirstApply(font)
        logEvent("effects_apply", mapOf("effects_type" to "font", "apply_way" to applyWay))
        logEvent(
            "xxx_apply".replace("xxx", "font"),
            mapOf("type" to font.elementName, "apply_way" to applyWay)
        )
        if (FreeTodayHelper.instance.isFreeToday(font)) {
            logEvent(
                "xxx_apply".replace("xxx", "freetoday_effect"),
                mapOf("effects_type" to "font")
            )
        }
        // Typeface.createFromFile throws if the downloaded file cannot be read as a font.
        val typeface = Typeface.createFromFile(font.downloadItemFilePath)
        mBinding.tvText.setTypeface(typeface)
        if (itemOrder == 1) {
            logEvent("text_font_2nd_item_apply", mapOf("name" to font.elementName))
        }
        currentFont = font
        // Marks the font row as selected and remembers it for when the font tab is reopened.
        notifySelection(itemOrder, true)
        viewModel.textInfo.setFontName(font.elementName)
        viewModel.textInfo.setFontPath(font.downloadItemFilePath)
        viewModel.textInfo.itemOrder = itemOrder + 1
        updateBitmap(BitmapUtils.captureView(binding.tvText))
    }

    private fun logOperate(operate: String) {
        logEvent("text_operate", mapOf("operate" to operate))
    }

    fun logFirstOperate(operate: String) {
        // Logs only the first operation per fragment instance, whichever of text, font or color it
        // is.
        if (firstOperationDone) {
            return
        }
        firstOperationDone = true
        logEvent("text_first_operate", mapOf("operate" to operate))
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        when (val item = menuAdapter.getItem(position)) {
            is TextColorItem -> {
                mBinding.tvText.setTextColor(Color.parseColor(item.colorData.color))
                viewModel.setTextColor(item.colorData.color)
                updateBitmap(BitmapUtils.captureView(binding.tvText))
                logEvent("text_item_color_click", mapOf("color" to item.colorData.color))
                logFirstOperate("color")
                notifySelection(position, false)
            }

            is FontItem -> {
                val effectItem = item.effectItem
                logEvent("effects_click", mapOf("effects_type" to "font"))
                logEvent(
                    "xxx_click".replace("xxx", "font"),
                    mapOf("type" to effectItem.name)
                )
                // The cast assumes the effect item's downloadable is an ElementData; anything else
                // throws ClassCastException.
                if (FreeTodayHelper.instance.isFreeToday(effectItem.downloadable as ElementData)) {
                    logEvent(
                        "xxx_click".replace("xxx", "freetoday_effect"),
                        mapOf("effects_type" to "font")
                    )
                }
                if (effectItem.isSecondItem()) {
                    logEvent("text_font_2nd_item_click", mapOf("name" to effectItem.name))
                }
                // Stored before handleClick, so a download that finishes later can still be
                // matched to this tap.
                currentFontName = effectItem.name
                effectItem.handleClick(this.activity!!)
                logFirstOperate("font")
                viewModel.textInfo.isLocalFont = false
            }

            is TextFontLocalItem -> {
                // The bundled font is loaded from resources; if the fragment has no activity, the
                // typeface becomes null and tvText falls back to its default.
                val typeface =
                    activity?.let { ResourcesCompat.getFont(it, item.dataItem.fontLocal) }

                mBinding.tvText.typeface = typeface
                notifySelection(position, true)
                logEvent("effects_click", mapOf("effects_type" to "font"))
                logEvent(
                    "xxx_click".replace("xxx", "font"),
                    mapOf("type" to "montserrat")
                )
                logEvent("effects_apply", mapOf("effects_type" to "font", "apply_way" to "user_click"))
                logEvent(
                    "xxx_apply".replace("xxx", "font"),
                    mapOf("type" to "montserrat", "apply_way" to "user_click")
                )
                updateBitmap(BitmapUtils.captureView(binding.tvText))
                viewModel.textInfo.isLocalFont = true
                viewModel.textInfo.setFontName("montserrat")
                // The bundled font always sits at position 0, so its order is fixed at 1 and
                // currentFont is left unchanged.
                viewModel.textInfo.itemOrder = 1
                logFirstOperate("font")
            }
        }
        return true
    }

    fun onClickFont(shouldLog: Boolean) {
        Log.d("TextEditorFragment", "onClickFont: ")
        binding.root.findViewById<android.widget.TextView>(R.id.btn_font).setTextColor(Color.parseColor("#ffffff"))
        binding.root.findViewById<android.widget.TextView>(R.id.btn_color).setTextColor(Color.parseColor("#4Dffffff"))

        val items = viewModel.fontItems
        for (item in items) {
            if (item is FontItem) {
                // Each font item's callbacks are wrapped with this fragment, so its downloads
                // report to effectItemListener.
                item.effectItem.listener = LifecycleEventItemListener(this, effectItemListener)
            }
        }
        menuAdapter.updateDataSet(items)
        // Highlights the font that was selected before the menu was rebuilt.
        notifySelection(selectedFontIndex, true)
        if (shouldLog) {
            logEvent("text_font_button_click")
        }
    }

    fun onClickColor() {
        Log.d("TextEditorFragment", "onClickColor: ")
        binding.root.findViewById<android.widget.TextView>(R.id.btn_color).setTextColor(Color.parseColor("#ffffff"))
        binding.root.findViewById<android.widget.TextView>(R.id.btn_font).setTextColor(Color.parseColor("#4Dffffff"))

        // New TextColorItem wrappers are made on each tab switch from the cached colorItems.
        val textColors = colorItems.map { TextColorItem(it) }
        menuAdapter.updateDataSet(textColors)
        mBinding.root.findViewById<TextView>(R.id.tv_check).visibility = View.GONE
        notifySelection(selectedColorIndex, false)
        logEvent("text_color_button_click")
    }

    fun notifySelection(pos: Int, isFont: Boolean) {
        Log.d("TextEditorFragment", "notifySelection: ")

        if (isFont) {
            selectedFontIndex = pos
        } else {
            selectedColorIndex = pos
        }
        // Clearing before toggling leaves exactly one highlighted row, and notifyDataSetChanged
        // redraws the previous highlight as well.
        menuAdapter.clearSelection()
        menuAdapter.toggleSelection(if (isFont) selectedFontIndex else selectedColorIndex)
        menuAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the text input page, reusing the one found by tag "textInput" if it already exists. A
     * new page receives the current photo through BitmapCache, so editorViewModel.currentBitmap
     * must hold a bitmap.
     */
    fun openTextInput() {
        val textInputFragment =
            childFragmentManager.findFragmentByTag("textInput")
        if (textInputFragment == null) {
            val bitmap = editorViewModel.currentBitmap.value!!
            val textInput = TextInputFragment.newInstance(BitmapCache.putBitmap(bitmap))
            textInput.listener = TextInputCallback(this)
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.detail_fragment_container, textInput, "textInput")
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, at the cost of that change possibly not being restored.
            transaction.commitAllowingStateLoss()
            // The banner is destroyed only when the input page is first created, not when an
            // existing one is shown again.
            destroyAdPlacement()
        } else {
            val transaction = childFragmentManager.beginTransaction()
            transaction.show(textInputFragment)
            transaction.commitAllowingStateLoss()
        }
        // Hidden in both branches; backToEditor shows it again when the input page closes.
        viewModel.bottomMenuVisible.setValue(false)
        logFirstOperate("text")
    }

    override fun getPageName(): String {
        return "text_editor"
    }

    override fun getFeatureName(): String {
        return "text"
    }

    override fun getFeatureOperations(): List<FeatureOperation> {
        // The save is reported as one operation, identified by the current font name.
        return listOf(FeatureOperation(viewModel.textInfo.font))
    }

    fun destroyAdPlacement() {
        val adPlacement = AdPlacements.editorBannerPlacement
        AdManager.destroyAdPlacementByName(adPlacement.name)
    }

    fun resetAdTopMargin() {
        // Casts the host to EditActivity, so this fragment must be hosted there.
        activity?.let { (it as EditActivity).setAdTopMargin(0) }
    }

    fun createStickerFilter(): FrameFilter {
        // Combines all stickers into one frame filter in stickerMap's insertion order; it is
        // rebuilt whenever any sticker bitmap changes.
        return StickerGroupFilter.create(stickerMap.values.toList())
    }

    /**
     * The first call creates the text shape centered in the container, at the bitmap's size, along
     * with its sticker; later calls only replace the sticker bitmap. For example, a 400x100 bitmap
     * in a 1080x1500 container gives the rect 340,700 to 740,800.
     */
    fun applyTextBitmap(bitmap: Bitmap) {
        val left = (mBinding.shapeContainer.width - bitmap.width) / 2.0f
        val top = (mBinding.shapeContainer.height - bitmap.height) / 2.0f
        val right = bitmap.width + left
        val bottom = bitmap.height + top
        val rectF = RectF(left, top, right, bottom)
        if (currentShape == null) {
            val container = mBinding.shapeContainer
            val shapeClass: KClass<*> = PictureControl::class
            // shapeClass is fixed to PictureControl just above, so this always builds a
            // PictureControl.
            val shape: PictureControl = when (shapeClass) {
                PictureControl::class -> PictureControl(container.context)
                PolygonControl::class -> PolygonControl(container.context) as PictureControl
                LockedControl::class -> LockedControl(container.context) as PictureControl
                PictureShape::class -> PictureShape(container.context) as PictureControl
                else -> ShapeControl(container.context) as PictureControl
            }
            // Corners are added clockwise from top-left. updateStickerPosition reads the vertex
            // array in the same order, so changing it would mirror or twist the sticker.
            val points: ArrayList<PointF> = ArrayList()
            points.add(PointF(rectF.left, rectF.top))
            points.add(PointF(rectF.right, rectF.top))
            points.add(PointF(rectF.right, rectF.bottom))
            points.add(PointF(rectF.left, rectF.bottom))
            container.updateShape(shape, "text", points, true)
            currentShape = shape
            val stickerFilter = StickerFilter()
            stickerFilter.setStickerBitmap(bitmap)
            // The position is computed before the shape is added and mapped, so the sticker starts
            // at the shape's corners.
            updateStickerPosition(currentShape!!, stickerFilter)
            mBinding.shapeContainer.addShape(currentShape)
            stickerMap[currentShape!!] = stickerFilter
            mBinding.showImg.setFilter(createStickerFilter())
        } else {
            updateBitmap(bitmap)
        }
    }

    /**
     * Does nothing until applyTextBitmap has created the shape, so style changes made before the
     * first capture only affect tvText.
     */
    fun updateBitmap(bitmap: Bitmap) {
        if (currentShape == null) {
            return
        }
        val stickerFilter = stickerMap[currentShape!!]
        if (stickerFilter != null) {
            stickerFilter.setStickerBitmap(bitmap)
            mBinding.showImg.setFilter(createStickerFilter())
        }
    }

    /**
     * Screen-space corners are mapped back through the inverse of the image's display matrix, so
     * the sticker stays attached to the same image pixels at any zoom. toGlVertices then converts
     * them with the image size.
     */
    fun updateStickerPosition(shape: PolygonControl, sticker: StickerFilter) {
        val points = shape.getVertexArray()
        mBinding.showImg.getDisplayMatrix(displayMatrix)
        // If the display matrix cannot be inverted, invert returns false and invertMatrix keeps
        // its previous values.
        displayMatrix.invert(invertMatrix)
        invertMatrix.mapPoints(points)
        val imageWidth = mBinding.showImg.imageWidth
        val imageHeight = mBinding.showImg.imageHeight
        val vertices = FloatArray(8)
        vertices[StickerFilter.leftTopX] = points[0]
        vertices[StickerFilter.leftTopY] = points[1]
        vertices[StickerFilter.rightTopX] = points[2]
        vertices[StickerFilter.rightTopY] = points[3]
        vertices[StickerFilter.rightBottomX] = points[4]
        vertices[StickerFilter.rightBottomY] = points[5]
        vertices[StickerFilter.leftBottomX] = points[6]
        vertices[StickerFilter.leftBottomY] = points[7]
        val glVertices = FloatArray(8)
        StickerFilter.toGlVertices(
            vertices,
            glVertices,
            imageWidth,
            imageHeight
        )
        sticker.setVertices(glVertices)
    }

    companion object {
        /** The text input page has closed: the editor's bottom menu and ad margin return. */
        fun backToEditor(fragment: TextEditorFragment) {
            fragment.viewModel.bottomMenuVisible.setValue(true)
            fragment.resetAdTopMargin()
        }

        /**
         * Forwards to destroyAdPlacement for callers that hold only the fragment.
         */
        fun destroyAds(fragment: TextEditorFragment) = fragment.destroyAdPlacement()

        /**
         * Forwards to applyTextBitmap, which creates the text sticker the first time and only
         * updates its bitmap after that.
         */
        fun applyBitmapToShape(fragment: TextEditorFragment, bitmap: Bitmap) = fragment.applyTextBitmap(bitmap)
    }

    /**
     * Pads the menu rows: 12 dp before the first row, 4 dp before every other row, and 12 dp after
     * the last one.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // Position 0 is checked first, so with a single item that row gets 12 dp on the left
            // and no right padding.
            if (childAdapterPosition == 0) {
                outRect.left = parent.context.dpToPx(12.0f)
            } else {
                // Without an adapter the last position is unknown, so the row is treated as a
                // middle one.
                val lastPosition = parent.adapter?.let { it.itemCount - 1 }
                if (lastPosition == null || childAdapterPosition != lastPosition) {
                    outRect.left = parent.context.dpToPx(4.0f)
                } else {
                    outRect.left = parent.context.dpToPx(4.0f)
                    outRect.right = parent.context.dpToPx(12.0f)
                }
            }
        }
    }
}
