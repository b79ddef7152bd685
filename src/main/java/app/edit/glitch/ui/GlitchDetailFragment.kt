/*
 * Shows a chosen glitch effect on the photo, lets the user tune it with three seek bars, and then
 * saves it or routes the user to unlock it. The selected item and its per-effect seek bar values
 * live in a view model shared with the parent fragment. Each new item is bound to the image view
 * as an effect filter wrapped in an intensity blend filter, and seek bar moves change brightness,
 * contrast and blend intensity before a refresh. When the fragment is shown, the output image
 * moves and scales from the rect given to setStartImage onto the image view's rect while the
 * controls fade in. onShow opens billing or an unlock dialog when viewModel.filteredItems is true;
 * otherwise it saves the zoomed bitmap off the main thread behind a loading overlay and logs
 * analytics.
 */
package app.edit.glitch.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Size
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner

import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.bean.GlitchInfo
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment
import com.elmerio.photoeditor.ui.dialog.UnlockDialogType

import app.bitmap.EffectAnalytics
import app.collage.ClickThrottle
import app.collage.filter.IntensityBlendFilter
import app.databinding.GlitchEditorBinding
import app.dialog.unlock.UnlockDialog
import app.editor.BaseEditorFragment
import app.editor.adapter.GlitchItem
import app.editor.menu.EffectUsage
import app.editor.menu.ProEffectOperation
import app.gl.frame.BitmapImageSource
import app.optimizer.Optimizer
import app.template.GlitchRepository
import app.analytics.AnalyticsLogger

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import photoeditor.collage.maker.photo.editor.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlin.math.min

class GlitchDetailFragment : BaseEditorFragment<GlitchEditorBinding>(), CustomSeekBar.SeekBarListener {

    /**
     * Scoped to the parent fragment, so the selected item and stored seek bar values are shared
     * with the parent and outlive this fragment's view.
     */
    val viewModel: GlitchPanelViewModel by viewModels(
        ownerProducer = { parentFragment as ViewModelStoreOwner }
    )

    /**
     * Filled by setStartImage only while the fragment is not added; when it is added, the same
     * values go straight to applyImageLayout instead.
     */
    @JvmField var leftMargin = 0
    @JvmField var topMargin = 0
    @JvmField var pendingDrawable: Drawable? = null
    /**
     * Wraps the selected effect's filter as its inputFilter; its intensity comes from the third
     * seek bar divided by 100.
     */
    private val glitchFilter = IntensityBlendFilter()
    @JvmField val viewRect = RectF()
    @JvmField var pendingSize = Size(0, 0)
    /**
     * True from the start of a save until its coroutine finishes; onShow and onHide check it
     * together with the shared click throttle.
     */
    private var isSaving = false

    /**
     * The 1-to-1 values are placeholders that applyImageLayout overwrites. Because imageAnimator
     * holds these same holder objects, the new values take effect without rebuilding the animator.
     */
    private val scaleXHolder: PropertyValuesHolder by lazy {
        PropertyValuesHolder.ofFloat("scaleX", 1f, 1f)
    }
    private val scaleYHolder: PropertyValuesHolder by lazy {
        PropertyValuesHolder.ofFloat("scaleY", 1f, 1f)
    }
    private val xHolder: PropertyValuesHolder by lazy {
        PropertyValuesHolder.ofFloat("x", 1f, 1f)
    }
    private val yHolder: PropertyValuesHolder by lazy {
        PropertyValuesHolder.ofFloat("y", 1f, 1f)
    }

    /**
     * Drives imgOut from its start margins and size to the target rect by translating x/y and
     * scaling around the pivot set in applyImageLayout.
     */
    private val imageAnimator by lazy {
        ObjectAnimator.ofPropertyValuesHolder(
            binding.imgOut,
            scaleXHolder, scaleYHolder, xHolder, yHolder
        )
    }

    /**
     * Being lazy, the set is built on first use, so the check on the selected item below runs only
     * once and fixes whether the seek bars are part of the fade.
     */
    val fadeInSet by lazy {
        val alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val backgroundFade = ObjectAnimator.ofPropertyValuesHolder(binding.backgroundView, alphaHolder)
        val closeFade = ObjectAnimator.ofPropertyValuesHolder(binding.close, alphaHolder)
        val saveFade = ObjectAnimator.ofPropertyValuesHolder(binding.save, alphaHolder)
        val seekBarFade = ObjectAnimator.ofPropertyValuesHolder(binding.seekBarGroup, alphaHolder)
        AnimatorSet().apply {
            duration = 300
            val glitch = viewModel.itemsLiveData.value
            // The seek bars are only faded in when an actual glitch effect is selected
            if (glitch != null && glitch.glitchInfo != GlitchInfo.NO_GLITCH) {
                playTogether(
                    backgroundFade,
                    closeFade,
                    saveFade,
                    seekBarFade,
                    imageAnimator
                )
            } else {
                playTogether(
                    backgroundFade,
                    closeFade,
                    saveFade,
                    imageAnimator
                )
            }
            addListener(FadeAnimatorListener(this@GlitchDetailFragment))
        }
    }


    override fun onBindView(rootView: View, savedInstanceState: Bundle?) {
        // Returning true consumes every touch, so while the loading overlay is visible, taps do
        // not reach the controls beneath it.
        binding.saveLoadingLayout.setOnTouchListener { v, event -> true }
        mBinding.saveLoadingLayout.visibility = View.GONE
        // Every animated view starts fully transparent so that fadeInSet can bring it from alpha 0
        // to 1.
        binding.image.alpha = 0f
        binding.waterMask.alpha = 0f
        binding.backgroundView.alpha = 0f
        binding.close.alpha = 0f
        binding.save.alpha = 0f
        binding.seekBarGroup.alpha = 0f
        // Posted so the fit task runs later on the main thread instead of during binding.
        binding.image.post(ImageFitTask(this))
    }


    /**
     * Applies the start position at once when the fragment is added, reading the current image
     * rect into viewRect; otherwise it keeps the arguments in the pending fields.
     */
    fun setStartImage(drawable: Drawable?, left: Int, top: Int, size: Size) {
        if (isAdded) {
            binding.image.getImageRect(viewRect)
            applyImageLayout(drawable, viewRect, left, top, size)
        } else {
            pendingDrawable = drawable
            leftMargin = left
            topMargin = top
            pendingSize = size
        }
    }

    /**
     * Maps the fitted quad (GL coordinates, -1..1 with y up; bottom-left, bottom-right, top-left,
     * top-right) onto the image view's edges, giving the on-screen rect the texture covers.
     */
    fun computeTextureRect(coords: FloatArray, left: Int, right: Int, top: Int, bottom: Int, out: RectF) {
        val width = right - left
        val height = bottom - top
        // Index 4/5 is the top-left corner and 2/3 the bottom-right; y is flipped because screen y
        // grows downward. For example, a 1000x2000 view at 0,0 with x from -0.5 to 0.5 and y from
        // -0.8 to 0.8 gives left 250, top 200, right 750 and bottom 1800.
        out.set(
            left + (coords[4] + 1) / 2 * width, top + (1 - coords[5]) / 2 * height,
            left + (coords[2] + 1) / 2 * width, top + (1 - coords[3]) / 2 * height
        )
    }

    /**
     * Places imgOut at the start rect (left, top, size) and loads the four holders so
     * imageAnimator ends with imgOut covering srcRect.
     */
    fun applyImageLayout(
        drawable: Drawable?,
        srcRect: RectF,
        left: Int,
        top: Int,
        size: Size
    ) {
        // A zero width or height falls back to srcRect's size, which makes both scales 1 so only
        // the position animates.
        val size = if (size.width == 0 || size.height == 0) {
            Size(
                srcRect.width().toInt(),
                srcRect.height().toInt()
            )
        } else {
            size
        }
        val params = binding.imgOut.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin = left
        params.topMargin = top
        params.width = size.width
        params.height = size.height
        // Assigning the params back makes the view re-layout with the new margins and size.
        binding.imgOut.layoutParams = params
        // A top-left pivot keeps the scaled view anchored at its x/y, so after scaling it lines up
        // exactly with srcRect.
        binding.imgOut.pivotX = 0f
        binding.imgOut.pivotY = 0f
        binding.imgOut.setImageDrawable(drawable)
        // For example, a 500x400 start size and a 1000x800 srcRect give scale 2 on both axes. The
        // zero guard keeps the scale at 1 when the fallback size is itself zero.
        val scaleX = if (size.width > 0) srcRect.width() / size.width else 1f
        val scaleY = if (size.height > 0) srcRect.height() / size.height else 1f
        scaleXHolder.setFloatValues(1f, scaleX)
        scaleYHolder.setFloatValues(1f, scaleY)
        xHolder.setFloatValues(left.toFloat(), srcRect.left)
        yHolder.setFloatValues(top.toFloat(), srcRect.top)
    }


    /**
     * Runs once when a drag ends. It writes all three bar values into the item's stored seek bar
     * info, which bindGlitch reads when it rebinds the item and onShow reads for its save
     * analytics.
     */
    override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
        val glitch = viewModel.itemsLiveData.value
        if (glitch != null) {
            val seekBarInfo = viewModel.getSeekBarInfo(glitch.glitchInfo)
            seekBarInfo.firstValue = binding.seekBarGroup.firstValue
            seekBarInfo.secondValue = binding.seekBarGroup.secondValue
            seekBarInfo.thirdValue = binding.seekBarGroup.thirdValue
            viewModel.putSeekBarInfo(glitch.glitchInfo, seekBarInfo)
            val barName = binding.seekBarGroup.getSeekBarName(seekBar)
            val glitchName = glitch.glitchInfo.elementName
            EffectAnalytics.logEvent(
                "glitch_bar_slide",
                mapOf("barname" to barName, "glitchname" to glitchName)
            )
        }
    }

    /**
     * Applies changes live without storing them: a third bar at 60 sets blend intensity 0.6, and
     * the first and second bars set brightness and contrast on the effect filter, each divided by
     * 100.
     */
    override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
        // The intensity is set even when no item is selected; the effect filter and refresh are
        // skipped in that case.
        glitchFilter.setIntensity(binding.seekBarGroup.thirdValue / 100f)
        val glitch = viewModel.itemsLiveData.value
        if (glitch != null) {
            val filter = viewModel.getOrLoadEffect(glitch.glitchInfo)
            filter?.setBrightness(binding.seekBarGroup.firstValue / 100f)
            filter?.setContrast(binding.seekBarGroup.secondValue / 100f)
            binding.image.refresh()
        }
    }

    override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
    }

    override fun onShow() {
        // Comparing with true treats a null value as false, which takes the save branch.
        val filteredItem = viewModel.filteredItems.value == true
        if (filteredItem) {
            Optimizer.pushTopicEvent("theme-7o17kqkq3", "glitch_save_click")
            if (viewModel.itemsLiveData.value != null) {
                // An item in the ProEffectOperation state opens billing and stops; any other item
                // here gets the unlock dialog.
                if (viewModel.itemsLiveData.value!!.state is ProEffectOperation) {
                    BillingActivity.startBillingWithFlurry(
                        activity!!,
                        BillingActivity.Companion.Entrance.Glitch,
                        "effect_pro_open_succeed",
                        EffectUsage.INSTANCE.buildStatParams(viewModel.itemsLiveData.value!!.downloadable!!)
                    )
                    return
                }
            }
            val glitchData = viewModel.itemsLiveData.value!!.downloadable!!
            val unlockDialog = UnlockDialog.newInstance(
                glitchData,
                viewModel.itemsLiveData.value!!.previewUri,
                "",
                UnlockDialogType.DialogBottom
            ).apply {
                setListener(DownloadCompleteListener(this@GlitchDetailFragment))
            }
            unlockDialog.show(activity!!.supportFragmentManager, "unlock")
        } else {
            // ClickThrottle's timestamp is shared and updated only when a tap is not quick, so a
            // tap within 1000 ms of the last recorded one counts as quick.
            val quickClick = if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 1000) {
                true
            } else {
                ClickThrottle.lastClickTime = System.currentTimeMillis()
                false
            }
            // The save is skipped only when the tap is quick and a save is already running; a
            // quick tap while idle still saves.
            if (!(quickClick && isSaving)) {
                isSaving = true
                // The overlay appears only if the save is still running after 300 ms, so fast
                // saves never show it.
                mBinding.saveLoadingLayout.postDelayed({
                    if (isSaving) {
                        mBinding.saveLoadingLayout.visibility = View.VISIBLE
                    }
                }, 300)
                super.onShow()
                val glitch = viewModel.itemsLiveData.value
                if (glitch != null) {
                    EffectAnalytics.logEvent(
                        "glitch_effect_output",
                        mapOf(
                            "name" to glitch.glitchInfo.elementName,
                            "type" to glitch.glitchInfo.elementGroupName,
                            "itemOrder" to viewModel.positionInGroup(glitch).toString(),
                            "typeOrder" to viewModel.indexOfGroup(glitch.glitchInfo).toString()
                        )
                    )

                    if (GlitchRepository.instance.matches(glitch.glitchInfo)) {
                        // The replace produces the event name "feature_save_pro_freetoday_click".
                        val eventName = "xxx_click".replace("xxx", "feature_save_pro_freetoday")
                        EffectAnalytics.logEvent(
                            eventName,
                            mapOf("effects_type" to glitch.glitchInfo.downloadType)
                        )
                    }
                    if (viewModel.isGroupIndexTwo(glitch.glitchInfo)) {
                        EffectAnalytics.logEvent(
                            "glitch_2nd_item_output",
                            mapOf(
                                "name" to glitch.glitchInfo.elementName,
                                "type" to glitch.glitchInfo.elementGroupName,
                                "itemOrder" to viewModel.positionInGroup(glitch).toString()
                            )
                        )
                    }
                    // Bar names are lowercased to form keys. Bars with empty names are dropped,
                    // and names that are equal after lowercasing collapse to the last value.
                    val firstName = viewModel.getSeekBarInfo(glitch.glitchInfo).firstName
                    val secondName = viewModel.getSeekBarInfo(glitch.glitchInfo).secondName
                    val thirdName = viewModel.getSeekBarInfo(glitch.glitchInfo).thirdName
                    val firstValue = viewModel.getSeekBarInfo(glitch.glitchInfo).firstValue
                    val secondValue = viewModel.getSeekBarInfo(glitch.glitchInfo).secondValue
                    val thirdValue = viewModel.getSeekBarInfo(glitch.glitchInfo).thirdValue
                    // Seek bar values are reported as ranges of ten, e.g. "30 ~ 40"
                    EffectAnalytics.logEvent(
                        "glitch_slidebar_output",
                        mapOf(
                            "effectname" to glitch.glitchInfo.elementName
                        ) + mapOf(
                            firstName.lowercase(Locale.getDefault()) to firstValue,
                            secondName.lowercase(Locale.getDefault()) to secondValue,
                            thirdName.lowercase(Locale.getDefault()) to thirdValue
                        ).filterKeys { it.isNotEmpty() }
                            .mapValues {
                                // Integer division picks the bucket: 37 gives 3 and "30 ~ 40", 0
                                // gives "0 ~ 10", and only 100 to 109 give "100".
                                when (it.value / 10) {
                                    10 -> "100"
                                    else -> {
                                        val from = it.value / 10 * 10
                                        val to = (it.value / 10 + 1) * 10
                                        "$from ~ $to"
                                    }
                                }
                            }
                    )
                    AnalyticsLogger.logEvent("feature_save_click", mapOf("feature" to "Glitch"))
                }

                // The bitmap is written on the IO dispatcher and the result is handled back on
                // Main, so view updates and the isSaving reset happen on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    val saveSuccess = withContext(Dispatchers.IO) {
                        saveZoomedBitmap(binding.image, "glitch")
                    }
                    // Editor reset, success events and reportFeatureDuration happen only on
                    // success; the overlay and isSaving are cleared either way.
                    if (saveSuccess) {
                        initializeEditor()
                        AnalyticsLogger.logEvent("glitch_detail_page_save_success")
                        Optimizer.pushTopicEvent(
                            "theme-7o17kqkq3",
                            "glitch_save_click"
                        )
                        if (parentFragment is GlitchEditorListFragment) {
                            (parentFragment as GlitchEditorListFragment).reportFeatureDuration()
                        }
                    }
                    isSaving = false
                    mBinding.saveLoadingLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Called for the item current at onActivityCreated and again for each item the view model
     * emits.
     */
    fun bindGlitch(info: GlitchItem) {
        // apply filter then render the image
        val filter = viewModel.getOrLoadEffect(info.glitchInfo)
        // When no effect filter is loaded, the previous inputFilter stays in place. Intensity is
        // reset to 1 on every bind.
        filter?.let { glitchFilter.inputFilter = it }
        glitchFilter.setIntensity(1f)
        binding.seekBarGroup.bindInfo(viewModel.getSeekBarInfo(info.glitchInfo), View.GONE)
        if (info.glitchInfo == GlitchInfo.NO_GLITCH) {
            binding.image.setFilterDisabled(true)
        } else {
            binding.image.setFilterDisabled(false)
        }
        // For an 800x600 bitmap, xPos is 100, yPos is 75 and the text size is 60. "Play" is drawn
        // at (100,75), "TV" at (600,75) and the timestamp at (100,525), each y being the text
        // baseline.
        if (viewModel.isVhs1(info.glitchInfo)) {
            // Draw the VHS labels and the current time onto a copy of the current bitmap
            val gl = binding.image
            val src = editorViewModel.currentBitmap.value!!
            val width = src.width
            val height = src.height
            val xPos = width / 8f
            val yPos = height / 8f
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val sdf = SimpleDateFormat("HH:mm:ss")
            // The time is captured once per bind, so the stamp does not change afterwards.
            val time = sdf.format(Date())
            val canvas = Canvas(result)
            val painter = Paint()
            val font = Typeface.createFromAsset(
                PhotoApplication.getInstance().assets,
                "glitch/fonts/vhs1_font.ttf"
            )
            canvas.drawBitmap(src, 0f, 0f, painter)
            painter.color = Color.WHITE
            painter.textSize = min(width, height) / 10f
            painter.typeface = font
            canvas.drawText("Play", xPos, yPos, painter)
            canvas.drawText("TV", width - 2 * xPos, yPos, painter)
            canvas.drawText("SLP $time", xPos, height - yPos, painter)
            canvas.save()
            canvas.restore()
            // The labeled copy replaces the image view's source; non-VHS items go through
            // setupZoomImageView instead.
            gl.setSource(BitmapImageSource(result))
            gl.setScaleEndChangedListener(ZoomOperateListener(this))
        } else {
            setupZoomImageView(binding.image)
        }
        // The blend filter is set after the source so it applies to whichever source this bind
        // chose.
        binding.image.setFilter(glitchFilter)
    }

    override fun getPageName(): String = "glitch_editor"

    override fun getLayoutId(): Int = R.layout.fragment_editor_glitch_ab

    override fun getFeatureName(): String = "glitch"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setPaintState(this)
        mBinding.setGlitchState(viewModel)
        setupZoomImageView(binding.image)
        mBinding.image.setCompareEnabled(true)
        mBinding.image.setBackgroundColor(
            resources.getColor(R.color.editor_photo_background)
        )
        binding.seekBarGroup.setListener(this)

        // Binds the current item at once, then keeps rebinding on every later emission while the
        // view lifecycle lasts.
        val glitch = viewModel.itemsLiveData.value
        if (glitch != null) {
            bindGlitch(glitch)
        }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { item ->
            bindGlitch(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * fadeInSet is started each time the fragment becomes visible; its first use builds it lazily.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            viewModel.seekBarVisible = false
        } else {
            fadeInSet.start()
            viewModel.seekBarVisible = true
        }
    }

    override fun onHide() {
        // 100 * 100 is 10000, so a tap within 10 seconds of the last recorded click counts as
        // quick here.
        val quickClick = if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 100 * 100) {
            true
        } else {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            false
        }

        // Back is ignored only while a save is running and the tap is quick; otherwise it is
        // passed to the parent list fragment.
        if (quickClick && isSaving) return
        if (parentFragment is GlitchEditorListFragment) {
            (parentFragment as GlitchEditorListFragment).onHide()
        }
    }

    private var viewCache: HashMap<*, *>? = null
    override fun clearCache() {
        viewCache?.clear()
    }


    /**
     * Removes this fragment through its own manager when one exists; the back event is logged
     * either way.
     */
    fun goBack() {
        val manager = fragmentManager
        if (manager != null) {
            val transaction = manager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
        }
        AnalyticsLogger.logEvent("glitch_detail_page_back")
    }
}
