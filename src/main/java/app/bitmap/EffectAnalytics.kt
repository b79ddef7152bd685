/*
 * Sends effect-related analytics to Flurry, or queues them in a persisted cache while Flurry is
 * not ready. Each track method emits a per-type event and an aggregate effects event, all through
 * logEvent. It adds a free-today event when the item's downloadable data passes
 * CompositeElementFilter.
 */
package app.bitmap

import android.text.TextUtils
import android.util.Log
import analytics.flurry.FlurryCacheManager
import app.editor.menu.EffectItem
import app.template.CompositeElementFilter
import app.template.ElementData
import com.flurry.android.FlurryAgent
import com.elmerio.common.logreport.flurry.FlurryEventCacheData

object EffectAnalytics {
    @JvmOverloads
    fun logEvent(name: String, params: Map<String, String> = mapOf()) {
        if (FlurryCacheManager.flurryReady) {
            FlurryAgent.logEvent(name, params)
        } else {
            Log.d("FlurryAnalytics", "logEvent: push cache Flurry Event: $name  Params: $params")
            // Flurry is not ready yet: keep the event in the persisted cache
            val eventCache = FlurryCacheManager.cache
            // With no cache, the event is dropped.
            if (eventCache != null) {
                eventCache.cache.eventList.add(FlurryEventCacheData(name, params))
                // The whole cache, including every earlier queued event, is re-serialized each
                // time and overwrites the stored cachedEvents string.
                val cachedEvents = eventCache.gson.toJson(eventCache.cache)
                if (!TextUtils.isEmpty(cachedEvents)) {
                    eventCache.mmkv?.putString("cachedEvents", cachedEvents)
                }
            }
        }
    }


    fun trackEffectClick(effectType: String, effectItem: EffectItem) {
        // For effectType filter this logs filter_click, then possibly freetoday_effect_click, then
        // effects_click.
        logEvent("${effectType}_click", mapOf("type" to effectItem.parentType, "item_name" to effectItem.name))
        val data = effectItem.downloadable
        if (data is ElementData) {
            if (CompositeElementFilter.INSTANCE.matches(data as ElementData)) {
                logEvent("freetoday_effect_click", mapOf("effects_type" to effectType))
            }
        }
        logEvent("effects_click", mapOf("effects_type" to effectType))
    }

    fun trackEffectApply(effectType: String, effectItem: EffectItem, isFreeToday: Boolean) {
        // apply_way is auto for a free-today apply and user_click otherwise. The free-today event
        // below depends on the filter match, not on isFreeToday.
        val applyWay = if (isFreeToday) "auto" else "user_click"
        logEvent("${effectType}_apply", mapOf("type" to effectItem.parentType, "item_name" to effectItem.name, "apply_way" to applyWay))
        val data = effectItem.downloadable
        if (data is ElementData) {
            if (CompositeElementFilter.INSTANCE.matches(data as ElementData)) {
                logEvent("freetoday_effect_apply", mapOf("effects_type" to effectType))
            }
        }
        logEvent("effects_apply", mapOf("effects_type" to effectType, "apply_way" to applyWay))
    }
}
