package com.elmerio.photoeditor.edit.ui.save

import android.Manifest
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import app.base2.BaseBindingFragment
import app.bitmap.EffectAnalytics
import app.bitmap.ImageSaver
import app.bitmap.ShareTarget
import app.databinding.EditSaveBinding
import app.edit.save.EditSaveViewModel
import app.edit.save.PreviewBitmapConsumer
import app.edit.save.RequestSavePermission
import app.edit.save.SaveAnimatorListener
import app.edit.save.showLuckySevenDialog
import app.edit.viewmodel.SavePhotoViewModel
import app.permission.PermissionChecker
import com.elmerio.photoeditor.ui.web.WebViewActivity
import photoeditor.collage.maker.photo.editor.R

/**
 * The save page: saves the edited bitmap to the gallery once, shows its preview, and shares the
 * saved file to a chosen app.
 */
class EditSaveFragment : BaseBindingFragment<EditSaveBinding>() {
    val viewModel: SavePhotoViewModel by createViewModelLazy(
        SavePhotoViewModel::class,
        { requireActivity().viewModelStore },
        ActivityViewModelFactoryProvider(this)
    )
    val shareViewModel: EditSaveViewModel by createViewModelLazy(
        EditSaveViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)) as () -> ViewModelStore
    )

    /**
     * Set once the save has ended, well or not; the save animation then reports the result.
     */
    @JvmField
    var saveFinished = false

    /**
     * True while a share is being started, so a second tap does not start another.
     */
    var sharing = false

    private val backPressCallback = BackPressCallback(false)

    override fun getLayoutId(): Int = R.layout.edit_save_fragment

    override fun getPageName(): String = "edit_save_page"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        binding.setFragment(this)
        binding.setSaveOptions(viewModel)
        binding.setSaveSettings(shareViewModel)
        viewModel.saveBitmapLiveData.observe(viewLifecycleOwner, PreviewBitmapConsumer(this))
        viewModel.loadPreviewBitmap()
        if (!viewModel.hasSaved) {
            val permissionChecker = PermissionChecker(this)
            if (!permissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                addDisposable(RequestSavePermission(this))
            } else {
                triggerSaveBitmap()
            }
        } else {
            saveFinished = true
            shareViewModel.saveStatus.value = if (viewModel.savedFileUri != null) 1 else 2
        }
    }

    fun isFromTemplate(): Boolean = viewModel.isTemplateLocal

    /**
     * Writes the picture to the gallery: the real save bitmap when the caller gave one (the enhanced result, the
     * edit at full size), else the edited one; back presses are held while it runs.
     */
    fun triggerSaveBitmap() {
        val bitmap = viewModel.previewBitmap
        if (bitmap == null) {
            saveFinished = true
            shareViewModel.saveStatus.value = 2
            return
        }
        backPressCallback.isEnabled = true
        ImageSaver.saveBitmap(lifecycleScope, bitmap, viewModel.imageType, { uri: Uri ->
            viewModel.savedFileUri = uri
            viewModel.hasSaved = true
            onSaveEnded()
            EffectAnalytics.logEvent("pic_save_success", mapOf("from" to viewModel.from))
            showLuckySevenDialog()
        }, { message: String? ->
            onSaveEnded()
            EffectAnalytics.logEvent("pic_save_failed", mapOf("from" to viewModel.from, "error" to (message ?: "")))
        })
    }

    private fun onSaveEnded() {
        backPressCallback.isEnabled = false
        saveFinished = true
        ObjectAnimator.ofFloat(binding.root, View.ALPHA, binding.root.alpha, 1f).apply {
            addListener(SaveAnimatorListener(this@EditSaveFragment))
            start()
        }
    }

    /**
     * Shows the saved picture's preview again.
     */
    fun setupPreview() {
        viewModel.loadPreviewBitmap()
    }

    fun handleShareClick(shareTarget: ShareTarget) {
        EffectAnalytics.logEvent("pic_share_click", mapOf("type" to shareTarget.toString(), "from" to viewModel.from))
    }

    fun shareTo(shareTarget: ShareTarget) {
        val uri = viewModel.savedFileUri ?: return
        if (sharing) {
            return
        }
        sharing = true
        ShareImageCoroutine(uri, this, shareTarget, this).run()
    }

    /** Opens the account page that EditSaveViewModel names, in the in-app web page. */
    fun openInstagramWeb() {
        WebViewActivity.launch(requireContext(), shareViewModel.getInstagramUrl())
    }

    fun onShareClick() {
        shareTo(ShareTarget.DefaultTarget)
    }

    fun onSaveClick() {
        requireActivity().finish()
    }

    fun onAdjustClick() {
        requireActivity().finish()
    }

    fun onDividerClick() {
    }

    fun onOverlayClick() {
    }
}
