/*
 * Builds the glitch effect catalogue from config elements and decides which glitch effects are
 * listed, locked behind reward videos, or already collected. Most maps are lazy, keyed by element
 * name, and filled on first read from BaseEffectManager loaders: glitchInfoMap holds the effects,
 * enabledMap and defaultEnabledMap hold per-name flags, and unlockedMap holds saved unlocks. Items
 * of the first entry in groupList count as collected without any unlock, which shapes isCollected,
 * canUnlock and getGifts. addGift writes unlockedMap back to storage, and the companion scans the
 * glitch_filter assets into a per-name availability map.
 */
package app.template

import android.os.AsyncTask
import app.billing.BillingRepository
import app.editor.menu.ChannelPreset
import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.edit.bean.GlitchInfo
import sparkle.config.JsonConfig
import java.util.concurrent.ConcurrentHashMap

class GlitchRepository : BaseEffectManager(), GiftCollection, ElementFilter {

    /**
     * The values are cast to GlitchInfo; createElement returns a GlitchInfo for the "Glitch" type
     * string used here.
     */
    val glitchInfoMap: Map<String, GlitchInfo> by lazy {
        loadElementMap("Glitch") as Map<String, GlitchInfo>
    }

    /**
     * The values are cast to ChannelPreset, which createElement builds for "GlitchGroup";
     * loadGlitchGroupListInEdit looks groups up here by name.
     */
    private val glitchGroupMap: Map<String, ChannelPreset> by lazy {
        loadElementMap("GlitchGroup") as Map<String, ChannelPreset>
    }

    /**
     * Names mapped to true are gift candidates in getGifts and stay locked in canUnlock until they
     * are unlocked.
     */
    val defaultEnabledMap: Map<String, Boolean> by lazy {
        loadRewardVideoKeys("Glitch")
    }

    /**
     * Names mapped to true are the ones that listElements, ungroupedElements and containsElement
     * treat as present.
     */
    val enabledMap: Map<String, Boolean> by lazy {
        loadSubscriptionKeys("Glitch")
    }

    /**
     * This is a snapshot of ungroupedElements taken on first access, so unlocks made later do not
     * remove entries that matches checks against.
     */
    private val groupElements: ArrayList<ElementData> by lazy {
        ArrayList(selectRewardElements(ungroupedElements, "Glitch"))
    }

    /**
     * The list is recomputed on every read. It holds the enabled names that resolve in
     * glitchInfoMap and are not yet collected, in enabledMap's iteration order.
     */
    val ungroupedElements: List<ElementData>
        get() = ArrayList<ElementData>().apply {
            for ((elementName, isGlitch) in enabledMap) {
                if (isGlitch) {
                    val glitchInfo = glitchInfoMap[elementName] ?: continue
                    if (!isCollected(glitchInfo)) {
                        add(glitchInfo)
                    }
                }
            }
        }

    /**
     * Returns fresh GlitchInfo copies, in the group's item order, for each item name that resolves
     * in glitchInfoMap. Each copy gets the group's elementName as its third argument, where
     * createElement passes an empty string.
     */
    fun expandGroup(groupInfo: ChannelPreset): ArrayList<GlitchInfo> {
        return arrayListOf<GlitchInfo>().apply {
            for (elementName in groupInfo.items) {
                glitchInfoMap[elementName]?.run {
                    add(GlitchInfo(this.elementName, elementShowName, groupInfo.elementName))
                }
            }
        }
    }

    /**
     * Gift candidates are reward-video names found in glitchInfoMap, minus those in the first
     * group, which are already collected.
     */
    override fun getGifts(): List<EffectGift> {
        return arrayListOf<EffectGift>().apply {
            for ((elementName, isGlitch) in defaultEnabledMap) {
                if (isGlitch) {
                    glitchInfoMap[elementName]?.run {
                        if (!isInFirstGroup(this)) {
                            add(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only GlitchInfo gifts are recorded. The whole map is saved under the same key that
     * unlockedMap is loaded from.
     */
    override fun addGift(effectsGift: EffectGift) {
        if (effectsGift is GlitchInfo) {
            unlockedMap[effectsGift.giftName] = true
            saveUnlockedMap(unlockedMap, "unlockedGlitchRewardVideo")
        }
    }

    /**
     * Returns false when groupList is empty; otherwise it checks the name against the items of the
     * first group.
     */
    fun isInFirstGroup(info: GlitchInfo): Boolean {
        return groupList.isNotEmpty() && (info.elementName in groupList[0].items)
    }

    override fun canUnlock(effectsGift: EffectGift): Boolean {
        return if (effectsGift is GlitchInfo) {
            // isLock is true only for a reward-video name that is outside the first group and not
            // yet unlocked. For example, a name mapped to false in defaultEnabledMap gives isLock
            // false, so canUnlock returns true.
            val isLock = when {
                isInFirstGroup(effectsGift) -> false
                unlockedMap[effectsGift.elementName] == true -> false
                else -> defaultEnabledMap[effectsGift.elementName] == true
            }
            !isLock
        } else {
            false
        }
    }

    override fun isCollected(effectsGift: EffectGift): Boolean {
        return if (effectsGift is GlitchInfo) {
            isInFirstGroup(effectsGift) || (unlockedMap[effectsGift.elementName] == true)
        } else {
            false
        }
    }

    /**
     * Maps element names to their unlocked flag. It is loaded once and then changed in place by
     * addGift.
     */
    val unlockedMap: ConcurrentHashMap<String, Boolean> by lazy {
        loadUnlockedMap("unlockedGlitchRewardVideo")
    }

    /**
     * Any other type string yields null.
     */
    override fun createElement(configMap: JsonConfig, type: String): ElementData? {
        return when (type) {
            "Glitch" -> GlitchInfo(configMap.getString("Name"), configMap.getString("ShowName"), "")
            "GlitchGroup" -> ChannelPreset(configMap.getString("Name"), configMap.getString("ShowName"),
                ArrayList<String>().apply {
                    // Non-string entries in GlitchList are dropped, so a group can have fewer
                    // items than the array.
                    for (elementName in configMap.getArray("GlitchList")) {
                        if (elementName is String) {
                            add(elementName)
                        }
                    }
                }, configMap.getString("BarColor"))
            else -> null
        }
    }

    val groupList: List<ChannelPreset> by lazy {
        loadGlitchGroupListInEdit()
    }


    private fun loadGlitchGroupListInEdit(): List<ChannelPreset> {
        return arrayListOf<ChannelPreset>().apply {
            val groupNameList = loadShowList("GlitchShow", "editGlitchGroup")
            // Keeps the order given by loadShowList and skips names that have no matching group.
            for (groupName in groupNameList) {
                glitchGroupMap[groupName]?.run {
                    add(this)
                }
            }
        }
    }

    override fun matches(elementData: ElementData): Boolean {
        // When the VIP or super-pro value is true, nothing matches. Otherwise matching is
        // membership in the groupElements snapshot, using ElementData equality.
        return if (BillingRepository.getInstance().vipOrSuperProLiveData.value == true) {
            false
        } else {
            elementData in groupElements
        }
    }

    /**
     * Unlike ungroupedElements, this list includes collected elements.
     */
    override fun listElements(): List<ElementData> {
        return arrayListOf<ElementData>().apply {
            for ((elementName, isGlitch) in enabledMap) {
                if (isGlitch) {
                    glitchInfoMap[elementName]?.run {
                        add(this)
                    }
                }
            }
        }
    }

    /**
     * Only the flag is checked, so a name with no entry in glitchInfoMap still counts.
     */
    override fun containsElement(elementData: ElementData): Boolean {
        return enabledMap[elementData.elementName] == true
    }


    companion object {
        /**
         * Created on first access under synchronization, so concurrent first callers get the same
         * instance.
         */
        private val instanceLazy: GlitchRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GlitchRepository()
        }
        val instance
            get() = instanceLazy

        fun scanAssetsAsync() {
            // Returns at once; the scan runs on AsyncTask's shared pool.
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                scanAssets()
            }
        }

        // 记录每个滤镜在 assets 中是否有文件
        fun scanAssets() {
            val assetManager = PhotoApplication.instance.assets
            val hqPath = "glitch_filter"
            // A listing failure gives null, and the ?.forEach then skips that level without
            // recording anything.
            val channels = try {
                assetManager.list(hqPath)
            } catch (e: Exception) {
                null
            }
            channels?.forEach {
                val glitchChannelPath = "$hqPath/$it"
                val glitchList = try {
                    assetManager.list(glitchChannelPath)
                } catch (e: Exception) {
                    null
                }
                glitchList?.forEach { glitchName ->
                    val glitchPath = "$glitchChannelPath/$glitchName"
                    val fileList = try {
                        assetManager.list(glitchPath)
                    } catch (e: Exception) {
                        null
                    }
                    // The scan walks glitch_filter/<channel>/<glitch> and keys results by the
                    // glitch folder name alone. A name repeated under two channels keeps the
                    // result of the last channel scanned, and an empty or unlistable folder
                    // records false.
                    assetAvailable[glitchName] = !fileList.isNullOrEmpty()
                }
            }
        }

        /**
         * This is a concurrent map because scanAssetsAsync writes to it from a pool thread.
         */
        private val assetAvailable = ConcurrentHashMap<String, Boolean>()
    }
}
