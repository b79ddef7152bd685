/*
 * Runs a face scan on the photo being edited, then opens a child BeautyInsideFragment for
 * whichever beauty effect the user picks. onActivityCreated copies the editor's current bitmap
 * into the BeautyViewModel preview and shows it through a fixed Matrix driven by an
 * ImageGestureController. It plays a scan-line and text-blink animation and runs detectAsync on
 * the editor's worker thread, whose callback sets faceDetected, stores the face result and logs
 * the scan time. Effect clicks are accepted only once faceDetected is true. onShow hands the
 * preview and result bitmaps to saveToActivityViewModel and then clears effects and face values,
 * while onHide only clears them.
 */
package com.elmerio.photoeditor.edit.ui.beauty

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.bean.FeatureOperation
import photoeditor.collage.maker.photo.editor.R
import app.databinding.BeautyEditorBinding
import app.editor.BaseEditorFragment
import app.editor.adapter.BeautyAdapter
import app.gl.frame.BitmapImageSource
import app.beauty.detect.BeautyViewModel
import app.beauty.detect.BeautyEffectType
import app.face.FaceDetectCallback
import app.face.FaceResultHolder
import app.ui.widget.transform.ImageGestureController
import app.billing.BillingRepository
import app.dialog.exitsurvey.ExitSurveyDialog
import app.dialog.unlock.DialogShareUtils
import app.community.mode.CommunityTestConfig
import app.bitmap.AbTestManager
import app.bitmap.EffectAnalytics
import app.bitmap.ScreenUtils
import app.beauty.detect.BeautyFragmentHolder
import app.beauty.detect.PreviewBitmapUpdater
import app.beauty.detect.ResultBitmapUpdater

/**
 * Implements OnBeautyItemListener so that clicks on the adapter's items arrive in
 * onBeautyItemClick.
 */
class BeautyEditorFragment : BaseEditorFragment<BeautyEditorBinding>(), BeautyAdapter.OnBeautyItemListener {

    override fun getPageName(): String = "beauty_editor"

    override fun getLayoutId(): Int = R.layout.fragment_editor_beauty

    override fun getFeatureName(): String = "beauty"

    /**
     * Null until the first scan reports, true after onFacesDetected, and false after
     * onNoFaceDetected or onFailed; onBeautyItemClick reads it as its gate.
     */
    @JvmField var faceDetected: Boolean? = null
    /**
     * Raised by each showNoFaceToast and reported through formatTimes in onShow and onHide.
     */
    private var noFaceCount = 0
    private var fromSource: String = ""

    /**
     * The owner producer is this fragment, so the view model lives as long as the fragment does.
     */
    val viewModel: BeautyViewModel by viewModels({ this })

    /**
     * Copied from the view's matrix on first access, which happens in the post block after layout;
     * OverlayRefreshRunnable reapplies this same instance after each new preview bitmap.
     */
    private val showImageMatrix: Matrix by lazy {
        Matrix(binding.beautyShowImage.imageMatrix)
    }
    var touchHelper = ImageGestureController()

    /**
     * Each applied effect item becomes one FeatureOperation, with its index converted to a float.
     */
    override fun getFeatureOperations(): List<FeatureOperation> {
        return viewModel.getEffectItems().map {
            FeatureOperation(it.type, it.index.toFloat())
        }
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        // context!! throws if the fragment is not attached; this fragment is passed as the item
        // listener.
        mBinding.callback = BeautyAdapter(viewModel.beautyItems, this, context!!, true)
        mBinding.fragment = this

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // detectLiveData is true while an effect panel is open (onBeautyItemClick sets it), so
            // back first resets the child fragment and only otherwise asks to leave.
            if (viewModel.detectLiveData.value == true) {
                val fg = childFragmentManager.findFragmentByTag(TAG_INSIDE) as BeautyInsideFragment?
                fg?.resetAndClose()
            } else {
                confirmExit()
            }
        }
    }

    override fun onBeautyItemClick(type: BeautyEffectType) {
        // A scan that has not reported yet and a scan that found no face both show the toast, and
        // both add to noFaceCount.
        if (faceDetected == null) {
            showNoFaceToast()
            return
        }
        if (faceDetected == false) {
            showNoFaceToast()
            return
        }

        EffectAnalytics.logEvent(
            EVENT_NAME_FEATURE_CLICK,
            mapOf("feature" to type.label)
        )
        val beautyType = type.label
        // The child is found by TAG_INSIDE: the first click adds one to inside_container with a
        // BeautyType argument, and later clicks switch its type and show it again.
        val fg = childFragmentManager.findFragmentByTag(TAG_INSIDE) as BeautyInsideFragment?
        if (fg == null) {
            val arg = Bundle().also {
                it.putString("BeautyType", beautyType)
            }
            val nextFg = BeautyInsideFragment().apply {
                arguments = arg
            }
            childFragmentManager.beginTransaction()
                .add(R.id.inside_container, nextFg, TAG_INSIDE)
                .commit()
        } else {
            fg.setBeautyType(beautyType)
            childFragmentManager.beginTransaction()
                .show(fg)
                .commit()
        }
        // Routes the back key to the child and keeps the observer below from calling
        // setAdTopMargin.
        viewModel.detectLiveData.value = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any value other than true, including null, resets the ad margin; the cast assumes the
        // host is an EditActivity.
        viewModel.detectLiveData.observe(this, {
            if (it != true) {
                (activity as EditActivity).setAdTopMargin()
            }
        })
        // Redraws all items whenever the VIP state changes.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, {
            mBinding.callback?.notifyDataSetChanged()
        })
        // Set before the observer below is added, so the observer gets this bitmap as soon as the
        // fragment is active; !! requires the editor to hold a bitmap already.
        viewModel.previewBitmap.value = editorViewModel.currentBitmap.value!!
        // resultBitmap is filled only when this flag is on; otherwise onShow passes whatever
        // resultBitmap already holds.
        if (AbTestManager.getEditResolutionEnabled()){
            viewModel.resultBitmap.value = editorViewModel.getCurrentBitmapInfo().saveBitmap
        }

        viewModel.previewBitmap.observe(this, { bitmap: Bitmap ->
            mBinding.beautyShowImage.setImageBitmap(bitmap)
            // Posted so that the shared matrix is reapplied after the view has taken the new
            // bitmap.
            mBinding.beautyShowImage.post(OverlayRefreshRunnable())
        })
        // Posted so it runs after layout, when the view has its size; this is where
        // showImageMatrix is first created.
        mBinding.beautyShowImage.post {
            mBinding.beautyShowImage.scaleType = ImageView.ScaleType.MATRIX
            mBinding.beautyShowImage.imageMatrix = showImageMatrix
            touchHelper.callback = BeautyFragmentHolder(this)
            touchHelper.bindGestures(
                binding.beautyShowImage, PreviewBitmapUpdater(this),
                ResultBitmapUpdater(this)
            )
        }
        mBinding.beautyShowImage.setBackgroundColor(resources.getColor(R.color.editor_photo_background))

        val bitmapSource = BitmapImageSource(viewModel.previewBitmap.value!!)
        // Posted because detectAnimator reads both views' heights on first access, and those
        // heights are only set after layout.
        mBinding.beautyShowImage.post(ScanStartRunnable())
        startTime = System.currentTimeMillis()
        // Bound to the looper of the thread running onActivityCreated, the main thread, so that
        // posted work returns there from the detector callbacks.
        val uiHandler = Handler()
        editorViewModel.workerThread.detectAsync(bitmapSource, object : FaceDetectCallback {
            override fun onFacesDetected(humanAction: FaceResultHolder) {
                faceDetected = true
                lastTime = System.currentTimeMillis()
                val formatString = formatTimeRange(lastTime - startTime)
                EffectAnalytics.logEvent(
                    EVENT_NAME_FACE_SCAN_RESULT, mapOf(
                        "time_range" to formatString,
                        "from" to fromSource,
                        "result" to "detected"
                    )
                )

                mBinding.detectingText.post(ScanFinishRunnable())
                uiHandler.post {
                    // faceInfo is written through the main-thread handler rather than on the
                    // callback's thread.
                    viewModel.faceInfo = humanAction
                }
            }

            override fun onNoFaceDetected() {
                faceDetected = false
                lastTime = System.currentTimeMillis()
                val formatString = formatTimeRange(lastTime - startTime)
                uiHandler.post {
                    // All the no-face UI work and logging runs inside the handler post.
                    mBinding.detectingText.post(ScanFinishRunnable())
                    slideInRecyclerView()
                    showNoFaceToast()
                    EffectAnalytics.logEvent(
                        EVENT_NAME_FACE_SCAN_RESULT, mapOf(
                            "time_range" to formatString,
                            "from" to fromSource,
                            "result" to "not_detected"
                        )
                    )
                }
            }

            override fun onFailed() {
                // Only the flag changes here; the scan UI still ends when detectAnimator finishes
                // and its listener runs.
                faceDetected = false
            }
        })
        if (arguments != null) {
            // The key is read after detection starts, and fromSource stays empty when there are no
            // arguments.
            fromSource = arguments!!.getString("from", "")
        }
        EffectAnalytics.logEvent(
            EVENT_NAME_FACE_SCAN_START,
            mapOf(
                "from" to fromSource
            )
        )
    }

    lateinit var fragmentActivity: FragmentActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host is kept so that showNoFaceToast has a Context; activity!! throws if the
        // fragment is not attached.
        fragmentActivity = activity!!
    }

    override fun onShow() {
        super.onShow()
        EffectAnalytics.logEvent("beauty_apply_click")
        // Logs a single "none" event when no effect was applied, otherwise one event per applied
        // effect type, and all of this happens before the clear below.
        if (viewModel.getEffectItems().isEmpty()) {
            EffectAnalytics.logEvent(
                "beauty_apply_click_feature",
                mapOf("feature" to "none")
            )
        }
        viewModel.getEffectItems().forEach {
            EffectAnalytics.logEvent(
                "beauty_apply_click_feature",
                mapOf("feature" to it.type)
            )
        }
        if (noFaceCount > 0) {
            val timesStr = formatTimes(noFaceCount)
            EffectAnalytics.logEvent(
                EVENT_NAME_NOFACE_ALERT_SHOW, mapOf(
                    ANALYTICS_VALUE_TIMES_WHEN_EXIT to timesStr
                )
            )
        }
        saveToActivityViewModel(viewModel.previewBitmap.value!!, viewModel.resultBitmap.value, "beauty")

        viewModel.getEffectItems().clear()
        viewModel.resetFaceValues()
        slideInRecyclerView()
    }

    override fun onHide() {
        super.onHide()
        // Cancelling a running scan set calls ScanAnimatorListener, which runs
        // finishDetectAnimation.
        detectAnimator.cancel()
        alphaAnimator.cancel()
        if (noFaceCount > 0) {
            val timesStr = formatTimes(noFaceCount)
            EffectAnalytics.logEvent(
                EVENT_NAME_NOFACE_ALERT_SHOW, mapOf(
                    ANALYTICS_VALUE_TIMES_WHEN_EXIT to timesStr
                )
            )
        }
        EffectAnalytics.logEvent("beauty_cancel_click")
        viewModel.getEffectItems().clear()
        viewModel.resetFaceValues()
    }

    /**
     * Set just before the first detection and at its result; lastTime minus startTime is the span
     * passed to formatTimeRange.
     */
    @JvmField var startTime: Long = 0
    @JvmField var lastTime: Long = 0

    // Buckets an elapsed time in milliseconds into a one-second range label.
    fun formatTimeRange(timestamp: Long): String {
        // Integer ceiling: 1000 ms gives 1, 1001 ms gives 2, and 0 ms gives 0, which lands in
        // "(0s,1s]".
        val secCeil = if (timestamp < 0) -1 else (timestamp + 999) / 1000
        // Branches are tried in order and the ranges share their ends, so a boundary second goes
        // to the lower label. For example, 1500 ms rounds up to 2 and gives "(1s,2s]", 10500 ms gives
        // "(10s+]", 11000 ms gives "(10s+]", and a negative span gives "error time".
        return when (secCeil) {
            in 0..1 -> "(0s,1s]"
            in 1..2 -> "(1s,2s]"
            in 2..3 -> "(2s,3s]"
            in 3..4 -> "(3s,4s]"
            in 4..5 -> "(4s,5s]"
            in 5..6 -> "(5s,6s]"
            in 6..7 -> "(6s,7s]"
            in 7..8 -> "(7s,8s]"
            in 8..9 -> "(8s,9s]"
            in 9..10 -> "(9s,10s]"
            else -> {
                if (secCeil > 10) {
                    "(10s+]"
                } else {
                    "error time"
                }
            }
        }
    }

    private fun formatTimes(count: Int): String {
        // Counts 1 to 7 map to themselves, and any other count maps to "7+", so 9 gives "7+";
        // callers only pass counts above zero.
        return when (count) {
            1 -> "1"
            2 -> "2"
            3 -> "3"
            4 -> "4"
            5 -> "5"
            6 -> "6"
            7 -> "7"
            else -> "7+"
        }
    }

    // Moves the scan line from the top of the photo down to its bottom and back.
    val detectAnimator: AnimatorSet by lazy {
        // The line travels from the top down to the photo's height minus half the line image's
        // height, with both heights measured when the animator is first used.
        val scanAnimator =
            ObjectAnimator.ofFloat(
                mBinding.beautyDetectImage, "translationY", 0f,
                mBinding.beautyShowImage.height - mBinding.beautyDetectImage.height / 2f
            )
        scanAnimator.repeatMode = ObjectAnimator.REVERSE
        // Ten repeats in REVERSE mode make eleven passes of 1000 ms each (the set's duration
        // applies to each child), so the line moves for about 11 s and stops at the bottom.
        scanAnimator.repeatCount = 10
        AnimatorSet().apply {
            playSequentially(scanAnimator)
            duration = 1000
            addListener(ScanAnimatorListener())
        }
    }
    /**
     * Dims the text to 0.3 alpha and back to 1, at 500 ms per step, once.
     */
    val alphaAnimator: AnimatorSet by lazy {
        val fadeOut = ObjectAnimator.ofFloat(mBinding.detectingText, "alpha", 1f, 0.3f)
        val fadeIn = ObjectAnimator.ofFloat(mBinding.detectingText, "alpha", 0.3f, 1f)
        AnimatorSet().apply {
            playSequentially(fadeOut, fadeIn)
            duration = 500
        }
    }

    fun showNoFaceToast() {
        // Counts every toast, including clicks made while the scan is still running.
        noFaceCount++
        val toast = Toast.makeText(fragmentActivity, R.string.edit_beauty_toast, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * This is a rescan without the scan animation. forbidView blocks touches until the detector
     * reports a result, a missing face or a failure.
     */
    fun startFaceDetect() {
        val faceDetector = editorViewModel.workerThread
        val bmpSource = BitmapImageSource(viewModel.previewBitmap.value!!)
        faceDetector.detectAsync(bmpSource, object : FaceDetectCallback {
            override fun onFacesDetected(humanAction: FaceResultHolder) {
                viewModel.faceInfo = humanAction
                // The hide is posted so the view is changed on the UI thread; here faceInfo is set
                // directly in the callback.
                mBinding.forbidView.post { mBinding.forbidView.visibility = View.GONE }
            }

            override fun onNoFaceDetected() {
                mBinding.forbidView.post { mBinding.forbidView.visibility = View.GONE }
            }

            override fun onFailed() {
                mBinding.forbidView.post { mBinding.forbidView.visibility = View.GONE }
            }
        })
        // The overlay blocks touches from this point; the hide posted by the callback is queued,
        // so it runs after this line on the UI thread.
        mBinding.forbidView.visibility = View.VISIBLE
        mBinding.detectingText.visibility = View.GONE
        mBinding.beautyDetectImage.visibility = View.GONE
        slideInRecyclerView()
    }

    fun slideInRecyclerView() {
        mBinding.beautyRecyclerView.visibility = View.VISIBLE
        // Slides the list up from 112 dp below its resting place, over 300 ms.
        val animation: Animation = TranslateAnimation(
            0.0f, 0.0f,
            ScreenUtils.dpToPx(112f).toFloat(), 0.0f
        )
        mBinding.beautyRecyclerView.animation = animation
        animation.duration = 300
        animation.start()
    }

    fun confirmExit() {
        // The survey appears at most once, since the pref starts true and is set to false as soon
        // as the dialog is shown; it also needs the survey check and an English locale, and every
        // other exit goes through onHide.
        if (DialogShareUtils.shouldShowExitSurvey("BeautyEdit-Url") && CommunityTestConfig.INSTANCE.isEnglishLocale()
            && DialogShareUtils.getPrefs().getBoolean("pref_beauty_edit_save_dialog_show", true)
        ) {
            ExitSurveyDialog.newInstance("BeautyEdit-Url").show(childFragmentManager, "back")
            DialogShareUtils.getPrefs().putBoolean("pref_beauty_edit_save_dialog_show", false)
        } else {
            onHide()
        }
    }

    companion object {
        private const val EVENT_NAME_FACE_SCAN_RESULT = "beauty_face_scan_result"
        private const val EVENT_NAME_NOFACE_ALERT_SHOW = "beauty_noface_alert_show"
        private const val ANALYTICS_VALUE_TIMES_WHEN_EXIT = "times_when_exit"
        const val EVENT_NAME_FACE_SCAN_START = "beauty_face_scan_start"
        const val EVENT_NAME_FEATURE_CLICK = "beauty_feature_click"
        const val TAG_INSIDE = "inside"

        @JvmStatic
        fun finishDetectAnimation(fragment: BeautyEditorFragment) {
            fragment.mBinding.beautyDetectImage.animation = null
            fragment.mBinding.beautyDetectImage.visibility = View.GONE
            fragment.mBinding.applyButton.isEnabled = true
            fragment.mBinding.detectingText.text =
                fragment.context?.getString(R.string.edit_beauty_detect_finished)
            fragment.mBinding.detectingText.alpha = 1.0f
            fragment.mBinding.detectingText.postDelayed(
                app.beauty.detect.ScanFinishRunnable(fragment),
                300
            )
        }
    }

    /**
     * Posted after each preview change so the new bitmap is drawn with the shared matrix.
     */
    inner class OverlayRefreshRunnable : Runnable {
        override fun run() {
            mBinding.beautyShowImage.imageMatrix = showImageMatrix
        }
    }

    inner class ScanAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            finishDetectAnimation(this@BeautyEditorFragment)
        }

        override fun onAnimationCancel(animation: Animator) {
            finishDetectAnimation(this@BeautyEditorFragment)
        }

        override fun onAnimationStart(animation: Animator) {}
    }

    /**
     * Hides the status text and brings in the effect list when detection reports a result.
     */
    inner class ScanFinishRunnable : Runnable {
        override fun run() {
            mBinding.detectingText.visibility = View.GONE
            slideInRecyclerView()
        }
    }

    inner class ScanStartRunnable : Runnable {
        override fun run() {
            mBinding.detectingText.visibility = View.VISIBLE
            mBinding.beautyDetectImage.visibility = View.VISIBLE
            // Apply stays disabled until finishDetectAnimation enables it again.
            mBinding.applyButton.isEnabled = false
            detectAnimator.start()
            alphaAnimator.start()
        }
    }
}
