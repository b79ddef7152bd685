/*
 * Lets the user pick a photo, sends it for person detection, and lets them choose whether the
 * cover applies to the whole picture or only the detected person. From there they can open a
 * cut-out editor or save a masked image back to the calling activity. onBindView opens the picker
 * when the view model asks for a picture, and onActivityResult loads the returned image through
 * ApplyBitmapByUrlCoroutine. The UI is driven by observers on two view models:
 * PortraitCoverViewModel, shared with the activity, and PortraitSelectViewModel, owned by this
 * fragment. The companion's static wrappers let those helper classes call back into the fragment.
 */
package com.elmerio.photoeditor.ui.portrait

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsLogger
import app.analytics.EventStore
import app.analytics.ParamsBuilder
import app.analytics.AnalyticsLogger.logEvent
import app.base2.BaseBindingFragment
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import app.bitmap.ScreenUtils
import app.bitmap.StatsHelper
import app.bitmap.navOptions
import app.bitmap.routeToEditor
import app.databinding.PortraitSelectBinding
import app.segment.remote.ImageUploader
import app.ui.portrait.ApplyBitmapByUrlCoroutine
import app.ui.portrait.BitmapObserver
import app.ui.portrait.CoverMode
import app.ui.portrait.CoverModeObserver
import app.ui.portrait.FinishActivityListener
import app.ui.portrait.HidePersonLabelListener
import app.ui.portrait.ImageBitmapObserver
import app.ui.portrait.PersonLabelVisibilityObserver
import app.ui.portrait.PortraitCoverViewModel
import app.ui.portrait.PortraitSelectViewModel
import app.ui.portrait.TemplateLoadObserver
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R

class PortraitSelectFragment : BaseBindingFragment<PortraitSelectBinding>() {

    /**
     * Scoped to the activity, so other fragments of the same activity read the same bitmaps and
     * cover mode.
     */
    val activityViewModel: PortraitCoverViewModel by activityViewModels()

    /**
     * Set when a scan starts, then read by both scan callbacks and the back-press handler to
     * measure elapsed milliseconds.
     */
    private var startTime: Long = 0

    /**
     * Created in onCreate, which runs before onBindView reads it.
     */
    private lateinit var viewModel: PortraitSelectViewModel

    /**
     * Static entry points for helper classes; startLoadingAnimation is private, so its wrapper is
     * the only way to reach it from outside.
     */
    companion object {
        @JvmStatic
        fun showBitmapLoadingDialog(fragment: PortraitSelectFragment) {
            // Not cancelable, so the only way out is the OK button, handled by
            // FinishActivityListener.
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(fragment.getString(R.string.edit_dialog_bitmap_loading))
                .setCancelable(false)
                .setPositiveButton(fragment.getString(R.string.ok_uppercase), FinishActivityListener(fragment))
                .show()
        }

        @JvmStatic
        fun startLoadingAnimationOf(fragment: PortraitSelectFragment) {
            fragment.startLoadingAnimation()
        }

        @JvmStatic
        fun scanBitmapOf(fragment: PortraitSelectFragment, bitmap: Bitmap?) {
            fragment.scanBitmap(bitmap)
        }

        @JvmStatic
        fun selectTabOf(fragment: PortraitSelectFragment, view: View) {
            fragment.selectTab(view)
        }
    }

    fun scanBitmap(bitmap: Bitmap?) {
        // A null bitmap returns before any state changes, so neither the picked flag nor the
        // loading state is set.
        if (bitmap == null) {
            return
        }
        startTime = System.currentTimeMillis()

        // The picked flag stays true until one of the two callbacks below clears it; the back
        // handler checks it to log an abandoned scan.
        viewModel.setPicked(true)
        viewModel.personLiveData.value = true
        ImageUploader.getInstance().upload(bitmap, { resultBitmap, scanTime, isPerson ->
            if (isPerson) {
                mBinding.tvPerson.visibility = View.GONE
                selectAll()
            } else {
                activityViewModel.updateCoverMode(resultBitmap, CoverMode.PERSON)
            }
            viewModel.personLiveData.value = false
            // For example, startTime 1000 and a callback at 3500 give 2500 ms, which is formatted
            // as a short duration, while scanTime is put into a seconds bucket.
            val usedTime = System.currentTimeMillis() - startTime
            val usedTimeStr = StatsHelper.INSTANCE.formatDurationShort(usedTime)
            logEvent(
                "template_scan_pic_result",
                mapOf(
                    "result" to "success",
                    "success_time" to usedTimeStr,
                    "success_scan_time" to StatsHelper.INSTANCE.formatSecondsBucket(scanTime)
                )
            )
            viewModel.setPicked(false)
        }, { reason ->
            viewModel.personLiveData.value = false
            // context may be null if the fragment is detached before the upload finishes, and then
            // no dialog is shown.
            context?.let {
                AlertDialog.Builder(it)
                    .setMessage(reason)
                    .setCancelable(false)
                    .setPositiveButton("OK", HidePersonLabelListener(this@PortraitSelectFragment, reason))
                    .show()
            }
            // Unlike the success path, the elapsed time here is reported as a seconds bucket.
            val usedTime = System.currentTimeMillis() - startTime
            logEvent(
                "template_scan_pic_result",
                mapOf(
                    "result" to "fail",
                    "fail_time" to StatsHelper.INSTANCE.formatSecondsBucket(usedTime),
                    "reason" to reason
                )
            )
            viewModel.setPicked(false)
        })
    }

    /**
     * Works like a radio pair: clicking the tab that is already selected does nothing; otherwise
     * both tvPerson and tvAll are cleared before the clicked view is marked.
     */
    fun selectTab(view: View) {
        if (view.isSelected) {
            return
        }

        mBinding.tvPerson.isSelected = false
        mBinding.tvAll.isSelected = false

        view.isSelected = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory receives the fragment arguments, so the view model can read them through its
        // saved state.
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(activity!!.application, this, arguments)
        ).get(PortraitSelectViewModel::class.java)
        // Tied to this fragment's lifecycle. If a scan is still running it is logged as a failure
        // with reason "other"; either way the uploader is disposed and the activity finishes.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (viewModel.isPicked) {
                val usedTime = System.currentTimeMillis() - startTime
                logEvent(
                    "template_scan_pic_result",
                    mapOf(
                        "result" to "fail",
                        "fail_time" to StatsHelper.INSTANCE.formatSecondsBucket(usedTime),
                        "reason" to "other"
                    )
                )
            }
            ImageUploader.getInstance().dispose()
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        mBinding.fragment = this@PortraitSelectFragment
        mBinding.callback = viewModel

        // The flag is flipped right after the picker launches, so later onBindView calls on the
        // same view model do not reopen it.
        if (viewModel.needsPictureChoice()) {
            pickImage()
            viewModel.markPictureChosen()
        }

        activityViewModel.currentBitmap.observe(this, BitmapObserver(this@PortraitSelectFragment))
        activityViewModel.displayBitmap.observe(this, ImageBitmapObserver(this))
        activityViewModel.personCoverBitmap.observe(this, PersonLabelVisibilityObserver(this))
        viewModel.personLiveData.observe(this, TemplateLoadObserver(this))
        activityViewModel.coverModeLiveData.observe(this, CoverModeObserver(this))

        val runtime = Runtime.getRuntime()
        val params = ParamsBuilder()
        params.put("from", "home_template")
        params.put("free", runtime.freeMemory().toString())
        // Free heap plus heap the runtime may still claim. For example, max 256 MB, total 64 MB
        // and free 10 MB give 10 + 192 = 202 MB.
        params.put("total_free", (runtime.freeMemory() + (runtime.maxMemory() - runtime.totalMemory())).toString())
        // Logs straight through AnalyticsLogger with a ParamsBuilder, and the debug log line only
        // appears when both flags are set.
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: memory_free_portrait_detect, parameters: $params")
            }
            AnalyticsLogger.logEvent("memory_free_portrait_detect", params)
        }
    }

    /**
     * selectAll, selectPerson and navigateToCutOut all end with confirm, and the confirmed value
     * is later reported by the close and save events.
     */
    fun selectAll() {
        activityViewModel.updateCoverMode(CoverMode.ALL)
        logEvent("template_scan_page_button_click", mapOf("button" to "all"))
        viewModel.confirm()
    }

    fun navigateToCutOut() {
        routeToEditor(R.id.action_portraitSelectFragment_to_portraitCutOutFragment, navOptions = navOptions)
        logEvent("template_scan_page_button_click", mapOf("button" to "edit"))
        logEvent("template_cutout_page_show")
        viewModel.confirm()
    }

    fun selectPerson() {
        activityViewModel.updateCoverMode(CoverMode.PERSON)
        logEvent("template_scan_page_button_click", mapOf("button" to "person"))
        viewModel.confirm()
    }

    fun onCloseClick() {
        // Reopens the picker with the same key as pickImage, so its result also arrives in
        // onActivityResult.
        PhotoPickActivity.launchForResultFromEditText(this, "key_template_portrait", "home template")
        logEvent("template_scan_page_close_click", mapOf("action" to viewModel.confirmed.toString()))
    }

    fun onSaveClick() {
        logEvent("template_scan_page_output_click", mapOf("action" to viewModel.confirmed.toString()))

        // Mask the current picture, save it and hand its path back to the calling activity
        val bt = System.currentTimeMillis()
        // The masking and scaling run on the IO dispatcher, while saving the file and finishing
        // the activity resume on Main.
        CoroutineScope(Dispatchers.Main).launch {
            val bitmap = withContext(Dispatchers.IO) {
                val bitmap = activityViewModel.currentBitmap.value!!
                val mask = activityViewModel.resolveDisplayBitmap()
                val resultBitmap = BitmapUtils.applyMask(bitmap, mask, PorterDuff.Mode.DST_IN)
                // Scales the result to fit a square box whose side is the screen width.
                BitmapUtils.scaleToFit(resultBitmap, ScreenUtils.screenWidth, ScreenUtils.screenWidth)
            }
            val bitmapPath = BitmapCache.saveBitmap(bitmap)
            Log.d("PortraitSelectFragment", "onSave1: ${System.currentTimeMillis() - bt}")

            activity?.let {
                val intent = Intent().putExtra(
                    "key_file_get_pic_path",
                    bitmapPath
                )
                // Result code 104 carries the saved file path under "key_file_get_pic_path".
                it.setResult(104, intent)
                it.finish()
            }
        }
    }

    private fun startLoadingAnimation() {
        // Moves from 0 to 90 over two seconds.
        val progressAnimator = ValueAnimator.ofInt(0, 90).apply {
            duration = 2000
            // Advances the progress in steps of a tenth
            interpolator = TimeInterpolator { input -> (input * 100).toInt() / 10 / 10.toFloat() }
        }
        progressAnimator.addUpdateListener {
            val progress = it.animatedValue as Int
            // The animator can outlive the fragment's attachment, so the text is only updated
            // while a context exists.
            context?.let { context ->
                mBinding.tvLoading.text =
                    context.resources.getString(R.string.template_loading, progress)
            }
        }
        progressAnimator.start()
    }

    private fun pickImage() {
        PhotoPickActivity.launchForResultFromEditText(
            this,
            "key_template_portrait",
            "home template"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            103 -> {
                // A null URI, for example when the picker is cancelled, finishes the activity, and
                // other request codes are ignored.
                val uri: Uri? = data?.getParcelableExtra("key_file_get_pic_uri")
                if (uri != null) {
                    viewModel.saveSelectedPicture(uri)
                    // Clears both previews, shows the loading state, resets the cover mode to
                    // PERSON and empties the display bitmap, so the old picture is not shown while
                    // the new one loads.
                    mBinding.thumbImage.setImageBitmap(null)
                    mBinding.selectedImage.setImageBitmap(null)
                    viewModel.personLiveData.value = true
                    activityViewModel.coverModeLiveData.value = CoverMode.PERSON
                    activityViewModel.displayBitmap.value = null
                    CoroutineScope(Dispatchers.Main).launch {
                        // Loads the picked URI on a Main-dispatcher scope that is not tied to the
                        // fragment's lifecycle.
                        ApplyBitmapByUrlCoroutine(this@PortraitSelectFragment, uri).run()
                    }
                    logEvent("template_scan_page_show")
                } else {
                    requireActivity().finish()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_portrait_select
    }

    override fun getPageName(): String {
        return "portrait_select_page"
    }
}
