/*
 * Keeps the catalog of photo filters and filter groups read from config, and decides which filters
 * are Pro, which are reward-video gifts and which the user has already unlocked. Every
 * config-derived map and list is built lazily on first use from the BaseEffectManager loaders, so
 * nothing is read until a member needs it. A background task started at construction fills
 * filterAssetPaths with the bundled lookup images, separately from the config data. getGifts,
 * canUnlock, isCollected and addGift answer the gift side, while listElements, containsElement,
 * matches and contains answer the element filter side, and both rely on the first edit group being
 * free.
 */
package app.template

import android.os.AsyncTask
import app.billing.BillingRepository
import app.editor.menu.ChannelMode
import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.edit.bean.FilterInfo
import sparkle.config.JsonConfig
import java.util.concurrent.ConcurrentHashMap

class FilterCatalog : BaseEffectManager(), GiftCollection, ElementFilter {

    companion object {
        /**
         * With SYNCHRONIZED, concurrent first callers share one object, so the asset scan in init
         * is started once per process.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FilterCatalog() }
    }

    private val filterInfos: Map<String, FilterInfo> by lazy {
        // The cast is unchecked; the values come from createElement with type "Filter", which
        // builds FilterInfo with an empty third argument.
        loadElementMap("Filter") as Map<String, FilterInfo>
    }

    private val filterGroups: Map<String, ChannelMode> by lazy {
        loadElementMap("FilterGroup") as Map<String, ChannelMode>
    }

    private val rewardFilterList: List<ElementData> by lazy {
        // Computed once, from the filters not yet collected at first access; unlocks made later do
        // not change this list while the object lives.
        selectRewardElements(getUnlockableElements(), "Filter")
    }

    private val proFilterFlags: Map<String, Boolean> by lazy {
        loadSubscriptionKeys("Filter")
    }

    private val rewardFilterFlags: Map<String, Boolean> by lazy {
        loadRewardVideoKeys("Filter")
    }
    private val unlockedFilters: ConcurrentHashMap<String, Boolean> by lazy {
        loadUnlockedMap("unlockedFilterRewardVideo")
    }
    /**
     * Group order follows the "FilterShow" show list, and its first group is the one isInFreeGroup
     * treats as free.
     */
    private val editFilterGroupList: List<ChannelMode> by lazy(this::loadFilterGroupListInEdit)

    val cameraFilterGroupList: List<ChannelMode> by lazy(this::loadFilterGroupListInCamera)

    val editGroups: List<ChannelMode>
        get() = editFilterGroupList
    
    /**
     * Empty until the background scan finishes, so getAssetUri and hasLookupAsset can answer null
     * or false for calls made just after construction.
     */
    private val filterAssetPaths = ConcurrentHashMap<String, String>()

    init {
        // Runs on the shared AsyncTask pool so construction does not wait on asset listing; the
        // concurrent map lets readers query while putAll is still adding entries.
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            filterAssetPaths.putAll(scanFilterLookupAssets())
        }
    }

    /**
     * For "FilterGroup", non-string entries of FilterList are dropped; any other type yields null.
     */
    override fun createElement(configMap: JsonConfig, type: String): ElementData? {
        return when (type) {
            "Filter" -> FilterInfo(
                configMap.getString("Name"),
                configMap.getString("ShowName"),
                ""
            )
            "FilterGroup" -> {
                val name = configMap.getString("Name")
                val showName = configMap.getString("ShowName")
                val abbrName = configMap.getString("AbbrName")
                val barColor = configMap.getString("BarColor")
                val filterList = mutableListOf<String>().apply {
                    configMap.getArray("FilterList").forEach {
                        if (it is String) {
                            add(it)
                        }
                    }
                }
                ChannelMode(name, showName, abbrName, barColor, filterList)
            }
            else -> null
        }
    }

    fun getAssetUri(filterInfo: FilterInfo): String? {
        val filterPath = filterAssetPaths[filterInfo.elementName]
        return if (filterPath != null) "file:///android_asset/$filterPath" else null
    }

    /**
     * A gift is a reward-video key flagged true that resolves to a known filter outside the free
     * group; order follows the flag map.
     */
    override fun getGifts(): List<EffectGift> {
        return mutableListOf<EffectGift>().apply {
            rewardFilterFlags.forEach Find@{
                if (!it.value) return@Find

                val filterInfo = filterInfos[it.key] ?: return@Find
                if (!isInFreeGroup(filterInfo)) {
                    add(filterInfo)
                }
            }
        }
    }

    /**
     * Names missing from filterInfos are skipped; each hit is copied with the group's elementName
     * passed as the third argument, keeping the group's order.
     */
    fun expandGroup(groupInfo: ChannelMode): List<FilterInfo> {
        val filterInfos = mutableListOf<FilterInfo>()
        groupInfo.items.forEach {
            this.filterInfos[it]?.let { filterInfo ->
                filterInfos.add(FilterInfo(filterInfo.elementName, filterInfo.elementShowName, groupInfo.elementName))
            }
        }
        return filterInfos
    }

    /**
     * Persists the whole map right after the update, so isCollected and canUnlock see the unlock
     * at once and after a restart.
     */
    override fun addGift(effectsGift: EffectGift) {
        if (effectsGift is FilterInfo) {
            unlockedFilters[effectsGift.giftName] = true
            saveUnlockedMap(unlockedFilters, "unlockedFilterRewardVideo")
        }
    }

    override fun matches(elementData: ElementData): Boolean {
        // A null LiveData value counts as a non-subscriber, so the reward selection still applies.
        return if (BillingRepository.getInstance().vipOrSuperProLiveData.value == true) {
            false
        } else {
            rewardFilterList.contains(elementData)
        }
    }

    /**
     * Subscription keys flagged true that resolve to a known filter; unknown names are skipped.
     */
    override fun listElements(): List<ElementData> {
        return mutableListOf<ElementData>().apply {
            proFilterFlags.forEach Find@{
                if (!it.value) return@Find

                filterInfos[it.key]?.let { filterInfo -> add(filterInfo) }
            }
        }
    }

    // Filters of the first edit group are always free.
    private fun isInFreeGroup(filterInfo: FilterInfo): Boolean {
        return editFilterGroupList.isNotEmpty() && editFilterGroupList[0].items.contains(filterInfo.elementName)
    }

    // True unless the filter still has to be unlocked by a reward video.
    override fun canUnlock(effectsGift: EffectGift): Boolean {
        if (effectsGift is FilterInfo) {
            // Example: a reward-video filter outside the free group and not yet unlocked makes
            // this true, so the method returns false; after addGift stores it, it returns true.
            // Filters without a reward flag also return true.
            val canUnlock = !isInFreeGroup(effectsGift) && rewardFilterFlags[effectsGift.elementName] == true && unlockedFilters[effectsGift.elementName] != true
            return !canUnlock
        }
        return false
    }

    fun hasLookupAsset(filterInfo: FilterInfo): Boolean {
        return filterAssetPaths.containsKey(filterInfo.elementName)
    }

    override fun isCollected(effectsGift: EffectGift): Boolean {
        if (effectsGift is FilterInfo) {
            // A filter that is neither in the free group nor unlocked returns false, Pro-only
            // filters included.
            return isInFreeGroup(effectsGift) || unlockedFilters[effectsGift.elementName] == true
        }
        return false
    }

    fun getFilterGroup(groupName: String) = filterGroups[groupName]

    /**
     * Names absent from the subscription map count as not Pro.
     */
    override fun containsElement(elementData: ElementData): Boolean = proFilterFlags[elementData.elementName] ?: false

    /** A Pro filter that is not today's free pick, so the user must still unlock it. */
    fun contains(elementData: ElementData): Boolean = containsElement(elementData) && !matches(elementData)

    /**
     * Also the source list that rewardFilterList draws from at its first access.
     */
    fun getUnlockableElements(): List<ElementData> {
        return mutableListOf<ElementData>().apply {
            proFilterFlags.forEach Find@{
                if (!it.value) return@Find

                val filterInfo = filterInfos[it.key]
                if (filterInfo != null && !isCollected(filterInfo)) {
                    add(filterInfo)
                }
            }
        }
    }

    /**
     * Show-list names without a matching entry in filterGroups are skipped, keeping the remaining
     * order.
     */
    private fun loadFilterGroupListInCamera(): List<ChannelMode> {
        return mutableListOf<ChannelMode>().apply {
            loadShowList("FilterShow", "editFilterGroup").forEach Find@{ groupName ->
                val group = filterGroups[groupName] ?: return@Find
                add(group)
            }
        }
    }

    private fun loadFilterGroupListInEdit(): List<ChannelMode> {
        return mutableListOf<ChannelMode>().apply {
            loadShowList("FilterShow", "editFilterGroup").forEach Find@{ groupName ->
                val group = filterGroups[groupName] ?: return@Find
                add(group)
            }
        }
    }

    // Maps each filter name to its lookup image at filter_lookup/<group>/<name>/<name>_lookup.png.
    private fun scanFilterLookupAssets(): Map<String, String> {
        val filterAssetPaths = mutableMapOf<String, String>()
        val assetManager = PhotoApplication.instance.getAssets()

        // A failing list call yields null and only that level is skipped, so one unreadable folder
        // does not stop the scan.
        val filterGroups = try {
            assetManager.list("filter_lookup")
        } catch (ignore: Exception) {
            null
        }

        filterGroups?.forEach { filterGroup ->
            val filters = try {
                assetManager.list("filter_lookup/$filterGroup")
            } catch (ignore: Exception) {
                null
            }

            filters?.forEach { infoName ->
                val filterAssets = try {
                    assetManager.list("filter_lookup/$filterGroup/$infoName")
                } catch (ignore: Exception) {
                    null
                }

                // Only folders holding <name>_lookup.png are registered; if two groups hold the
                // same filter name, the later one scanned overwrites the earlier path.
                if (filterAssets != null && filterAssets.contains("${infoName}_lookup.png")) {
                    filterAssetPaths[infoName] = "filter_lookup/$filterGroup/$infoName/${infoName}_lookup.png"
                }
            }
        }

        return filterAssetPaths
    }
}
