package com.app.photoeditor.remote

import android.graphics.Bitmap
import app.segment.remote.ImageEnhanceApi
import com.elmerio.photoeditor.PhotoApplication
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

/**
 * Sends a bitmap to the enhance server (`imageenhance/predict`) and emits the answer, the bytes of
 * the enhanced image.
 */
class EnhanceRemote private constructor() {
    private val enhanceApi: ImageEnhanceApi = Retrofit.Builder()
        .baseUrl(PhotoApplication.serverUrl.trimEnd('/') + "/")
        .client(OkHttpClient.Builder().readTimeout(60L, TimeUnit.SECONDS).build())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ImageEnhanceApi::class.java)

    /** Posts the bitmap as the JPEG part "file"; the Signature header is the MD5 (hex) of those bytes. */
    fun upload(bitmap: Bitmap): Observable<ResponseBody> {
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val signature = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "image.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
            .build()
        return enhanceApi.predict(signature, body).subscribeOn(Schedulers.io())
    }

    companion object {
        private val remote by lazy { EnhanceRemote() }

        @JvmStatic
        fun getInstance(): EnhanceRemote = remote
    }
}
