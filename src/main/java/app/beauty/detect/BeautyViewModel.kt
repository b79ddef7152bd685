/*
 * Holds the beauty editor's state: live data for detection, preview and result bitmaps, the
 * detected faces, and menu entries for six effects. Slider values are kept per effect type name in
 * a companion map, so every instance shares them and they outlive any one view model.
 * BeautyEffectItem pairs a type name with a filter object chosen from the same six names. Values
 * should be read only for names present in that map.
 */
package app.beauty.detect

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bitmap.getStringRes
import app.collage.filter.TextureFilter
import app.editor.menu.BeautyItem
import app.filter.beauty.EyeEnlargeFilter
import app.filter.beauty.FaceLiftFilter
import app.filter.beauty.MouthShapeFilter
import app.filter.beauty.SkinSmoothFilter
import app.filter.beauty.SkinWhitenFilter
import app.filter.beauty.TeethWhitenFilter
import app.face.FaceResultHolder
import photoeditor.collage.maker.photo.editor.R

class BeautyViewModel : ViewModel() {
    var detectLiveData = MutableLiveData(false)
    val previewBitmap = MutableLiveData<Bitmap>()
    val resultBitmap = MutableLiveData<Bitmap>()

    /**
     * A type outside the six known names leaves effect null.
     */
    class BeautyEffectItem(val type: String) {
        var index = 0
        var effect: TextureFilter? = null

        init {
            when (type) {
                "Smooth" -> effect = SkinSmoothFilter()
                "Whiten" -> effect = TeethWhitenFilter()
                "Size" -> effect = MouthShapeFilter()
                "Enlarge" -> effect = EyeEnlargeFilter()
                "Facelift" -> effect = FaceLiftFilter()
                "Lighten" -> effect = SkinWhitenFilter()
            }
        }
    }

    fun setFaceValue(type: String, value: Float) {
        faceValues[type] = value
    }

    fun getFaceValue(type: String): Float {
        // Throws a NullPointerException for a type that is not one of the map's keys.
        return faceValues[type]!!
    }

    /**
     * Only overwrites existing keys, so the map keeps its six entries and the iteration sees no
     * structural change.
     */
    fun resetFaceValues() {
        for (key in faceValues.keys) {
            faceValues[key] = 0f
        }
    }

    fun getEffectItems(): MutableList<BeautyEffectItem> {
        return effectList
    }

    var faceInfo: FaceResultHolder? = null

    companion object {
        /**
         * Shared by every BeautyViewModel, so a reset or set in one instance is seen by all.
         */
        var faceValues: HashMap<String, Float> = hashMapOf(
                "Smooth" to 0f,
                "Facelift" to 0f,
                "Lighten" to 0f,
                "Enlarge" to 0f,
                "Size" to 0f,
                "Whiten" to 0f
        )
        /**
         * getEffectItems returns this shared list itself, so callers change it directly.
         */
        var effectList: MutableList<BeautyEffectItem> = ArrayList()
    }

    /**
     * Menu order is smooth, face lift, enlarge, size, whiten, lighten; labels are resolved when
     * the view model is constructed.
     */
    val beautyItems: ArrayList<BeautyItem> =
            arrayListOf(BeautyItem(R.drawable.ic_smooth, BeautyEffectType.SMOOTH, getStringRes(R.string.beauty_text_smooth)),
                    BeautyItem(R.drawable.ic_facelift, BeautyEffectType.FACE_LIFT, getStringRes(R.string.beauty_text_facelift)),
                    BeautyItem(R.drawable.ic_enlarge, BeautyEffectType.ENLARGE, getStringRes(R.string.beauty_text_enlarge)),
                    BeautyItem(R.drawable.ic_size, BeautyEffectType.SIZE, getStringRes(R.string.text_size)),
                    BeautyItem(R.drawable.ic_whiten, BeautyEffectType.WHITEN, getStringRes(R.string.beauty_text_whiten)),
                    BeautyItem(R.drawable.ic_lighten, BeautyEffectType.LIGHTEN, getStringRes(R.string.beauty_text_lighten)))
}
