/*
 * Tracks brush elements from the config: it builds BrushInfo entries, picks which brushes are
 * offered as reward gifts and which count as collected or unlockable, and reads a brush's sticker
 * JSON from disk. All state is held in lazily loaded maps and lists, and only unlockedRewards
 * changes at runtime, through addGift. The first brush of brushListInEdit is always exempt from
 * locking: it is kept out of the gifts, counted as collected and always unlockable. brushElements
 * is computed from listAvailable the first time matches runs, so unlocks made after that do not
 * change which elements match.
 */
package app.template

import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection
import app.billing.BillingRepository
import com.google.gson.Gson
import com.elmerio.photoeditor.edit.bean.BrushInfo
import com.elmerio.photoeditor.edit.ui.brush.BrushSticker
import sparkle.config.JsonConfig
import java.io.File
import java.io.FileReader

/**
 * 笔刷配置
 * Brush -{
 *     "Name": "brush00",
 *     "AlwaysUp": false
 * }
 */
class BrushManager : BaseEffectManager(), GiftCollection, ElementFilter{
    companion object {
        /**
         * Built on first access by BrushManagerFactory; Kotlin's default lazy mode is
         * synchronized, so concurrent first calls still share one instance.
         */
        val instance by lazy (BrushManagerFactory)
    }

    /**
     * Brush info keyed by element name, cast unchecked from the map loaded for type "Brush".
     */
    private val brushInfos by lazy { loadElementMap("Brush") as Map<String, BrushInfo> }
    /**
     * Name-to-flag map; entries set to true are the brushes offered in getGifts and gated in
     * canUnlock.
     */
    private val brushFlags by lazy { loadRewardVideoKeys("Brush") }
    /**
     * Name-to-flag map that decides which brushes are listed by listElements, containsElement and
     * listAvailable.
     */
    private val enabledFlags by lazy { loadSubscriptionKeys("Brush") }
    private val brushElements by lazy { selectRewardElements(listAvailable(), "Brush") }
    /**
     * Mutable record of reward unlocks; it is written by addGift and read by canUnlock and
     * isCollected.
     */
    private val unlockedRewards by lazy { loadUnlockedMap("unlockedBrushRewardVideo") }
    val brushListInEdit by lazy { this.loadBrushListInEdit() }

    // 笔刷基础信息
    override fun createElement(configMap: JsonConfig, type: String): ElementData? {
        // Only the "Brush" type yields an element; any other type returns null.
        return when (type) {
            "Brush" -> BrushInfo(
                configMap.getString("Name"),
                configMap.getBoolean("AlwaysUp")
            )
            else ->  null
        }
    }

    override fun getGifts(): List<EffectGift> {
        val gifts = mutableListOf<EffectGift>()
        for (key in brushFlags.keys) {
            if (!brushFlags[key]!!) {
                continue
            }
            brushInfos[key]?.let {
                // The edit group's lead brush is free, so it is never offered as a gift.
                if (!isInEditGroup(it)) {
                    gifts.add(it)
                }
            }
        }
        return gifts
    }

    override fun addGift(effectsGift: EffectGift) {
        if(effectsGift is BrushInfo){
            unlockedRewards[effectsGift.giftName] = true
            // Saves the whole map under the same key it was loaded from, right after each unlock.
            saveUnlockedMap(unlockedRewards, "unlockedBrushRewardVideo")
        }
    }


    fun isInEditGroup(info: BrushInfo): Boolean {
        // Only the first entry of the edit list counts; an empty list makes every brush
        // non-exempt.
        if (brushListInEdit.isNotEmpty() && brushListInEdit[0].elementName == info.elementName) {
            return true
        } else {
            return false
        }
     }

    // VIP 用户直接返回 false
    override fun matches(elementData: ElementData): Boolean {
        // VIP or super-pro users match nothing; a null LiveData value is treated as non-VIP.
        if(BillingRepository.getInstance().vipOrSuperProLiveData.value == true) return false
        return brushElements.contains(elementData)
    }

    fun loadSticker(brushInfo: BrushInfo): BrushSticker? {
        val jsonPath = brushInfo.resourcePath + "/brush.json"
        val jsonFile = File(jsonPath)
        return if (jsonFile.exists()) {
            // A missing file gives null, but malformed JSON makes Gson throw instead of returning
            // null.
            FileReader(jsonFile).use { reader -> Gson().fromJson(reader, BrushSticker::class.java) }
        } else {
            null
        }
    }

    override fun listElements(): List<ElementData> {
        val brushes = mutableListOf<ElementData>()
        for (key in enabledFlags.keys) {
            if(!enabledFlags[key]!!){
                continue
            }
            // Names that are enabled but have no BrushInfo are skipped; the result follows the
            // flag map's key order.
            brushInfos[key]?.let { brushes.add(it) }
        }
        return brushes
    }

    override fun containsElement(elementData: ElementData) = enabledFlags[elementData.elementName] ?: false

    override fun canUnlock(effectsGift: EffectGift): Boolean {
        if(effectsGift !is BrushInfo) return false
        val isLocate = isInEditGroup(effectsGift)
        // False only when all three hold: the brush is not the edit brush, it is reward-flagged,
        // and it has not been unlocked. For example, a flagged brush has canUnlock false until
        // addGift records it, and then true.
        return !(!isLocate &&
                brushFlags[effectsGift.elementName] == true &&
                unlockedRewards[effectsGift.elementName] != true)
    }

    override  fun isCollected(effectsGift: EffectGift): Boolean {
        if(effectsGift !is BrushInfo) return false
        return isInEditGroup(effectsGift) ||
                unlockedRewards[effectsGift.elementName] == true
    }

    fun listAvailable(): List<ElementData> {
        val brushes = ArrayList<ElementData>()
        for (brushName in enabledFlags.keys) {
            // Only an explicit false skips a name here.
            if (enabledFlags[brushName] == false) continue
            brushInfos[brushName]?.let { if (!isCollected(it)) brushes.add(it) }
        }
        return brushes
    }

    private fun loadBrushListInEdit(): List<BrushInfo> {
        // Group names with no matching BrushInfo are dropped, and the order of the show list is
        // kept.
        val groupNameList = loadShowList("BrushShow", "editBrushGroup")
        val brushList = mutableListOf<BrushInfo>()
        for (brushName in groupNameList) {
            brushInfos[brushName]?.let { brushList.add(it) }
        }
        return brushList
    }
}
