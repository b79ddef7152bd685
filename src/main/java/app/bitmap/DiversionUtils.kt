/*
 * Sends the device's advertising ID to a remote diversion endpoint and logs a diversion_success
 * event when the response's is_diversion field is true. reportDiversionArrivalIfNeeded does this
 * in order: it checks the guards, fetches the ID, runs the request on the IO dispatcher, and then
 * persists success. A persisted MMKV flag stops further reports once one has succeeded, even
 * across launches. The in-memory reporting flag stops overlapping calls within one process.
 */
package app.bitmap

import android.content.Context
import app.analytics.AnalyticsLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object DiversionUtils {

    private val mmkv = MMKV.defaultMMKV()

    private val diversionBaseUrl = "https://service.example/app/diversion"
    private var reporting = false

    suspend fun noOp() {}

    /**
     * Runs on the IO dispatcher because getAdvertisingIdInfo blocks. It returns null when Play
     * services are missing or need repair, or on an IOException; other exceptions propagate to the
     * caller.
     */
    suspend fun getAdvertisingId(context: Context): String? {
        return withContext(Dispatchers.IO) {
            var advertisingIdInfo: AdvertisingIdClient.Info? = null
            try {
                advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            advertisingIdInfo?.id
        }
    }


    /**
     * A null ID or a failed request leaves the persisted flag unset, so the next call tries again.
     */
    suspend fun reportDiversionArrivalIfNeeded(context: Context) {
        if (reporting) return
        val isReported = mmkv.decodeBool("has_report_diversion", false)
        if (isReported) return

        reporting = true
        try {
        val advertisingId = getAdvertisingId(context)
        if (advertisingId == null) {
            reporting = false
            return
        }
        val httpClient = OkHttpClient()
        // The ID goes in the path of a DELETE request.
        val request = Request.Builder()
            .url("$diversionBaseUrl/arrival/$advertisingId")
            .delete()
            .build()
        val call = httpClient.newCall(request)
        val result = withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                // Only HTTP 200 counts as reported; any other code closes the response and yields
                // false.
                if (response.code == 200) {
                    try {
                        val body = response.body
                        if (body != null) {
                            val jsonObject = JSONObject(body.string())
                            val isDiversion = jsonObject.getBoolean("is_diversion")
                            if (isDiversion) {
                                AnalyticsLogger.logEvent(
                                    "diversion_success",
                                    mapOf("ad_id" to advertisingId)
                                )
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Returns true even when the body is null or is not valid JSON, because the
                    // server did answer 200. A missing is_diversion key also lands in the
                    // JSONException branch.
                    return@withContext true
                }
                response.close()
            } catch (e: IOException) {
                // a failed request counts as not reported
            }
            return@withContext false
        }
        if (result) {
            mmkv.encode("has_report_diversion", true)
        }
        } finally {
            // Runs on every exit, including the early null-ID return and coroutine cancellation,
            // so the guard cannot stay stuck at true.
            reporting = false
        }
    }

}
