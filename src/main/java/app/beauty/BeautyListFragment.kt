/*
 * Shows a horizontal list of six beauty effects above one slider, and links the slider to
 * whichever effect is selected. Picking an effect loads its stored value from BeautySettings into
 * the slider. Moving the slider sends the value to the CameraEffectsManager owned by the parent
 * fragment, and releasing it saves the value and refreshes that item's row. On attach and on
 * reset, every stored value is pushed to the view model again, so the camera matches what
 * BeautySettings holds.
 */
package app.beauty

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ScreenUtils
import app.bitmap.getStringRes
import app.databinding.SeekBarListBinding
import app.filter.editor.ItemSpacingDecoration
import app.beauty.detect.BeautyEffectType
import app.editor.menu.BeautyItem
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import eu.davidea.flexibleadapter.FlexibleAdapter
import photoeditor.collage.maker.photo.editor.R

class BeautyListFragment : BaseCameraFragment<SeekBarListBinding>(), FlexibleAdapter.OnItemClickListener {
    /**
     * Scoped to the parent fragment, so this list and the parent share one manager instance rather
     * than each creating its own.
     */
    private val viewModel: CameraEffectsManager by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * The order here is the display order and also the index passed to notifyItemChanged. The
     * first entry is the default selection.
     */
    private val itemList = arrayListOf(
        BeautyItem(R.drawable.ic_smooth, BeautyEffectType.SMOOTH, getStringRes(R.string.beauty_text_smooth)),
        BeautyItem(R.drawable.ic_facelift, BeautyEffectType.FACE_LIFT, getStringRes(R.string.beauty_text_facelift)),
        BeautyItem(R.drawable.ic_lighten, BeautyEffectType.LIGHTEN, getStringRes(R.string.beauty_text_lighten)),
        BeautyItem(R.drawable.ic_enlarge, BeautyEffectType.ENLARGE, getStringRes(R.string.beauty_text_enlarge)),
        BeautyItem(R.drawable.ic_size, BeautyEffectType.SIZE, getStringRes(R.string.text_size)),
        BeautyItem(R.drawable.ic_whiten, BeautyEffectType.WHITEN, getStringRes(R.string.beauty_text_whiten)),
    )

    /**
     * Starts empty and is filled in onBindView, where each entry is wrapped with the computed cell
     * width.
     */
    private val adapter = FlexibleAdapter<app.sticker.adapter.BeautyItem>(emptyList(), this)
    /**
     * Null until selectItem runs; the slider callbacks return early while it is null.
     */
    private var selectedItem: BeautyItem? = null

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        // single selection mode
        adapter.mode = 1
        mBinding.beautyRecyclerView.adapter = adapter
        mBinding.beautyRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val margin = ScreenUtils.dpToPx(13f)
        // Divides by 5.5 so five and a half cells fit on screen. For example, a 1080 px screen
        // with a 39 px margin gives (1080 - 39) / 5.5 = 189.27, truncated to 189.
        val itemWidth = ((ScreenUtils.screenWidth - margin) / 5.5f).toInt()
        adapter.updateDataSet(itemList.map { app.sticker.adapter.BeautyItem(it, itemWidth) })
        mBinding.beautyRecyclerView.addItemDecoration(ItemSpacingDecoration(ScreenUtils.dpToPx(0f), margin, itemList.size - 1))

        // set listener
        mBinding.iconImage.setOnClickListener {
            app.analytics.AnalyticsLogger.logEvent("camera_page_feature_click", mapOf("feature" to "down"))
            updateBottomMenu()
        }
        mBinding.valueText.setOnClickListener { reset() }
        binding.seekBar.setListener(object : CustomSeekBar.SeekBarListener {
            override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
                Log.d("BeautyListFragment", "onProgressChange: $progress")
                val value = progress.toFloat()
                // Slider changes made before any effect is selected are ignored.
                val type = selectedItem?.beautyType ?: return
                Log.d("BeautyListFragment", "${type.label}, progress: $value")
                getViewModel().setBeauty(type, value)
            }

            override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
                val typeLabel = selectedItem?.beautyType?.label
                if (typeLabel.isNullOrEmpty()) return
                app.analytics.AnalyticsLogger.logEvent("camera_beauty_bar_slide", mapOf("feature" to typeLabel.lowercase()))
            }

            override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
                // Despite its name, this holds the integer slider progress, which is stored as is.
                val label = seekBar.progress
                selectedItem?.apply {
                    // A value of zero sends the "hide" payload to the selected item's row, and any
                    // other value sends "show". The row is found by its index in itemList.
                    if (label == 0) {
                        adapter.notifyItemChanged(itemList.indexOf(this), "hide")
                    } else {
                        adapter.notifyItemChanged(itemList.indexOf(this), "show")
                    }
                    // The value is saved only when the touch ends, not on every progress change.
                    BeautySettings.instance.setBeautyValue(selectedItem?.beautyType ?: return, label)
                }
            }
        })

        // Selects the first effect so the slider starts bound to a type and shows its stored
        // value.
        selectItem(itemList.first(), 0)
    }

    /**
     * Clears the selection before toggling, so only one item is selected. It then rebinds every
     * row and reloads the slider for the chosen type.
     */
    private fun selectItem(item: BeautyItem, pos: Int) {
        adapter.clearSelection()
        adapter.toggleSelection(pos)
        adapter.notifyDataSetChanged()
        selectedItem = item
        // The gradient style is turned on only for SIZE and off for every other type.
        mBinding.seekBar.setGradientMode(item.beautyType == BeautyEffectType.SIZE, "")
        mBinding.seekBar.progress = BeautySettings.instance.getBeautyValue(item.beautyType)
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // A click on a position with no item returns false and leaves the selection unchanged.
        val beautyItem = (adapter.getItem(position) ?: return false).beautyInfo
        selectItem(beautyItem, position)
        // The selection has already been made by selectItem above.
        return false
    }

    /**
     * Reads the stored integer for the type and applies it to the shared view model as a float.
     */
    private fun applyBeautyValue(type: BeautyEffectType) {
        getViewModel().setBeauty(type, BeautySettings.instance.getBeautyValue(type).toFloat())
    }

    override fun getLayoutId(): Int = R.layout.view_beauty_list
    fun getTitle(): String = "Beauty"
    override fun setBackgroundHeight(height: Int) {
        mBinding.whiteBackground.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = height
        }
    }

    @JvmName("getViewModelOfParent")
    private fun getViewModel() = viewModel
    override fun onShown() {
        trackEvent("camera_beauty_show")
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("BeautyListFragment", "onAttach: ")
        // Pushes every stored value to the parent's view model before the view exists, so the
        // camera reflects saved settings as soon as it is attached.
        resetAllBeautyValues()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            trackEvent("camera_beauty_show")
        }
    }

    /**
     * Restores the defaults in BeautySettings first, so the later steps push and display those
     * defaults rather than the old values.
     */
    private fun reset() {
        app.analytics.AnalyticsLogger.logEvent("camera_page_feature_click", mapOf("feature" to "reset"))
        BeautySettings.instance.restoreDefaults()
        resetAllBeautyValues()
        selectItem(itemList.first(), 0)
    }

    /**
     * One call per effect in itemList, so all six types are re-sent in a fixed order.
     */
    private fun resetAllBeautyValues() {
        applyBeautyValue(BeautyEffectType.SMOOTH)
        applyBeautyValue(BeautyEffectType.FACE_LIFT)
        applyBeautyValue(BeautyEffectType.LIGHTEN)
        applyBeautyValue(BeautyEffectType.ENLARGE)
        applyBeautyValue(BeautyEffectType.SIZE)
        applyBeautyValue(BeautyEffectType.WHITEN)
    }
}
