/*
 * Shows an image picked on the enhance landing screen, starts the view model's enhancement on a
 * scaled copy, and switches the layout between an enhancing state and a result state. The picture
 * arrives as the "image_path" navigation argument and is decoded and scaled into previewBitmap.
 * That one bitmap then feeds the preview, the scan, the compare button and saving. Scan results
 * reach the fragment through ProcessResultObserver. Leaving while the view model is still loading
 * asks for confirmation in a bottom sheet; otherwise the page exits at once.
 */
package com.elmerio.photoeditor.edit.ui.enhance

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import ad.logging.AdLogger
import ad.logging.AdPlacements
import analytics.AnalyticsReporter
import app.bitmap.BitmapUtils
import app.databinding.EnhanceResultBinding
import app.download.DownloadTracker
import app.editor.BaseEditorFragment
import app.enhance.result.listeners.CompareTouchListener
import app.enhance.result.listeners.DiscardCancelClickListener
import app.enhance.result.listeners.DiscardClickListener
import app.enhance.result.listeners.EnhanceResultFragmentArgs
import app.enhance.result.listeners.EnhanceResultViewModel
import app.analytics.AnalyticsLogger
import app.enhance.result.listeners.PreviewLayoutListener
import app.enhance.result.listeners.ProcessResultObserver
import app.enhance.result.listeners.ScanResult
import app.collage.ClickThrottle
import com.google.android.material.bottomsheet.BottomSheetDialog
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R

class EnhanceResultFragment : BaseEditorFragment<EnhanceResultBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_enhance_result

    /**
     * Scaled copy of the picked image, kept as the original for comparison and as the source for
     * saving. It stays null when there is no argument or decoding returns null.
     */
    var previewBitmap: Bitmap? = null

    private val args by navArgs<EnhanceResultFragmentArgs>()

    private val viewModel by viewModels<EnhanceResultViewModel>()
    val vm
        get() = viewModel

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        mBinding.callback = vm
        mBinding.fragment = this

        // Subscribers see no ads, so the interstitial used after saving is preloaded only for
        // others.
        if (!vm.isSubscribed()) {
            val adPlacement = AdPlacements.interstitialPlacement
            AdManager.preloadAdPlacementByName(adPlacement.name)
        }

        args.imagePath?.let { uri ->
            val bitmap = BitmapUtils.decodeUri(requireContext(), uri)
            bitmap?.let { previewBitmap = BitmapUtils.scaleAlignedTo16(bitmap, 512f) }
        }

        vm.scanResult.observe(this, ProcessResultObserver(this))

        mBinding.previewLayout.viewTreeObserver
            .addOnGlobalLayoutListener(PreviewLayoutListener(this))
        mBinding.btnCompare.setOnTouchListener(CompareTouchListener(this))

        // With no usable bitmap, nothing is shown, scanned or logged.
        previewBitmap?.let {
            mBinding.previewImage.setImageBitmap(it)
            // Without a network the scan never starts; the dialog's OK goes through
            // confirmDiscard, which exits at once unless the view model reports loading.
            if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
                val message = getString(R.string.community_toast_no_internet)
                showErrorDialog(message)
                return
            }
            // Example: a 512 x 384 preview has 196608 pixels and is logged as "(0-500*500]".
            val picPix = it.width * it.height
            val s = getPicPixInterval(picPix)
            Log.d("EnhanceResultFragment", "getPicPixInterval: picPix:${picPix}  result:$s")
            val params =
                mapOf(
                    "size" to s
                )
            AnalyticsReporter.INSTANCE.logEvent("album_enhance_photo", params, true, false, false, false)
            enhanceStartTime = System.currentTimeMillis()
            vm.startScanImage(it)
        }
    }

    private var saveInProgress = false
    @JvmField
    var enhanceStartTime: Long = 0

    /**
     * Back or close never leaves directly: confirmDiscard decides between the discard sheet and
     * finishPage.
     */
    override fun onHide() {
        confirmDiscard()
    }

    fun showErrorDialog(message: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                    getString(R.string.ok_uppercase),
                    DialogInterface.OnClickListener { dialog, which -> confirmDiscard() }
                ).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the scan animation and pauses progress while hidden; onResume restarts both only
        // if the view model is still loading.
        hideScanImage()
        mBinding.scanProgress.pause()
    }

    override fun onResume() {
        super.onResume()
        // Clears the save guard, so a save blocked by the throttle becomes possible again after
        // the page returns.
        saveInProgress = false

        if (vm.isLoading) {
            startScanAnimation()
            mBinding.scanProgress.resume()
        }
    }

    /**
     * save result
     */
    fun onSaveClick() {
        val isFastClick: Boolean
        // Same ten-second throttle as the landing screen, on the same shared timestamp, so a
        // recent click there can mark the first save here as fast. That save is dropped only if
        // saveInProgress is already true.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 10000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            isFastClick = false
        } else {
            isFastClick = true
        }
        if (isFastClick && saveInProgress) {
            return
        }
        saveInProgress = true

        // Nothing is saved when the activity or the preview bitmap is gone. The click event is
        // still logged and, for non-subscribers, the ad chance is still taken.
        activity?.let { activity ->
            previewBitmap?.let { source ->
                vm.saveResult(activity, source)
            }
        }

        AnalyticsLogger.logEvent("enhance_result_page_save_click")

        if (!vm.isSubscribed()) {
            AdManager.showAdChance(this, "Interstitial_Enhance_Save")
            AdLogger.logAdChance("Interstitial_Enhance_Save")
        }
    }

    /**
     * exit scan page
     */
    fun finishPage() {
        // The source tells the landing screen's page-show event whether the user quit mid-process
        // or from the finished result.
        val pageFrom = if (vm.isLoading) "process_page" else "result_page_back"
        EnhanceHomeFragment.logPageShow(pageFrom, vm.getTrialStatus())
        discardDialog?.let {
            it.dismiss()
        }
        // Calls the base onHide directly, since this class's own onHide leads back to
        // confirmDiscard and then here again.
        super.onHide()
    }

    @JvmField
    var discardDialog: BottomSheetDialog? = null
    fun confirmDiscard() {
        if (vm.isLoading) {
            AnalyticsReporter.INSTANCE.logEvent(
                "disacrd_alert_show",
                mapOf("from" to "enhance"),
                true, false, false, false
            )

            // The sheet is built once and reused; if there is no context it stays null and nothing
            // is shown.
            if (discardDialog == null) {
                context?.let { ct ->
                    discardDialog = BottomSheetDialog(ct).apply {
                        setContentView(R.layout.view_edit_bottom_dialog)
                        findViewById<View>(R.id.tv_cancel)?.setOnClickListener(
                            DiscardCancelClickListener(this@EnhanceResultFragment)
                        )
                        findViewById<View>(R.id.tv_discard)?.setOnClickListener(
                            DiscardClickListener(
                                this@EnhanceResultFragment
                            )
                        )
                    }
                }
            }

            discardDialog?.show()
        } else {
            finishPage()
        }
    }

    /**
     * Reverses showEnhancingState: the action and compare buttons return, the progress view is
     * hidden and reset, and the tip switches to the save message.
     */
    fun showResult() {
        AnalyticsLogger.logEvent("enhance_result_page_show")
        discardDialog?.dismiss()
        mBinding.btnAction.visibility = View.VISIBLE
        mBinding.scanProgress.visibility = View.GONE
        mBinding.scanProgress.reset()
        mBinding.btnCompare.visibility = View.VISIBLE
        mBinding.msgTips.setTextColor(resources.getColor(R.color.enhance_result_msg_tips_color))
        mBinding.msgTips.setText(R.string.enhance_result_save_msg_tips)
    }

    fun startScanAnimation() {
        mBinding.scanImage.visibility = View.VISIBLE
        mBinding.scanImage.setScanView(mBinding.previewLayout)
        binding.scanImage.startScan()
    }

    fun hideScanImage() {
        mBinding.scanImage.visibility = View.GONE
        binding.scanImage.stopScan()
        mBinding.scanProgress.reset()
    }

    fun showBitmap(bitmap: Bitmap) {
        mBinding.previewImage.setImageBitmap(bitmap)
    }

    companion object {
        @JvmStatic
        fun resetScan(fragment: EnhanceResultFragment) {
            fragment.hideScanImage()
        }

        @JvmStatic
        fun exit(fragment: EnhanceResultFragment) {
            fragment.finishPage()
        }

        @JvmStatic
        fun viewModelOf(fragment: EnhanceResultFragment): EnhanceResultViewModel {
            return fragment.vm
        }

        @JvmStatic
        fun showEnhancingState(fragment: EnhanceResultFragment) {
            // Enhancing state: the action and compare buttons are hidden, progress is shown and
            // resumed, and the tip is set to two lines from string resources.
            fragment.mBinding.btnAction.visibility = View.GONE
            fragment.mBinding.scanProgress.visibility = View.VISIBLE
            fragment.binding.scanProgress.resume()
            fragment.mBinding.btnCompare.visibility = View.GONE

            fragment.mBinding.msgTips
                .setTextColor(fragment.resources.getColor(R.color.enhance_title_text_color))
            val enhanceTips =
                fragment.getString(R.string.enhance_result_enhancing_tips)
            val enhanceTipsColor =
                fragment.getString(R.string.enhance_result_enhancing_msg_tips)
            val msg = "$enhanceTips\n$enhanceTipsColor"
            fragment.mBinding.msgTips.text = msg
        }

        @JvmStatic
        fun showPreview(result: EnhanceResultFragment, origin: Boolean) {
            // When origin is true, shows the original preview. When false, shows the enhanced
            // bitmap only if the latest scan result is a Success with a bitmap. Otherwise the
            // current image stays, including when no result exists yet.
            if (origin) {
                result.previewBitmap?.let {
                    result.mBinding.previewImage.setImageBitmap(it)
                }
            } else {
                val scanResult = result.vm.scanResult.value as? ScanResult ?: return
                val resultBitmap = scanResult.bitmap
                if (scanResult.scanType == ScanResult.ScanType.Success && resultBitmap != null) {
                    result.mBinding.previewImage.setImageBitmap(resultBitmap)
                }
            }
        }
    }

    private fun getPicPixInterval(picPix: Int): String {
        // Buckets are left-open and right-closed: 250000 pixels falls in the first, 250001 in the
        // second, 1000 x 1000 = 1000000 in "(500*500-1000*1000]", and anything past 16000000 in
        // the last.
        return when {
            picPix in 1..250000 -> {//0  500*500 左开右闭
                "(0-500*500]"
            }
            picPix in 250001..1000000 -> {//500*500  1000*1000 左开右闭
                "(500*500-1000*1000]"
            }
            picPix in 1000001..4000000 -> {//1000*1000  2000*2000 左开右闭
                "(1000*1000-2000*2000]"
            }
            picPix in 4000001..16000000 -> {//2000*2000  4000*4000 左开右闭
                "(2000*2000-4000*4000]"
            }
            else -> {
                "(4000*4000+]"
            }
        }
    }

    /**
     * Five-second buckets. 12000 ms gives second 12, offset 2 and "(10, 15]". 10000 ms gives
     * second 10, offset 2 and "(5, 10]". 0 ms gives "(-5, 0]".
     */
    fun formatUseTimeInterval(useTime: Long): String {
        // Integer division truncates milliseconds, so 14999 ms counts as second 14 and lands in
        // "(10, 15]".
        val second = (useTime / 1000).toInt()
        val offset = second / 5
        val remainder = second % 5 == 0
        val result = if (remainder) {
            "(${(offset - 1) * 5}, ${offset * 5}]"
        } else {
            "(${offset * 5}, ${(offset + 1) * 5}]"
        }
        Log.d(
            "EnhanceResultFragment",
            "getUseTimeInterval: useTime:$useTime  second:$second  offset:$offset   result:$result"
        )
        return result
    }
}
