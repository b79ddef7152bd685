/*
 * Manages background effects and background groups read from the shared config. It tracks which
 * are pro (subscription), which can be unlocked by reward video, and which come free in the first
 * edit group. The lazy maps built by the base loaders feed everything else: backgroundGroups must
 * resolve before enable or backgroundList, and editGroups decides which items are left out of
 * gifts and always count as collected. Unlocks go into unlockedRewards and are persisted under
 * "unlockedBackgroundRewardVideo", which canUnlock and isCollected read back. matches tests
 * elements against backgroundList for users without VIP.
 */
package app.template

import app.billing.BillingRepository
import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection
import app.editor.menu.BackgroundGroup
import com.elmerio.photoeditor.edit.bean.BackgroundInfo
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig

class BackgroundEffectManager : BaseEffectManager(), GiftCollection,
    ElementFilter {

    companion object {
        /**
         * Single shared instance, created on first access under a lock so concurrent callers get
         * the same object.
         */
        private val backgroundEffectManager: BackgroundEffectManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BackgroundEffectManager() }
        val instance: BackgroundEffectManager get() = backgroundEffectManager
    }

    /**
     * Unchecked cast that relies on createElement returning a BackgroundInfo for every
     * "Background" entry.
     */
    val backgroundInfos by lazy { loadElementMap("Background") as Map<String, BackgroundInfo> }

    val backgroundGroups by lazy { loadElementMap("BackgroundGroup") as Map<String, BackgroundGroup> }

    /**
     * Reward-video flags by background name; only entries set to true are offered as gifts or
     * counted by canUnlock.
     */
    val maps by lazy { loadRewardVideoKeys("Background") }

    /**
     * Lookup used by containsElement and listElements, built by the loadSubscriptionKeys override
     * below.
     */
    val enable by lazy { loadSubscriptionKeys("Background") }

    // Pro background groups (except the first edit group) followed by their backgrounds
    val backgroundList: List<ElementData> by lazy {
        val proGroups: MutableList<BackgroundGroup> = ArrayList()
        val backgroundImages: MutableList<BackgroundInfo>
        // Blocks until the config is available before reading it.
        ConfigLoader.waitForConfig()
        ConfigLoader.config.getObject("ProductDataExtend")
            .getObject("Subscription")
            .getObject("ProEffects")
            .getObject("Background")
            .entries.apply {
                var value: BackgroundGroup?
                for (entry in this) {
                    value = backgroundGroups[entry.key]
                    // A pro group is dropped only when it is the first edit group, so with no edit
                    // groups every known pro group is kept. Keys with no entry in backgroundGroups
                    // are skipped.
                    if (value != null &&
                        (editGroups.isEmpty() || editGroups[0].elementName != value.elementName)
                    ) {
                        proGroups.add(value)
                    }
                }
            }
        // The cast assumes selectRewardElements returns only BackgroundGroup values from the list
        // passed in.
        val filteredGroups = selectRewardElements(proGroups, "Background") as List<BackgroundGroup>
        filteredGroups.apply {
            backgroundImages = java.util.ArrayList()
            for (backgroundGroup in this) {
                for (item in backgroundGroup.items) {
                    // Item names with no BackgroundInfo are skipped, so a group may add fewer
                    // backgrounds than it lists.
                    backgroundInfos[item]?.let { backgroundImages.add(it) }
                }
            }
        }
        // Groups come before backgrounds; for example, groups A and B with items a1 and b1 give
        // [A, B, a1, b1].
        return@lazy ArrayList<ElementData>().apply {
            addAll(filteredGroups)
            addAll(backgroundImages)
        }
    }

    val unlockedRewards by lazy { loadUnlockedMap("unlockedBackgroundRewardVideo") }

    /**
     * Points at the private loader, so the edit groups are read once, on first use.
     */
    val editGroups by lazy(::loadBackgroundGroupListInEdit)

    override fun createElement(configMap: JsonConfig, type: String): ElementData? {
        if (type == "Background") {
            // Only the name is read; the show name and group name stay empty here, and expandGroup
            // builds fuller copies.
            return BackgroundInfo(configMap.getString("Name"), "", "")
        } else if (type == "BackgroundGroup") {
            // Null and non-string entries in the item array are dropped instead of failing the
            // group.
            return BackgroundGroup(
                configMap.getString("Name"),
                configMap.getString("ShowName"),
                configMap.getArray("BackgroundList")
                    .filterNotNull()
                    .mapNotNull { it as? String })
        }
        // Any other type yields no element.
        return null
    }

    override fun getGifts(): List<EffectGift> {
        return ArrayList<EffectGift>()
            .apply {
                maps.entries
                    .forEach { entry ->
                        if (entry.value) {
                            // Flagged names with no matching BackgroundInfo, or inside the first
                            // edit group, are not offered.
                            val backgroundInfo = backgroundInfos[entry.key]
                            if (backgroundInfo != null && !isInEditGroup(backgroundInfo)) {
                                add(backgroundInfo)
                            }
                        }
                    }
            }
    }

    /**
     * Returns new BackgroundInfo copies that carry the group's name as their third value, in the
     * group's item order; names missing from backgroundInfos are left out.
     */
    fun expandGroup(groupInfo: BackgroundGroup): List<BackgroundInfo> {
        val list: MutableList<BackgroundInfo> = ArrayList()
        for (name in groupInfo.items) {
            val element = backgroundInfos[name]
            if (element != null) {
                list.add(
                    BackgroundInfo(
                        element.elementName,
                        element.elementShowName,
                        groupInfo.elementName
                    )
                )
            }
        }
        return list
    }

    override fun addGift(effectsGift: EffectGift) {
        (effectsGift as? BackgroundInfo)?.let {
            // Records the unlock in memory, then persists the whole map.
            unlockedRewards[it.giftName] = true
            saveUnlockedMap(unlockedRewards, "unlockedBackgroundRewardVideo")
        }
    }

    fun isInEditGroup(it: BackgroundInfo): Boolean {
        // Only the first edit group counts; later groups are not checked.
        return editGroups.isNotEmpty() && editGroups[0].items.contains(it.elementName)
    }

    override fun matches(elementData: ElementData): Boolean {
        // A null live-data value counts as not VIP, so the pro filter still applies.
        return if (BillingRepository.getInstance().vipOrSuperProLiveData.value == true)
            false
        else backgroundList.contains(elementData)
    }

    override fun listElements(): List<ElementData> =
        ArrayList<ElementData>().apply {
            enable.entries
                .forEach { (name, enable) ->
                    if (enable) backgroundInfos[name]?.let { add(it) }
                }
        }

    override fun containsElement(elementData: ElementData): Boolean {
        // Names absent from the flags count as not contained.
        return enable[elementData.elementName] ?: false
    }

    override fun canUnlock(effectsGift: EffectGift): Boolean {
        if (effectsGift is BackgroundInfo) {
            if (!isInEditGroup(effectsGift)) {
                val unlocked = unlockedRewards[effectsGift.elementName]
                // Example: with the flag true and unlocked null, canUnlock is true and the method
                // returns false. Once unlocked, or with no flag, it returns true. Backgrounds in
                // the first edit group always return true.
                val canUnlock = maps[effectsGift.elementName] == true && unlocked != true
                return !canUnlock
            }
            return true
        }
        // Gifts of any other type return false.
        return false
    }

    override fun isCollected(effectsGift: EffectGift): Boolean {
        if (effectsGift is BackgroundInfo) {
            val isInEditGroup = isInEditGroup(effectsGift)
            val unlocked = unlockedRewards[effectsGift.elementName]
            // Edit-group backgrounds count as collected without any unlock.
            return isInEditGroup || unlocked == true
        }
        return false
    }

    override fun loadSubscriptionKeys(key: String) =
        LinkedHashMap<String, Boolean>().apply {
            ConfigLoader.waitForConfig()
            ConfigLoader.config.getObject("ProductDataExtend")
                .getObject("Subscription")
                .getObject("ProEffects")
                .getObject(key)
                .entries
                .forEach { first ->
                    put(first.key, true)
                    // The flags hold each pro group key and every item name inside that group, so
                    // containsElement() is true for both a group and its backgrounds.
                    val secondaryMap = backgroundGroups
                    secondaryMap[first.key]?.items
                        ?.forEach { second ->
                            put(second, true)
                        }
                }
        }

    private fun loadBackgroundGroupListInEdit(): List<BackgroundGroup> {
        return ArrayList<BackgroundGroup>().apply {
            // Keys with no matching group are skipped, and the show-list order is kept.
            loadShowList("BackgroundShow", "editBackgroundGroup")
                .forEach { key ->
                    backgroundGroups[key]?.let { add(it) }
                }
        }
    }
}
