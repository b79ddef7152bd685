/*
 * Loads the vote pictures bundled as a JSON asset and serves them one at a time from a single
 * shared instance. nextItem walks the ids in the order keys() returns them, using an index saved
 * in MMKV so progress survives restarts. Past the end it picks ids at random. Parsed items are
 * cached by id.
 */
package app.tormefen

import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.tormefen.TormeFenItem
import com.tencent.mmkv.MMKV
import sparkle.config.ConfigLoader
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.random.Random

internal class TormeFenRepository private constructor() {
    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls share one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TormeFenRepository()
        }

        val instance: TormeFenRepository by instanceLazy
    }

    /**
     * Init blocks and property initializers run top to bottom, so this runs before preferences and
     * the asset load below use the application.
     */
    init {
        // 先访问Application实例
        PhotoApplication.instance
    }

    private val preferences = MMKV.mmkvWithID("tormefen_preferences")

    // 保存Json
    private lateinit var picData: JSONObject

    // 保存所有的ids
    val itemIds = ArrayList<String>()

    val pendingIds = ArrayList<String>()

    // 内存中保存的Item
    private val itemCache = mutableMapOf<String, TormeFenItem>()

    // 使用MMKV保存index
    var currentIndex: Int = preferences.decodeInt(INDEX_KEY)
        private set

    /**
     * Must stay below itemIds and pendingIds, which are not yet initialized before their
     * declarations run.
     */
    init {
        // The pictures to vote on ship with the app as one object of id -> entry.
        picData = JSONObject(PhotoApplication.instance.assets.open(DATA_ASSET).bufferedReader().use { it.readText() })
        picData.keys().forEach { itemIds.add(it) }
        pendingIds.addAll(itemIds)
    }

    // 暂停协程
    private var pendingContinuation: Continuation<Unit>? = null

    fun nextItem(): TormeFenItem {
        if (pendingIds.isEmpty()) {
            return TormeFenItem.empty()
        }
        val item: TormeFenItem
        // With 3 ids and a saved index of 2, the third id is served and 3 is stored; every later
        // call takes the random branch.
        if (currentIndex < pendingIds.size) {
            // 向后顺序读取
            val id = pendingIds[currentIndex]
            currentIndex++
            preferences.encode(INDEX_KEY, currentIndex)
            pendingContinuation?.resume(Unit)
            pendingContinuation = null
            item = loadItem(id)
        } else {
            // 已读取完成 随机从之前0-Index范围内 选择一个
            val random = Random.nextInt(pendingIds.size)
            val id = pendingIds[random]
            pendingContinuation?.resume(Unit)
            pendingContinuation = null
            item = loadItem(id)
        }
        return item
    }

    private fun loadItem(itemId: String): TormeFenItem {
        // Each id's JSON entry is parsed at most once; later calls return the same cached object.
        itemCache[itemId] = itemCache[itemId] ?: TormeFenItem(itemId, picData.getJSONObject(itemId))
        return itemCache[itemId]!!
    }

    fun isEnabled(): Boolean {
        ConfigLoader.waitForConfig()
        return ConfigLoader.getConfig()
            .getObject("TormeFen").getBoolean("enable")
    }
}

private const val INDEX_KEY = "tormefen_index_key"

private const val DATA_ASSET = "tormefen/tormefen.json"
