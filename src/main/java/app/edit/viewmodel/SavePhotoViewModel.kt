/*
 * Backs the screen shown after a photo is saved. It reads its inputs from SavedStateHandle at
 * construction and picks drawables, strings and an analytics event name from `from`.
 * loadPreviewBitmap publishes a resized bitmap through saveBitmapLiveData, which the lazy
 * savingBitmap and previewBitmap read before falling back to the cache or the saved file URI.
 * savedFileUri and hasSaved write back to the handle so they survive recreation.
 */
package app.edit.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.bitmap.BitmapCache
import app.bitmap.BitmapUtils
import com.flurry.android.FlurryAgent
import com.elmerio.photoeditor.PhotoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R

class SavePhotoViewModel(
    private val savedState: SavedStateHandle
) : ViewModel() {
    // 编辑保存的缓存图片路径
    private val bitmapPath: String = savedState.get<String>(BITMAP_KEY)!!

    // 有可能为null
    var savedFileUri: Uri? = savedState.get<Uri>(SAVED_FILE_KEY)
        get() = field
        set(value) {
            field = value
            // Writing through to the handle keeps the URI across process recreation, and the
            // initializer above restores it.
            savedState.set(SAVED_FILE_KEY, value)
        }

    // 编辑保存的缓存图片
    val savingBitmap: Bitmap? by lazy {
        // Lazy resolves this once, on first access, and keeps the result. If it is read before
        // loadPreviewBitmap posts a value, it stays the unscaled cache bitmap. On any exception it
        // decodes the saved file instead, or yields null when no file URI is set.
        try {
            saveBitmapLiveData.value ?: BitmapCache.getBitmap(bitmapPath)
        } catch (e: Exception) {
            if (savedFileUri != null) {
                FlurryAgent.onError("fetch saving bitmap with file", e.message ?: "", e)
                BitmapUtils.decodeUri(PhotoApplication.instance, savedFileUri!!)
            } else {
                FlurryAgent.onError("fetch saving bitmap failed", e.message ?: "", e)
                null
            }
        }
    }

    /**
     * Optional: when absent, originBitmap is null and no cache lookup runs; when present, the
     * lookup runs eagerly during construction.
     */
    private val originBitmapPath: String? = savedState.get<String>(ORIGIN_BITMAP_KEY)

    // 编辑图片（如果有的话）
    val originBitmap: Bitmap? = originBitmapPath?.let { BitmapCache.getBitmap(it) }

    // 选择来源
    val from: String = savedState.get<String>(FROM_KEY)!!

    // 当前保存的图片路径，可能为null
    val realSaveBitmapPath: String? = savedState.get<String>(REAL_SAVE_BITMAP_KEY)

    // 预览图片
    val previewBitmap: Bitmap? by lazy {
        // Prefers the bitmap at realSaveBitmapPath. A missing path, a null result or an exception
        // during lookup all fall back to savingBitmap.
        realSaveBitmapPath?.run {
            try {
                BitmapCache.getBitmap(this)
            } catch (e: Exception) {
                savingBitmap
            }
        } ?: run {
            savingBitmap
        }
    }

    private val flurryKey: String = savedState.get<String>(FLURRY_KEY)!!

    /**
     * Defaults to false when the key is absent, and the setter persists each change to the handle.
     */
    var hasSaved: Boolean = savedState.get<Boolean>(HAS_SAVED_KEY) ?: false
        set(value) {
            field = value
            savedState.set(HAS_SAVED_KEY, value)
        }

    // 图片类型，默认jpg
    val imageType: String = savedState.get<String>(IMAGE_TYPE) ?: "jpg"

    // 编辑的Drawable
    val iconDrawable = when (from) {
        "camera" -> {
            loadDrawable(R.drawable.ic_save_camera)
        }
        // 图片强化
        "enhance" -> {
            loadDrawable(R.drawable.ic_save_enhance_icon)
        }
        else -> {
            loadDrawable(R.drawable.ic_edit_layout)
        }
    }

    val backgroundDrawable = when (from) {
        "camera" -> {
            loadDrawable(R.drawable.bg_save_camera)
        }
        else -> {
            loadDrawable(R.drawable.bg_save_collage)
        }
    }

    /**
     * Resolves through the application instance, and the drawable fields above call it once at
     * construction.
     */
    fun loadDrawable(id: Int) = PhotoApplication.instance.getDrawable(id)

    // 直接编辑文案
    val actionTextRes = when (from) {
        "camera" -> {
            R.string.save_page_edit_now
        }
        "templateLocal" -> {
            R.string.save_page_edit_this_photo
        }
        "collage" -> {
            R.string.save_page_edit_photo
        }
        else -> {
            R.string.save_page_edit_more
        }
    }

    // 按钮文案
    val featureTextRes = when (from) {
        "camera" -> {
            R.string.save_page_feature_camera
        }
        "collage" -> {
            R.string.save_page_feature_collage
        }
        "enhance" -> {
            R.string.enhance_save_feature_btn
        }
        else -> {
            R.string.save_page_feature_post
        }
    }

    // 保存成功图片显示在屏幕最大宽高
    private val MAX_PICTURE_LIMIT = 2048

    // 保存的Bitmap LiveData（为null时表示加载失败）
    val saveBitmapLiveData = MutableLiveData<Bitmap?>()

    /**
     * The decode and resize run on Dispatchers.IO in a new Main scope, and the result is posted on
     * Main. If decoding throws, it decodes the saved file URI on Main instead, or posts null so
     * observers can treat that as a load failure.
     */
    fun loadPreviewBitmap() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val savingBitmap = withContext(Dispatchers.IO) {
                    var saveBitmap = BitmapCache.getBitmap(bitmapPath)
                    // Only bitmaps with a side over 2048 pixels are resized; smaller ones are
                    // posted as decoded.
                    if (saveBitmap.width > MAX_PICTURE_LIMIT || saveBitmap.height > MAX_PICTURE_LIMIT) {
                        val newSize = fitSize(
                            Size(saveBitmap.width, saveBitmap.height),
                            MAX_PICTURE_LIMIT
                        )
                        saveBitmap = BitmapUtils.scaleToFit(
                            saveBitmap,
                            newSize.width,
                            saveBitmap.height
                        )
                    }
                    saveBitmap
                }
                saveBitmapLiveData.value = savingBitmap
            } catch (e: Exception) {
                if (savedFileUri != null) {
                    FlurryAgent.onError("fetch saving bitmap with file", e.message ?: "", e)
                    saveBitmapLiveData.value = BitmapUtils.decodeUri(PhotoApplication.instance, savedFileUri!!)
                } else {
                    FlurryAgent.onError("fetch saving bitmap failed", e.message ?: "", e)
                    saveBitmapLiveData.value = null
                }
            }
        }

    }

    // 按比例计算不超过限制的尺寸
    fun fitSize(size: Size, limitWidth: Int): Size {
        // Shrinks the over-limit side to the limit, keeping the aspect ratio, and recurses if the
        // other side still exceeds it. Example: 3000x4000 with limit 2048 gives height 2730, still
        // too tall, so the second pass yields 1536x2048. toInt truncates, so a side can lose up to
        // a pixel.
        var newSize = size
        if (size.width > limitWidth) {
            val targetHeight = (size.height.toFloat() / size.width * limitWidth).toInt()
            newSize = if (targetHeight > limitWidth) {
                fitSize(Size(limitWidth, targetHeight), limitWidth)
            } else {
                Size(limitWidth, targetHeight)
            }
        } else if (size.height > limitWidth) {
            val targetWidth = (size.width.toFloat() / size.height * limitWidth).toInt()
            newSize = if (targetWidth > limitWidth) {
                fitSize(Size(targetWidth, limitWidth), limitWidth)
            } else {
                Size(targetWidth, limitWidth)
            }
        }
        return newSize
    }

    val isTemplateLocal: Boolean
        get() = from == "templateLocal"
    val isCollage: Boolean
        get() = from == "collage"
    val isEnhance: Boolean
        get() = from == "enhance"
    val isCamera: Boolean
        get() = from == "camera"
    val isPic: Boolean
        get() = from == "pic"

    /**
     * The checks run in this order, and a `from` matching none of the five sources yields an empty
     * event name.
     */
    val nativeEventName = when {
        isCollage -> "Native_CollageSave"
        isTemplateLocal -> "Native_TemplateSave"
        isPic -> "Native_PhotoSave"
        isCamera -> "Native_CameraSave"
        isEnhance -> "Native_EnhanceSave"
        else -> ""
    }

    /**
     * Evaluated once at construction, and true only for the collage, camera and enhance sources.
     */
    val showFeature = (isCollage || isCamera || isEnhance)

    companion object {
        const val FROM_KEY = "from_key"
        const val ORIGIN_BITMAP_KEY = "origin_bitmap_key"
        const val BITMAP_KEY = "bitmap_key"
        const val FLURRY_KEY = "flurry_key"
        const val REAL_SAVE_BITMAP_KEY = "real_save_bitmap_key"
        const val HAS_SAVED_KEY = "HAS_SAVED_KEY"
        const val IMAGE_TYPE = "imageType"
        const val SAVED_FILE_KEY = "SAVED_FILE_KEY"
    }
}
