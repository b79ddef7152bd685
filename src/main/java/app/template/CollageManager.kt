/*
 * Manages collage templates and the groups that hold them. It builds CollageInfo and ProductGroup
 * from the config and orders each group's items from saved focus and random lists, which are
 * stored again on every build. It records one selected item per group and parses template shapes
 * off the main thread from assets or downloaded files. The init block builds every group eagerly
 * through createElement, which forces the lazy collageInfos and templateNames to load during
 * construction and fills groupSelections as a side effect. Unlock state lives in unlockedRewards,
 * which addGift changes, and the first item of each group is exempt from locking.
 */
package app.template

import android.text.TextUtils
import app.collage.ShapeParser
import app.editor.menu.ProductGroup
import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.edit.bean.CollageInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.FileInputStream
import sparkle.config.JsonArrayList
import sparkle.config.JsonConfig

class CollageManager : BaseEffectManager(), GiftCollection{
    companion object {
        val instance by lazy (CollageManagerFactory)
    }

    private var shapeParsers: MutableList<ShapeParser?> = Array<ShapeParser?>(9) {  null }.toMutableList()
    private val collageInfos by lazy { loadElementMap("Collage") as Map<String, CollageInfo> }
    /**
     * Group name mapped to the id of the first item after that group's focus entries; isSelected
     * reads it.
     */
    private val groupSelections = mutableMapOf<String, String>()
    private val collageFlags by lazy { loadRewardVideoKeys("Collage") }
    private val unlockedRewards by lazy { loadUnlockedMap("unlockedCollageRewardVideo") }
    private val templateNames by lazy { loadTemplateNames() }

    private lateinit var collageGroupNameMap: Map<String, ProductGroup>
    /**
     * Keyed by each group's count; if two groups share a count, only the later one is kept.
     */
    lateinit var groupIdMap: Map<Int, ProductGroup>

    init {
        // Entries that are not JsonConfig are skipped, and each group built here also saves its
        // lists and may set groupSelections.
        val (collageGroupNameMap, groupIdMap) =  run {
            val m = mutableMapOf<String, ProductGroup>()
            val t = mutableMapOf<Int, ProductGroup>()
            for (config in getConfig().getArray("CollageGroup")) {
                if (config !is JsonConfig) {
                    continue
                }
                val info = createElement(config, "CollageGroup") as? ProductGroup
                info?.let {
                    m[info.elementName] = it
                    t[info.count] = it
                }
            }
            Pair(m, t)
        }
        this.collageGroupNameMap = collageGroupNameMap
        this.groupIdMap = groupIdMap
    }

    /**
     * Path relative to the app's assets; it is used only for templates marked as local.
     */
    private fun templatePath(templateName: String) =  "collageTemplates/" + templateName + ".json"

    override fun createElement(configMap: JsonConfig, type: String): ElementData? {
        return when (type) {
            "Collage" -> {
                val name = configMap.getString("Name")
                val showName = configMap.getString("ShowName")
                val templateType = configMap.getString("TemplateType")
                val shapeCount = configMap.getInt("ShapeCount")
                // A collage is local when a bundled asset template has the same base name.
                val isLocal = templateNames.contains(name)
                // Only the template type "normal" produces a CollageInfo; any other type gives
                // null.
                if (TextUtils.equals(templateType, "normal")) {
                    CollageInfo(name, showName, "", templateType, shapeCount, isLocal)
                } else {
                    null
                }
            }
            "CollageGroup" -> {
                val name = configMap.getString("Name")
                val showName = configMap.getString("ShowName")
                val collageList = configMap.getArray("CollageList")
                val shapeCount = configMap.getInt("ShapeCount")
                val collageIds = mutableListOf<String>()
                for (collage in collageList) {
                    // Keeps only string ids that name a known collage; any other entry is dropped.
                    if (collage is String && collageInfos.containsKey(collage)) {
                        collageIds.add(collage)
                    }
                }
                // Per-group storage keys, so every group keeps its own saved focus and random
                // order.
                val focusListKey = "editCollageGroup" + name + "Focus"
                val randomListKey = "editCollageGroup" + name + "Random"
                var focusList = this.loadList(focusListKey)
                val randomList = this.loadList(randomListKey)
                val newFocusList = mutableListOf<String>()
                var newRandomList = mutableListOf<String>()
                val targetList = mutableListOf<String>()

                // With no matching CollageShow entry the focus list is empty, RandomFlag is 0 and
                // there are no test groups.
                val showInfo = getConfig().getArray("CollageShow").filterIsInstance<JsonConfig>().find {
                    TextUtils.equals(it.getString("Name"), name)
                }

                val focusGroups = showInfo?.getArray("FocusList") ?: JsonArrayList.getEmpty()
                val randomFlag = showInfo?.getInt("RandomFlag") ?: 0
                val testGroups = showInfo?.getArray("TestGroups") ?: JsonArrayList.getEmpty()
                for (group in focusGroups) {
                    if (group is String) {
                        newFocusList.add(group)
                    }
                }
                if (testGroups.isNotEmpty()) {
                    // 随机列表为空时从测试组中随机取一个，否则沿用上次选中的测试组
                    if (randomList.isEmpty()) {
                        // Math.random() is in [0, 1), so the index falls in [0, size).
                        val rand = (testGroups.size * Math.random()).toInt()
                        val id = testGroups.getJsonItem(rand).getString("Name")
                        if (id.isNotEmpty()) {
                            newRandomList.add(id)
                        }
                    } else if (testGroups.filterIsInstance<JsonConfig>().any { TextUtils.equals(it.getString("Name"), randomList.first()) } && randomList.first().isNotEmpty()) {
                        newRandomList.add(randomList.first())
                    }
                }
                // The group's own collage ids follow any test-group id.
                newRandomList.addAll(collageIds)
                if (randomFlag == 1) {
                    newRandomList = RandomUtils.INSTANCE.shuffle(newRandomList)
                }
                // A non-empty saved focus list takes priority over the one from the current
                // config.
                if (focusList.isEmpty()) {
                    focusList = newFocusList
                }
                targetList.addAll(focusList)
                val lockList = mutableListOf<String>()
                // Earlier ids that still exist keep their saved order, which keeps the order
                // stable across runs.
                for (id in randomList) {
                    if (newRandomList.contains(id)) {
                        lockList.add(id)
                    }
                }

                var index = 0
                // A new id is inserted at its own index while that index is inside lockList, and
                // appended otherwise; lockList grows during the loop. Example: saved [A,B] with
                // new [C,A,B,D] gives [C,A,B], then D at index 3 is appended, giving [C,A,B,D].
                for (id in newRandomList) {
                    if (!lockList.contains(id)) {
                        if (index < lockList.size) {
                            lockList.add(index, id)
                        } else {
                            lockList.add(id)
                        }
                    }
                    index++
                }
                newRandomList = lockList
                // Focus entries come first, then random entries that are not already in the focus
                // list.
                for (id in newRandomList) {
                    if (!focusList.contains(id)) {
                        targetList.add(id)
                    }
                }
                saveList(newFocusList, focusListKey)
                saveList(lockList, randomListKey)
                // Example: focus [F] and target [F,C,A] select C; a group with nothing beyond its
                // focus list gets no selection.
                if (targetList.size > focusList.size) {
                    groupSelections[name] = targetList[focusList.size]
                }
                ProductGroup(name, showName, targetList, shapeCount)
            }
            else -> null
        }
    }

    override fun getGifts(): List<EffectGift> {
        val gifts = mutableListOf<EffectGift>()
        for (key in collageFlags.keys) {
            if (!collageFlags[key]!!) {
                continue
            }
            // Reward-flagged names with no CollageInfo, for example non-normal templates, give no
            // gift.
            collageInfos[key]?.let { gifts.add(it) }
        }
        return gifts
    }

    // 展开组来获取组内相应的元素
    fun expandGroup(collageGroupInfo: ProductGroup): List<CollageInfo> {
        // Each item is a new CollageInfo built from the stored one, so setting the group name
        // leaves the shared entry in collageInfos unchanged; unknown ids are skipped.
        val items = mutableListOf<CollageInfo>()
        for (collageId in collageGroupInfo.items) {
            collageInfos[collageId]?.let {
                val info = CollageInfo(it)
                info.elementGroupName = collageGroupInfo.elementName
                items.add(info)
            }
        }
        return items
    }

    override fun addGift(effectsGift: EffectGift) {
        if(effectsGift is CollageInfo){
            unlockedRewards[effectsGift.giftName] = true
            saveUnlockedMap(unlockedRewards, "unlockedCollageRewardVideo")
        }
    }

    // 相应组的选中状态
    fun isSelected(collageInfo: CollageInfo) = if (groupSelections.containsKey(collageInfo.elementGroupName)) {
        TextUtils.equals(
            groupSelections[collageInfo.elementGroupName],
            collageInfo.elementName
        )
    } else {
        false
    }

    fun loadShapeParser(collageInfo: CollageInfo): Observable<ShapeParser> {
        // Opening and parsing run on the IO scheduler and the result arrives on the main thread; a
        // missing asset or file reaches the subscriber as onError.
        return Observable.just(collageInfo)
            .map {
                if (it.isLocal) {
                    val inputStream = PhotoApplication.instance.assets.open(
                        templatePath(it.elementName)
                    )
                    ShapeParser(inputStream, it.elementName)
                } else {
                    ShapeParser(FileInputStream(it.downloadItemFilePath), it.elementName)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun canUnlock(effectsGift: EffectGift): Boolean {
        if(effectsGift !is CollageInfo) return false
        val group = collageGroupNameMap[effectsGift.elementGroupName]
        // The group is looked up by elementGroupName, which expandGroup sets. The group's first
        // item is always unlockable; any other reward-flagged item stays locked until addGift
        // records it, and an info with no matching group is never exempt.
        return !((group == null || group.items.firstOrNull() == null || group.items.firstOrNull() != effectsGift.elementName) &&
                collageFlags[effectsGift.elementName] == true &&
                unlockedRewards[effectsGift.elementName] != true)
    }

    /**
     * 排除第一个图的解锁操作
     */
    override fun isCollected(effectsGift: EffectGift): Boolean {
        if(effectsGift !is CollageInfo) return false
        val group = collageGroupNameMap[effectsGift.elementGroupName]
        // Unlike canUnlock, the group's first item is never reported as collected, even after an
        // unlock is recorded.
        return (group == null || group.items.firstOrNull() == null || group.items.firstOrNull() != effectsGift.elementName) &&
                unlockedRewards[effectsGift.elementName] == true
    }

    private fun loadTemplateNames(): List<String> {
        val collageTemplates = PhotoApplication.instance.assets.list("collageTemplates")
        val names = collageTemplates?.map {
            // Asset file names are cut at the first dot, so heart.json becomes heart; if the asset
            // list is null, the result is an empty list.
            it.substring(0, it.indexOf('.'))
        }
        return names ?: listOf()
    }
}
