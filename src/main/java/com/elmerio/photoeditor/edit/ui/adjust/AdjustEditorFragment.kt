/*
 * Lets the user pick one of ten photo adjustments from a menu and set its strength with a seek
 * bar, previewed live on a GL image view. Each adjustment the user moves off zero becomes a
 * FilterItem with its own filter, and applyFilters chains them onto the image in the order they
 * were first used. onProgressChanged changes the selected item's level and re-renders.
 * onStopTrackingTouch offers the pro dialog to non-VIP users while Saturation or Highlights is
 * non-zero. onShow either opens billing or saves the result, and onActivityCreated must run first
 * because it binds `image` and the seek bar listener.
 */
package com.elmerio.photoeditor.edit.ui.adjust

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsLogger
import app.base2.ResourceIds
import app.billing.BillingRepository
import app.billing2.FreeDialogPopup
import app.collage.ClickThrottle
import app.databinding.AdjustEditorBinding
import app.editor.BaseEditorFragment
import app.editor.adapter.AdjustMenuItem
import app.editor.adapter.ItemAdapter
import app.collage.filter.Adjustable
import app.collage.filter.FilterChain
import app.collage.filter.LookupFilter
import effect.adjust.HueFilter
import effect.adjust.LevelsFilter
import effect.adjust.SaturationFilter
import effect.adjust.SharpenFilter
import effect.adjust.VignetteFilter
import effect.adjust.WhiteBalanceFilter
import app.editor.menu.EditorMenu
import app.bitmap.EffectAnalytics
import app.bitmap.getStringRes
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.bean.FeatureOperation
import com.elmerio.photoeditor.edit.opengl.GLZoomImageView
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import photoeditor.collage.maker.photo.editor.R

class AdjustEditorFragment : BaseEditorFragment<AdjustEditorBinding>(),
    FlexibleAdapter.OnItemClickListener, CustomSeekBar.SeekBarListener {

    /**
     * Set in onActivityCreated, so any slider or apply callback before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var image: GLZoomImageView
    /**
     * Set by onShow and cleared when the save coroutine finishes; both onShow and onHide refuse to
     * act while it is true.
     */
    var saveInProgress: Boolean = false
    var selectedIndex: Int = 0
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Holds at most one FilterItem per menuType, because findAdjustment is checked before adding.
     * Items are never removed, even after their level returns to 0.
     */
    private val appliedAdjustments = ArrayList<FilterItem>()
    /**
     * Must equal an EditorMenu key below, since FilterItem builds its filter from this string.
     */
    var selectedFeature = "Brightness"
    /**
     * The position order matters: onItemClick picks the seek bar mode by index. The boolean is
     * true only for Saturation and Highlights, the two features that onStopTrackingTouch checks.
     */
    val menuItems = arrayListOf(
        AdjustMenuItem(
            EditorMenu(
                R.drawable.ic_brightness, "Brightness",
                getStringRes(R.string.adjust_text_brightness)
            ), false
        ),
        AdjustMenuItem(
            EditorMenu(
                R.drawable.ic_contrast, "Contrast", getStringRes(
                    R.string.adjust_text_contrast
                )
            ), false
        ),
        AdjustMenuItem(
            EditorMenu(
                R.drawable.ic_saturation, "Saturation", getStringRes(
                    R.string.adjust_text_saturation
                )
            ), true
        ),
        AdjustMenuItem(
            EditorMenu(
                R.drawable.ic_sharpen, "Sharpen", getStringRes(
                    R.string.adjust_text_sharpen
                )
            ), false
        ),
        AdjustMenuItem(EditorMenu(R.drawable.ic_fade, "Fade", getStringRes(R.string.adjust_text_fade)), false),
        AdjustMenuItem(
            EditorMenu(
                R.drawable.ic_vignette, "Vignette", getStringRes(
                    R.string.adjust_text_vignette
                )
            ), false
        ),
        AdjustMenuItem(EditorMenu(R.drawable.ic_shadow, "Shadow", getStringRes(R.string.adjust_text_shadow)), false),
        AdjustMenuItem(
            EditorMenu(
                R.drawable.ic_highlights, "Highlights", getStringRes(
                    R.string.adjust_text_highlights
                )
            ), true
        ),
        AdjustMenuItem(EditorMenu(R.drawable.ic_temp, "Temp", getStringRes(R.string.adjust_text_temp)), false),
        AdjustMenuItem(EditorMenu(R.drawable.ic_hue, "Hue", getStringRes(R.string.adjust_text_hue)), false),
    )
    val menuAdapter: ItemAdapter<AdjustMenuItem> = ItemAdapter(menuItems)
    /**
     * Lazy, because requireActivity only works once the fragment is attached.
     */
    private val proDialog: FreeDialogPopup by lazy {
        FreeDialogPopup(
            requireActivity(),
            BillingActivity.Companion.Entrance.Adjust,
            -1
        )
    }


    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        // The bottom bar's close and apply call this fragment.
        binding.setFragment(this)
        // While the overlay is visible it consumes every touch, so the editor underneath gets no
        // clicks during a save.
        binding.saveLoadingLayout.setOnTouchListener(TouchBlocker)
        binding.saveLoadingLayout.visibility = View.GONE
        binding.menuRecyclerView.adapter = menuAdapter
        // A zero change duration stops the rows from cross-fading on each notifyItemChanged as the
        // selection moves.
        binding.menuRecyclerView.itemAnimator?.changeDuration = 0
        menuAdapter.addListener(this@AdjustEditorFragment)
        (activity as com.elmerio.photoeditor.edit.EditActivity).setAdTopMargin(
            0,
        )

    }

    /**
     * Checks every applied adjustment, not just the selected one. Example: Saturation at 30 and
     * Highlights at 0 give "Saturation", and a non-VIP user sees the dialog; with both at 0 the
     * dialog is dismissed.
     */
    override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
        Log.d("AdjustEditorFragment", "onStopTracking: ${seekBar.progress}")

        val h = findAdjustment("Highlights")
        val s = findAdjustment("Saturation")


        // 判断s和h的值是否为0
        val saturation = !isInactive(s)
        val highlights = !isInactive(h)

        // 根据s和h的值设置feature
        val feature = when {
            saturation && highlights -> "Sa+Hi"
            saturation -> "Saturation"
            highlights -> "Highlight"
            else -> ""
        }
        // The billing entrance keeps its previous Feature extra when nothing is active.
        if (feature.isNotEmpty()) {
            BillingActivity.Companion.Entrance.Adjust.extras["Feature"] = feature
        }

        // A null VIP value (not yet loaded) fails the `== false` test, so the dialog is dismissed.
        if (feature.isNotEmpty() && BillingRepository.getInstance().vipOrSuperProLiveData.value == false) {
            Log.d("AdjustEditorFragment", "onStopTracking: show pro dialog")
            if (!proDialog.isShowing) {
                proDialog.showAtAnchor(binding.seekBar)
            }

        } else {
            proDialog.dismiss()
        }
    }

    override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {

        var currentAdjustment = findAdjustment(selectedFeature)
        // The row flag flips only when progress crosses zero: 0→5 sets it true, 5→7 changes
        // nothing, 7→0 sets it false.
        if (menuItems[selectedIndex].selected != (progress != 0)) {
            menuAdapter.notifyItemChanged(selectedIndex)
            menuItems[selectedIndex].selected = progress != 0

        }
        // With no existing item and zero progress there is nothing to preview, so no filter is
        // created.
        if (currentAdjustment == null && progress == 0) {
            return
        }
        // Reaching here means progress is non-zero, so the new item is always added. The chain is
        // rebuilt only at this point; later moves change the existing filter in place and just
        // re-render.
        if (currentAdjustment == null) {
            currentAdjustment = FilterItem(selectedFeature)
            if (progress != 0)
                appliedAdjustments.add(currentAdjustment)
            applyFilters()
        }
        // Update the value
        when (currentAdjustment.menuType) {
            "Shadow" -> {
                // Shadow's filter gets the negated value: progress 40 becomes setLevel(-40), while
                // `level` below keeps 40.
                currentAdjustment.filter.setLevel(-progress)
            }

            else -> currentAdjustment.filter.setLevel(progress)
        }
        currentAdjustment.level = progress
        image.requestRender()
    }

    /**
     * Passes selectedFeature along, so it must be called after selectedFeature is updated.
     */
    fun setSeekBarActive(active: Boolean) {
        findCachedView<CustomSeekBar>(ResourceIds.seek_bar)!!.setGradientMode(active, selectedFeature)
    }

    /**
     * Moves the check mark to the clicked row and restores the slider to that feature's stored
     * level, or 0 if it was never used.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        selectedFeature = menuItems[position].editorMenu.text
        EffectAnalytics.logEvent("Adjust_feature_click", mapOf("feature" to selectedFeature))

        // The old row is unchecked and redrawn before the index moves, so both the old and new
        // rows refresh.
        menuItems[selectedIndex].checked = false
        menuAdapter.notifyItemChanged(selectedIndex)
        selectedIndex = position
        menuItems[selectedIndex].checked = true


        val currentAdjustment = findAdjustment(selectedFeature)
        findCachedView<CustomSeekBar>(ResourceIds.seek_bar)!!.progress =
            if (currentAdjustment == null) 0 else currentAdjustment.level
        setSeekBarActive(true)
        // The `when` decides the final mode: positions 3 to 5 (Sharpen, Fade, Vignette) turn
        // gradient mode off and every other position turns it on.
        when (position) {
            0, 1, 2 -> {
                setSeekBarActive(true)
            }
            3, 4, 5 -> {
                setSeekBarActive(false)
            }

            6, 7, 8, 9 -> {
                setSeekBarActive(true)
            }
        }

        menuAdapter.notifyItemChanged(position)
        return true
    }

    /**
     * A feature that was never used and one returned to 0 both count as unused.
     */
    fun isInactive(item: FilterItem?): Boolean {
        return item == null || item.level==0
    }

    override fun onShow() {
        super.onShow()

        // For a non-VIP user with the pro dialog open, this opens billing, tagged SaveButton,
        // instead of saving.
        if (proDialog.isShowing) {
            if (BillingRepository.getInstance().vipOrSuperProLiveData.value == false) {
                BillingActivity.Companion.Entrance.Adjust.extras["Button"] =
                    "SaveButton"
                BillingActivity.startBilling(
                    requireActivity(),
                    BillingActivity.Companion.Entrance.Adjust
                )
                return
            }
        }

        // A click is dropped while a save is running. The timestamp is refreshed only outside
        // the 1 s window.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 1000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
        }
        if (saveInProgress) {
            return
        }
        saveInProgress = true

        // The overlay appears only if the save is still running after 300 ms, so quick saves don't
        // flash it.
        binding.saveLoadingLayout.postDelayed({
            if (saveInProgress) {
                binding.saveLoadingLayout.visibility = View.VISIBLE
            }
        }, 300)
        AnalyticsLogger.logEvent("feature_save_click", mapOf("feature" to "Adjust"))

        // Each non-zero level is put into a band of ten. Kotlin's integer division truncates
        // toward zero: 37→3 gives "30 ~ 40", -37→-3 gives "-30 ~ -40", and 100→10 gives "90 ~
        // 100".
        val params = mutableMapOf<String, String>()
        appliedAdjustments.forEach {
            if (it.level != 0) {
                val feature = it.menuType.lowercase()
                val level = it.level
                val pos = level / 10
                var value = when (pos) {
                    -9 -> "-90 ~ -100"
                    -8 -> "-80 ~ -90"
                    -7 -> "-70 ~ -80"
                    -6 -> "-60 ~ -70"
                    -5 -> "-50 ~ -60"
                    -4 -> "-40 ~ -50"
                    -3 -> "-30 ~ -40"
                    -2 -> "-20 ~ -30"
                    -1 -> "-10 ~ -20"
                    0 -> "0 ~ 10"
                    1 -> "10 ~ 20"
                    2 -> "20 ~ 30"
                    3 -> "30 ~ 40"
                    4 -> "40 ~ 50"
                    5 -> "50 ~ 60"
                    6 -> "60 ~ 70"
                    7 -> "70 ~ 80"
                    8 -> "80 ~ 90"
                    9 -> "90 ~ 100"
                    10 -> "90 ~ 100"
                    -10 -> "-90 ~ -100"
                    else -> "0-10"
                }
                // Levels -1 to -9 also give pos 0, which would read "0 ~ 10", so they are
                // relabelled here.
                if (level < 0 && pos == 0) {
                    value = "-10 ~ 0"
                }
                params[feature] = value

            }

        }
        EffectAnalytics.logEvent("adjust_output", params)
        // Rebuilds the chain from every applied item before the bitmap is captured.
        applyFilters()
        // The save runs on the IO dispatcher. Back on the main thread, the flag and overlay are
        // reset whether or not it succeeded, but the editor is reinitialised only on success.
        viewLifecycleOwner.lifecycleScope.launch {
            val saved = withContext(Dispatchers.IO) {
                saveZoomedBitmap(image, "adjust")
            }
            if (saved) {
                initializeEditor()
            }
            saveInProgress = false
            binding.saveLoadingLayout.visibility = View.GONE
        }


    }

    /**
     * Every slide logs the generic event; only five features also log their own event.
     */
    override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
        EffectAnalytics.logEvent("Adjust_feature_bar_slide", mapOf("feature" to selectedFeature))

        when (selectedFeature) {
            "Brightness" -> {
                EffectAnalytics.logEvent("brightness_bar_slide")
            }

            "Contrast" -> {
                EffectAnalytics.logEvent("contrast_bar_slide")
            }

            "Sharpen" -> {
                EffectAnalytics.logEvent("sharpen_bar_slide")
            }

            "Shadow" -> {
                EffectAnalytics.logEvent("shadows_bar_slide")
            }

            "Highlights" -> {
                EffectAnalytics.logEvent("highlights_bar_slide")
            }
        }
    }

    /**
     * Linear search by menuType. TextUtils.equals treats two nulls as equal.
     */
    fun findAdjustment(type: String): FilterItem? {
        for (item in appliedAdjustments) {
            if (TextUtils.equals(item.menuType, type)) {
                return item
            }
        }
        return null
    }

    /**
     * Within 10 s of the last recorded click, hiding is refused while a save is running. Example:
     * a hide 3 s after the click mid-save returns; one 12 s after refreshes the timestamp and
     * hides anyway.
     */
    override fun onHide() {

        if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 10000) {
            if (saveInProgress) {
                return
            }
        } else {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
        }

        super.onHide()
    }

    /**
     * The filter is fixed once, from menuType. An unknown type throws, so menuType must be one of
     * the ten menu keys. Lookup filters start at intensity 0, so creating one doesn't change the
     * image until setLevel is called.
     */
    inner class FilterItem(val menuType: String) {

        var filter: Adjustable =
            when (menuType) {
                "Highlights" -> LookupFilter("file:///android_asset/adjust/highlights.png").apply {
                    setIntensity(0.0f)
                }

                "Shadow" -> LookupFilter("file:///android_asset/adjust/shadows.png").apply {
                    setIntensity(0.0f)
                }

                "Brightness" -> LookupFilter("file:///android_asset/adjust/light.png").apply {
                    setIntensity(0.0f)
                }

                "Contrast" -> LookupFilter("file:///android_asset/adjust/contrast.png").apply {
                    setIntensity(0.0f)
                }

                "Saturation" -> SaturationFilter()
                "Sharpen" -> SharpenFilter()
                "Fade" -> LevelsFilter()

                "Vignette" -> VignetteFilter(1.0f, 0.9f)

                "Temp" -> WhiteBalanceFilter()
                "Hue" -> HueFilter()
                else -> throw RuntimeException("Invalid name")
            }

        /**
         * The raw slider value (Shadow's is not negated); it is used to restore the slider, for
         * analytics and for feature operations.
         */
        var level = 0
    }

    // Returns null while the fragment has no view.
    fun <T : View> findCachedView(@IdRes id: Int): T? {
        // A null lookup result is stored but treated as a miss, so it is looked up again next
        // time. The unchecked cast throws ClassCastException if T doesn't match the view. The
        // cache must be cleared when the view is destroyed, or it would keep returning old views.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var cacheValue = cache[id]
        if (cacheValue != null) {
            return cacheValue as T
        }
        val view = this.view ?: return null
        cacheValue = view.findViewById(id)
        cache[id] = cacheValue
        return cacheValue as T?
    }


    override fun clearCache() {
        viewCache?.clear()
    }

    override fun getPageName(): String {
        return "adjust_editor"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_editor_adjust
    }

    override fun getFeatureName(): String {
        return "adjust"
    }

    /**
     * Adds one operation per non-zero item, using the lowercase name and the raw level, e.g.
     * Shadow at 40 gives ("shadow", 40f).
     */
    override fun getFeatureOperations(): List<FeatureOperation> {
        val operations = mutableListOf<FeatureOperation>()
        appliedAdjustments.forEach {
            if (it.level != 0) {
                operations.add(FeatureOperation(it.menuType.lowercase(), it.level.toFloat()))

            }
        }
        Log.d("AdjustEditorFragment", "loadOutputFeatureOperations: ")
        return operations
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the fragment has no view yet.
        image = view!!.findViewById(R.id.gl_zoom_view)
        image.setBackgroundColor(resources.getColor(R.color.editor_photo_background));
        image.setCompareEnabled(true);
        setupZoomImageView(image)

        findCachedView<CustomSeekBar>(ResourceIds.seek_bar)!!.visibility = View.VISIBLE
        findCachedView<CustomSeekBar>(ResourceIds.seek_bar)!!.setListener(this)


        menuItems[selectedIndex].checked = true
        // Any change in VIP state redraws the menu rows, and becoming VIP closes the pro dialog.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this) {
            menuAdapter.notifyDataSetChanged()

            if (it) {
                proDialog.dismiss()
            }

        }

    }

    /**
     * Dismissing the dialog and clearing cached views stops either from outliving the destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        proDialog.dismiss()
        clearCache()
    }

    /**
     * The chain follows appliedAdjustments order and includes items whose level has returned to 0.
     */
    fun applyFilters() {
        val filters = mutableListOf<Adjustable>()
        appliedAdjustments.forEach { filters.add(it.filter) }
        image.setFilter(FilterChain.create(filters))
    }
}
