/*
 * Reads Live Sticker entries ("NewBratanix") and their groups ("NewBratanixGroup") from config,
 * and decides which are visible, reward-locked, unlocked or offered to non-subscribers.
 * createElement turns one JSON config into a BrataNixInfo or a MixedItemGroup, and group parsing
 * keeps only sticker names already in the info map. Camera groups come from a stored show list; a
 * group flagged random gets its item order shuffled once and saved in SharedPreferences, so later
 * launches reuse that order. buildGroupItems turns a group into StickerElements and caches them by
 * item name. Unlocks live in a concurrent map that is written back whole after each addGift.
 */
package app.template

import app.billing.BillingRepository
import app.download.observer.StickerElement
import app.editor.menu.MixedItemGroup
import app.editor.menu.NamedElement
import app.editor.menu.NamedGroup
import app.editor.menu.NamedItem
import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection
import com.elmerio.photoeditor.edit.bean.BrataNixInfo
import sparkle.config.JsonConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Live Sticker 元素仓储，封装构建、配置解析、可见性判定与解锁逻辑。
 */
object BrataNixRepository : BaseEffectManager(), GiftCollection, ElementFilter {
    /**
     * Lazy, so the first read parses the config; createElement for groups reads this map, which
     * forces it to load before any group is built.
     */
    private val brataNixInfos: Map<String, BrataNixInfo> by lazy { loadElementMap("NewBratanix") as Map<String, BrataNixInfo> }
    /**
     * Group parsing reads brataNixInfos, so sticker names missing from that map are dropped
     * from every group.
     */
    private val brataNixGroups: Map<String, MixedItemGroup> by lazy { loadElementMap("NewBratanixGroup") as Map<String, MixedItemGroup> }
    /**
     * Keyed by item name alone and never cleared, so an element built once is returned as-is for
     * every later call with that name, whatever the group or index.
     */
    private val brataNixInfoCache = LinkedHashMap<String, StickerElement>()
    private val cameraEnabledStates: Map<String, Boolean> by lazy { loadRewardVideoKeys("NewBratanix") }
    private val cameraVisibleStates: Map<String, Boolean> by lazy { loadSubscriptionKeys("NewBratanix") }
    /**
     * Computed once from elements that are visible and not yet collected, so unlocks made later in
     * the process do not remove entries from it.
     */
    private val cameraElements: List<ElementData> by lazy { selectRewardElements(getVisibleElements(), "NewBratanix") }
    /**
     * Mutated by addGift; the concurrent map allows writes from threads other than the readers.
     */
    private val unlockedRewards: ConcurrentHashMap<String, Boolean> by lazy { loadUnlockedMap("unlockedNewBratanixRewardVideo") }
    /**
     * The getter is renamed so it does not clash on the JVM with the explicit getCameraGroups
     * function.
     */
    @get:JvmName("lazyCameraGroups")
    private val cameraGroups: List<MixedItemGroup> by lazy(::loadBrataNixGroupListInCamera)
    /**
     * Holds only groups whose camera config has RandomFlag 1; the other groups have no entry here.
     */
    private val cameraInfos: Map<String, List<NamedElement>> by lazy(::loadBrataNixInfoListInCamera)

    //ElementDataProvider实现
    override fun createElement(configMap: JsonConfig, type: String): ElementData? {
        return when (type) {
            "NewBratanix" -> {
                val name = configMap.getString("Name")
                val showName = configMap.getString("ShowName")
                val version = configMap.getInt("ShowMinVersion")
                // ShowMinVersion 为 0 或不高于 80 时才显示
                if (version != 0 && version > 80) return null
                BrataNixInfo(name, showName, "")
            }
            "NewBratanixGroup" -> {
                val name = configMap.getString("Name")
                val showName = configMap.getString("ShowName")
                val stickers = configMap.getArray("BratanixList")
                val items = mutableListOf<NamedElement>()
                // An entry is either a plain sticker name or an object with Name and a
                // LiveStickers array; plain names missing from brataNixInfos are skipped.
                stickers.forEach { sticker ->
                    if (sticker is String && brataNixInfos.containsKey(sticker)) {
                        items.add(NamedItem(sticker))
                    } else if (sticker is JsonConfig) {
                        val stickerName = sticker.getString("Name")
                        val stickerArray = sticker.getArray("LiveStickers")
                        val stickerList = mutableListOf<String>()
                        stickerArray.forEach { bratanix ->
                            if (bratanix is String) {
                                if (brataNixInfos.containsKey(bratanix)) {
                                    stickerList.add(bratanix)
                                }
                            }
                        }
                        // A sub-group is kept only if at least one of its stickers exists in
                        // brataNixInfos.
                        if (stickerList.isNotEmpty()) {
                            items.add(NamedGroup(stickerName, stickerList))
                        }
                    }
                }
                // A group with no surviving items is dropped entirely.
                if (items.isNotEmpty()) {
                    MixedItemGroup(name, showName, items)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    //GiftCollection实现
    override fun getGifts(): List<EffectGift> {
        val list = mutableListOf<EffectGift>()
        // Every enabled name that has an info becomes a gift; shouldShowLocked does not change the
        // result.
        for ((name, enable) in getEnabledStates()) {
            if (enable) {
                val info = getInfoMap()[name]
                if (info != null) {
                    if (!shouldShowLocked()) {
                        // 不需要锁定
                    }
                    list.add(info)
                }
            }
        }
        return list
    }

    override fun listElements(): List<ElementData> {
        val list = mutableListOf<ElementData>()
        for ((name, visible) in getVisibleStates()) {
            if (visible) {
                val data = getInfoMap()[name]
                if (data != null) {
                    list.add(data)
                }
            }
        }
        return list
    }

    override fun containsElement(elementData: ElementData): Boolean {
        // Names absent from the visible-state map count as not contained.
        return getVisibleStates()[elementData.elementName] ?: false
    }

    override fun matches(elementData: ElementData): Boolean {
        // A null LiveData value counts as not subscribed; subscribers are never matched.
        val billing = BillingRepository.getInstance().vipOrSuperProLiveData.value == true
        if (billing) return false
        // List membership uses equals against the cached candidate list.
        return elementData in cameraElements
    }

    override fun canUnlock(effectsGift: EffectGift): Boolean {
        if (effectsGift !is BrataNixInfo) return false
        // Example: enabled true and unlocked false gives false; a name with no enabled entry or
        // already unlocked gives true.
        val isLocked = getEnabledStates()[effectsGift.elementName] == true
        val isUnlocked = getUnlockedMap()[effectsGift.elementName] == true
        return !(isLocked && !isUnlocked)
    }

    override fun isCollected(effectsGift: EffectGift): Boolean {
        if (effectsGift !is BrataNixInfo) return false
        return getUnlockedMap()[effectsGift.elementName] == true
    }

    override fun addGift(effectsGift: EffectGift) {
        if (effectsGift is BrataNixInfo) {
            // Stores under giftName, then persists the whole map under the reward-video key.
            getUnlockedMap()[effectsGift.giftName] = true
            saveUnlockedMap(getUnlockedMap(), "unlockedNewBratanixRewardVideo")
        }
    }

    //业务方法
    // 构建分组下各项的 StickerElement，已构建过的从缓存中取。
    fun buildGroupItems(dataIndex: Int, groupInfo: MixedItemGroup): List<StickerElement> {
        val result = mutableListOf<StickerElement>()
        // Prefers the saved or shuffled order from cameraInfos; falls back to the config order
        // when there is none or it is empty.
        var items = cameraInfos[groupInfo.elementName]
        if (items == null || items.isEmpty()) {
            items = groupInfo.items
        }
        // Counts every item, including cache hits, so each element's index matches its position in
        // the group.
        var index = 0
        items.forEach { item ->
            val elements = mutableListOf<BrataNixInfo>()
            val cachedItem = brataNixInfoCache[item.name]
            if (cachedItem != null) {
                result.add(cachedItem)
            } else {
                if (item is NamedItem) {
                    // A name missing from the info map still gets an info, built from the group's
                    // show name and name.
                    val brataNixInfo = brataNixInfos[item.name]
                        ?: BrataNixInfo(item.name, groupInfo.elementShowName, groupInfo.elementName)
                    elements.add(brataNixInfo)
                } else if (item is NamedGroup) {
                    item.tickerArray.forEach {
                        val brataNixInfo = brataNixInfos[it]
                            ?: BrataNixInfo(it, item.name, groupInfo.elementName)
                        elements.add(brataNixInfo)
                    }
                }
                // Name is used as both the first and second argument; dataIndex and index place
                // the element within the camera UI.
                val stickerElement = StickerElement(item.name, item.name, groupInfo.elementName, dataIndex, index, elements)
                result.add(stickerElement)
                brataNixInfoCache[item.name] = stickerElement
            }
            index++
        }
        return result
    }

    // 将序列以逗号分隔（分组内以分号分隔）保存到 SharedPreferences。
    fun saveGroupElements(key: String, elements: List<NamedElement>) {
        // Example: NamedItem "a" and NamedGroup "g" with x, y give "a,g;x;y".
        val builder = StringBuilder()
        elements.forEach {
            if (it is NamedItem) {
                builder.append(it.name)
            } else if (it is NamedGroup) {
                builder.append(it.name)
                it.tickerArray.forEach { ticker ->
                    builder.append(";").append(ticker)
                }
            }
            builder.append(",")
        }
        // Removes the trailing comma; an empty list makes this index -1 and it throws, so callers
        // must pass at least one element.
        builder.deleteCharAt(builder.length - 1)
        val editor = getPreferences().edit()
        editor.putString(key, builder.toString())
        // apply writes asynchronously; the value is visible to getPreferences reads right away.
        editor.apply()
    }

    // 读取 saveGroupElements 保存的序列。
    fun loadSavedGroups(key: String): List<NamedElement> {
        val result = mutableListOf<NamedElement>()
        // Nothing saved under the key yields an empty list.
        val value = getPreferences().getString(key, null)
        if (value != null) {
            val groups = value.split(",")
            groups.forEach { group ->
                if (group.indexOf(";") > 0) {
                    val elements = mutableListOf<String>()
                    var name: String? = null
                    group.split(";").forEachIndexed { index, s ->
                        if (index == 0) {
                            name = s
                        } else {
                            elements.add(s)
                        }
                    }
                    val groupName = name
                    if (groupName != null) {
                        result.add(NamedGroup(groupName, elements))
                    }
                } else {
                    result.add(NamedItem(group))
                }
            }
        }
        return result
    }

    /**
     * Example: key "G1" gives "NewBratanix_CameraShow_G1".
     */
    fun buildCameraShowKey(key: String): String {
        return "NewBratanix_CameraShow_" + key
    }

    /**
     * Always false.
     */
    fun shouldShowLocked(): Boolean = false

    //属性变量
    fun getCameraGroups(): List<MixedItemGroup> {
        return cameraGroups
    }

    private fun getGroupMap(): Map<String, MixedItemGroup> {
        return brataNixGroups
    }

    private fun getInfoMap(): Map<String, BrataNixInfo> {
        return brataNixInfos
    }

    private fun getUnlockedMap(): ConcurrentHashMap<String, Boolean> {
        return unlockedRewards
    }

    /**
     * Visible and not yet collected; this list is the input for cameraElements.
     */
    private fun getVisibleElements(): List<ElementData> {
        val infos = mutableListOf<ElementData>()
        for ((key, value) in getVisibleStates()) {
            if (value) {
                val info = getInfoMap()[key]
                if (info != null && !isCollected(info)) {
                    infos.add(info)
                }
            }
        }
        return infos
    }

    private fun getEnabledStates(): Map<String, Boolean> {
        return cameraEnabledStates
    }

    private fun getVisibleStates(): Map<String, Boolean> {
        return cameraVisibleStates
    }

    private fun loadBrataNixGroupListInCamera(): List<MixedItemGroup> {
        val result = mutableListOf<MixedItemGroup>()
        // Keeps the stored show order; keys with no parsed group are skipped.
        val keys = loadShowList("NewBratanixShow", "cameraNewBratanixGroup")
        keys.forEach { key ->
            val groupInfo = getGroupMap()[key]
            if (groupInfo != null) {
                result.add(groupInfo)
            }
        }
        return result
    }

    private fun loadBrataNixInfoListInCamera(): Map<String, List<NamedElement>> {
        val result = mutableMapOf<String, List<NamedElement>>()
        // Reads CameraData, then NewBratanixShow, then its Groups array.
        val cameraData = getConfig().getObject("CameraData")
        val elementTypeData = cameraData.getObject("NewBratanixShow")
        val groups = elementTypeData.getArray("Groups")
        groups.forEach { item ->
            if (item is JsonConfig) {
                val elementName = item.getString("Name")
                val random = item.getInt("RandomFlag")
                val groupInfo = getGroupMap()[elementName]
                // Only flagged groups that were parsed take part. The first run shuffles the items
                // and saves them under the group's show key, and later runs reload that saved
                // order instead of shuffling again.
                if (random == 1 && groupInfo != null) {
                    val key = buildCameraShowKey(elementName)
                    val items = loadSavedGroups(key)
                    if (items.isNotEmpty()) {
                        result[elementName] = items
                    } else {
                        val newItems = RandomUtils.INSTANCE.shuffle(groupInfo.items)
                        result[elementName] = newItems
                        saveGroupElements(key, newItems)
                    }
                }
            }
        }
        return result
    }
}
