/*
 * Posts one purchase record per order to a reporting endpoint and remembers in MMKV which order
 * IDs were accepted, so repeat calls for the same order are skipped. report() runs on the caller's
 * dispatcher, except for the blocking HTTP call, which moves to Dispatchers.IO.
 */
package app.bitmap

import android.content.Context
import app.info.AppSession
import com.appsflyer.AppsFlyerLib
import com.tencent.mmkv.MMKV
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object SubscribeUtils {

    private val mmkv = MMKV.defaultMMKV()
    private val reportUrl = "https://report.example/photoeditor/subscribe/report"

    suspend fun report(context: Context, purchaseToken: String, productId: String, orderId: String) {
        // An order ID already in this set returns immediately, without a network call.
        val reported = mmkv.decodeStringSet("has_report_orders")
        if (reported != null && reported.contains(orderId)) {
            return
        }
        val advertisingId = DiversionUtils.getAdvertisingId(context)
        // Returning here records nothing, so a later call for the same order can try again.
        if (advertisingId == null) {
            // 如果广告ID没有获取到，先不上报
            return
        }
        val json = JSONObject().apply {
            put("package_name", context.packageName)
            put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(context))
            put("advertising_id", advertisingId)
            put("purchase_token", purchaseToken)
            put("product_id", productId)
            put("order_id", orderId)
            put("cuid", AppSession.getUserId())
        }

        val body = json
            .toString()
            .toRequestBody()
        val request = Request.Builder()
            .url(reportUrl)
            .post(body)
            .build()
        val call = OkHttpClient().newCall(request)
        var bool = false
        withContext(Dispatchers.IO) {
            val response = try {
                call.execute()
            } catch (e: IOException) {
                null
            }

            // Only HTTP 200 counts as success. Any other code, or an IOException (which leaves
            // response null), keeps the order unrecorded.
            bool = response?.code == 200
        }
        if (bool) {
            // The set is read again and written back whole with the new order ID added.
            val hasReportOrders = mmkv.decodeStringSet("has_report_orders")
                ?: mutableSetOf<String>().toMutableSet()
            hasReportOrders.add(orderId)
            mmkv.encode("has_report_orders", hasReportOrders)
        }
    }
}
