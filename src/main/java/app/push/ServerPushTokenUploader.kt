/*
 * Registers the device's Firebase instance token with the app server, once per install.
 * uploadTokenIfNeeded checks a saved MMKV flag and an in-memory busy flag, then calls uploadToken.
 * uploadToken waits for the Firebase token, loads the user's token from the repository and sends
 * both in a PUT request. Only a 200 reply sets the flag, so a failed upload can be tried again on
 * a later call.
 */
package app.push

import android.util.Log
import app.post.repository.PostRepository
import com.google.firebase.iid.FirebaseInstanceId
import com.elmerio.photoeditor.PhotoApplication
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.util.TimeZone
import kotlin.coroutines.suspendCoroutine

class ServerPushTokenUploader(private val repository: PostRepository) {
    private var isUploading = false
    val mmkv = MMKV.defaultMMKV()
    private val tokenUrl = "${PhotoApplication.serverUrl}/photoeditor/message/token"

    suspend fun getPhotoToken(): String? {
        return withContext(Dispatchers.IO) {
            repository.loadCurrentUserToken()
        }
    }

    /**
     * Yields false when either token is null, when the request throws IOException, or when the
     * status is anything but 200, so a 201 or 204 also counts as failure.
     */
    suspend fun uploadToken() = suspendCoroutine<String?> { continuation ->
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TaskCompleteListener<String>(continuation))
    }?.let { token ->
        getPhotoToken()?.let { xPhotoToken ->
            Log.d(TAG, "uploadToken: token and xPhotoToken available")
            val jsonObject = JSONObject().apply {
                put("token", token)
                put("bundle_id", PhotoApplication.getInstance().packageName)
                // rawOffset leaves out daylight saving: for UTC+8 it is 28800000 ms, which is sent
                // as 28800.
                val tz = TimeZone.getDefault()
                val offset = tz.rawOffset // 获取时区差异的毫秒偏移
                put("time_zone", offset / 1000) // 将毫秒转换为秒
            }
            val request = Request.Builder()
                    .header("X-PhotoEditor-Token", xPhotoToken)
                    .url(tokenUrl)
                    .method("PUT", jsonObject.toString().toRequestBody())
                    .build()
            val okHttpClient = OkHttpClient().newCall(request)
            // The blocking execute runs on the IO dispatcher, and use closes the response on every
            // path.
            withContext(Dispatchers.IO) {
                try {
                    okHttpClient.execute().use { response ->
                        val isSuccess = response.code == 200
                        Log.d(TAG, "uploadToken: $isSuccess")
                        isSuccess
                    }
                } catch (e: IOException) {
                    false
                }
            }
        }
    } ?: false


    suspend fun uploadTokenIfNeeded() {
        // Skips a second call while an upload is still pending.
        if (isUploading) {
            return
        }
        val hasUploadBoolean = mmkv.decodeBool(MMKV_KEY_HAS_UPLOAD_TOKEN_WITH_PHOTO_TOKEN, false)
        if (hasUploadBoolean) {
            return
        }
        isUploading = true
        try {
            uploadToken().let { success ->
                if (success) {
                    mmkv.encode(MMKV_KEY_HAS_UPLOAD_TOKEN_WITH_PHOTO_TOKEN, true)
                }
            }
        } finally {
            // Reset in finally so that an exception or cancellation in uploadToken does not block
            // later attempts.
            isUploading = false
        }
    }

    companion object {
        private const val TAG = "ServerPushTokenUploader"
        const val MMKV_KEY_HAS_UPLOAD_TOKEN_WITH_PHOTO_TOKEN = "has_upload_token_with_photo_token"
    }
}
