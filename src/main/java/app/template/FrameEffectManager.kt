/*
 * Manages frame effects read from the app config: createElement builds frame and frame-group
 * elements, which are then lazily indexed by name for the gift, unlock and subscription checks.
 * Frames in the first shown edit group always count as unlocked and collected. Other frames depend
 * on reward-video flags and on a persisted map of rewarded unlocks, which addGift updates and
 * saves. loadFrameEffectDetail reads a frame's definition file on the IO dispatcher. matches
 * reports pro frames and groups as locked unless billing marks the user VIP or super-pro.
 */
package app.template

import app.billing.BillingRepository
import app.editor.menu.ItemGroup
import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection
import com.google.gson.Gson
import com.elmerio.photoeditor.edit.bean.FrameInfo
import com.elmerio.photoeditor.edit.ui.frame.FrameEffectDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig
import java.io.File
import java.io.FileReader
import java.util.concurrent.ConcurrentHashMap

internal class FrameEffectManager : BaseEffectManager(), GiftCollection, ElementFilter {

    /**
     * Keyed by frame name; entries carry only the name, and expandGroup makes copies with the show
     * name and group name filled in.
     */
    val frameInfos by lazy { loadElementMap("Frame") as Map<String, FrameInfo> }
    private val frameGroups by lazy { loadElementMap("FrameGroup") as Map<String, ItemGroup> }
    /**
     * Frame name to flag; a true flag makes a frame a gift in getGifts, and canUnlock then
     * requires a rewarded unlock for it.
     */
    private val enabledFrames by lazy { loadRewardVideoKeys("Frame") }
    private val defaultFrames by lazy { loadSubscriptionKeys("Frame") }
    // Pro frame groups (except the first group shown in edit) together with their frames
    private val lockedFrames by lazy {
        val groups = ConfigLoader.config.getObject("ProductDataExtend")
            .getObject("Subscription")
            .getObject("ProEffects")
            .getObject("Frame")
            .filter {
                val group = frameGroups[it.key]
                // Keeps only config keys that name a known group other than the first shown edit
                // group; if no groups are shown, every known group passes.
                group != null && (editGroups.isEmpty() || editGroups[0].elementName != group.elementName)
            }
            .mapNotNull { frameGroups[it.key] }
        val elements = selectRewardElements(groups.toList(), "Frame") as List<ItemGroup>
        val leaves = elements.flatMap { group ->
            group.items.mapNotNull {
                frameInfos[it]
            }
        }
        // Groups come first, then their frames, so matches can find an element of either kind with
        // contains.
        mutableListOf<ElementData>().apply {
            addAll(elements)
            addAll(leaves)
        }
    }
    /**
     * addGift writes this map by giftName, while canUnlock and isCollected read it by elementName.
     */
    private val unlockedRewards by lazy {
        loadUnlockedMap("unlockedFrameRewardVideo") as ConcurrentHashMap
    }
    private val editGroups by lazy {
        loadShownGroups()
    }

    override fun createElement(configMap: JsonConfig, type: String): ElementData? {
        return when (type) {
            "FrameGroup" -> {
                val name = configMap.getString("Name")
                val showName = configMap.getString("ShowName")
                val list = configMap.getArray("FrameList").mapNotNull {
                    it as? String
                }
                // The gradientcolor group yields null, so it never enters frameGroups and cannot
                // be shown or locked.
                if (name == "gradientcolor") {
                    null
                }else {
                    ItemGroup(name, showName, list)
                }
            }
            "Frame" -> {
                FrameInfo(configMap.getString("Name"), "", "")
            }
            else -> null
        }
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FrameEffectManager()
        }
    }

    override fun getGifts(): List<EffectGift> {
        return enabledFrames.mapNotNull {
            val info = frameInfos[it.key]
            // A frame is a gift only if its flag is true, it is known in frameInfos, and it is not
            // in the first shown group; a false flag or an unknown name is dropped.
            if (it.value && info != null && !isInFirstGroup(info)) {
                info
            } else {
                null
            }
        }
    }

    fun expandGroup(groupInfo: ItemGroup): List<FrameInfo> {
        return groupInfo.items.mapNotNull {
            val info = frameInfos[it]
            if (info == null) {
                null
            } else {
                // The copy carries the group's name, which loadFrameEffectDetail later puts into
                // the detail's type.
                FrameInfo(info.elementName, info.elementShowName, groupInfo.elementName)
            }
        }
    }

    override fun addGift(effectsGift: EffectGift) {
        (effectsGift as? FrameInfo)?.apply {
            unlockedRewards[effectsGift.giftName] = true
            saveUnlockedMap(unlockedRewards, "unlockedFrameRewardVideo")
        }
    }

    /** The shown frame groups, in order, as the frame list lays them out. */
    val frameTypes: List<ItemGroup>
        get() = editGroups

    fun getFrameInfos(groupInfo: ItemGroup): List<FrameInfo> = expandGroup(groupInfo)

    /**
     * Throws if loading failed, because loadFrameEffectDetail returns null on any exception.
     */
    suspend fun loadFrameDetail(info: FrameInfo): FrameEffectDetail = loadFrameEffectDetail(info)!!

    fun isInFirstGroup(info: FrameInfo): Boolean {
        return editGroups.isNotEmpty() && editGroups[0].items.contains(info.elementName)
    }

    override fun canUnlock(effectsGift: EffectGift): Boolean {
        return if (effectsGift is FrameInfo) {
            // Frames in the first group are unlockable no matter what the reward flags say.
            if (isInFirstGroup(effectsGift)) {
                true
            } else {
                (unlockedRewards[effectsGift.elementName] == true).or(
                    enabledFrames[effectsGift.elementName] != true
                )
            }
        } else {
            false
        }
    }

    override fun isCollected(effectsGift: EffectGift): Boolean {
        return if (effectsGift is FrameInfo) {
            isInFirstGroup(effectsGift).or(
                unlockedRewards[effectsGift.elementName] == true
            )
        } else {
            false
        }
    }

    suspend fun loadFrameEffectDetail(info: FrameInfo): FrameEffectDetail? {
        return withContext(Dispatchers.IO) {
            try {
                // With resource path P and name N, the file read is P/N/frame.json, and each
                // layer's sourcePath becomes P/N/ followed by the layer name.
                val globalPath = info.localResourcePath + "/" + info.elementName;
                val path = "$globalPath/frame.json"
                val define = File(path)
                val reader = FileReader(define)
                val gson = Gson()
                val bean = reader.use { gson.fromJson(it, FrameEffectDetail::class.java) }
                bean.layer.forEach {
                    it.sourcePath = globalPath + "/" + it.name
                }
                bean.type = info.elementGroupName
                bean
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun listElements(): List<ElementData> {
        return defaultFrames.mapNotNull {
            if (it.value) {
                frameInfos[it.key]
            } else {
                null
            }
        }
    }

    override fun containsElement(elementData: ElementData): Boolean {
        // Names missing from the subscription keys count as not contained.
        return defaultFrames[elementData.elementName] ?: false
    }

    override fun matches(elementData: ElementData): Boolean {
        // A null billing value counts as not VIP, so locked frames still match.
        return if (BillingRepository.getInstance().vipOrSuperProLiveData.value == true) {
            false
        } else {
            lockedFrames.contains(elementData)
        }
    }

    override fun loadSubscriptionKeys(key: String): Map<String, Boolean> {
        val flags = mutableMapOf<String, Boolean>()
        ConfigLoader.config.getObject("ProductDataExtend")
            .getObject("Subscription")
            .getObject("ProEffects")
            .getObject(key)
            .forEach {
                // The config key and, when it names a group, every frame in that group are all
                // flagged, so listElements and containsElement also cover frames inside a pro
                // group.
                flags[it.key] = true
                val group = frameGroups[it.key]
                if (group != null) {
                    group.items.forEach { name ->
                        flags[name] = true
                    }
                }
            }
        return flags
    }

    private fun loadShownGroups(): List<ItemGroup> {
        // Shown group names with no matching entry in frameGroups, such as gradientcolor, are
        // dropped, so the first entry may not be the first name listed.
        return loadShowList(
            "FrameShow",
            "editFrameGroup"
        ).mapNotNull {
            frameGroups[it]
        }
    }

}
