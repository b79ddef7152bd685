package app.edit.state

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.base2.BaseViewModel
import app.bitmap.SingleLiveEvent
import app.editor.menu.EffectGroup
import app.editor.menu.StickerEffect
import i.d.a.x.l.c
import i.d.a.x.m.b
import androidx.lifecycle.MutableLiveData

class StickerViewModel : BaseViewModel() {

    /**
     * Sticker groups stream
     */
    val stickers: MutableLiveData<List<EffectGroup>> = MutableLiveData()

    val selectedIndex = MutableLiveData<Int>(0)



    var loading = false

    val stickerEvents: SingleLiveEvent<StickerEffect> =
        SingleLiveEvent()

    init {
        val isLoading = MutableLiveData(true)
        refreshStickers()
    }

    fun refreshStickers() {
     stickers.b(StickerGroupMapper.loadGroups())
    }

    class StickerBitmapTarget(private val dealStickerBitmap: (Bitmap) -> Unit) :
        c<Bitmap>() {

        override fun a(
            resource: Bitmap,
            transition: b<in Bitmap>?
        ) {
            // Hand the loaded bitmap to the caller
            dealStickerBitmap(resource)
        }

        override fun c(placeholder: Drawable?) {
            // Nothing to release
        }
    }

    fun loadSticker(context: Context, stickerUri: String, dealStickerBitmap: (Bitmap) -> Unit) {
        i.d.a.e.d(context)
            .b()
            .a(stickerUri)
            .a(StickerBitmapTarget(dealStickerBitmap))
    }
}
