/*
 * Holds the shared Flurry state: the flurryReady flag and the cache store that
 * AnalyticsReporter.logFlurryEvent fills while the flag is false. pushCachedEvents drains that
 * cache. It copies the list, clears both the in-memory list and the persisted key, and then
 * replays each event to FlurryAgent, or re-caches it if Flurry is still not ready. Calling it only
 * after flurryReady has been set to true lets every cached event reach Flurry in one pass.
 */
package analytics.flurry;

import android.text.TextUtils;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.elmerio.common.logreport.flurry.FlurryAnalyticsCache;
import com.elmerio.common.logreport.flurry.FlurryEventCacheData;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FlurryCacheManager {
    /**
     * This flag gates both this replay and AnalyticsReporter.logFlurryEvent; nothing in this class
     * sets it.
     */
    public static boolean flurryReady;
    public static FlurryCacheStore cache;

    public static final FlurryCacheManager instance = new FlurryCacheManager() ;

    public final void pushCachedEvents() {
        FlurryCacheStore cacheData = cache;
        if (cacheData != null) {
            // The list is copied first, so the loop below can add re-cached events to the live
            // list without changing the list it iterates over.
            List<FlurryEventCacheData> caches = new ArrayList<>();
            caches.addAll(cacheData.getCache().getEventList());
            Log.d("FlurryAnalytics", "pushCacheEvent: Local  cache size :" + caches.size());
            cacheData.getCache().getEventList().clear();
            MMKV cacheStorage = cacheData.mmkv;
            if (cacheStorage != null) {
                // The stored key is removed before the replay so events that reach Flurry are not
                // kept on disk; any event that is re-cached writes the key again.
                cacheStorage.remove("cachedEvents");
            }

            for (FlurryEventCacheData eventData : caches) {
                String eventId = eventData.getEventId();
                Map<String, String> map = eventData.getMap();
                // The flag is checked for each event. With three cached events and the flag still
                // false, all three are re-added, and the key is rewritten three times, ending with
                // JSON that holds all three.
                if (flurryReady) {
                    FlurryAgent.logEvent(eventId, map);
                    continue;
                }
                // Flurry is still not ready: put the event back into the cache
                Log.d("FlurryAnalytics", "logEvent: push cache Flurry Event: " + eventId + "  Params: " + map);
                FlurryCacheStore store = cache;
                if (store != null) {
                    FlurryEventCacheData newData = new FlurryEventCacheData(eventId, map);
                    store.getCache().getEventList().add(newData);
                    FlurryAnalyticsCache cacheSnapshot = store.getCache();
                    String json = store.gson.toJson(cacheSnapshot);
                    if (!TextUtils.isEmpty(json)) {
                        MMKV mmkv = store.mmkv;
                        if (mmkv != null) {
                            mmkv.putString("cachedEvents", json);
                        }
                    }
                }
            }

        }

    }
}
