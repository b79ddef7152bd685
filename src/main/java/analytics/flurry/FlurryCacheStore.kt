/*
 * Opens a single-process MMKV store under rootCachePath/mmkv_flurry and lazily parses its
 * cachedEvents JSON into a FlurryAnalyticsCache, falling back to EMPTY_DATA.
 */
package analytics.flurry

import android.text.TextUtils
import com.google.gson.Gson
import com.elmerio.common.logreport.flurry.FlurryAnalyticsCache
import com.tencent.mmkv.MMKV

class FlurryCacheStore(rootCachePath: String) {

    val cachePath = "$rootCachePath/mmkv_flurry"
    @JvmField
    var mmkv: MMKV? = null
    @JvmField
    val gson = Gson()

    /**
     * Runs only on the first read of cache, so later writes to the store are not seen; a null
     * store, blank string or Gson exception all yield EMPTY_DATA.
     */
    private val cacheLazy = lazy {
        val raw = mmkv?.getString("cachedEvents", "")
        var parsed: FlurryAnalyticsCache? = null
        if (!TextUtils.isEmpty(raw)) {
            try {
                parsed = gson.fromJson(raw, FlurryAnalyticsCache::class.java)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        parsed ?: FlurryAnalyticsCache.EMPTY_DATA
    }

    val cache: FlurryAnalyticsCache
        get() = cacheLazy.value

    init {
        mmkv = MMKV.mmkvWithID("flurry_cache", MMKV.SINGLE_PROCESS_MODE, null, cachePath)
    }
}
