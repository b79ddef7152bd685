/*
 * Supplies the camera sticker panel with sticker groups loaded lazily from the repository and
 * expands each group into its sticker elements. groupedStickers is filled only as a side effect of
 * the stickerMap initializer, so stickerMap must be read before groupedStickers is used.
 */
package app.beauty

import android.util.Log
import app.base2.BaseViewModel
import app.download.observer.StickerElement
import app.editor.menu.MixedItemGroup
import app.template.BrataNixRepository
import sparkle.config.ConfigLoader

class BrataNixViewModel : BaseViewModel() {
    val stickers: List<MixedItemGroup> by lazy { BrataNixRepository.getCameraGroups() }

    // element name -> every (group index, item index) at which that element appears in stickerMap
    val groupedStickers = mutableMapOf<String, MutableList<BratanixPosition>>()

    // Tab selected when the sticker panel is built
    var currentIndex = 0

    /**
     * The LinkedHashMap keeps groups in the same order as stickers. A group with null or empty
     * items maps to an empty list. If element "x" is item 2 of group 0 and item 0 of group 3,
     * groupedStickers["x"] becomes [(0,2),(3,0)].
     */
    val stickerMap: Map<MixedItemGroup, List<StickerElement>> by lazy {
        stickers.mapIndexed { i, group ->
            group to mutableListOf<StickerElement>().also { list ->
                if (!group.items.isNullOrEmpty()) {
                    list.addAll(BrataNixRepository.buildGroupItems(i, group).mapIndexed { idx, it ->
                        groupedStickers.getOrPut(it.elementName) { mutableListOf() }.add(BratanixPosition(i, idx))
                        it
                    })
                }
            }
        }.toMap(LinkedHashMap<MixedItemGroup, List<StickerElement>>()).also {
            Log.d("BrataNixViewModel", ": $groupedStickers")
        }
    }

    private val iconUrl: String by lazy {
        // Blocks until the config is loaded, so the first read of iconUrl can stall the calling
        // thread.
        ConfigLoader.waitForConfig()
        ConfigLoader.config.getObject("CameraData").getObject("IconUrl").getString("CameraBratanix")
    }

    /**
     * Returns 1 or 0, not a Boolean.
     */
    fun hasIconUrl() = if (iconUrl.isNotEmpty()) 1 else 0
}
