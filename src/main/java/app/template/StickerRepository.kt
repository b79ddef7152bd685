/*
 * Singleton repository for stickers ("Sticker") and sticker groups ("StickerGroup") read from
 * config, with visibility, reward-lock and unlock logic. createElement builds StickerInfo or
 * StickerGroupItem entries. Edit groups come from a stored show list. Stickers in the first edit
 * group count as collected, can always be unlocked and are left out of the gift list. Unlocks are
 * kept in a concurrent map and persisted whole under "unlockedStickerRewardVideo" after each
 * addGift. matches offers locked, uncollected visible stickers only to users without a VIP or
 * SuperPro subscription.
 */
package app.template

import app.billing.BillingRepository
import app.editor.menu.StickerGroupItem
import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection
import com.elmerio.photoeditor.edit.bean.StickerInfo
import sparkle.config.JsonConfig
import java.util.concurrent.ConcurrentHashMap
import kotlin.LazyThreadSafetyMode

class StickerRepository private constructor() : BaseEffectManager(), GiftCollection, ElementFilter {
    companion object {
        /**
         * Renamed so the property getter does not clash on the JVM with getInstance.
         */
        @get:JvmName("lazyInstance")
        private val instance: StickerRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StickerRepository()
        }

        fun getInstance() = instance
    }

    //ElementDataProvider实现
    override fun createElement(configMap: JsonConfig, type: String): ElementData? {
        return when (type) {
            "Sticker" -> {
                val name = configMap.getString("Name")
                val showName = configMap.getString("ShowName")
                StickerInfo(name, showName, "")
            }
            "StickerGroup" -> {
                val name = configMap.getString("Name")
                val showName = configMap.getString("ShowName")
                val array = configMap.getArray("StickerList")
                val list = mutableListOf<String>()
                // Non-string entries are dropped. Names are not checked against the sticker map
                // here; buildStickerInfos skips unknown ones later.
                array.forEach { item ->
                    if (item is String) {
                        list.add(item)
                    }
                }
                StickerGroupItem(name, showName, list)
            }
            else -> null
        }
    }

    //GiftCollection实现
    override fun getGifts(): List<EffectGift> {
        val list = mutableListOf<EffectGift>()
        for ((name, enable) in getLockedStateMap()) {
            if (enable) {
                val info = getStickerInfoMap()[name]
                // Stickers in the first edit group are already collected, so they are not offered
                // as gifts.
                if (info != null && !isInLockedGroup(info)) {
                    list.add(info)
                }
            }
        }
        return list
    }

    override fun canUnlock(effectsGift: EffectGift): Boolean {
        if (effectsGift !is StickerInfo) return false
        val isLockedGroup = isInLockedGroup(effectsGift)
        val isLocked = getLockedStateMap()[effectsGift.elementName] == true
        val isUnlocked = getUnlockedMap()[effectsGift.elementName] == true
        // Example: a sticker in the first edit group gives true; one outside it that is enabled
        // and not unlocked gives false.
        return !(!isLockedGroup && isLocked && !isUnlocked)
    }

    override fun isCollected(effectsGift: EffectGift): Boolean {
        if (effectsGift !is StickerInfo) return false
        return isInLockedGroup(effectsGift) || getUnlockedMap()[effectsGift.elementName] == true
    }

    override fun addGift(effectsGift: EffectGift) {
        if (effectsGift is StickerInfo) {
            // Stores under giftName, then persists the whole map.
            getUnlockedMap()[effectsGift.giftName] = true
            saveUnlockedMap(getUnlockedMap(), "unlockedStickerRewardVideo")
        }
    }

    override fun listElements(): List<ElementData> {
        val list = mutableListOf<ElementData>()
        for ((name, visible) in getStickerStates()) {
            if (visible) {
                val data = getStickerInfoMap()[name]
                if (data != null) {
                    list.add(data)
                }
            }
        }
        return list
    }

    override fun containsElement(elementData: ElementData): Boolean {
        return getStickerStates()[elementData.elementName] ?: false
    }

    override fun matches(elementData: ElementData): Boolean {
        // A null LiveData value counts as not subscribed.
        val billing = BillingRepository.getInstance().vipOrSuperProLiveData.value == true
        if (billing) return false
        return elementData in lockedStickers
    }



    //业务方法
    fun buildStickerInfos(groupInfo: StickerGroupItem): List<StickerInfo> {
        val result = mutableListOf<StickerInfo>()
        // Each known name becomes a new StickerInfo tagged with this group's name; unknown names
        // are skipped.
        groupInfo.items.forEach { item ->
            val info = getStickerInfoMap()[item]
            if (info != null) {
                val sticker = StickerInfo(info.elementName, info.elementShowName, groupInfo.elementName)
                result.add(sticker)
            }
        }
        return result
    }

    private fun isInLockedGroup(stickerInfo: StickerInfo): Boolean{
        // Only the first edit group is checked; with no edit groups nothing is in a locked group.
        return getEditGroups().isNotEmpty() && getEditGroups()[0].items.contains(stickerInfo.elementName)
    }

    private fun loadStickerGroupListInEdit(): List<StickerGroupItem> {
        val result = mutableListOf<StickerGroupItem>()
        // Keeps the stored show order and skips keys with no parsed group.
        val keys = loadShowList("StickerShow", "editStickerGroup")
        keys.forEach { key ->
            val groupInfo = stickerGroups[key]
            if (groupInfo != null) {
                result.add(groupInfo)
            }
        }
        return result
    }

    //属性变量
    private val stickerInfos: Map<String, StickerInfo> by lazy { loadElementMap("Sticker") as Map<String, StickerInfo> }
    private val stickerGroups: Map<String, StickerGroupItem> by lazy { loadElementMap("StickerGroup") as Map<String, StickerGroupItem> }
    private fun getStickerInfoMap(): Map<String, StickerInfo> {
        return stickerInfos
    }
    private fun getStickerStates(): Map<String, Boolean> {
        return stickerVisibleStates
    }
    private fun getLockedStateMap(): Map<String, Boolean> {
        return stickerEnabledStates
    }
    private fun getUnlockedMap(): ConcurrentHashMap<String, Boolean> {
        return unlockedRewards
    }
    private fun getVisibleStickers(): List<ElementData> {
        val infos = mutableListOf<ElementData>()
        for ((key, value) in getStickerStates()) {
            if (value) {
                val info = getStickerInfoMap()[key]
                if (info != null && !isCollected(info)) {
                    infos.add(info)
                }
            }
        }
        return infos
    }
    private val stickerEnabledStates: Map<String, Boolean> by lazy { loadRewardVideoKeys("Sticker") }
    private val stickerVisibleStates: Map<String, Boolean> by lazy { loadSubscriptionKeys("Sticker") }
    /**
     * Computed once from visible, uncollected stickers, so later unlocks do not remove entries
     * during this process.
     */
    private val lockedStickers: List<ElementData> by lazy { selectRewardElements(getVisibleStickers(), "Sticker") }
    private val unlockedRewards: ConcurrentHashMap<String, Boolean> by lazy { loadUnlockedMap("unlockedStickerRewardVideo") }
    fun getEditGroups(): List<StickerGroupItem> {
        return editGroups
    }
    /**
     * Renamed so the getter does not clash with the explicit getEditGroups function.
     */
    @get:JvmName("lazyEditGroups")
    private val editGroups: List<StickerGroupItem> by lazy(::loadStickerGroupListInEdit)
}
