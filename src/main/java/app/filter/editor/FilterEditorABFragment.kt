/*
 * Shows one lookup filter full-screen on a zoomable image, lets a seek bar set its strength, and
 * saves the filtered picture. A caller passes in the tapped thumbnail's drawable, margins and size
 * through prepareTransition. applyTransitionFrom loads those into imgOut and the four property
 * holders, so entryAnimatorSet can fly that copy into the image's target rectangle while the
 * controls fade in. The view model belongs to the parent fragment and holds the selection, the pro
 * flag and the visible flag, which back handling reads. onShow either sends pro items to billing
 * or unlock, or saves the zoomed bitmap on the IO dispatcher; initializeEditor removes the page.
 */
package app.filter.editor

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentEditorFilterAbBinding
import app.editor.BaseEditorFragment
import app.editor.menu.EffectUsage
import app.editor.menu.ProEffectOperation
import app.collage.filter.LookupFilter
import app.dialog.unlock.UnlockDialog
import app.collage.ClickThrottle
import app.bitmap.EffectAnalytics
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import com.elmerio.photoeditor.edit.ui.filter.FilterEditorListFragment
import com.elmerio.photoeditor.ui.dialog.UnlockDialogType
import app.analytics.AnalyticsLogger.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R

@SuppressLint("ClickableViewAccessibility")
class FilterEditorABFragment : BaseEditorFragment<FragmentEditorFilterAbBinding>(), CustomSeekBar.SeekBarListener {

    /**
     * Scoped to the parent fragment's store, so the parent list and this page share one instance;
     * the cast fails if the fragment has no parent.
     */
    val viewModel by viewModels<FilterEditorViewModel>({ parentFragment as ViewModelStoreOwner })

    @JvmField
    var pendingDrawable: Drawable? = null
    @JvmField
    var pendingLeftMargin: Int = 0
    @JvmField
    var pendingTopMargin: Int = 0
    @JvmField
    var pendingSize = Size(0, 0)

    /**
     * One filter object is handed to the image view; the selection observer changes its path and
     * the seek bar changes its intensity, and each change needs requestRender to show.
     */
    private val filter = LookupFilter(null as String?)
    /**
     * Filled by binding.image.getTargetRect; it is the end rectangle of the fly-in animation.
     */
    @JvmField val targetRect = RectF()
    /**
     * True from the start of a save until its coroutine ends; it gates the delayed loading overlay
     * and, with the click throttle, drops repeated taps.
     */
    private var isSaving = false
    /**
     * While the view model says the page is visible, back removes this page; otherwise the parent
     * list fragment handles it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.isVisible()) {
                initializeEditor()
            } else {
                (parentFragment as? FilterEditorListFragment)?.handleBackPressed()
            }
        }
    }

    fun prepareTransition(drawable: Drawable?, leftMargin: Int, topMargin: Int, fromSize: Size) {
        if (isAdded) {
            binding.image.getTargetRect(targetRect)
            applyTransitionFrom(drawable, targetRect, leftMargin, topMargin, fromSize)
        } else {
            pendingDrawable = drawable
            pendingLeftMargin = leftMargin
            pendingTopMargin = topMargin
            pendingSize = fromSize
        }
    }

    /**
     * Built with placeholder 1→1 values; applyTransitionFrom replaces them in place, and
     * scaleAnimator holds these same holder objects, so it plays the new values.
     */
    private val scaleXHolder by lazy {
        PropertyValuesHolder.ofFloat("scaleX", 1f, 1f)
    }
    val scaleYHolder by lazy {
        PropertyValuesHolder.ofFloat("scaleY", 1f, 1f)
    }
    val xHolder by lazy {
        PropertyValuesHolder.ofFloat("x", 1f, 1f)
    }
    val yHolder by lazy {
        PropertyValuesHolder.ofFloat("y", 1f, 1f)
    }
    /**
     * Lazy because it touches binding, which must exist on first use.
     */
    private val scaleAnimator by lazy {
        ObjectAnimator.ofPropertyValuesHolder(binding.imgOut, scaleXHolder, scaleYHolder, xHolder, yHolder)
    }

    /**
     * With pivot at the top-left, imgOut starts at its margins and size and grows into f1.
     * Example: size 200×100 and f1 at (0,300) sized 1080×540 give scale 5.4 on both axes, x from
     * leftMargin to 0 and y from topMargin to 300.
     */
    fun applyTransitionFrom(
        drawable: Drawable?,
        f1: RectF,
        leftMargin: Int,
        topMargin: Int,
        size: Size
    ) {
        // A zero dimension falls back to f1's own size, which makes the scale 1.
        val size = if (size.width == 0 || size.height == 0) {
            Size(f1.width().toInt(), f1.height().toInt())
        } else size
        var lp = binding.imgOut.layoutParams as ConstraintLayout.LayoutParams
        lp.leftMargin = leftMargin
        lp.topMargin = topMargin
        lp.width = size.width
        lp.height = size.height
        binding.imgOut.layoutParams = lp
        binding.imgOut.pivotX = 0f
        binding.imgOut.pivotY = 0f
        binding.imgOut.setImageDrawable(drawable)

        // Guards the division; zero remains only when f1's size truncates to zero.
        val scaleX = if (size.width > 0) f1.width() / size.width else 1f
        val scaleY = if (size.height > 0) f1.height() / size.height else 1f
        scaleXHolder.setFloatValues(1f, scaleX)
        scaleYHolder.setFloatValues(1f, scaleY)
        xHolder.setFloatValues(leftMargin.toFloat(), f1.left)
        yHolder.setFloatValues(topMargin.toFloat(), f1.top)
    }

    /**
     * The single alpha holder is shared by all four fade animators; they play together with the
     * move/scale animator over 300 ms.
     */
    val entryAnimatorSet by lazy {
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)
        val background = ObjectAnimator.ofPropertyValuesHolder(binding.backgroundView, alpha)
        val close = ObjectAnimator.ofPropertyValuesHolder(binding.close, alpha)
        val save = ObjectAnimator.ofPropertyValuesHolder(binding.save, alpha)
        val seekBar = ObjectAnimator.ofPropertyValuesHolder(binding.seekBar, alpha)
        AnimatorSet().also { set ->
            set.duration = 300L
            set.playTogether(background, close, save, seekBar, scaleAnimator)
            set.addListener(ImageFadeListener(ImageHolder(this@FilterEditorABFragment)))
        }
    }

    /**
     * Every control starts transparent so entryAnimatorSet can fade it in. The loading layout
     * takes all touches so nothing under it can be tapped while it shows.
     */
    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.saveLoadingLayout.setOnTouchListener { _, _ -> true }
        binding.saveLoadingLayout.visibility = View.GONE
        binding.image.alpha = 0.0f
        binding.waterMask.alpha = 0.0f
        binding.backgroundView.alpha = 0f
        binding.close.alpha = 0f
        binding.save.alpha = 0f
        binding.seekBar.alpha = 0f
        binding.image.post(SurfaceAlignTask(this))
    }

    /**
     * Intensity is progress divided by maxProgress, e.g. 50 of 100 gives 0.5.
     */
    override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
        filter.setIntensity(progress.toFloat() / seekBar!!.maxProgress)
        binding.image.requestRender()
    }

    override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
        EffectAnalytics.logEvent("filter_bar_slide")
    }

    override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
    }

    // Maps the quad's corner vertices from normalized device coordinates into the given pixel bounds.
    fun mapVerticesToRect(vertices: FloatArray, left: Int, right: Int, top: Int, bottom: Int, outRect: RectF) {
        // Corners are read as x,y pairs: indices 0–1 are the first vertex and 6–7 the fourth. Each
        // value is mapped from −1..1 to 0..1 by (v+1)/2 and then scaled to the bounds. Example:
        // vertices[1] = −0.5 with top 0 and bottom 2000 gives top 500. The y axis is not flipped.
        val x0 = vertices[0]
        val one = 1f
        val y0 = (vertices[1] + one) / 2.0f
        val x1 = (vertices[6] + one) / 2.0f
        val y1 = (vertices[7] + one) / 2.0f
        val width = (right - left).toFloat()
        outRect.left = (x0 + one) / 2.0f * width + left
        val height = (bottom - top).toFloat()
        outRect.top = y0 * height + top
        outRect.right = x1 * width + left
        outRect.bottom = y1 * height + top
    }

    /**
     * A pro selection never saves. If the item's state is ProEffectOperation the user goes to
     * billing; otherwise an unlock dialog opens. Either path returns before the save.
     */
    override fun onShow() {
        if (viewModel.isProLiveData.value == true) {
            val selected = viewModel.selectedItemLiveData.value
            if (selected != null && selected.state is ProEffectOperation) {
                BillingActivity.startBillingWithFlurry(
                    activity!!,
                    BillingActivity.Companion.Entrance.Filter,
                    "effect_pro_open_succeed",
                    EffectUsage.INSTANCE.buildStatParams(selected.downloadable!!)
                )
            } else {
                val dialog = UnlockDialog.newInstance(
                    selected!!.downloadable!!,
                    selected.previewUri,
                    "",
                    UnlockDialogType.DialogBottom
                )
                dialog.setListener(EnhanceDownloadListener(this))
                dialog.show(activity!!.supportFragmentManager, "unlock")
            }
            return
        }
        // The timestamp is shared through ClickThrottle with a 1 s window. The save is skipped
        // only when the tap is inside the window and a save is already running. Example: a second
        // tap 400 ms later during a save returns here.
        val tooFast: Boolean
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 1000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            tooFast = false
        } else {
            tooFast = true
        }
        if (tooFast && isSaving) return
        isSaving = true
        //show loading after 300ms
        binding.saveLoadingLayout.postDelayed({
            if (isSaving) {
                binding.saveLoadingLayout.visibility = View.VISIBLE
            }
        }, 300)
        super.onShow()
        binding.image.setFilter(filter)
        // Runs on the view's lifecycle scope. The bitmap is written on the IO dispatcher, and UI
        // work resumes on the main thread. isSaving and the overlay reset whether or not the save
        // succeeded.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                saveZoomedBitmap(binding.image, "filter")
            }
            if (result) {
                onImageSaved()
                logEvent("Filter_Detail_Page_Save_Success")
                val parent = parentFragment
                if (parent is FilterEditorListFragment) {
                    parent.onFilterSaved()
                }
            }
            isSaving = false
            binding.saveLoadingLayout.visibility = View.GONE
        }
    }

    /**
     * Uses the same shared timestamp but a 10 s window, so while a save runs, a tap within 10 s of
     * the last recorded tap is ignored.
     */
    override fun onHide() {
        val tooFast: Boolean
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 10000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            tooFast = false
        } else {
            tooFast = true
        }
        if (tooFast && isSaving) return
        initializeEditor()
    }

    override fun getPageName() = "filter_editor"

    override fun getLayoutId() = R.layout.fragment_editor_filter_ab

    override fun getFeatureName() = "filter"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setHandler(this)
        binding.setViewModel(viewModel)
        setupZoomImageView(binding.image)
        binding.image.setCompareEnabled(true)
        binding.image.setBackgroundColor(resources.getColor(R.color.editor_photo_background))
        binding.image.setFilter(filter)

        binding.seekBar.setGradientMode(false, "")
        binding.seekBar.setListener(this)
        // Each new selection loads that item's LUT and resets the strength to full, the seek bar
        // to 100 and the rendered image.
        viewModel.selectedItemLiveData.observe(this, Observer { item ->
            filter.setPath(item!!.filterInfo.lutUri)
            filter.setIntensity(1F)
            binding.seekBar.progress = 100
            binding.image.requestRender()
        })
        // Registered with this fragment as owner, so the callback goes away with the fragment's
        // lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * Keeps the visible flag read by backCallback in step with hiding, and replays the entry
     * animation each time the page is shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            viewModel.setVisible(false)
        } else {
            entryAnimatorSet.start()
            viewModel.setVisible(true)
        }
    }

    /** Leaves the detail page, as back does while it shows. */
    fun closeEditor() = initializeEditor()

    /** The filtered image went to the editor; the page no longer counts as shown. */
    private fun onImageSaved() = viewModel.setVisible(false)

    /**
     * Removes this page through its fragment manager with an asynchronous commit. If the fragment
     * is detached the safe calls do nothing, but the event is still logged.
     */
    override fun initializeEditor() {
        fragmentManager?.beginTransaction()?.remove(this)?.commit()
        logEvent("Filter_Detail_Page_Back")
    }
}
