/*
 * Holds the sticker groups as LiveData, loading them once when the view model is built and again
 * on each refreshStickers call, and also holds the selected group index and a one-shot sticker
 * event. loadSticker has Glide decode a URI into a Bitmap and hands it to the caller's callback
 * through StickerBitmapTarget.
 */
package app.edit.state

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.base2.BaseViewModel
import app.bitmap.SingleLiveEvent
import app.editor.menu.EffectGroup
import app.editor.menu.StickerEffect
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import androidx.lifecycle.MutableLiveData

class StickerViewModel : BaseViewModel() {

    /**
     * Sticker groups stream
     */
    val stickers: MutableLiveData<List<EffectGroup>> = MutableLiveData()

    /**
     * Starts at 0, so the first group counts as selected before the user picks one.
     */
    val selectedIndex = MutableLiveData<Int>(0)



    var isLoading = false

    val stickerEvents: SingleLiveEvent<StickerEffect> =
        SingleLiveEvent()

    init {
        val isLoading = MutableLiveData(true)
        refreshStickers()
    }

    fun refreshStickers() {
     // setValue has to run on the main thread, so this method and the init block that calls it
     // must run there.
     stickers.setValue(StickerGroupMapper.INSTANCE.loadGroups())
    }

    /**
     * Turns the Glide load result into a plain callback. onLoadFailed is not overridden, so a
     * failed load never calls the callback.
     */
    class StickerBitmapTarget(private val dealStickerBitmap: (Bitmap) -> Unit) :
        CustomTarget<Bitmap>() {

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // Hand the loaded bitmap to the caller
            dealStickerBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Nothing to release
        }
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle. The callback runs later,
     * on the main thread, once the bitmap is ready.
     */
    fun loadSticker(context: Context, stickerUri: String, dealStickerBitmap: (Bitmap) -> Unit) {
        com.bumptech.glide.Glide.with(context)
            .asBitmap()
            .load(stickerUri)
            .into(StickerBitmapTarget(dealStickerBitmap))
    }
}
