/*
 * Supplies background choices for the fit editor as LiveData: a built-in color, white and blur set
 * followed by sections from BackgroundSectionFactory, the ratio list from RatioItems, a size pair
 * and a bitmap. The two init blocks fill these at construction, and setSize replaces the size
 * pair. decodeSticker loads a path through Glide into an RxJava Maybe and hands the bitmap to a
 * callback. loadBitmap copies a bitmap on an IO thread, maps it through BlurBitmapMapper and
 * delivers the result on the main thread, and addDisposable registers each subscription.
 */
package editor.fit.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import app.base2.BaseViewModel
import photo.crop.ratio.RatioItems
import app.editor.menu.LayoutParams
import com.elmerio.photoeditor.PhotoApplication
import androidx.lifecycle.MutableLiveData
import photoeditor.collage.maker.photo.editor.R

class StickerBackgroundViewModel : BaseViewModel() {

    val enabledLiveData = MutableLiveData(false)
    private val stickerGroups = MutableLiveData<List<LayoutParams>>()
    private val categories = MutableLiveData<List<BackgroundItem>>()
    /**
     * Starts as (1, -1) until setSize is called; first is the width, second the height.
     */
    private val sizeLive = MutableLiveData(1 to -1)
    private val bitmapLive = MutableLiveData<Bitmap>()
    @JvmField val defaultCategories: List<BackgroundItem>

    init {
        val blue = BitmapItem("Blur", "Blur", "", 3)
        // Each built-in category's selectedIndex holds a drawable resource id, here its preview
        // image.
        blue.selectedIndex = R.drawable.fit_blur_preview
        val white = ResourceItem(
            -1,
            "White",
            "White",
            "",
            2
        )
        white.selectedIndex = R.drawable.background_simple_color_white
        val backColors =
            PhotoApplication.instance.resources.getStringArray(R.array.background_color)
        val color = BackgroundItem("Color", "Color", "", 1)
        color.selectedIndex = R.drawable.fit_color_preview
        // colorId is incremented before use, so three color strings get ids 1, 2 and 3.
        var colorId = 0
        for (colorS in backColors) {
            colorId++
            val item = FitItem(colorS, "Color", 1, "", "", colorId)
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // would fail construction of the view model.
            item.color = Color.parseColor(colorS)
            color.items.add(item)
        }
        // This order sets how the sections list begins: color, then white, then blur.
        defaultCategories = listOf(color, white, blue)
    }

    val sizeLiveData: MutableLiveData<Pair<Int, Int>>
        get() = sizeLive

    val categoriesLiveData: MutableLiveData<List<BackgroundItem>>
        get() = categories

    fun setSize(w: Int, h: Int) {
        sizeLive.setValue(w to h)
    }

    /**
     * Init blocks run in textual order, and this one reads defaultCategories, so it has to stay
     * after the block that assigns it.
     */
    init {
        stickerGroups.setValue(RatioItems.instance.getRatiosNoFree())
        val sections = mutableListOf<BackgroundItem>()
        sections.addAll(defaultCategories)
        // Factory sections follow the built-in ones, so the built-in categories always come first.
        sections.addAll(
            BackgroundSectionFactory.INSTANCE.buildSections()
        )
        categories.setValue(sections)
    }

    val stickerGroupsLiveData: MutableLiveData<List<LayoutParams>>
        get() = stickerGroups

    val bitmapLiveData: MutableLiveData<Bitmap>
        get() = bitmapLive

    fun decodeSticker(
        context: Context,
        path: String,
        dealStickerBitmap: (bitmap: Bitmap) -> Unit
    ) {
        addDisposable {
            // No subscribeOn is set, so the Glide request starts on the thread that calls
            // decodeSticker.
            io.reactivex.Maybe.create<Bitmap> {
                com.bumptech.glide.Glide.with(context).asBitmap().load(path)
                    .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                            // A loaded image ends the Maybe with a value, which
                            // CallbackBitmapConsumer receives along with the callback.
                            it.onSuccess(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // A cleared load completes the Maybe without a value, so the callback
                            // is not invoked; errors go to ErrorIgnoringConsumer.
                            it.onComplete()
                        }
                    })
            }.subscribe(CallbackBitmapConsumer<Bitmap>(DecodeStickerTask(dealStickerBitmap)), ErrorIgnoringConsumer.INSTANCE)
        }
    }

    /** The sticker decode's result goes to this callback. */
    class DecodeStickerTask(@JvmField val callback: (Bitmap) -> Unit)

    fun loadBitmap(bitmap: Bitmap) {
        addDisposable {
            // copy makes a new mutable ARGB_8888 bitmap, so the mapper works on the copy and not
            // on the caller's bitmap.
            io.reactivex.Maybe.just(bitmap).map { it.copy(Bitmap.Config.ARGB_8888, true) }.map(BlurBitmapMapper<Bitmap, Bitmap>(BitmapLoadContext(this, bitmap)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(BitmapConsumer<Bitmap>(BitmapLoadContext(this, bitmap)))
        }
    }
}
