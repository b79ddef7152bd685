/*
 * Shows the enhance landing screen, whose texts come from the view model when the view is bound
 * and again on every resume. A click on the action button first passes a throttle that shares its
 * timestamp through ClickThrottle. It then either stops at a no-network dialog when a trial
 * applies, or lets the view model navigate and logs the click. An activity result with code 103
 * for request 103 forwards the returned picture Uri to the result screen, and leaving finishes the
 * host activity.
 */
package com.elmerio.photoeditor.edit.ui.enhance

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsReporter
import app.databinding.EnhanceHomeBinding
import app.download.DownloadTracker
import app.editor.BaseEditorFragment
import app.enhance.result.listeners.EnhanceHomeDialogClickListener
import app.enhance.result.listeners.EnhanceHomeFragmentDirections
import app.enhance.result.listeners.EnhanceHomeViewModel
import app.analytics.AnalyticsLogger
import app.collage.ClickThrottle
import photoeditor.collage.maker.photo.editor.R

class EnhanceHomeFragment : BaseEditorFragment<EnhanceHomeBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_enhance_home

    private val viewModel by viewModels<EnhanceHomeViewModel>()
    val vm
        get() = viewModel

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        mBinding.viewModel = vm
        mBinding.fragment = this
        bindViewState()

        activity?.let { mainActivity ->
            val intent = mainActivity.intent
            // The page-show event is logged only when the launching intent names its source under
            // "key_enhance_from"; otherwise nothing is logged here.
            intent.getStringExtra("key_enhance_from")?.let { from ->
                logPageShow(from, vm.trialStatus)
            }
        }
    }

    override fun onHide() {
        super.onHide()
        // Finishes the whole host activity instead of leaving only this fragment.
        activity?.finish()
    }

    companion object {
        /**
         * Also called by EnhanceResultFragment when it exits, with "process_page" or
         * "result_page_back" as the source.
         */
        fun logPageShow(from: String, status: String) {
            AnalyticsReporter.INSTANCE.logEvent(
                "enhance_page_show",
                mapOf("from" to from, "status" to status),
                true, false, false, false
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fileUri: Uri? = data?.getParcelableExtra("key_file_get_pic_uri")
        // Both codes must be 103, and the Uri may still be null; it is passed on as is. The
        // generated directions only supply the "image_path" value, which is copied into a plain
        // Bundle for navigation by action id.
        if (resultCode == 103 && requestCode == 103) {
            val direction =
                EnhanceHomeFragmentDirections.actionEnhanceHomeFragmentToEnhanceResultFragment(
                    fileUri
                )
            val arguments = Bundle()
            arguments.putParcelable("image_path", direction.arguments.getParcelable<Uri>("image_path"))
            findNavController().navigate(
                R.id.action_enhanceHomeFragment_to_enhanceResultFragment,
                arguments
            )
        }
    }

    @JvmField
    var isRequestPending = false
    override fun onResume() {
        super.onResume()
        // Resuming clears the pending flag, so an action button blocked by the throttle works
        // again once the screen comes back.
        isRequestPending = false
        vm.updateViewConfig()
        bindViewState()
    }

    fun handleEnhanceClick() {
        val isFastClick: Boolean
        // Ten-second window on a timestamp shared with EnhanceResultFragment, and only a click
        // outside the window moves it. With a recorded click at 0 s, a click at 4 s counts as fast
        // and is dropped if a request is still pending, while a click at 11 s is accepted and
        // becomes the new mark.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 10000) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            isFastClick = false
        } else {
            isFastClick = true
        }
        if (isFastClick && isRequestPending) {
            // Prevent continuous click
            return
        }
        isRequestPending = true
        // On this path isRequestPending stays true and no click event is logged. Because the
        // dialog is not cancelable, only its OK button dismisses it.
        if (vm.shouldShowTrial() && !DownloadTracker.getInstance().isNetworkAvailable(-1)) {
            val message = getString(R.string.unlock_toast_text_failed_no_net)
            context?.let {
                AlertDialog.Builder(it)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(
                        getString(R.string.ok_uppercase),
                        EnhanceHomeDialogClickListener(this, message)
                    )
                    .show()
            }
            return
        }
        vm.navigateFrom(this)
        AnalyticsReporter.INSTANCE.logEvent(
            "enhance_page_click",
            mapOf("status" to vm.trialStatus),
            true, false, false, false
        )
    }

    fun goBack() {
        onHide()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindViewState() {
        binding.btnAction.text = vm.trialLabel
        binding.tryNumTips.text = vm.tryDescription
        binding.msgTips.text = vm.viewText
        // Returning false leaves the touch to the compare view itself; the listener only logs when
        // a drag ends or is cancelled.
        mBinding.compareView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> AnalyticsLogger.logEvent("temp_enhance_page_slide_bar")
            }
            return@setOnTouchListener false
        }
    }
}
