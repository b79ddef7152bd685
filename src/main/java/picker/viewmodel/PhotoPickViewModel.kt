/*
 * Keeps the photo picker's state in a SavedStateHandle so it can be restored after the process is
 * recreated: the photo path, sticker positions, a jump-to-pick flag and a map of output
 * operations, each under its own key. loadBitmap decodes a Uri with Glide and posts the result to
 * bitmapLiveData. getOperations rebuilds the saved operations as an IdentityHashMap in which every
 * key reads "operation".
 */
package picker.viewmodel

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import com.elmerio.photoeditor.PhotoApplication
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.IdentityHashMap

class PhotoPickViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    private val bitmap = MutableLiveData<Bitmap>()
    /**
     * Read once at construction; it is null when the "from" key is absent, and then
     * isFromHomeEditor returns false.
     */
    private val fromSource: String? = savedStateHandle.get<String>("from")
    /**
     * Keyed by value, so adding the same string twice leaves one entry.
     */
    private val outputOperations = HashMap<String, String>()

    fun loadBitmap(path: Uri) {
        // The load uses the application context, so it is not tied to an activity's lifecycle.
        Glide.with(PhotoApplication.instance).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                bitmapLiveData.value = resource
            }

            // Nothing happens on clear, so bitmapLiveData keeps the last bitmap it received.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    val bitmapLiveData: MutableLiveData<Bitmap>
        get() = bitmap

    fun getPhotoPath(): LiveData<Uri> = savedStateHandle.getLiveData<Uri>("photo_path")

    fun savePhotoPath(path: Uri) {
        savedStateHandle.set("photo_path", path)
    }

    fun getStickerPosition(): LiveData<List<PointF>> =
        savedStateHandle.getLiveData<List<PointF>>("sticker_position")

    fun saveStickerPosition(stickerPosition: List<PointF>) {
        savedStateHandle.set("sticker_position", stickerPosition)
    }

    fun setJumpToPick(isShow: Boolean) {
        savedStateHandle.set("has_jump_to_pick", isShow)
    }

    fun addOutput(value: String) {
        outputOperations[value] = value
        // The whole map is written back under "out_put_list" after every add.
        savedStateHandle.set("out_put_list", outputOperations)
    }

    fun hasJumpToPick(): Boolean {
        val hasJump: LiveData<Boolean> = savedStateHandle.getLiveData<Boolean>("has_jump_to_pick")
        // The value is null when the flag was never saved, and that counts as false.
        return hasJump.value == true
    }

    fun getOperations(): IdentityHashMap<String, String> {
        val typeSet = IdentityHashMap<String, String>()
        // a new key instance per entry, so the identity map keeps every operation
        savedStateHandle.getLiveData<HashMap<String, String>>("out_put_list").value?.let {
            it.values.forEach {
                // Entries follow HashMap iteration order; saved operations "crop" and "filter"
                // give two entries, both keyed "operation".
                typeSet[StringBuilder("operation").toString()] = it
            }
        }?:run {
            // With nothing saved, the map holds a single entry whose value is "none".
            typeSet[StringBuilder("operation").toString()] = "none"
        }
        return typeSet
    }

    fun isFromHomeEditor(): Boolean {
        return fromSource == "homeEditor"
    }
}
