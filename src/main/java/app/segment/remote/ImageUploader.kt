/*
 * Sends bitmaps to a remote API through one Retrofit client and hands the decoded result back on
 * the main thread. The lazy singleton builds the HTTP client and the API proxy once, so every
 * upload shares them. upload checks the network first. It then runs a chain of mapper objects on
 * an io thread and keeps the resulting disposable so that dispose() can cancel it. The base64
 * helpers and scaleBitmap convert between bitmaps and the text that goes over the wire.
 */
package app.segment.remote

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import app.bitmap.getStringRes
import app.download.DownloadTracker
import com.elmerio.photoeditor.PhotoApplication
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.roundToInt
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import photoeditor.collage.maker.photo.editor.R
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ImageUploader {
    /**
     * Created once in init, and every upload goes through this proxy.
     */
    val uploadApi: SegmentApi
    /**
     * Only the latest upload's subscription is kept, because each call to upload replaces it.
     */
    private var subscription: Disposable? = null

    init {

        val okHttpClient = OkHttpClient.Builder().apply {
            val timeOut = 30L
            connectTimeout(timeOut, TimeUnit.SECONDS)
            readTimeout(timeOut, TimeUnit.SECONDS)
            writeTimeout(timeOut, TimeUnit.SECONDS)
            // BODY level logs full request and response bodies, and UploadLogger writes them at
            // error level under the tag "upload".
            addInterceptor(HttpLoggingInterceptor(UploadLogger()).apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }.build()

        var serverURL = PhotoApplication.serverUrl
        val stringBuffer = StringBuffer(serverURL)
        // Retrofit rejects a base URL whose path lacks a trailing slash, so a server path ending
        // in "api" becomes "api/".
        if (stringBuffer.last() != '/') {
            stringBuffer.append('/')
        }

        uploadApi = Retrofit.Builder()
            .baseUrl(stringBuffer.toString())
            .client(okHttpClient)
            .addCallAdapterFactory(Objects.requireNonNull(RxJava2CallAdapterFactory.create(), "factory == null"))
            .build()
            .create(SegmentApi::class.java)

        val tmpBitmapPath = PhotoApplication.getContext().filesDir.toString() + "/tmp_bitmap"

    }

    fun dispose() {
        subscription?.dispose()
    }

    fun encodeBase64(bitmap: Bitmap) : String {

        val byteArrayOutputStream = ByteArrayOutputStream()
        // JPEG drops any transparency, and quality 80 trades size for fidelity.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        // Base64.DEFAULT wraps the output with line breaks, so the text sent is multi-line.
        val base64String = Base64.encodeToString(byteArray, Base64.DEFAULT)
        return base64String
    }

    fun decodeBase64(input: String): Bitmap? {
        return try {
            // Flag 0 is Base64.DEFAULT. Malformed base64 throws and yields null, and bytes that
            // are not an image make decodeByteArray return null.
            val decodedBytes: ByteArray = Base64.decode(input, 0)
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun upload(bitmap: Bitmap, upLoadSuccess: (Bitmap, Long, Boolean) -> Unit, uploadFail: (String) -> Unit) {
        // With no network, the fail callback gets a localized message on the calling thread and no
        // request is made.
        if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
            val tip = getStringRes(R.string.community_toast_no_internet)
            uploadFail(tip)
            return
        }
        // Work runs on an io thread and both callbacks run on the main thread.
        subscription = Flowable.just(bitmap)
            .map(ScanRequestMapper(this, bitmap))
                .flatMap(ResponseMapper(this))
                .map(ResponseBodyToJsonMapper.INSTANCE)
                .filter(StatusPredicate.INSTANCE)
                .map(ResultBitmapMapper(this))
                // A refused status leaves no result: one without a bitmap reports the failure.
                .defaultIfEmpty(UploadResult(null, 0, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(uploadFail, upLoadSuccess), ErrorConsumer(uploadFail))
    }

    // The scan request body: the JPEG as base64 text
    fun upload(bitmap: Bitmap): RequestBody = encodeBase64(bitmap).toRequestBody("text/plain".toMediaType())

    // Scales the bitmap down so that neither side exceeds 500 px; never scales up
    fun scaleBitmap(bitmap: Bitmap) : Bitmap {

        // For 1000x400 the scale is min(0.5, 1.25) = 0.5, giving 500x200. For 300x200 it is capped
        // at 1, so the size is kept.
        val scale = min(min(500f / bitmap.width, 500f / bitmap.height), 1f)
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(), (scale * bitmap.height).roundToInt(), true)
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first callers share one instance.
         */
        private val instance: Lazy<ImageUploader> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, {ImageUploader()})
        @JvmStatic
        fun getInstance(): ImageUploader {
            return instance.value
        }
    }
    class UploadLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Log.e("upload", message)
        }
    }

}
