/*
 * Manages blur effects from the shared config, tracking which blurs can be unlocked by reward
 * video and which one is free as the first edit blur. blurInfos, blurFlags and editBlurs load
 * lazily on first use, and editBlurs depends on blurInfos. addGift persists unlocks under
 * "unlockedBlurRewardVideo", which canUnlock and isCollected read back. The first edit blur is
 * never offered as a gift and always counts as collected.
 */
package app.template

import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection
import com.elmerio.photoeditor.edit.bean.BlurInfo
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig

class BlurEffectManager : BaseEffectManager(), GiftCollection {

    companion object {
        /**
         * Shared instance, created once under a lock.
         */
        private val blurEffectManager: BlurEffectManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BlurEffectManager() }
        val instance: BlurEffectManager get() = blurEffectManager
    }

    val blurInfos by lazy { loadElementMap("Blur") }

    val blurFlags by lazy { loadRewardVideoKeys("Blur") }

    val unlockedRewards by lazy { loadUnlockedMap("unlockedBlurRewardVideo") }

    val editBlurs: List<BlurInfo> by lazy(::loadBlurListInEdit)

    override fun createElement(
        configMap: JsonConfig,
        type: String
    ): ElementData {
        // The type argument is ignored, so every element read becomes a BlurInfo.
        val elementName = configMap.getString("Name")
        val elementShowName = configMap.getString("ShowName")
        return BlurInfo(elementName, elementShowName)
    }

    override fun getGifts(): List<EffectGift> {
        return ArrayList<EffectGift>()
            .apply {
                var maps: BlurInfo?
                blurFlags.entries
                    .forEach { entry ->
                        if (entry.value) {
                            maps = blurInfos[entry.key]
                            // Flagged names missing from blurInfos, or equal to the first edit
                            // blur, are not offered.
                            if (maps != null && !isInEditGroup(maps!!)) {
                                add(maps!!)
                            }
                        }
                    }
            }
    }

    override fun addGift(effectsGift: EffectGift) {
        (effectsGift as? BlurInfo)?.let {
            // Updates the in-memory map, then persists it.
            unlockedRewards[it.giftName] = true
            saveUnlockedMap(unlockedRewards, "unlockedBlurRewardVideo")
        }
    }

    fun isInEditGroup(it: BlurInfo): Boolean {
        // Compares by name with the first edit blur only.
        return editBlurs.isNotEmpty() && editBlurs[0].elementName == it.elementName
    }

    override fun loadElementMap(type: String): Map<String, BlurInfo> {
        val elements: Map<String, ElementData> = super.loadElementMap(type)
        // Only the first value is checked, and an empty result also gives a new empty map; the
        // cast of the remaining values is unchecked.
        if (elements.values.firstOrNull() !is BlurInfo) return LinkedHashMap()
        return elements as Map<String, BlurInfo>
    }

    override fun canUnlock(effectsGift: EffectGift): Boolean {
        if (effectsGift is BlurInfo) {
            if (!isInEditGroup(effectsGift)) {
                val unlocked = unlockedRewards[effectsGift.elementName]
                // Example: with the flag true and no unlock, canUnlock is true and false is
                // returned; after addGift the method returns true.
                val canUnlock = blurFlags[effectsGift.elementName] == true && unlocked != true
                return !canUnlock
            }
            return true
        }
        return false
    }

    override fun isCollected(effectsGift: EffectGift): Boolean {
        if (effectsGift is BlurInfo) {
            val isInEditGroup = isInEditGroup(effectsGift)
            val unlocked = unlockedRewards[effectsGift.elementName]
            // True for the first edit blur or a recorded unlock; any other blur, and any
            // non-BlurInfo gift, gives false.
            return isInEditGroup || unlocked == true
        }
        return false
    }

    override fun loadRewardVideoKeys(key: String): Map<String, Boolean> =
        LinkedHashMap<String, Boolean>()
            .apply {
                ConfigLoader.waitForConfig()
                ConfigLoader.config.getObject("ProductDataExtend")
                    .getObject("RewardVideo")
                    .getObject("Config")
                    .getArray(key)
                    .forEach { name ->
                        if (name is String)
                            // Non-string entries are skipped, and repeated names collapse into a
                            // single key set to true.
                            put(name, true)
                    }
            }

    private fun loadBlurListInEdit(): List<BlurInfo> {
        return ArrayList<BlurInfo>()
            .apply {
                // Keys absent from blurInfos are skipped, and the show-list order is kept.
                loadShowList("BlurShow", "editBlurGroup")
                    .forEach { key ->
                        blurInfos[key]?.let {
                            add(it)
                        }
                    }
            }
    }
}
