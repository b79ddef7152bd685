/*
 * Shows a captured camera frame frozen on screen and lets the user rotate it, go back, or save it.
 * onBindView takes the capture bitmap and ratio from the activity-scoped CameraHomeViewModel,
 * sizes FreezeFrameView to the rectangle the view model computes, then clears the model's bitmap.
 * Saving runs onSaveClicked, then the storage permission check, then doSave. doSave logs analytics
 * and rotates the bitmap on the IO dispatcher by the view's current angle. It then either writes a
 * JPEG and returns its URI to the host activity (takePhoto mode) or passes the bitmap to
 * SavePhotoActivity.
 */
package com.elmerio.photoeditor.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsLogger
import ad.logging.AdLogger
import app.optimizer.Optimizer
import app.base2.BaseBindingFragment
import app.beauty.CameraHomeViewModel
import app.beauty.BrataNixListFragment
import app.databinding.FragmentFreeframeBinding
import app.permission.PermissionChecker
import app.bitmap.BitmapUtils
import app.bitmap.ImageSaver
import app.bitmap.ToastHelper
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.ParamsBuilder
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R

class FreezeFrameFragment : BaseBindingFragment<FragmentFreeframeBinding>() {
    /**
     * Shared with the activity's other fragments; it supplies the bitmap, ratio, start time,
     * adjustments and takePhoto mode, and receives the capturing and loading updates.
     */
    private val viewModel: CameraHomeViewModel by activityViewModels()
    companion object {
        // Reports eventType to Optimizer under a fixed topic id; onSaveClicked calls it on every
        // save tap, before any bitmap or permission check.
        fun trackEvent(eventType: String) {
            // 获取要跟踪的主题ID
            val topicId = "theme-7m4nn1ar3"
            
            Optimizer.pushTopicEvent(topicId, eventType)
        }
    }
    /**
     * Set once from the view model in onBindView; doSave dereferences it, and onSaveClicked only
     * starts a save when it is non-null.
     */
    private var frozenBitmap: Bitmap? = null
    override fun getLayoutId(): Int = R.layout.fragment_freeframe

    override fun getPageName(): String = "freeze_frame_fragment"

    /**
     * ms is floored to whole seconds; 10 s or less (negatives included) gives "(0-10]", 120 s or
     * more gives "over120", and the rest map to their ten-second range, e.g. 25000 ms → s=25 → k=2
     * → "(21-30]", and 119 s → "(111-120]".
     */
    private fun durationBucket(ms: Long): String {
        val s = ms / 1000
        return when {
            s >= 120 -> "over120"
            s <= 10 -> "(0-10]"
            else -> {
                val k = (s - 1) / 10
                val from = k * 10 + 1
                val to = from + 9
                "($from-$to]"
            }
        }
    }

    /**
     * Places the freeze image on the rectangle calculatePreviewRect returns for these display
     * metrics and ratio, using left/top margins plus an explicit width and height; toInt truncates
     * fractional pixels.
     */
    private fun layoutFreezeImage(ratio: Float) {
        val dm = DisplayMetrics()
        val display: Display = activity!!.windowManager.defaultDisplay
        display.getMetrics(dm)
        
        val previewRect = viewModel.calculatePreviewRect(dm, ratio)
        
        // 设置相机预览区域
        val layoutParams = mBinding.freezeImage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = previewRect.left.toInt()
        layoutParams.topMargin = previewRect.top.toInt()
        layoutParams.width = previewRect.width().toInt()
        layoutParams.height = previewRect.height().toInt()
        mBinding.freezeImage.layoutParams = layoutParams
        mBinding.controlLayout.invalidate()

    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.fragment = this

        // Runs once the lifecycle reaches CREATED; the view model's bitmap is cleared after being
        // taken, so it is handed over only once.
        lifecycleScope.launchWhenCreated {
            layoutFreezeImage(viewModel.captureRatio)
            viewModel.bitmap?.let {
                mBinding.freezeImage.setBitmap(bitmap = it)
                frozenBitmap = it
            }
            viewModel.bitmap = null
        }

        hideMaskAndProgress()
    }
    
    /**
     * Blocks repeated doSave calls; it is cleared after the takePhoto save starts and in onResume,
     * e.g. on return from SavePhotoActivity.
     */
    private var saving = false
    private fun doSave() {
        if (saving) {
            return
        } else {
            saving = true
        }

        AnalyticsLogger.logEvent("camera_freeze_page_click", mapOf("feature" to "save"))
        // 【埋点】点击保存按钮 - 不包含额外参数
        AdLogger.logAppEvent("camera_save_click")

        // 发送相机页面停留时长（若有记录）
        // 统计时长
        if (viewModel.startTime != -1L) {
            // A startTime of -1 means no pending measurement; resetting it afterwards reports each
            // recorded start once, with the same bucket sent to both loggers.
            val duration = System.currentTimeMillis() - viewModel.startTime
            
            val bucket = durationBucket(duration)
            AdLogger.logEvent(
                "camera_page_duration",
                mapOf("duration" to bucket)
            )
            val bucketEvent = durationBucket(duration)
            AnalyticsLogger.logEvent(
                "camera_page_duration",
                mapOf("duration" to bucketEvent)
            )
            viewModel.startTime = -1L
        }

        // 【埋点】保存时记录本次生效的参数
        val allParams = viewModel.filterParams
        // With null filterParams the save event still goes out, with an empty map.
        AnalyticsLogger.logEvent("camera_freeze_page_save_click", allParams ?: emptyMap())
        // 更丰富一组产物埋点：按功能分别上报
        val filterParams = viewModel.adjustments["lookup"]
        if (filterParams != null) {
            AnalyticsLogger.logEvent("camera_filter_output", filterParams)
        }
        val beautyParams = viewModel.adjustments["beauty"]
        if (beautyParams != null) {
            AnalyticsLogger.logEvent("camera_beauty_output", beautyParams)
        }
        val lsParams = viewModel.adjustments["bratanix"]
        if (lsParams != null) {
            AnalyticsLogger.logEvent("camera_bratanix_output", lsParams)
        }
        viewModel.loading = true
        CoroutineScope(Dispatchers.Main).launch {
            showMaskAndProgress()
            // The angle is the view's rotation plus its stored offset, so rotate taps made on
            // screen carry into the saved bitmap.
            var bitmap = withContext(Dispatchers.IO) {
                BitmapUtils.rotate(
                    frozenBitmap!!,
                    mBinding.freezeImage.getCurrentBitmapRotateDegree()
                )
            }
            // takePhoto mode returns the saved file to the calling activity; otherwise the bitmap
            // goes to SavePhotoActivity with request code 104, and an interstitial ad chance is
            // logged and offered.
            if (viewModel.takePhoto) {
                saveBitmapForResult(bitmap)
                saving = false
            } else {

                activity?.apply {
                    // A watermark is added only when a bratanix adjustment was applied.
                    if (viewModel.adjustments["bratanix"] != null) {
                        AnalyticsLogger.logEvent("watermark_apply", mapOf("from" to "camera"))
                        bitmap = BitmapUtils.addWatermark(bitmap)
                    }

                    SavePhotoActivity.launchForResult(this, bitmap,
                        "camera",
                        "camera",
                        104
                    )
                    AdLogger.logAdChance("Interstitial_Camera_Save")
                    AdManager.showAdChance(this, "Interstitial_Camera_Save")
                }

            }
        }
    }

    private fun showMaskAndProgress() {
        mBinding.freezeFrameMask.visibility = View.VISIBLE
        mBinding.freezeFrameProgressbar.visibility = View.VISIBLE
    }

    private fun hideMaskAndProgress() {
        mBinding.freezeFrameMask.visibility = View.GONE
        mBinding.freezeFrameProgressbar.visibility = View.GONE
    }

    /**
     * Clears the shared capturing flag, then pops this fragment from the activity's back stack.
     */
    fun onBackClicked() {
        AnalyticsLogger.logEvent("camera_freeze_page_click", mapOf("feature" to "back"))
        
        viewModel.capturing.value = false
        requireActivity().supportFragmentManager.popBackStack()
        
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    override fun onResume() {
        super.onResume()
        // Lets a new save start after returning to this screen.
        saving = false
    }

    fun onRotateClicked() {
        AnalyticsLogger.logEvent("camera_freeze_page_click", mapOf("feature" to "rotate"))
        // Only the view animates here; the bitmap itself is rotated when saving reads the angle
        // back.
        mBinding.freezeImage.animateRotate()
    }

    fun onSaveClicked() {
        trackEvent("freeze_page_save_click")
        // A save starts only with a frozen bitmap and WRITE_EXTERNAL_STORAGE granted; if the
        // permission is missing, it is requested and doSave runs only on a true result.
        if (frozenBitmap!=null) {
            if (!PermissionChecker(this).hasPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                var requestPermission = PermissionChecker(this).requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                requestPermission.subscribe { result: Boolean? -> if (result!!) doSave() }
            } else {
                doSave()
            }
        }
        // The hot-item logging below runs on every save tap, whether or not a save was started.
        val sticker = viewModel.filter
        if (sticker != null && BrataNixListFragment.isHot(sticker)) {
                BrataNixListFragment.logItemEvent("bratanix_hot_output", sticker)
                
                // 记录热门直播贴纸输出埋点
                val hotParams = ParamsBuilder()
                hotParams.putString("item_name", sticker.name)
                // Each hot event is sent through logItemEvent and also, when AnalyticsLogger is
                // enabled, with a ParamsBuilder holding the item name; debug mode also writes it
                // to logcat.
                if (AnalyticsLogger.enabled) {
                    if (AnalyticsLogger.debugMode) {
                        Log.d("SparkleAnalytics", "logEvent: bratanix_hot_output, parameters: $hotParams")
                    }
                    AnalyticsLogger.logEvent("bratanix_hot_output", hotParams)
                }

                // 仅第三方热门
                if (BrataNixListFragment.isThirdPartyHot(sticker)) {
                    // Third-party hot items are reported a second time under the _3rd event name.
                    BrataNixListFragment.logItemEvent("bratanix_hot_3rd_output", sticker)
                    val hot3rdParams = ParamsBuilder()
                    hot3rdParams.putString("item_name", sticker.name)
                    if (AnalyticsLogger.enabled) {
                        if (AnalyticsLogger.debugMode) {
                            Log.d("SparkleAnalytics", "logEvent: bratanix_hot_3rd_output, parameters: $hot3rdParams")
                        }
                        AnalyticsLogger.logEvent("bratanix_hot_3rd_output", hot3rdParams)
                    }
                }

        }
    }




    /**
     * Writes a JPEG through ImageSaver in this fragment's lifecycleScope and sends the outcome to
     * saveBitmapSuccess or saveBitmapError; the error message is ignored.
     */
    fun saveBitmapForResult(bitmap: Bitmap) {
        Log.d("FreezeFrameFragment", "saveBitmapForResult: 1")
        ImageSaver.saveBitmap(
            lifecycleScope,
            bitmap,
            "jpg",
            { uri -> saveBitmapSuccess(uri)},
            { errorMsg -> saveBitmapError() }
        )
    }




    /**
     * Returns the saved URI to the host activity with RESULT_OK under key_bitmap_take_photo and
     * finishes it; it does nothing if no activity is attached.
     */
    fun saveBitmapSuccess(uri: Uri) {
        Log.d("FreezeFrameFragment", "saveBitmapSuccess: " + uri)
        activity?.apply {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("key_bitmap_take_photo", uri)
            })
            finish()
        }
    }

    /**
     * Shows a failure toast and removes the progress mask; the saving flag was already cleared in
     * doSave, so another tap can retry.
     */
    fun saveBitmapError() {
        Log.d("FreezeFrameFragment", "saveBitmapForResult: error")
        ToastHelper.INSTANCE.showToast(R.string.toast_freeze_frame_save_failed)
        hideMaskAndProgress()
    }
}
