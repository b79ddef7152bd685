package picker.viewmodel

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import com.elmerio.photoeditor.PhotoApplication
import k.t.i0
import k.t.p0
import k.t.u0
import java.util.IdentityHashMap

class PhotoPickViewModel(private val savedStateHandle: p0) : u0() {
    private val bitmap = i0<Bitmap>()
    /**
     * Read once at construction, so later changes under "from" are not seen.
     */
    private val fromSource: String? = savedStateHandle.a_4["from"] as String?
    private val outputOperations = HashMap<String, String>()

    fun loadBitmap(path: Uri) {
        i.d.a.e.d(PhotoApplication.instance).b().a(path).a(object : i.d.a.x.l.c<Bitmap>() {
            override fun a(
                resource: Bitmap,
                transition: i.d.a.x.m.b<in Bitmap>?
            ) {
                bitmapLiveData.b(resource)
            }

            override fun c(placeholder: Drawable?) {
            }
        })
    }

    val bitmapLiveData: i0<Bitmap>
        get() = bitmap

    fun getPhotoPath(): LiveData<Uri> = savedStateHandle.a<Uri>("photo_path", false, null)

    fun savePhotoPath(path: Uri) {
        savedStateHandle.a("photo_path", path)
    }

    fun getStickerPosition(): LiveData<List<PointF>> =
        savedStateHandle.a<List<PointF>>("sticker_position", false, null)

    fun saveStickerPosition(stickerPosition: List<PointF>) {
        savedStateHandle.a("sticker_position", stickerPosition)
    }

    fun setJumpToPick(isShow: Boolean) {
        savedStateHandle.a("has_jump_to_pick", isShow)
    }

    fun addOutput(value: String) {
        // Keyed by the value, so adding the same operation twice keeps one entry. The whole map is
        // saved again on every call.
        outputOperations[value] = value
        savedStateHandle.a("out_put_list", outputOperations)
    }

    fun hasJumpToPick(): Boolean {
        val hasJump: LiveData<Boolean> = savedStateHandle.a<Boolean>("has_jump_to_pick", false, null)
        // Only a stored true counts. A missing or null entry reads as false.
        return hasJump.value == true
    }

    fun getOperations(): IdentityHashMap<String, String> {
        val typeSet = IdentityHashMap<String, String>()
        // a new key instance per entry, so the identity map keeps every operation
        savedStateHandle.a<HashMap<String, String>>("out_put_list", false, null).value?.let {
            it.values.forEach {
                // Every key reads "operation", so three stored operations give three entries that
                // share that key text.
                typeSet[StringBuilder("operation").toString()] = it
            }
        }?:run {
            // Used only when nothing was saved. An empty saved map yields an empty result, not
            // "none", because forEach returns a non-null Unit.
            typeSet[StringBuilder("operation").toString()] = "none"
        }
        return typeSet
    }

    fun isFromHomeEditor(): Boolean {
        return fromSource == "homeEditor"
    }
}
