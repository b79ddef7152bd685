/*
 * Drives the camera's bottom menu. It binds itself and the shared cameraViewModel to the layout,
 * sets up the sticker button from StickerViewModel, and shows a thumbnail of the newest gallery
 * photo. The beauty, filter and sticker actions log an analytics event and then call
 * updateBottomMenu with a panel name, while the album action opens PhotoPickActivity instead. The
 * thumbnail passes from loadGalleryThumbnail to loadLastPhotoPath, which finds the photo off the
 * main thread, and then to setGalleryThumbnail, which posts a GalleryThumbnailTask to the preview
 * view.
 */
package app.beauty

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.MenuPanelBinding
import app.permission.PermissionChecker
import app.photopick.PhotoModel
import com.bumptech.glide.Glide
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import kotlinx.coroutines.Dispatchers
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.AnalyticsLogger
import photoeditor.collage.maker.photo.editor.R

class CameraMenuFragment : BaseCameraFragment<MenuPanelBinding>() {

    private val viewModel: StickerViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.view_camera_bottom_menu
    }

    override fun getPageName(): String {
        return "Menu"
    }

    override fun setBackgroundHeight(height: Int) {

    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        loadGalleryThumbnail()
        // Exposes this fragment and the shared camera view model to the layout's data-binding
        // variables.
        binding.styleModel = this
        binding.colorModel = (cameraViewModel)

        binding.flSticker.visibility = View.VISIBLE

        val iconItem = viewModel.getStickerItem()
        // When there is a URL, Glide shows the smile drawable until the image arrives and never
        // caches it on disk; otherwise iconItem.index is used as a background resource.
        if (iconItem.iconUrl.isNotEmpty()) {
            binding.btnSticker.let {
                Glide.with(it.context)
                    .load(iconItem.iconUrl)
                    .placeholder(R.drawable.ic_camera_sticker_smile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(it)
            }
        } else {
            binding.btnSticker.setBackgroundResource(iconItem.index)
        }

        // An iconResId of -1 hides all four mode labels; any other value replaces only the sticker
        // label's text.
        if (iconItem.iconResId == -1) {
            binding.albumText.visibility = View.GONE
            binding.stickerText.visibility = View.GONE
            binding.beautyText.visibility = View.GONE
            binding.normalText.visibility = View.GONE
        } else {
            binding.stickerText.setText(iconItem.iconResId)
        }
    }

    private fun loadGalleryThumbnail() {
        // Both the album flag and read permission are required; if either is missing, or no photo
        // is found (the error callback is empty), the preview keeps whatever it already shows.
        if (cameraViewModel.isFromAlbum && PermissionChecker(this).hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadLastPhotoPath({ uri -> setGalleryThumbnail(uri) }, {})
        }
    }

    private fun setGalleryThumbnail(uri: Uri) {
        // Posting to firstPreview defers the load until that view's message queue runs it.
        binding.firstPreview.post(GalleryThumbnailTask(this, uri))
    }

    fun openBeauty() {
        AnalyticsLogger.logEvent("camera_page_feature_click", mapOf("feature" to "beauty"))
        updateBottomMenu("Beauty")
    }

    fun openFilter() {
        AnalyticsLogger.logEvent("camera_page_feature_click", mapOf("feature" to "filter"))
        updateBottomMenu("Filter")
    }

    fun openSticker() {
        AnalyticsLogger.logEvent("camera_page_feature_click", mapOf("feature" to "bratanix"))
        updateBottomMenu("Sticker")
    }

    fun openAlbum() {
        AnalyticsLogger.logEvent("camera_page_feature_click", mapOf("feature" to "album"))
        // The `!!` calls throw if the fragment is not attached, so this must be called only while
        // it is attached.
        PhotoPickActivity.launch(context!!, "camera", "camera album")
        activity!!.overridePendingTransition(R.anim.translate_bottom_in, R.anim.translate_hold)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so a photo added while away appears in the preview.
        loadGalleryThumbnail()
    }

    /**
     * 加载最近图片本地路径.
     *
     * @param OnSuccess 获取成功的回调.
     * @param OnError   获取失败的回调.
     */
    fun loadLastPhotoPath(OnSuccess: (uri: Uri) -> Unit, OnError: () -> Unit) {
        // Only the lookup runs on Dispatchers.IO; both callbacks run on Dispatchers.Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The coroutine belongs to viewLifecycleOwner, so it is cancelled along with the view
            // and neither callback runs after that; the result is the first listed photo's URI, or
            // null for an empty list.
            val uri = withContext(Dispatchers.IO) {
                val list = PhotoModel.instance.loadPhotos(null, 0, 1)
                if (list.isNotEmpty()) {
                    list.first().photoUri
                } else null
            }
            if (uri != null) {
                OnSuccess(uri)
            } else {
                OnError()
            }
        }
    }
}
