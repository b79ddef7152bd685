/*
 * Applies one beauty adjustment, chosen by the type string, to a preview image held in a
 * BeautyViewModel shared with the parent fragment. The first slider move creates an effect item,
 * appends it to the view model's effect list and sets its filter on the image view. Releasing the
 * slider stores the value and may show the paid popup. Saving captures the rendered bitmaps into
 * the view model, logs the value and removes the fragment, while onHide zeroes the value and drops
 * the appended item. The type must be set before refreshUi runs, and previewBitmap must already
 * hold a bitmap.
 */
package com.elmerio.photoeditor.edit.ui.beauty

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelStoreOwner
import app.billing.BillingRepository
import app.billing2.FreeDialogPopup
import com.elmerio.photoeditor.billing.view.BillingActivity
import app.collage.ClickThrottle
import app.databinding.BeautyInsideBinding
import app.editor.BaseEditorFragment
import com.elmerio.photoeditor.edit.EditActivity
import app.beauty.detect.BeautyEffectType
import app.beauty.detect.BeautyViewModel
import app.gl.frame.BitmapImageSource
import app.filter.beauty.EyeEnlargeFilter
import app.filter.beauty.FaceLiftFilter
import app.filter.beauty.MouthShapeFilter
import app.filter.beauty.SkinSmoothFilter
import app.filter.beauty.SkinWhitenFilter
import app.filter.beauty.TeethWhitenFilter
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import app.bitmap.AbTestManager
import app.bitmap.EffectAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R
import kotlin.math.abs

class BeautyInsideFragment : BaseEditorFragment<BeautyInsideBinding>(),
    CustomSeekBar.SeekBarListener {
    override fun getLayoutId(): Int = R.layout.fragment_beauty_inside

    override fun getPageName(): String = "beauty_insider"

    /**
     * Set from arguments in onActivityCreated or by setBeautyType; reading it before either
     * throws, since it is lateinit.
     */
    private lateinit var type: String

    /**
     * Scoped to the parent fragment so both fragments see the same effect list, face info and
     * preview bitmap; the cast fails if the parent is not a ViewModelStoreOwner.
     */
    private val viewModel: BeautyViewModel by viewModels(ownerProducer = {
        parentFragment as ViewModelStoreOwner
    })

    /**
     * Null until the first progress change; when non-null, this fragment has appended exactly this
     * item to the shared effect list, which onHide relies on to remove the last element.
     */
    private var currentFilterItem: BeautyViewModel.BeautyEffectItem? = null
    /**
     * Becomes false only for the Whiten type when the teeth check fails; while false, slider
     * changes are ignored and each touch shows the toast again.
     */
    private var faceDetected = true
    /**
     * Counts toast displays; it is reported at exit or save as a bucket from formatTimesText.
     */
    private var teethMissCount = 0
    private var isSaving = false
    /**
     * Lazy, so type is read on first use, which must come after type is set.
     */
    private val loadingDialog: FreeDialogPopup by lazy {
        FreeDialogPopup(requireActivity(), getBillingItem(type), -1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing "BeautyType" gives an empty string, which matches no filter branch, no
        // analytics label and no billing entrance.
        type = arguments!!.getString("BeautyType", "")
        viewModel.detectLiveData.observe(this, {
            if (it == true) {
                (activity as EditActivity).setAdTopMargin(0)
            }
        })
        mBinding.imageView.setCompareEnabled(true)
        mBinding.imageView.setBackgroundColor(resources.getColor(R.color.editor_photo_background))
        refreshUi()
        mBinding.insideBg.visibility = View.INVISIBLE
        mBinding.insideBg.postDelayed({
            mBinding.insideBg.visibility = View.VISIBLE
        }, 200)
        mBinding.divider.setOnTouchListener(ConsumeTouchListener)

        // The pro popup closes as soon as the user becomes VIP or super pro.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, Observer {
            if (it) {
                loadingDialog.dismiss()
            }
        })
    }

    override fun onDestroyView() {
        // The save coroutine is cancelled with the view lifecycle before it clears the flag, so
        // the flag is cleared here instead.
        isSaving = false
        super.onDestroyView()
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.fragment=this
    }

    override fun onStartTrackingTouch(seekBar: CustomSeekBar) {
        if (!faceDetected) {
            showTeethUndetectedToast()
        } else {
            EffectAnalytics.logEvent("beauty_bar_slide", mapOf("feature" to type))
        }
    }

    /**
     * Example: progress 60 gives 0.6 to Smooth and Lighten, and the raw 60 to the other filters.
     */
    override fun onProgressChanged(seekBar: CustomSeekBar?, progress: Int) {
        if (faceDetected) {
            var filterItem = currentFilterItem
            if (filterItem == null) {
                filterItem = BeautyViewModel.BeautyEffectItem(type)
                currentFilterItem = filterItem
                // Appended to the shared list once per session; this is the only place the filter
                // is set on the image view.
                viewModel.getEffectItems().add(filterItem)
                mBinding.imageView.setFilter(filterItem.effect)
            }

            val percent = progress / 100f
            // A type with no branch still records the index and re-renders, without changing any
            // filter.
            when (filterItem.type) {
                "Smooth" -> (filterItem.effect as SkinSmoothFilter).setLevel(
                    percent
                )
                "Whiten" -> (filterItem.effect as TeethWhitenFilter).setIntensity(
                    progress.toFloat()
                )
                "Size" -> (filterItem.effect as MouthShapeFilter).setMouthSize(
                    progress.toFloat()
                )
                "Enlarge" -> (filterItem.effect as EyeEnlargeFilter).setLevel(
                    progress.toFloat()
                )
                "Facelift" -> {
                    (filterItem.effect as FaceLiftFilter).setFaceLiftLevel(progress.toFloat())
                }

                "Lighten" -> (filterItem.effect as SkinWhitenFilter).setWhitenLevel(
                    percent
                )
            }
            filterItem.index = progress
            Log.d("BeautyInsideFragment", "onProgressChange: $progress $type")
            mBinding.imageView.requestRender()
        }
    }

    override fun onStopTrackingTouch(seekBar: CustomSeekBar) {
        // The value is stored on every release, even when teeth were not detected.
        viewModel.setFaceValue(type, seekBar.progress.toFloat())
        // Whiten and Size are paid: a user known not to be VIP sees the pro popup, and saving then
        // opens billing.
        if (getBillingItem(type) != BillingActivity.Companion.Entrance.None &&
            BillingRepository.getInstance().vipOrSuperProLiveData.value == false) {
            if (!loadingDialog.isShowing) loadingDialog.showAtAnchor(seekBar)
        } else {
            loadingDialog.dismiss()
        }
    }

    override fun onHide() {
        // tick is true when the last throttled click was under 10 s ago. Exit is skipped only when
        // that holds and a save is running; the timestamp moves only outside the window.
        val tick = System.currentTimeMillis() - ClickThrottle.lastClickTime < 10000
        if (!tick)
            ClickThrottle.lastClickTime = System.currentTimeMillis()
        if (tick && isSaving) return
        EffectAnalytics.logEvent("beauty_exit_click", mapOf("feature" to type))
        if (teethMissCount > 0) EffectAnalytics.logEvent(
            "beauty_noteeth_alert_show",
            mapOf("times_when_exit" to formatTimesText(teethMissCount))
        )

        // Reverts the stored value. The removed last element is the item appended in
        // onProgressChanged, and only if one was created.
        viewModel.setFaceValue(type, 0f)
        if (currentFilterItem != null) viewModel.getEffectItems().removeAt(viewModel.getEffectItems().size - 1)
        resetAndClose()
    }

    fun onSaveBtnClick() {
        // A save is diverted to billing only while the popup is showing, the VIP value is false
        // rather than null, and the type is paid; the "Button" extra tags that entrance.
        if (loadingDialog.isShowing) {
            if (BillingRepository.getInstance().vipOrSuperProLiveData.value == false) {
                var billingitem = getBillingItem(type)
                if (billingitem != BillingActivity.Companion.Entrance.None) {
                    billingitem.extras["Button"] = "SaveButton"
                    BillingActivity.startBilling(requireActivity(), billingitem)
                    return
                }
                loadingDialog.dismiss()
            } else {
                loadingDialog.dismiss()
            }
        } else {
            loadingDialog.dismiss()
        }
        if (teethMissCount > 0) EffectAnalytics.logEvent(
            "beauty_noteeth_alert_show",
            mapOf("times_when_exit" to formatTimesText(teethMissCount))
        )
        // The timestamp moves as in onHide, with a one-second window; a save tap is ignored while
        // a save is running.
        val tick = System.currentTimeMillis() - ClickThrottle.lastClickTime < 1000
        if (!tick)
            ClickThrottle.lastClickTime = System.currentTimeMillis()
        if (isSaving) return
        isSaving = true
        // The spinner appears only if the save is still running after 300 ms.
        mBinding.saveLoading.postDelayed({
            if (isSaving)
                mBinding.saveLoading.visibility = View.VISIBLE
        }, 300)
        viewLifecycleOwner.lifecycleScope.launch {
            val previewBitmap = withContext(Dispatchers.IO) {
                mBinding.imageView.captureBitmap()
            }
            // Replacing previewBitmap lets updatePreview in resetAndClose show the saved result as
            // the new base image.
            viewModel.previewBitmap.value = previewBitmap
            // A full-resolution result is rendered from the save bitmap only when the A/B flag is
            // on.
            if (AbTestManager.getEditResolutionEnabled()) {
                val resultBitmap = withContext(Dispatchers.IO) {
                    binding.imageView.captureBitmapFrom(BitmapImageSource(editorViewModel.getCurrentBitmapInfo().saveBitmap))
                }
                viewModel.resultBitmap.value = resultBitmap
            }
            (parentFragment as? BeautyEditorFragment)?.startFaceDetect()
            val valueString = mBinding.strengthSeekBar.progress.toString()
            // Types are compared with the enum labels, so an empty or unknown type logs nothing.
            when (type) {
                BeautyEffectType.FACE_LIFT.label -> EffectAnalytics.logEvent(
                    "beauty_facelift_output",
                    mapOf("value" to valueString)
                )
                BeautyEffectType.LIGHTEN.label -> EffectAnalytics.logEvent(
                    "beauty_lighten_output",
                    mapOf("value" to valueString)
                )
                BeautyEffectType.SIZE.label -> EffectAnalytics.logEvent(
                    "beauty_size_output",
                    mapOf("value" to valueString)
                )
                BeautyEffectType.WHITEN.label -> EffectAnalytics.logEvent(
                    "beauty_whiten_output",
                    mapOf("value" to valueString)
                )
                BeautyEffectType.ENLARGE.label -> EffectAnalytics.logEvent(
                    "beauty_enlarge_output",
                    mapOf("value" to valueString)
                )
                BeautyEffectType.SMOOTH.label -> EffectAnalytics.logEvent(
                    "beauty_smooth_output",
                    mapOf("value" to valueString)
                )
            }
            // The fragment is removed before isSaving is cleared.
            resetAndClose()
            isSaving = false
        }

    }

    /**
     * Lets the same instance switch to another type; refreshUi reloads the preview and the slider
     * for it.
     */
    fun setBeautyType(type: String) {
        this.type = type
        refreshUi()
    }

    private fun showTeethUndetectedToast() {
        // Incremented on every display, including repeated slider touches.
        teethMissCount++
        val toast = Toast.makeText(
            activity,
            "Teeth undetected. Please try another photo to whiten your teeth.",
            Toast.LENGTH_SHORT
        )
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * The filter is cleared and the preview reloaded before the item reference is dropped.
     * Detection is then reset, and the fragment removes itself only if it still has a fragment
     * manager.
     */
    fun resetAndClose() {
        loadingDialog.dismiss()
        faceDetected = true
        teethMissCount = 0
        mBinding.imageView.setFilter(null)
        updatePreview()
        currentFilterItem = null
        viewModel.detectLiveData.value = false
        fragmentManager?.let {
            it.beginTransaction().remove(this@BeautyInsideFragment).commit()
        }
    }

    private fun refreshUi() {
        // While the overlay is visible, it swallows touches meant for the controls beneath.
        mBinding.saveLoading.setOnTouchListener(ConsumeTouchOverlayListener)
        mBinding.saveLoading.visibility = View.GONE
        updatePreview()
        mBinding.imageView.setFilter(null)
        if (type == BeautyEffectType.WHITEN.label) {
            // Treated as undetected until a face passes the check; with no face info, or an empty
            // face list, the toast shows.
            faceDetected = false
            viewModel.faceInfo?.also {
                val faceInfo = it
                if (faceInfo.faces.isNotEmpty()) {
                    val face = faceInfo.faces[0]
                    // Only the first face is measured; other faces are ignored.
                    val rotateFace = face.copy()

                    // Teeth count as visible when the vertical gap between points 98 and 102
                    // is large enough relative to the horizontal span between points 96 and 100
                    val width =
                        abs(rotateFace.getPoint(96).x - rotateFace.getPoint(100).x)
                    val ratio =
                        abs(rotateFace.getPoint(98).y - rotateFace.getPoint(102).y) / width

                    // Example: width 40 and gap 1 give a ratio of 0.025, so teeth are detected; a
                    // gap of 0.4 gives 0.01, so they are not.
                    faceDetected = ratio > 0.015
                }
            }

            if (!faceDetected) {
                showTeethUndetectedToast()
            }
        }
        mBinding.beautyInsideType.text = type
        if (type == BeautyEffectType.SIZE.label) {
            // Gradient mode is on only for Size.
            mBinding.strengthSeekBar.setGradientMode(true, "")
        } else {
            mBinding.strengthSeekBar.setGradientMode(false, "")
        }
        // Restores the value stored for this type; the listener is attached after the progress is
        // set.
        mBinding.strengthSeekBar.progress = viewModel.getFaceValue(type).toInt()
        mBinding.strengthSeekBar.setListener(this)
    }

    private fun updatePreview() {
        // Throws if previewBitmap holds no bitmap.
        val bitmap = viewModel.previewBitmap.value!!
        mBinding.imageView.setSource(BitmapImageSource(bitmap))
    }

    /**
     * Only Whiten and Size map to a billing entrance; every other type returns None and counts as
     * free.
     */
    fun getBillingItem(s: String): BillingActivity.Companion.Entrance {
        var billingItem: BillingActivity.Companion.Entrance = BillingActivity.Companion.Entrance.None

        when (s) {
            "Whiten" -> {
                billingItem = BillingActivity.Companion.Entrance.Whiten
            }
            "Size" -> {
                billingItem = BillingActivity.Companion.Entrance.Size2
            }

        }
        return billingItem
    }

    /**
     * Example: 3 gives "3" and 7 gives "5+"; 0 or a negative value also falls to "5+".
     */
    fun formatTimesText(value: Int): String {
        return when (value) {
            1 -> "1"
            2 -> "2"
            3 -> "3"
            4 -> "4"
            5 -> "5"
            else -> "5+"
        }
    }


}
