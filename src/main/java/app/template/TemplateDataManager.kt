/*
 * Builds the template catalogue for the editor from remote config, orders it for display, and
 * decides which templates are locked behind a reward video. Template and group entries go through
 * createElement and the filtering loadElementMap into lazily built maps, and ordered lists are
 * derived from those maps by grouping on a weight and shuffling within each group. Unlock state
 * comes from three places, all read by isUnLockRewardVideo: a persisted per-template snapshot of
 * download status, the subscription list, and the persisted set of templates unlocked by a reward
 * video. The object's init block must see rewardVideoStatus before anything touches
 * oldUserUnlocks, so that a changed reward key set can clear the stored snapshot first.
 */
package app.template

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import app.optimizer.Optimizer
import app.bitmap.AppPrefs
import app.bitmap.md5
import app.lucky.gift.EffectGift
import app.lucky.gift.GiftCollection
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import com.elmerio.photoeditor.edit.bean.TemplateTagInfo
import com.elmerio.photoeditor.edit.bean.TemplateTagListInfo
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig

/**
 * Singleton that acts as the effect manager, element filter and gift collection for templates. Its
 * lazy properties use the default synchronized lazy mode, so each one is built once even if
 * several threads reach it first.
 */
internal object TemplateDataManager : BaseEffectManager(), ElementFilter,
    GiftCollection {
    private const val TEMPLATE: String = "Template"
    val prefs = MMKV.mmkvWithID("template_data_manager_mmkv")
    /**
     * Merges the reward keys of the three template families into one map; a later family
     * overwrites an earlier one for the same name. Building it also runs checkLocalUnlockSign on
     * the merged key list.
     */
    val rewardVideoStatus: Map<String, Boolean> by lazy {
        val statusMap = LinkedHashMap<String, Boolean>()
        val allRewardTemplates = loadRewardVideoKeys(TEMPLATE)
        if (allRewardTemplates.isNotEmpty()) {
            Log.d("TemplateDataManager", "all reward video size: ${allRewardTemplates.size} ")
            statusMap.putAll(allRewardTemplates)
        }
        val cutoutRewards = loadRewardVideoKeys("TemplateCutout")
        if (cutoutRewards.isNotEmpty()) {
            Log.d("TemplateDataManager", "cut reward video size: ${cutoutRewards.size} ")
            statusMap.putAll(cutoutRewards)
        }
        val spiralRewards = loadRewardVideoKeys("TemplateSprial")
        if (spiralRewards.isNotEmpty()) {
            Log.d("TemplateDataManager", "cut reward video size: ${spiralRewards.size} ")
            statusMap.putAll(spiralRewards)
        }
        checkLocalUnlockSign((statusMap.keys.toString()).md5())
        statusMap
    }
    /**
     * Templates unlocked by watching a reward video. addGift writes to this map and saves the
     * whole map again on every change.
     */
    val unlockedRewardVideos: ConcurrentHashMap<String, Boolean> by lazy {
        loadUnlockedMap("unlockedTemplateRewardVideo")
    }
    /**
     * Cached first-seen download status per template name, filled by isUnLockRewardVideo. It can
     * be wiped by checkLocalUnlockSign.
     */
    val oldUserUnlocks: ConcurrentHashMap<String, Boolean> by lazy {
        loadUnlockedMap("oldUserUnLockedTemplateStatus")
    }
    val templateMap: Map<String, TemplateInfo> by lazy { loadElementMap(
        TEMPLATE) as Map<String, TemplateInfo> }
    /**
     * Display order of all templates. It is rebuilt in place by refreshTemplates, and
     * getTemplatesByTag("All") hands out this same instance.
     */
    val templateList: MutableList<TemplateInfo> = arrayListOf()
    val templateShowMap: Map<Int, TemplateInfo> by lazy { buildTemplateShowMap() }
    private val subscribedTemplates: Map<String, Boolean> by lazy { loadSubscriptionKeys(TEMPLATE) }
    private val templateGroupMap: Map<String, ElementItems> by lazy {
        loadElementMap("TemplateGroup") as Map<String, ElementItems> }
    val templateGroupList: List<ElementItems> by lazy { loadTemplateGroupList() }
    private val cutoutGroupMap: Map<String, ElementItems> by lazy {
        loadElementMap("TemplateCutoutGroup") as Map<String, ElementItems> }
    val cutoutGroupList: List<ElementItems> by lazy { loadCutoutGroupList() }
    private val sprialGroupMap: Map<String, ElementItems> by lazy {
        loadElementMap("TemplateSprialGroup") as Map<String, ElementItems> }
    val sprialGroupList: List<ElementItems> by lazy { loadSprialGroupList() }
    /**
     * True when the TemplateShow version seen by the last refreshTemplates call had not been
     * recorded in prefs before.
     */
    var isTemplateListChanged: Boolean = false
        private set
    var tagInfos: MutableList<TemplateTagInfo> = arrayListOf()
        private set
    /**
     * Maps a template name to its asset path under templateLocal; it is filled once in init.
     */
    val localTemplatePaths: MutableMap<String, String> = LinkedHashMap()

    init {
        // Touched first so that its checkLocalUnlockSign call can reset the stored old-user
        // unlocks before oldUserUnlocks is read from storage.
        rewardVideoStatus
        refreshTemplates()
        tagInfos.clear()
        val templateTagsConfig = getConfig().getArray("TemplateTag")
        val initTagInfos = arrayListOf<TemplateTagInfo>()
        for (tagItems in templateTagsConfig) {
            if (tagItems is JsonConfig) {
                val tagName = tagItems.getString("TagName")
                val tagWeights = tagItems.getInt("TagWeights")
                val tagList = tagItems.getArray("TagList")
                val tagListInfoList = arrayListOf<TemplateTagListInfo>()
                for (subItem in tagList) {
                    if (subItem is JsonConfig) {
                        val name = subItem.getString("Name")
                        val weights = subItem.getInt("Weights")
                        tagListInfoList.add(TemplateTagListInfo(name, weights))
                    }
                }
                val tagInfo: TemplateTagInfo =
                    TemplateTagInfo(tagName, tagWeights, tagListInfoList)
                initTagInfos.add(tagInfo)
            }
        }
        // Tags are ordered by ascending TagWeights. Equal weights are then shuffled as a block, so
        // ties get a random order on each start while the blocks keep their sorted order.
        initTagInfos.sortWith(compareBy(TemplateTagInfo::TagWeights))
        val weightGroup = linkedMapOf<Int, MutableList<TemplateTagInfo>>()
        initTagInfos.forEach { tag ->
            val weight = tag.TagWeights
            weightGroup.getOrPut(weight) { arrayListOf() }.add(tag)
        }
        weightGroup.keys.forEach { weight ->
            val tagInfoGrp = RandomUtils.INSTANCE.shuffle(weightGroup[weight]!!)
            tagInfos.addAll(tagInfoGrp)
        }
        // The synthetic "All" tag is always placed first, ahead of every configured tag.
        tagInfos.add(0, TemplateTagInfo("All", 3, emptyList()))
        val assets = PhotoApplication.instance.assets
        // A failing asset listing leaves localTemplatePaths empty rather than aborting
        // initialisation.
        val templatesFolder: Array<String>? = try {
            assets.list("templateLocal")
        } catch (exception: Exception) {
            null
        }
        templatesFolder?.forEach { eachTemplate ->
            localTemplatePaths[eachTemplate] = "templateLocal/$eachTemplate"
        }
        templateGroupList
    }

    @get:JvmName("getTemplateFeedTest")
    val getTemplateFeedTest: Int by lazy {
        // Reads a remote double with a default of 1.0 and truncates it, so 1.9 becomes 1. The
        // value is computed once per process.
        Optimizer.getDouble(
            "theme-7rfi38p93",
            "all_template_feed_test",
            1.0
        ).toInt().also {
            Log.d("OptimizerResId", "getTemplateFeedTest: $it")
        }
    }

    @JvmStatic
    fun isFirstEnterTemplateHome(): Boolean {
        return prefs.getBoolean("pref_is_first_enter_template_home", true)
    }

    /**
     * Builds the display order in two steps. Templates are grouped by priority with the highest
     * group first, each group shuffled, and then the fixed slots from templateShowMap are kept
     * while the free slots take candidates in order. Example: A (priority 2), B and C (priority
     * 1), TemplateShow lists only B. The candidates are A followed by B and C in random order;
     * removing B leaves A, C, so the result is B, A, C.
     */
    fun refreshTemplates() {
        isTemplateListChanged = false
        val newlyShowList = arrayListOf<TemplateInfo>()
        val showItemCandidates = arrayListOf<TemplateInfo>()
        val groupedByPriority = linkedMapOf<Int, MutableList<TemplateInfo>>()
        templateMap.forEach { (_, value) ->
            groupedByPriority.getOrPut(value.priority) { arrayListOf() }.add(value)
        }
        val priorities = groupedByPriority.keys.toMutableList()
        priorities.sortDescending()
        priorities.forEach { priority ->
            showItemCandidates.addAll(RandomUtils.INSTANCE.shuffle(groupedByPriority[priority]!!))
        }
        // slots fixed by the config keep their template, the others are filled from the shuffled candidates
        templateShowMap.forEach { (_, value) ->
            showItemCandidates.remove(value)
        }
        repeat(templateMap.size) { index ->
            val candidate: TemplateInfo? = templateShowMap[index]
            if (candidate != null) {
                newlyShowList.add(candidate)
            } else {
                newlyShowList.add(showItemCandidates.first())
                showItemCandidates.remove(showItemCandidates.first())
            }
        }
        templateList.clear()
        templateList.addAll(newlyShowList)
        // Each TemplateShow version string is stored as its own pref key, so the flag is true only
        // on the first refresh after a new version appears.
        val currentVersion = getConfig().getObject("TemplateShow").getString("version")
        isTemplateListChanged = !prefs.getBoolean(currentVersion, false)
        prefs.encode(currentVersion, true)
    }

    fun markFirstEnterDone() {
        prefs.putBoolean("pref_is_first_enter_template_home", false)
    }

    /**
     * Returns the weight of the template's name within the given tag's TagList. It returns 0 when
     * the name is not listed, and also for an unknown tag, because findTagInfo then yields an
     * empty list.
     */
    fun getTemplateWeight(tags: String, templateInfo: TemplateInfo): Int {
        val list = findTagInfo(tags).TagList
        for (index in 0 until list.size) {
            if (list[index].Name == templateInfo.elementName) {
                return list[index].Weights
            }
        }
        return 0
    }

    /**
     * Turns one config entry into an element for the given type. Unknown types yield null, and
     * group entries keep only the string items of TemplateList.
     */
    override fun createElement(configMap: JsonConfig, type: String): ElementData? {
        when (type) {
            TEMPLATE -> {
                val templateName = configMap.getString("Name")
                val showName = configMap.getString("ShowName")
                val portrait = configMap.getBoolean("Portrait")
                val typeName = configMap.getString("Type")
                val isSingleContent = configMap.getBoolean("Square")
                val priority = configMap.getInt("Priority")
                val previewColor = configMap.getString("PreviewColor")
                val minVersion = configMap.getInt("MinVersion")
                return TemplateInfo(
                    templateName,
                    showName,
                    priority,
                    portrait,
                    typeName,
                    isSingleContent,
                    minVersion,
                    previewColor
                )
            }
            "TemplateGroup", "TemplateSprialGroup", "TemplateCutoutGroup" -> {
                val groupWeight: Int = configMap.getInt("GroupWeight")
                val groupName: String = configMap.getString("GroupName")
                val templateNames = configMap.getArray("TemplateList").filterIsInstance<String>()
                return ElementItems(groupName, groupName, templateNames, groupWeight)
            }
            else -> {
                return null
            }
        }
    }

    fun getLocalTemplatePath(templateInfo: TemplateInfo): String? {
        return localTemplatePaths[templateInfo.elementName]
    }

    /**
     * Only templates whose reward flag is true and that still exist in templateMap count as gifts;
     * names dropped by the MinVersion filter are skipped.
     */
    override fun getGifts(): List<EffectGift> {
        val giftList = arrayListOf<EffectGift>()
        rewardVideoStatus.forEach { (key, value) ->
            if (value) {
                val info = templateMap[key]
                if (info != null) {
                    giftList.add(info)
                }
            }
        }
        return giftList
    }

    /**
     * Groups by sortOrder, emits the groups from the highest sortOrder down, and shuffles the
     * groups that share a value. Example: sortOrders 5, 5 and 2 give the two 5s in random order,
     * then the 2.
     */
    fun sortGroups(map: Map<String, ElementItems>): List<ElementItems> {
        val templateGroups = arrayListOf<ElementItems>()
        val itemInfoGroup = linkedMapOf<Int, MutableList<ElementItems>>()
        map.forEach { (_, resultItem) ->
            val sortOrder = resultItem.sortOrder
            itemInfoGroup.getOrPut(sortOrder) { arrayListOf() }.add(resultItem)
        }
        val sortedSet = itemInfoGroup.keys.toMutableList().sortedWith(compareByDescending { it })
        sortedSet.forEach { sortOrder ->
            val shuffledList = RandomUtils.INSTANCE.shuffle(itemInfoGroup[sortOrder]!!)
            templateGroups.addAll(shuffledList)
        }
        return templateGroups
    }

    /**
     * Gifts other than TemplateInfo are ignored.
     */
    override fun addGift(effectsGift: EffectGift) {
        if (effectsGift is TemplateInfo) {
            unlockedRewardVideos[effectsGift.elementName] = true
            saveUnlockedMap(unlockedRewardVideos, "unlockedTemplateRewardVideo")
        }
    }

    fun isNewElement(elementData: ElementData): Boolean {
        return false
    }

    fun getThumbnailUrl(templateInfo: TemplateInfo): String? {
        return templateInfo.thumbnailUrl
    }

    /**
     * Lists subscribed templates in subscription-config order, skipping names with no template
     * entry.
     */
    override fun listElements(): List<ElementData> {
        val availableDataList = arrayListOf<ElementData>()
        subscribedTemplates.forEach { (key, value) ->
            if (value) {
                val info = templateMap[key]
                if (info != null) {
                    availableDataList.add(info)
                }
            }
        }
        return availableDataList
    }

    /**
     * Only the first value is inspected to decide the map's kind. A template map loses entries
     * whose MinVersion is above 80 (81 is dropped, 80 kept); an ElementItems map passes unchanged;
     * anything else, including an empty map, becomes an empty map.
     */
    override fun loadElementMap(type: String): Map<String, ElementData> {
        var rule = super.loadElementMap(type)
        if (rule.isNotEmpty() && rule.values.first() is TemplateInfo) {
            // drop templates that need a newer app version
            rule = rule.filter { (_, value) -> (value as TemplateInfo).MinVersion <= 80 }
        } else if (rule.isEmpty() || rule.values.first() !is ElementItems) {
            rule = LinkedHashMap()
        }
        return rule
    }

    /** No template is free for a day. */
    override fun matches(elementData: ElementData): Boolean = false

    override fun containsElement(elementData: ElementData): Boolean {
        return subscribedTemplates[elementData.elementName] ?: false
    }

    /**
     * A template can be unlocked only when isUnLockRewardVideo already reports it as unlocked.
     */
    override fun canUnlock(effectsGift: EffectGift): Boolean {
        return effectsGift is TemplateInfo && !isLockedTemplate(effectsGift)
    }

    /**
     * Position is 1-based, so a template not in templateList gives 0.
     */
    fun getTemplateIndex(templateInfo: TemplateInfo): Int {
        return templateList.indexOf(templateInfo) + 1
    }

    override fun isCollected(effectsGift: EffectGift): Boolean {
        return when (effectsGift) {
            is TemplateInfo -> isUnLockRewardVideo(effectsGift)
            else -> false
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unparseable color; only surrounding
     * whitespace is tolerated.
     */
    fun getPreviewDrawable(templateInfo: TemplateInfo): ColorDrawable {
        val parseColor = Color.parseColor(templateInfo.previewColor.trim())
        return ColorDrawable().apply {
            setColor(parseColor)
        }
    }

    /**
     * Waits for the remote config, then marks every string under Subscription[key] as true;
     * non-string items are skipped, so every value in the result is true.
     */
    override fun loadSubscriptionKeys(key: String): Map<String, Boolean> {
        val subscriptionMap = LinkedHashMap<String, Boolean>()
        ConfigLoader.waitForConfig()
        for (item in ConfigLoader.config.getObject("ProductDataExtend").getObject("Subscription").getArray(key)) {
            if (item is String) {
                subscriptionMap[item] = true
            }
        }
        return subscriptionMap
    }

    /**
     * Checks presence only, so a template listed with a false flag still counts as a reward-video
     * template.
     */
    fun isRewardVideoTemplate(templateInfo: TemplateInfo): Boolean {
        return rewardVideoStatus[templateInfo.elementName] != null
    }

    /**
     * The sign is derived from the reward key list's text, so adding, removing or reordering
     * reward keys changes it. A changed sign is stored, and the persisted old-user unlock map is
     * replaced with an empty one.
     */
    fun checkLocalUnlockSign(sign: String) {
        Log.d("TemplateDataManager", "checkUpdateLocalUnLockMap: $sign")
        if (sign != AppPrefs.getString("local_unlock_sign_key")) {
            Log.d("TemplateDataManager", "checkUpdateLocalUnLockMap: clean local unlock map")
            AppPrefs.putString("local_unlock_sign_key", sign)
            saveUnlockedMap(emptyMap(), "oldUserUnLockedTemplateStatus")
        }
    }

    fun isLockedTemplate(templateInfo: TemplateInfo): Boolean {
        return !isUnLockRewardVideo(templateInfo)
    }

    fun getTemplate(elementName: String): TemplateInfo? {
        return templateMap[elementName]
    }

    val isFirstExitSurveyShow: Boolean
        get() = prefs.getBoolean("pref_is_first_exit_template_scrvey_show", true)

    fun isLocalTemplate(templateInfo: TemplateInfo): Boolean {
        return localTemplatePaths.containsKey(templateInfo.elementName)
    }

    /**
     * "All" reshuffles and returns the live templateList; any other tag orders its names by
     * descending weight, shuffles names of equal weight, and skips names missing from templateMap.
     */
    fun getTemplatesByTag(tags: String): MutableList<TemplateInfo> {
        if ("All" == tags) {
            refreshTemplates()
            return templateList
        } else {
            val tagInfoList = findTagInfo(tags).TagList.sortedWith(compareByDescending { it.Weights })
            val itemInfoGroup = linkedMapOf<Int, MutableList<String>>()
            tagInfoList.forEach { item ->
                val weight: Int = item.Weights
                itemInfoGroup.getOrPut(weight) { arrayListOf() }.add(item.Name)
            }
            val resultItem: MutableList<TemplateInfo> = arrayListOf()
            itemInfoGroup.keys.forEach { weight ->
                val group = RandomUtils.INSTANCE.shuffle(itemInfoGroup[weight]!!)
                group.forEach { name ->
                    val info = templateMap[name]
                    if (info != null) {
                        resultItem.add(info)
                    }
                }
            }
            return resultItem
        }
    }

    fun shouldShowHomeSurvey(): Boolean {
        return prefs.getBoolean("pref_template_home_survey_dialog_show", true)
    }

    /**
     * Decides in a fixed order. The cached old-user status wins first; subscription or a recorded
     * reward unlock come next; a template that is still in the reward list is locked, and any
     * other template is free. Example: a reward template that is not downloaded, not subscribed
     * and not unlocked returns false.
     */
    fun isUnLockRewardVideo(info: TemplateInfo): Boolean {
        Log.d(
            "TemplateDataManager",
            "isUnLockRewardVideo: info:name: ${info.elementName}   d:${info.isDownloaded}  " +
                "lurv:${unlockedRewardVideos[info.elementName]}   " +
                "rrv:${rewardVideoStatus[info.elementName]}   " +
                "ouus:${oldUserUnlocks[info.elementName]}"
        )
        // The also block runs only when no cached status exists. The first observed download
        // status is then stored and persisted, and later calls reuse it even if the download state
        // changes.
        val isCollectable =
            oldUserUnlocks[info.elementName] ?: (info.isDownloaded == true).also {
                oldUserUnlocks[info.elementName] = info.isDownloaded == true
                saveUnlockedMap(oldUserUnlocks, "oldUserUnLockedTemplateStatus")
            }
        if (isCollectable) {
            return true
        }
        if (containsElement(info)) {
            return true
        }
        if (unlockedRewardVideos[info.elementName] != null) {
            return true
        }
        if (rewardVideoStatus[info.elementName] != null) {
            return false
        }
        return true
    }

    /**
     * Linear search by name. A miss returns a new empty "All" tag rather than the instance held in
     * tagInfos.
     */
    fun findTagInfo(tagName: String): TemplateTagInfo {
        for (tagInfo in tagInfos) {
            if (tagInfo.TagName == tagName) {
                return tagInfo
            }
        }
        return TemplateTagInfo("All", 3, emptyList())
    }

    /**
     * Maps each position in TemplateShow.TemplateList to its template. Numbers are looked up by
     * their string form, and positions whose name has no template stay empty for refreshTemplates
     * to fill.
     */
    fun buildTemplateShowMap(): Map<Int, TemplateInfo> {
        val showMap = LinkedHashMap<Int, TemplateInfo>()
        val showList = getConfig().getObject("TemplateShow").getArray("TemplateList")
        for (index in 0 until showList.size) {
            val item = showList[index]
            val elementName = when (item) {
                is String -> item
                is Number -> item.toString()
                else -> ""
            }
            val info = templateMap[elementName]
            if (info != null) {
                showMap[index] = info
            }
        }
        return showMap
    }

    fun loadCutoutGroupList(): List<ElementItems> {
        return sortGroups(cutoutGroupMap)
    }

    fun loadSprialGroupList(): List<ElementItems> {
        return sortGroups(sprialGroupMap)
    }

    fun loadTemplateGroupList(): List<ElementItems> {
        return sortGroups(templateGroupMap)
    }

    /**
     * Reads the same key as isFirstExitSurveyShow but with a false default, so it is false unless
     * true has been stored under that key.
     */
    val isFirstExitSurveyFlagSet: Boolean
        get() = prefs.getBoolean("pref_is_first_exit_template_scrvey_show", false)

    /**
     * Clears the key read by both exit-survey properties.
     */
    fun markExitSurveyShown() {
        prefs.putBoolean("pref_is_first_exit_template_scrvey_show", false)
    }

    /**
     * After this, shouldShowHomeSurvey returns false.
     */
    fun markTemplateHomeSurveyShown() {
        prefs.putBoolean("pref_template_home_survey_dialog_show", false)
    }
}
