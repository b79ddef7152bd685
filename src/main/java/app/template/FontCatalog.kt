/*
 * Keeps the font catalog read from config and decides which fonts are Pro, which are reward-video
 * gifts and which the user has unlocked, mirroring the filter catalog. The free item here is the
 * first font of the edit list rather than a whole group. It overrides loadElementMap to return
 * only FontInfo maps, and overrides both key loaders to read string arrays from
 * ConfigLoader.config after waiting for it. Unlocks are kept in a concurrent map and persisted
 * under "unlockedFontRewardVideo" on every addGift.
 */
package app.template

import app.billing.BillingRepository
import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection
import com.elmerio.photoeditor.edit.bean.FontInfo
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig
import java.util.concurrent.ConcurrentHashMap

class FontCatalog : BaseEffectManager(), GiftCollection, ElementFilter {

    companion object {
        /**
         * With SYNCHRONIZED, concurrent first callers share one object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FontCatalog() }
    }

    private val fontInfos: Map<String, FontInfo> by lazy {
        loadElementMap("Font")
    }

    /**
     * This map holds the reward-video keys, while rewardFontFlags holds the subscription keys.
     * getGifts and canUnlock read this one. listElements, containsElement and getUnlockableElements read
     * the other.
     */
    private val proFontFlags: Map<String, Boolean> by lazy {
        loadRewardVideoKeys("Font")
    }

    private val rewardFontFlags: Map<String, Boolean> by lazy {
        loadSubscriptionKeys("Font")
    }

    private val unlockedFonts: ConcurrentHashMap<String, Boolean> by lazy {
        loadUnlockedMap("unlockedFontRewardVideo")
    }

    /**
     * Computed once at first access; later unlocks do not change it while the object lives.
     */
    private val rewardFontList: List<ElementData> by lazy {
        selectRewardElements(getUnlockableElements(), "Font")
    }

    /**
     * The first entry of this list is the font isFreeFont treats as free.
     */
    val editFontList: List<FontInfo> by lazy(this::loadFontListInEdit)

    override fun createElement(configMap: JsonConfig, type: String): ElementData? {
        val name = configMap.getString("Name")
        val showName = configMap.getString("ShowName")
        val format = configMap.getString("Format")
        // Every config entry yields a FontInfo whatever the type; an empty Format selects the
        // two-argument constructor.
        return if (format.length > 0) FontInfo(name, showName, format) else FontInfo(name, showName)
    }

    /**
     * Gifts are reward-video keys flagged true that resolve to a known font other than the free
     * one.
     */
    override fun getGifts(): List<EffectGift> {
        return mutableListOf<EffectGift>().apply {
            proFontFlags.forEach Find@{
                if (!it.value) return@Find

                val fontInfo = fontInfos[it.key] ?: return@Find
                if (!isFreeFont(fontInfo)) {
                    add(fontInfo)
                }
            }
        }
    }

    /**
     * Persists the whole map right after the update so the unlock survives a restart.
     */
    override fun addGift(effectsGift: EffectGift) {
        if (effectsGift is FontInfo) {
            unlockedFonts[effectsGift.giftName] = true
            saveUnlockedMap(unlockedFonts, "unlockedFontRewardVideo")
        }
    }

    // The first font of the edit list is always free.
    private fun isFreeFont(fontInfo: FontInfo): Boolean {
        return editFontList.isNotEmpty() && editFontList[0].elementName == fontInfo.elementName
    }

    override fun matches(elementData: ElementData): Boolean {
        // A null LiveData value counts as a non-subscriber.
        return if (BillingRepository.getInstance().vipOrSuperProLiveData.value == true) {
            false
        } else {
            rewardFontList.contains(elementData)
        }
    }

    override fun listElements(): List<ElementData> {
        return mutableListOf<ElementData>().apply {
            rewardFontFlags.forEach Find@{
                if (!it.value) return@Find

                fontInfos[it.key]?.let { fontInfo -> add(fontInfo) }
            }
        }
    }

    /**
     * Checks only the first value: if it is a FontInfo the whole map is returned cast, otherwise
     * an empty map is returned; an empty source also gives an empty map.
     */
    override fun loadElementMap(type: String): Map<String, FontInfo> {
        val allConfigData = super.loadElementMap(type)
        if (allConfigData.isEmpty()) {
            return mutableMapOf()
        }

        if (allConfigData.values.first() is FontInfo) {
            return (allConfigData as Map<String, FontInfo>)
        } else {
            return mutableMapOf<String, FontInfo>()
        }
    }

    // True unless the font still has to be unlocked by a reward video.
    override fun canUnlock(effectsGift: EffectGift): Boolean {
        if (effectsGift is FontInfo) {
            // Example: a reward-video font that is not first in the edit list and not yet unlocked
            // makes this true, so the method returns false.
            val unlock = !isFreeFont(effectsGift) && proFontFlags[effectsGift.elementName] == true && unlockedFonts[effectsGift.elementName] != true
            return !unlock
        }

        return false
    }

    override fun isCollected(effectsGift: EffectGift): Boolean {
        if (effectsGift is FontInfo) {
            return isFreeFont(effectsGift) || unlockedFonts[effectsGift.elementName] == true
        }

        return false
    }

    override fun loadRewardVideoKeys(key: String): MutableMap<String, Boolean> {
        val rewardKeys = mutableMapOf<String, Boolean>()

        ConfigLoader.waitForConfig()
        // Reads ProductDataExtend, RewardVideo, Config, then the array named by key; each string
        // becomes a true flag, non-strings are dropped and duplicates collapse into one key.
        val rewardVideoConfig = ConfigLoader.config.getObject("ProductDataExtend").getObject("RewardVideo").getObject("Config")
        rewardVideoConfig.getArray(key).forEach {
            if (it is String) {
                rewardKeys[it] = true
            }
        }

        return rewardKeys
    }

    override fun loadSubscriptionKeys(key: String): MutableMap<String, Boolean> {
        val keyMap = mutableMapOf<String, Boolean>()

        ConfigLoader.waitForConfig()
        // Reads ProductDataExtend, Subscription, ProEffects, then the array named by key; only
        // string entries are kept, each flagged true.
        val keyList = ConfigLoader.config.getObject("ProductDataExtend")
            .getObject("Subscription")
            .getObject("ProEffects")
            .getArray(key)
        keyList.forEach {
            if (it is String) {
                keyMap[it] = true
            }
        }
        return keyMap
    }

    override fun containsElement(elementData: ElementData): Boolean {
        // An absent name gives false; a present one returns its stored flag, which the loader only
        // ever sets to true.
        return if (rewardFontFlags[elementData.elementName] != null) {
            return rewardFontFlags[elementData.elementName]!!
        } else {
            false
        }
    }

    /**
     * Also the source list that rewardFontList draws from at its first access.
     */
    fun getUnlockableElements(): List<ElementData> {
        return mutableListOf<ElementData>().apply {
            rewardFontFlags.forEach Find@{
                if (!it.value) return@Find

                val fontInfo = fontInfos[it.key] ?: return@Find
                if (!isCollected(fontInfo)) {
                    add(fontInfo)
                }
            }
        }
    }

    /**
     * Show-list entries are looked up as font names in fontInfos; unknown names are skipped and
     * the order is kept.
     */
    private fun loadFontListInEdit(): List<FontInfo> {
        return mutableListOf<FontInfo>().apply {
            loadShowList("FontShow", "editFontGroup").forEach Find@{ groupName ->
                val font = fontInfos[groupName] ?: return@Find
                font.let { fontInfo -> add(fontInfo) }
            }
        }
    }
}
