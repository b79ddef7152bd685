/*
 * Shows an animated before-and-after preview of the edited image and lets the user save it or post
 * it. onBindView binds the view models, logs the preview and starts the animation. It also
 * observes the post result and the user's login info. Posting needs a logged-in user; otherwise a
 * login dialog opens. With a login, a loading dialog appears, the start time is stored and
 * sendPost is called, and dismissLoading later closes the dialog and logs the elapsed time. The
 * companion functions let outside code reach the private save, permission and dismiss steps.
 */
package com.elmerio.photoeditor.edit.ui.preview

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bitmap.ImageSaver
import app.bitmap.StatsHelper
import app.bitmap.navigateUp
import app.community.flurry.CommunityFlurryData
import app.community.flurry.UserViewModel
import app.ui.login.LoginDialogFragment
import app.databinding.PostEditPreviewBinding
import app.di.MarkerComponent
import app.editor.BaseEditorFragment
import photoeditor.post.preview.ui.PostPreviewHostFragment
import photoeditor.post.preview.ui.PreviewStateObserver
import photoeditor.post.preview.ui.PostCompareClickListener as PreviewTouchListener
import photoeditor.post.preview.ui.UserInfoObserver
import app.permission.PermissionChecker
import app.ui.LoadingDialog
import com.elmerio.photoeditor.community.repository.UserInfo
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import javax.inject.Inject
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsLogger
import photoeditor.collage.maker.photo.editor.R
import ad.logging.AdLogger

class PostEditPreviewFragment : BaseEditorFragment<PostEditPreviewBinding>(), MarkerComponent {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * UserViewModel comes from the injected factory and supplies postResult and sendPost.
     * postViewModel uses the default factory and is only handed to the binding.
     */
    private val previewViewModel by viewModels<UserViewModel> { factory }
    private val postViewModel by viewModels<PostPreviewHostFragment>()

    @Inject
    lateinit var liveUserInfo: LiveData<UserInfo>

    @Inject
    lateinit var flurryData: CommunityFlurryData

    /**
     * Set when a post starts and read by dismissLoading to measure how long the post took.
     */
    private var postStartTime = 0L

    private var loadingDialog: LoadingDialog? = null

    @JvmField var permissionDialog: AlertDialog? = null

    // Static entry points used by the observers declared outside this class.
    companion object {
        @JvmStatic
        fun saveImageTask(fragment: PostEditPreviewFragment) {
            fragment.saveImage()
        }

        @JvmStatic
        fun dismissLoadingTask(fragment: PostEditPreviewFragment) {
            fragment.dismissLoading()
        }

        @JvmStatic
        fun checkPermissionTask(fragment: PostEditPreviewFragment) {
            fragment.checkPermissionAndSave()
        }
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_post_edit_preview

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.fragment = this
        binding.viewModel = postViewModel

        binding.visible = editorViewModel.isEditorVisible()

        val from = flurryData.editSaveUploadParams
        AnalyticsLogger.logEvent("com_post_preview_show", mapOf("from" to from))

        // Both bitmaps must exist at this point: currentBitmap.value!! throws if the editor has no
        // current bitmap yet.
        binding.inspirationView.startAnimation(
            editorViewModel.getOriginalBitmap(),
            editorViewModel.currentBitmap.value!!,
            1f
        )
        binding.inspirationView.setImageBackgroundColor(Color.parseColor("#efeef0"))
        binding.inspirationView.listener = PreviewTouchListener()

        previewViewModel.postResult.observe(this, PreviewStateObserver(this))
        liveUserInfo.observe(this, UserInfoObserver(this))
    }

    fun onAuthChanged(loginAfter: Boolean) {
    }

    private fun saveImage() {
        // The original bitmap is saved as PNG when the image has transparency, so the alpha
        // channel is kept, and as JPEG otherwise.
        val bitmap = editorViewModel.getOriginalBitmap()
        ImageSaver.saveBitmap(
            lifecycleScope,
            bitmap,
            if (editorViewModel.isTransparentImage()) "png" else "jpg",
            {},
            {}
        )
    }

    fun dispatchSaveAction() {
        navigateUp()
    }

    fun onSaveClick() {
        val from = flurryData.editSaveUploadParams
        AnalyticsLogger.logEvent("com_post_preview_save_click", mapOf("from" to from))
        AdLogger.logEvent("edit_save_click")
        // The bitmap prepared for saving is used first. When it is null, the current edited bitmap
        // is used instead, and that one must then be non-null.
        SavePhotoActivity.launch(requireActivity(), editorViewModel.saveState.saveBitmap ?: editorViewModel.currentBitmap.value!!, "pic", "home edit")
    }

    fun onPostClick() {
        val from = flurryData.editSaveUploadParams
        AnalyticsLogger.logEvent("com_post_preview_post_click", mapOf("from" to from))
        // A null user info counts as logged out and sends the user to the login dialog.
        if (liveUserInfo.value?.isLogin == true) {
            AnalyticsLogger.logEvent("com_post_post", mapOf("from" to flurryData.editSaveUploadParams))
            // A new dialog is created for every post, so the isAdded check passes for it. The
            // field then holds the dialog that dismissLoading will close.
            loadingDialog = LoadingDialog()
            postStartTime = System.currentTimeMillis()
            if (loadingDialog?.isAdded == false) {
                loadingDialog?.show(childFragmentManager, "post-edit")
            }
            previewViewModel.sendPost(
                editorViewModel.getOriginalBitmap(),
                editorViewModel.currentBitmap.value!!,
                editorViewModel.postTags
            )
        } else {
            LoginDialogFragment().show(childFragmentManager, "post-edit")
            AnalyticsLogger.logEvent("sign_up_page_show", mapOf("from" to "post_preview_page"))
            flurryData.setLoginUploadParams("post_preview_page")
        }
    }

    private fun checkPermissionAndSave() {
        // Storage permission is requested only when it is missing. The save then runs only if the
        // user grants it, and a denial does nothing. The subscription is handed to addDisposable.
        if (!PermissionChecker(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            addDisposable {
                PermissionChecker(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe {
                        if (it) {
                            saveImage()
                        }
                    }
            }
        } else {
            saveImage()
        }
    }

    private fun dismissLoading() {
        // The time since postStartTime, for example 4200 ms, goes through formatSecondsBucket
        // before it is logged.
        val postTime = StatsHelper.INSTANCE.formatSecondsBucket(System.currentTimeMillis() - postStartTime)
        AnalyticsLogger.logEvent("com_loading_page_show", mapOf("post_time" to postTime))
        // Dismissing with state loss allowed avoids an exception when the post result arrives
        // after the fragment's state has been saved.
        loadingDialog?.dismissAllowingStateLoss()
    }
}
