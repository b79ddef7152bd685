/*
 * Holds the state of the frame panel. Each FrameEffectData posted to frameEffects drives
 * frameDetailData, which always hands back the same frameDetail LiveData. Colour items get a
 * FrameColorEffectDetail at once. Other frames are loaded through FrameEffectManager on
 * viewModelScope and kept in a small cache keyed by name. A new selection cancels any load still
 * running for the previous one.
 */
package app.edit.frame.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.template.FrameEffectManager
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.edit.ui.frame.FrameColorEffectDetail
import com.elmerio.photoeditor.edit.ui.frame.FrameEffectDetail
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import photoeditor.collage.maker.photo.editor.R

class FrameViewModel : ViewModel() {

    val frameEffects = MutableLiveData<FrameEffectData>()

    /**
     * mutableMapOf keeps insertion order, which trimDetailCache relies on to find the oldest
     * entry.
     */
    private val frameDetailCache: MutableMap<String, FrameEffectDetail> = mutableMapOf()

    val frameDetail = MutableLiveData<FrameEffectDetail>()

    private var detailLoadJob: Job? = null

    // Color items are built directly; other frames come from the cache or are loaded in the background.
    val frameDetailData: LiveData<FrameEffectDetail> = Transformations.switchMap(frameEffects) { effectData ->
        detailLoadJob?.cancel()
        val colorData = effectData.colorItem
        if (colorData != null) {
            frameDetail.value = FrameColorEffectDetail(colorData, effectData.order)
            trimDetailCache()
        } else {
            detailLoadJob = viewModelScope.launch {
                // On a cache hit no load runs. Putting an existing key again keeps its first
                // insertion slot, so eviction goes by first insertion, not last use.
                val detail = frameDetailCache[effectData.name]
                        ?: FrameEffectManager.instance.loadFrameDetail(effectData.frameInfo)
                frameDetailCache.put(effectData.name, detail)
                frameDetail.value = detail
                trimDetailCache()
            }
        }
        // Returning one shared LiveData keeps observers attached to it across selections.
        frameDetail
    }

    // Drops the oldest cached detail once more than five are held.
    private fun trimDetailCache() {
        // Example: when a sixth distinct name is stored, the size is 6, so the first-inserted
        // entry is dropped. Each call removes at most one entry.
        if (frameDetailCache.size > 5) {
            val firstKey = frameDetailCache.entries.iterator().next().key
            frameDetailCache.remove(firstKey)
        }
    }

    /**
     * Read from resources only on first access.
     */
    val frameBackgroundColors: Array<String> by lazy {
        PhotoApplication.getInstance().resources.getStringArray(R.array.frame_background_color)
    }

    val frameTypes = FrameEffectManager.instance.frameTypes

    /** The colour frames' colours, as "#RRGGBB" strings. */
    val colors: Array<String>
        get() = frameBackgroundColors
}
