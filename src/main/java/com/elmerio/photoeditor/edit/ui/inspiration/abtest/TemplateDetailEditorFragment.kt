package com.elmerio.photoeditor.edit.ui.inspiration.abtest

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.bitmap.BitmapCache
import app.collage.filter.layer.TemplateFilter
import app.databinding.TemplateDetailBase
import app.download.DownloadTracker
import app.editor.BaseEditorFragment
import app.editor.inspiration.InspirationViewModel
import app.editor.template.detail.DialogConfirmListener
import app.editor.template.detail.DialogDismissListener
import app.editor.template.detail.LoadingStatusObserver
import app.editor.template.detail.TemplateDownloadListener
import app.editor.template.detail.WatermarkObserver
import app.editor.template.detail.applyBitmapByUrlJob
import app.template.TemplateDataManager
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.ui.inspiration.unlockRewardVideo
import app.gl.frame.ColorImageSource
import app.gl.buffer.Vec4
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import photoeditor.collage.maker.photo.editor.R

/**
 * One template applied to the editor's photo: downloads the template when needed, renders it over
 * a white board, lets the user put photos into its pictures, undo and reset, and hands the result
 * back to the editor.
 */
class TemplateDetailEditorFragment : BaseEditorFragment<TemplateDetailBase>() {

    lateinit var viewModel: InspirationViewModel

    @JvmField
    var bottomSheetDialog: BottomSheetDialog? = null

    private val pipelineRenderer = TemplateFilter()
    private var boardSize: Size? = null

    override fun getLayoutId(): Int = R.layout.fragment_editor_template_detail

    override fun getFeatureName(): String = "template"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity's, which the template list fills (templateName) before it opens this page.
        viewModel = ViewModelProvider(requireActivity(), SavedStateViewModelFactory(requireActivity().application, this, arguments))
            .get(InspirationViewModel::class.java)
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.mFragment = this
        binding.mModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        setupZoomImageView(binding.mZoomImage)
        viewModel.userPicturePath = BitmapCache.saveBitmap(editorViewModel.currentBitmap.value!!)
        viewModel.loadResult.observe(viewLifecycleOwner, LoadingStatusObserver<Int>(this))
        viewModel.needWaterMask.observe(viewLifecycleOwner, WatermarkObserver<Boolean>(this))
        viewModel.currentPipeline.observe(viewLifecycleOwner) { pipeline ->
            if (pipeline == null) {
                binding.mZoomImage.setFilter(null)
                return@observe
            }
            if (pipeline.boardSize != boardSize) {
                boardSize = pipeline.boardSize
                binding.mZoomImage.setSource(ColorImageSource(Vec4(1f, 1f, 1f, 1f), pipeline.boardSize))
            }
            pipelineRenderer.setPipeline(pipeline)
            binding.mZoomImage.setFilter(pipelineRenderer)
            binding.mZoomImage.requestRender()
        }
        if (savedInstanceState == null) {
            loadTemplate()
        }
    }

    /** Loads the named template, downloading it first when it is not on the device. */
    private fun loadTemplate() {
        val templateInfo = viewModel.templateName?.let { TemplateDataManager.getTemplate(it) }
        if (templateInfo == null) {
            viewModel.loadResult.value = -1
            return
        }
        if (templateInfo.isDownloaded) {
            viewModel.loadTemplateResource(templateInfo)
        } else {
            DownloadTracker.getInstance().addListener(TemplateDownloadListener(this), templateInfo)
            DownloadTracker.getInstance().download(templateInfo)
        }
    }

    /** Called once the template is loaded: the board can now be touched. */
    fun initInterface() {
        binding.mZoomImage.setOnClickListener { openPhotoPicker() }
    }

    /** Lets the user pick the photo for the template's first picture still to be filled. */
    fun openPhotoPicker() {
        val picture = viewModel.currentPipeline.value?.pictureLayer?.opList
            ?.filterIsInstance<TemplateOperationPicture>()
            ?.firstOrNull { it.isClickToChange } ?: return
        viewModel.setPendingPictureId(picture)
        PhotoPickActivity.launchForResultFromEditText(this, "key_template", "template detail")
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri = data?.getParcelableExtra("key_file_get_pic_uri") ?: return
        if (requestCode == REQUEST_PICK) {
            lifecycleScope.launch { applyBitmapByUrlJob(uri) }
        }
    }

    /** Puts the picked photo into the picture waiting for it. */
    fun applyBitmapStatic(bitmap: Bitmap?) {
        val picture = viewModel.findPendingPicture() ?: return
        bitmap ?: return
        picture.autoResizingUserBitmap(bitmap)
        picture.hasChange = true
        picture.isClickToChange = false
        viewModel.pushHistory()
        pipelineRenderer.setPipeline(viewModel.currentPipeline.value)
        binding.mZoomImage.requestRender()
    }

    /** Undo. */
    fun recallTemplate() {
        viewModel.goBack()
    }

    /** Back to the template as loaded. */
    fun reloadTemplate() {
        viewModel.resetAll()
    }

    /**
     * Apply: the rendered template becomes the editor's photo. A template still locked behind a reward video saves
     * nothing: as on the editor's template page, it needs a network connection and opens the unlock dialog.
     */
    override fun onShow() {
        super.onShow()
        val effect = viewModel.findSelectedEffectItem()
        if (effect != null && effect.isRewardVideo()) {
            effect.downloadable?.let { unlockRewardVideo(viewModel, it) }
            return
        }
        saveZoomedBitmap(binding.mZoomImage, getFeatureName())
        navigateBack()
    }

    /** Close: asks first when the template was changed. */
    override fun onHide() {
        if (!viewModel.hasEditHistory()) {
            navigateBack()
            return
        }
        val dialog = bottomSheetDialog ?: BottomSheetDialog(requireContext()).apply {
            setContentView(R.layout.view_edit_bottom_dialog)
            findViewById<View>(R.id.tv_cancel)?.setOnClickListener(DialogDismissListener(this@TemplateDetailEditorFragment))
            findViewById<View>(R.id.tv_discard)?.setOnClickListener(DialogConfirmListener(this@TemplateDetailEditorFragment))
        }
        bottomSheetDialog = dialog
        dialog.show()
    }

    fun navigateBack() {
        findNavController().navigateUp()
    }

    companion object {
        /** The photo picker's request code, answered with the picked photo's uri. */
        private const val REQUEST_PICK = 103

        @JvmStatic
        fun runInitInterface(fragment: TemplateDetailEditorFragment) = fragment.initInterface()
    }
}
