package mobi.elmerio.ads.core.network

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxNetworkResponseInfo
import mobi.elmerio.ads.core.cache.RequestRepository
import mobi.elmerio.ads.core.cache.RequestType
import org.json.JSONArray
import org.json.JSONObject

/**
 * The report of one ad request (by [uuid]): its waterfall, then clicks, impressions and rewards.
 * Each report is queued as an UPLOAD_EVENT request in the ad SDK's request cache.
 */
class TrackEvent(val source: String, val uuid: String) {
    private val waterfall = JSONArray()

    private fun item(state: String, response: MaxNetworkResponseInfo) = JSONObject()
        .put("state", state)
        .put("network", response.mediatedNetwork?.toString() ?: "")
        .put("latency", response.latencyMillis)

    fun trackWaterFallItemSuccess(response: MaxNetworkResponseInfo, ad: MaxAd?) {
        waterfall.put(item("loaded", response).put("ad_unit_id", ad?.adUnitId ?: source))
    }

    fun trackWaterFallItemError(response: MaxNetworkResponseInfo) {
        waterfall.put(item("failed", response).put("error", response.error?.message ?: ""))
    }

    fun trackWaterFallItemFail(response: MaxNetworkResponseInfo) {
        waterfall.put(item("not_attempted", response))
    }

    fun trackRequestSummary() {
        queue("request", JSONObject().put("waterfall", waterfall))
    }

    fun reportClick(requestId: String?, ad: MaxAd) {
        queue("click", JSONObject().put("request_id", requestId))
    }

    fun reportImpression(requestId: String?, ad: MaxAd) {
        queue("impression", JSONObject().put("request_id", requestId))
    }

    fun reportReward(requestId: String?, ad: MaxAd, isFinished: Boolean?) {
        queue("reward", JSONObject().put("request_id", requestId).put("finished", isFinished == true))
    }

    private fun queue(event: String, body: JSONObject) {
        body.put("event", event).put("source", source).put("uuid", uuid).put("time", System.currentTimeMillis())
        RequestRepository.insertRequest(RequestType.UPLOAD_EVENT, body.toString())
    }
}
