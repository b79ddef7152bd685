package app.lucky

import android.os.Handler
import android.os.Looper
import app.lucky.gift.Gift
import app.lucky.gift.GiftParser
import com.elmerio.photoeditor.PhotoApplication
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The lucky game's roll server: GET {serverUrl}/photoeditor/lucky/roll?roll_type=N answers the
 * prize of one grab as {"item": ..., "frag_index"?: n, "frag"?: "..."}. A failed roll answers
 * nothing, so the box opens empty.
 */
object LuckyApi {
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun fetchRollData(rollType: Int, callback: (Gift) -> Unit) {
        val request = Request.Builder()
            .url("${PhotoApplication.serverUrl}/photoeditor/lucky/roll?roll_type=$rollType")
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body?.string() else null } ?: return
                val json = try {
                    JSONObject(body)
                } catch (e: Exception) {
                    return
                }
                mainHandler.post { callback(GiftParser.parse(json)) }
            }
        })
    }
}
