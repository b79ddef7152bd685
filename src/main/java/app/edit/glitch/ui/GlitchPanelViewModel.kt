/*
 * Holds the state of the glitch-effect panel: a list of channel presets, the flat list of glitch
 * items built from them, slider settings for each effect, and a cache of built filters. The items
 * list is built lazily from the presets. It starts with six fixed entries (NO_GLITCH plus five
 * RGB-channel infos), followed by each preset's expanded infos. Lookups find items by index, group
 * name or position within a group. A filter is built the first time getOrLoadEffect asks for it
 * and is reused after that.
 */
package app.edit.glitch.ui

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.BillingRepository
import app.bitmap.getStringRes
import app.collage.filter.AdjustableFilter
import app.editor.adapter.EmptyGlitchItem
import app.editor.adapter.GlitchItem
import app.editor.menu.ChannelMode
import app.editor.menu.ChannelPreset
import app.editor.menu.TriplePair
import app.filter.glitch.FilterFactory
import app.filter.glitch.GlitchFactory
import app.template.GlitchRepository
import app.ui.CombinedLiveData
import com.elmerio.photoeditor.edit.bean.GlitchInfo
import photoeditor.collage.maker.photo.editor.R

class GlitchPanelViewModel : ViewModel() {

    companion object {
        /**
         * Resolved once, when the companion is first used, and shared by every instance of the
         * view model.
         */
        private val textIntensity = getStringRes(R.string.text_intensity)
        private val textVertical = getStringRes(R.string.text_vertical)
        private val textHorizontal = getStringRes(R.string.text_horizontal)
        private val textRotate = getStringRes(R.string.text_rotate)

        /**
         * Keys are elementName values, and a name missing from this map is treated as local by
         * isLocalEffect.
         */
        private val isLocalMap = hashMapOf(
            "rgb" to true,
            "rg" to true,
            "rb" to true,
            "gr" to true,
            "gb" to true,
            "neon1" to false,
            "neon2" to false,
            "tv" to false,
            "signal1" to false,
            "signal2" to false,
            "signal3" to false,
            "steam1" to false,
            "steam2" to false,
            "steam3" to false,
            "steam4" to false,
            "vhs1" to false,
            "vhs2" to false,
            "vhs3" to false,
            "vhs4" to false,
            "vhs5" to false,
            "glitch1" to true,
            "glitch2" to false,
            "glitch3" to false,
            "glitch4" to false,
            "glitch5" to false
        )

        fun isLocalEffect(glitchInfo: GlitchInfo): Boolean {
            // A name not in the map falls back to true, so any repository element left out of the
            // table counts as local.
            return isLocalMap[glitchInfo.elementName] ?: true
        }
    }

    /**
     * Index 0 is the None preset and index 1 is the Rgb preset, so repository groups start at
     * index 2. findGroup falls back to index 0, and isGroupIndexTwo tests for the first repository
     * group.
     */
    val groups by lazy {
        mutableListOf<ChannelPreset>().apply {
            add(ChannelPreset.getNone())
            add(ChannelPreset.getRgb())
            addAll(GlitchRepository.instance.groupList)
        }
    }
    // 外部设置颜色
    var color: String? = null
        set(value) {
            // Only EmptyGlitchItem entries receive the color. Reading items here builds the lazy
            // list if it does not exist yet.
            field = value
            items.forEach {
                if (it is EmptyGlitchItem) {
                    it.description = value
                }
            }
        }

    /**
     * Feeds filteredItems, which is true only when an item is set and the VIP value is exactly
     * false (null does not qualify). The item's info must also be in the repository or be unable
     * to unlock.
     */
    val itemsLiveData = MutableLiveData<GlitchItem>()
    // 过滤VIP
    val filteredItems = CombinedLiveData<GlitchItem, Boolean, Boolean>(itemsLiveData, BillingRepository.getInstance().vipLiveData) { item, vip ->
        item != null && vip == false && (GlitchRepository.instance.containsElement(item.glitchInfo) || !GlitchRepository.instance.canUnlock(item.glitchInfo))
    }

    /**
     * The first and last flags mark the ends of each group's run. For expanded groups, last
     * compares itemOrder with group.items.count(), not with the size of the expanded list.
     */
    val items by lazy {
        mutableListOf<GlitchItem>().apply {
            add(create(GlitchInfo.NO_GLITCH, 0, 0, first = true, last = true, barColor = ChannelMode.getOriginal().barColor, description = color))
            add(create(GlitchInfo.RGB_GLITCH, 1, 0, first = true, last = false, barColor = "#12cec3", description = color))
            add(create(GlitchInfo.RG_GLITCH, 1, 1, first = false, last = false, barColor = "#12cec3", description = color))
            add(create(GlitchInfo.RB_GLITCH, 1, 2, first = false, last = false, barColor = "#12cec3", description = color))
            add(create(GlitchInfo.GB_GLITCH, 1, 3, first = false, last = false, barColor = "#12cec3", description = color))
            add(create(GlitchInfo.GR_GLITCH, 1, 4, first = false, last = true, barColor = "#12cec3", description = color))
            addAll(groups.mapIndexed { parentOrder, group ->
                GlitchRepository.instance.expandGroup(group).mapIndexed { itemOrder, info ->
                    create(info, parentOrder, itemOrder, itemOrder == 0, itemOrder == group.items.count() - 1, group.barColor, color)
                }
            }.flatten())
        }
    }

    /**
     * Width goes into amount and height into intensity, so a 1080x1920 bitmap gives amount 1080
     * and intensity 1920.
     */
    fun applyBitmapSize(bitmap: Bitmap) {
        items.forEach {
            if (it is EmptyGlitchItem) {
                it.amount = bitmap.width.toFloat()
                it.intensity = bitmap.height.toFloat()
            }
        }
    }

    /**
     * Keyed by elementName, so two infos with the same name share one filter instance.
     */
    private val effectCache = HashMap<String, AdjustableFilter>()

    fun cacheEffect(glitchInfo: GlitchInfo) {
        // When createFilter returns null, nothing is stored, and the next getOrLoadEffect call
        // tries to build the filter again.
        FilterFactory.instance.createFilter(GlitchFactory.instance.buildGlitch(glitchInfo))?.let {
            effectCache[glitchInfo.elementName] = it
        }
    }


    /**
     * 三组UI组件
     */
    private var seekBarInfoMap = hashMapOf<String, TriplePair>(
        "rgb" to TriplePair(textHorizontal, 20, textRotate, 0, textIntensity, 100),
        "rg" to TriplePair(textHorizontal, 20, textVertical, 0, textIntensity, 100),
        "rb" to TriplePair(textHorizontal, 20, textVertical, 0, textIntensity, 100),
        "gr" to TriplePair(textHorizontal, 30, textVertical, 0, textIntensity, 100),
        "gb" to TriplePair(textHorizontal, 30, textVertical, 0, textIntensity, 100),
        "neon1" to TriplePair("", 0, "", 0, textIntensity, 100),
        "neon2" to TriplePair("", 0, "", 0, textIntensity, 100),
        "tv" to TriplePair("", 0, "", 0, textIntensity, 100),
        "signal1" to TriplePair("", 0, "", 0, textIntensity, 100),
        "signal2" to TriplePair("", 0, "", 0, textIntensity, 100),
        "signal3" to TriplePair("", 0, "", 0, textIntensity, 100),
        "steam1" to TriplePair("", 0, "", 0, textIntensity, 100),
        "steam2" to TriplePair("", 0, "", 0, textIntensity, 100),
        "steam3" to TriplePair("", 0, "", 0, textIntensity, 100),
        "steam4" to TriplePair("", 0, "", 0, textIntensity, 100),
        "vhs1" to TriplePair("", 0, "", 0, textIntensity, 100),
        "vhs2" to TriplePair("", 0, "", 0, textIntensity, 100),
        "vhs3" to TriplePair("", 0, "", 0, textIntensity, 100),
        "vhs4" to TriplePair("", 0, "", 0, textIntensity, 100),
        "vhs5" to TriplePair("", 0, "", 0, textIntensity, 100),
        "glitch1" to TriplePair("Slice", 3, "RGB", 10, textIntensity, 100),
        "glitch2" to TriplePair(textHorizontal, 50, textVertical, 50, textIntensity, 100),
        "glitch3" to TriplePair("Interfere", 50, "RGB", 100, textIntensity, 100),
        "glitch4" to TriplePair("", 0, "", 0, textIntensity, 100),
        "glitch5" to TriplePair("", 0, "Stretch", 40, textIntensity, 100)
    )

    var seekBarVisible: Boolean = false

    /** Cached copy of the picture, scaled down for the list previews. */
    var bitmapPath: String? = null


    /**
     * The values come from the seekBarInfoMap table or from a later putSeekBarInfo call, and a
     * name missing from both gives TriplePair.EMPTY. Each entry pairs three slider labels with
     * their values. An empty label such as "" with 0 fills an unused slot, so neon1 sets only the
     * intensity slider, at 100.
     */
    fun getSeekBarInfo(glitchInfo: GlitchInfo): TriplePair {
        return seekBarInfoMap[glitchInfo.elementName] ?: TriplePair.EMPTY
    }

    fun getOrLoadEffect(glitchInfo: GlitchInfo): AdjustableFilter? {
        // Only a missing key triggers a build, so a filter cached earlier is returned without
        // being rebuilt.
        if (!effectCache.containsKey(glitchInfo.elementName)) {
            cacheEffect(glitchInfo)
        }
        return effectCache[glitchInfo.elementName]
    }


    fun isVhs1(glitchInfo: GlitchInfo): Boolean {
        return glitchInfo.elementName == "vhs1"
    }

    fun isGroupIndexTwo(glitchInfo: GlitchInfo): Boolean {
        return indexOfGroup(glitchInfo) == 2
    }

    /**
     * Replaces the whole entry for that name, so later getSeekBarInfo calls return the stored
     * values instead of the table defaults.
     */
    fun putSeekBarInfo(glitchInfo: GlitchInfo, seekBarGroupInfo: TriplePair) {
        seekBarInfoMap[glitchInfo.elementName] = seekBarGroupInfo
    }

    /**
     * 当前glitchInfo是groups里第几个位置
     */
    fun indexOfGroup(glitchInfo: GlitchInfo): Int {
        // An unknown group name resolves to groups[0], so this returns 0 rather than -1.
        return groups.indexOf(findGroup(glitchInfo.elementGroupName))
    }

    fun indexOfItem(glitchItem: GlitchItem): Int {
        return items.indexOf(glitchItem)
    }

    fun findGroup(groupName: String): ChannelPreset {
        // Compares the group name with each preset's elementName, and the first match wins.
        return groups.find { groupName == it.elementName }
                ?: groups[0]
    }

    /**
     * 寻找当前group名称等与传入名的首个item
     */
    fun indexOfGroupName(glitchGroupName: String): Int {
        // When no item matches, this returns 0, which is also the index of the first item.
        return items.find { glitchGroupName == it.glitchInfo.elementGroupName }
                ?.let { items.indexOf(it) }
                ?: 0
    }

    fun create(glitchInfo: GlitchInfo, parentOrder: Int, itemOrder: Int,
               first: Boolean, last: Boolean, barColor: String = "#2b2e3d",
               description: String? = null,
               offsetX: Float = 0F, offsetY: Float = 0F): GlitchItem {
        return GlitchItem(glitchInfo, parentOrder, itemOrder, first, last, barColor)
    }

    fun positionInGroup(glitchItem: GlitchItem): Int {
        // The result is 1-based, so the first element in a group gives 1 and an element whose name
        // is not in the group's items gives -1 + 1 = 0.
        return findGroup(glitchItem.glitchInfo.elementGroupName).items.indexOf(glitchItem.glitchInfo.elementName) + 1
    }

    fun getItemAt(index: Int): GlitchItem {
        return items[index]
    }

    fun getLastItem(): GlitchItem {
        // items always holds at least the six fixed entries, so this index is never negative.
        return items[items.size - 1]
    }

}
