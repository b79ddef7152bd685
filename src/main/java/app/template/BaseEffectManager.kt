package app.template

import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject
import promo.freetoday.FreeTodayHelper
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Base of the effect catalogues: reads the elements of one type from the remote config, the pro and
 * reward-video flags, the shown group lists, keeps the unlocked maps and today's free elements.
 */
abstract class BaseEffectManager {

    /** Builds one element of the given config type, or null when the entry is not used. */
    abstract fun createElement(configMap: JsonConfig, type: String): ElementData?

    fun getConfig(): JsonConfig {
        ConfigLoader.waitForConfig()
        return ConfigLoader.config
    }

    fun getPreferences(): MMKV = MMKV.mmkvWithID("effect_manager_mmkv")

    /** The config array named type, as elements keyed by name, in config order. */
    open fun loadElementMap(type: String): Map<String, ElementData> {
        val elements = LinkedHashMap<String, ElementData>()
        for (item in getConfig().getArray(type)) {
            if (item is JsonConfig) {
                createElement(item, type)?.let { elements[it.elementName] = it }
            }
        }
        return elements
    }

    /** Names listed in ProductDataExtend.Subscription.ProEffects.key: the pro elements. */
    open fun loadSubscriptionKeys(key: String): Map<String, Boolean> =
        namesOf(getConfig().getObject("ProductDataExtend").getObject("Subscription")
            .getObject("ProEffects").getArray(key))

    /** Names listed in ProductDataExtend.RewardVideo.Config.key: elements unlocked by a reward video. */
    open fun loadRewardVideoKeys(key: String): Map<String, Boolean> =
        namesOf(getConfig().getObject("ProductDataExtend").getObject("RewardVideo")
            .getObject("Config").getArray(key))

    private fun namesOf(list: List<Any>): Map<String, Boolean> =
        LinkedHashMap<String, Boolean>().apply { list.forEach { if (it is String) put(it, true) } }

    /** The group names shown in the editor: config showKey, array groupKey. */
    fun loadShowList(showKey: String, groupKey: String): List<String> =
        getConfig().getObject(showKey).getArray(groupKey).filterIsInstance<String>()

    fun loadUnlockedMap(key: String): ConcurrentHashMap<String, Boolean> {
        val map = ConcurrentHashMap<String, Boolean>()
        val json = JSONObject(getPreferences().decodeString(key, "{}")!!)
        json.keys().forEach { map[it] = json.getBoolean(it) }
        return map
    }

    fun saveUnlockedMap(map: Map<String, Boolean>, key: String) {
        getPreferences().encode(key, JSONObject(map).toString())
    }

    fun loadList(key: String): List<String> {
        val json = JSONArray(getPreferences().decodeString(key, "[]")!!)
        return (0 until json.length()).map { json.getString(it) }
    }

    fun saveList(list: List<String>, key: String) {
        getPreferences().encode(key, JSONArray(list).toString())
    }

    /**
     * Today's free elements among the locked ones of a type: one is picked at random each day and
     * kept until the date changes; none while the remote free-today switch is off.
     */
    fun selectRewardElements(elements: List<ElementData>, type: String): List<ElementData> {
        if (!FreeTodayHelper.isEnabledByRemoteConfig()) return emptyList()
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val prefs = getPreferences()
        if (prefs.decodeString("freeToday${type}Date") != today) {
            val picked = RandomUtils.INSTANCE.pickRandom(elements, 1).map { it.elementName }
            saveList(picked, "freeToday$type")
            prefs.encode("freeToday${type}Date", today)
        }
        val names = loadList("freeToday$type")
        return elements.filter { it.elementName in names }
    }
}
