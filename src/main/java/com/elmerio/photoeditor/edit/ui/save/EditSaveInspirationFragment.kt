/*
 * Shows a before/after comparison of the source and preview bitmaps and lets the user post the
 * result as an inspiration picture. The view model is shared with the hosting activity, so the
 * bitmaps and page flags must already be set there when this fragment binds its view. On the first
 * resume from the post or my page it saves the preview bitmap to storage, asking for write
 * permission first if it is missing. onPostClick stores both bitmaps through InspirationManager
 * and opens InspirationPictureActivity, with a transition chosen by page type.
 */
package com.elmerio.photoeditor.edit.ui.save

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsLogger
import app.base2.BaseBindingFragment
import app.bitmap.ImageSaver
import app.databinding.EditSaveInspirationBinding
import app.edit.save.RequestStoragePermission
import app.permission.PermissionChecker
import app.edit.viewmodel.EditSaveViewModel
import app.template.InspirationManager
import com.elmerio.photoeditor.inspiration.InspirationPictureActivity
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView
import photoeditor.collage.maker.photo.editor.R

class EditSaveInspirationFragment : BaseBindingFragment<EditSaveInspirationBinding>() {
    /**
     * Scoped to the activity, so the bitmaps and page flags set by other screens are visible here.
     */
    private val viewModel by activityViewModels<EditSaveViewModel>()

    override fun getLayoutId(): Int = R.layout.edit_save_inspiration_fragment

    override fun getPageName(): String = "edit_save_inspiration_page"

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        // The binding's back and post controls call this fragment.
        binding.setFragment(this)

        // Throws if the activity has not set both bitmaps before this view is bound.
        val sourceBitmap = viewModel.sourceBitmap!!
        val resultBitmap = viewModel.previewBitmap!!
        binding.pictureView.startAnimation(sourceBitmap, resultBitmap, 1f)
        // Only logs a compare event each time the user lets go of the picture.
        binding.pictureView.listener = object : InspirationPictureView.TouchReleaseListener {
            override fun onTouchReleased() {
                AnalyticsLogger.logEvent("ptu_post_preview_compare_click", mapOf("from" to viewModel.pageType))
            }
        }
    }

    fun onBackClick() {
        AnalyticsLogger.logEvent("ptu_post_preview_back_click", mapOf("from" to viewModel.pageType))
        // Finishes the whole hosting activity rather than popping this fragment.
        activity!!.finish()
    }

    fun onPostClick() {
        AnalyticsLogger.logEvent("ptu_post_preview_click", mapOf("from" to viewModel.pageType))
        val sourceBitmap = viewModel.sourceBitmap
        val resultBitmap = viewModel.previewBitmap
        val info = if (sourceBitmap != null || resultBitmap != null) {
            InspirationManager.saveNewPicture(sourceBitmap!!, resultBitmap!!)
        } else null
        // A null result means no picture was stored, so the user gets a centered failure toast and
        // stays on this page.
        if (info == null) {
            val toast = Toast.makeText(context, R.string.inspiration_post_failed, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } else {
            AnalyticsLogger.logEvent("ptu_create_click")

            InspirationPictureActivity.start(
                activity!!,
                info,
                "pic_save_page"
            )

            // Applied right after starting the new activity; the post page check comes first, so
            // it wins if both flags are set.
            if (viewModel.isPostPage) {
                activity!!.overridePendingTransition(R.anim.translate_hold, R.anim.translate_bottom_out)
            } else if (viewModel.isEditSavePage) {
                activity!!.overridePendingTransition(R.anim.translate_bottom_in, R.anim.translate_hold)
            }
        }
    }

    /**
     * Kept only in this fragment instance, so later resumes, such as returning from the permission
     * dialog, do not save or ask again.
     */
    private var permissionRequested = false
    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logEvent("ptu_post_preview_show", mapOf("from" to viewModel.pageType))

        // Saves the picture once, asking for storage permission first when needed
        if (!permissionRequested && (
                viewModel.isPostPage || viewModel.isMyPage
            )
        ) {
            val permissionChecker = PermissionChecker(this)
            if (!permissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // On this path the picture is not saved here; only the permission request is
                // started.
                addDisposable(RequestStoragePermission(this))
            } else {
                saveInspirationPicture()
            }
            // Set in both branches, so a denied permission is not requested again on the next
            // resume.
            permissionRequested = true
        }
    }

    fun saveInspirationPicture() {
        if (viewModel.previewBitmap == null) {
            return
        }
        val resultBitmap = viewModel.previewBitmap
        if (resultBitmap != null) {
            // Runs on the fragment's lifecycleScope; the first callback reports success and the
            // second reports failure.
            ImageSaver.saveBitmap(
                lifecycleScope,
                resultBitmap,
                viewModel.fileFormat,
                {
                    // The fragment may be detached by the time saving finishes, so the toast is
                    // shown only while a context exists.
                    context?.let { context ->
                        val toast = Toast.makeText(context, R.string.inspiration_picture_saved, Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                },
                {
                    context?.let { context ->
                        val toast =
                            Toast.makeText(context, R.string.inspiration_picture_save_failed, Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                }
            )
        }
    }
}
