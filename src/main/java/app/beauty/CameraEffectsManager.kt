/*
 * Holds the camera's effect state: a fixed list of beauty, lookup, sticker and texture filters,
 * plus string maps that record the user's choices. Each setter pushes a level into one filter and
 * updates effectParams or beautyValues. buildEffect wraps effectList in a FilterChain in the order
 * set by init. outputParams is the same map object as effectParams, so getBeautyParams writes its
 * "beauty" entry into that shared map and returns it.
 */
package app.beauty

import androidx.lifecycle.ViewModel
import app.download.observer.StickerElement
import app.bitmap.SingleLiveEvent
import app.beauty.detect.BeautyEffectType
import app.gl.frame.FrameFilter
import app.collage.filter.FilterChain
import app.collage.filter.LookupFilter
import app.collage.filter.IntensityBlendFilter
import app.filter.beauty.EyeEnlargeFilter
import app.filter.beauty.FaceLiftFilter
import app.filter.beauty.MouthShapeFilter
import app.filter.beauty.SkinSmoothFilter
import app.filter.beauty.SkinWhitenFilter
import app.filter.beauty.TeethWhitenFilter
import app.bratanix.layer.BrataNixFilter
import app.bratanix.layer.BrataNixManager
import com.elmerio.photoeditor.edit.bean.FilterInfo
import com.elmerio.photoeditor.edit.bean.BrataNixInfo
import java.util.IdentityHashMap
import java.util.Locale

class CameraEffectsManager : ViewModel() {
    private val effectList = mutableListOf<FrameFilter>()

    val lutEffect = LookupFilter(null as String?)

    val maskEffect = BrataNixFilter()
    val faceLiftEffect = FaceLiftFilter()
    val lightenEffect = SkinWhitenFilter()
    val sizeEffect = MouthShapeFilter()
    val whitenEffect = TeethWhitenFilter()
    val enlargeEffect = EyeEnlargeFilter()
    val smoothEffect = SkinSmoothFilter()

    private val selectedMenus = mutableListOf<String>()
    val textureEffect = IntensityBlendFilter()

    /**
     * Drives the lookup filter, the live sticker filter and textureEffect.
     */
    val effectChain = BrataNixManager(lutEffect, maskEffect, textureEffect)

    /**
     * null when no sticker is selected.
     */
    var currentSticker: StickerElement? = null

    val stickerTags: SingleLiveEvent<String> = SingleLiveEvent()

    fun showTitle(title: String) {
        stickerTags.value = title
    }

    private val effectParams = mutableMapOf<String, Map<String, String>>()
    val outputParams: MutableMap<String, Map<String, String>> = effectParams

    private val beautyFeatures = hashSetOf<BeautyEffectType>()
    private val beautyValues = mutableMapOf<String, String>()

    /**
     * Beauty filters come first, then lookup, sticker and texture. Reordering these adds changes
     * the order buildEffect hands to FilterChain.create.
     */
    init {
        effectList.add(smoothEffect)
        effectList.add(faceLiftEffect)
        effectList.add(lightenEffect)
        effectList.add(sizeEffect)
        effectList.add(whitenEffect)
        effectList.add(enlargeEffect)
        effectList.add(lutEffect)
        effectList.add(maskEffect)

        effectList.add(textureEffect)
    }
    fun setEnlargeLevel(enlargeSize: Float) {
        enlargeEffect.setLevel(enlargeSize)
    }

    fun setFilter(data: FilterInfo?, lutIntensity: Float) {
        this.lutEffect.setPath(data?.lutUri)
        // Intensity arrives as a percentage, so 80 becomes 0.8.
        this.lutEffect.setIntensity(lutIntensity / 100)
        if (data != null) {
            this.effectParams["lookup"] = mapOf("type" to data.elementGroupName, "item_name" to data.elementName)
        } else {
            // Removing the entry keeps a cleared filter from being reported.
            this.effectParams.remove("lookup")
        }
    }

    fun setBrataNix(data: BrataNixInfo) {
        effectChain.loadBrataNix(data)
        this.effectParams["bratanix"] = mapOf("type" to data.elementGroupName, "item_name" to data.elementName)
    }

    fun setSticker(data: StickerElement?) {
        this.currentSticker = data
        // Filters are reset before the new sticker loads, so the previous sticker's filters do not
        // linger. A non-null data must have at least one live sticker, or liveStickers[0] throws.
        effectChain.resetFilters()
        if (null != data) {
            setBrataNix(data.liveStickers[0])
        } else {
            effectParams.remove("bratanix")
        }
    }

    fun setBeauty(type: BeautyEffectType, level: Float) {
        // Types not listed here change no filter and are only recorded in the maps below.
        when(type) {
            BeautyEffectType.SMOOTH -> setSmooth(level)
            BeautyEffectType.FACE_LIFT -> setFaceLift(level)
            BeautyEffectType.SIZE -> setSize(level)
            BeautyEffectType.WHITEN -> setWhiten(level)
            BeautyEffectType.ENLARGE -> setEnlargeLevel(level)
            BeautyEffectType.LIGHTEN -> setLighten(level)
            else -> {}
        }

        // The key is the lowercased label and the value is the level truncated, so 45.7 is stored
        // as "45". A zero level is still stored, but it removes the type from beautyFeatures.
        this.beautyValues[type.label.lowercase(Locale.getDefault())] = "${level.toInt()}"
        if (level != 0f) {
            this.beautyFeatures.add(type)
        } else {
            this.beautyFeatures.remove(type)
        }
    }

    fun setFaceLift(level : Float) {
        faceLiftEffect.setFaceLiftLevel(level)
    }

    fun addMenu(label: String) {
        // Unknown labels are ignored. Repeated labels are added again, so two "Filter" calls
        // report "filter,filter".
        val menu = when(label) {
            "Sticker" -> "sticker"
            "Filter" -> "filter"
            "Beauty" -> "beauty"
            "camera" -> "camera"
            else -> null
        }
        if (menu != null) {
            selectedMenus.add(menu)
        }
    }

    fun buildEffect() : FrameFilter {
        return FilterChain.create(effectList)
    }

    fun setLighten(level: Float) {
        // Smooth and lighten divide by 100 (50 becomes 0.5). Size, whiten and enlarge pass the
        // level through unchanged.
        lightenEffect.setWhitenLevel(level / 100f)
    }

    fun setSize(level: Float) {
        sizeEffect.setMouthSize(level)
    }

    fun getBeautyParams(): Map<String, Map<String, String>> {
        // beautyValues is copied on every call, and the copy replaces any stored "beauty" entry.
        val beauty: MutableMap<String, String> = IdentityHashMap(beautyValues)
        for (feature in beautyFeatures) {
            // a new key instance per feature, so an IdentityHashMap keeps one "feature" entry for each
            beauty[StringBuilder("feature").toString()] = feature.label.lowercase(Locale.getDefault())
        }

        // This writes into effectParams itself, and the caller receives that live map rather than
        // a snapshot.
        outputParams["beauty"] = beauty
        return outputParams
    }

    fun setSmooth(level: Float) {
        smoothEffect.setLevel(level / 100f)
    }

    fun setWhiten(level: Float) {
        whitenEffect.setIntensity(level)
    }

    fun getFeatureString(): String {
        val sb = StringBuilder()
        // Joins items with commas and no trailing comma, so ["sticker","beauty"] gives
        // "sticker,beauty". An empty list returns "none".
        selectedMenus.forEachIndexed { i, item ->
            if (i == selectedMenus.lastIndex) {
                sb.append(item)
            } else {
                sb.append("$item,")
            }
        }

        return if (sb.isEmpty()) {
            "none"
        } else {
            sb.toString()
        }
    }

    /**
     * Whether the current sticker has multiple live stickers.
     */
    fun isStickerAnimated(): Boolean {
        // Returns false when no sticker is selected.
        return currentSticker?.hasMultipleStickers() ?: false
    }

    /**
     * Switches the current sticker to its next live sticker.
     */
    fun advanceStickerFrame() {
        currentSticker?.takeIf { it.hasMultipleStickers() }?.let { sticker ->
            val index = sticker.layoutType % sticker.liveStickers.size
            sticker.layoutType += 1
            // Unlike setSticker, this skips resetFilters before loading.
            setBrataNix(sticker.liveStickers[index])
        }
    }
}
