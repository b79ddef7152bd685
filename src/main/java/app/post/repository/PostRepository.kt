/*
 * Builds token-authenticated request flows for posting, listing, voting on, viewing and deleting
 * edit photos, and keeps the current user in liveUserInfo. Each request method first calls
 * loadCurrentUserToken on Dispatchers.IO. That call tries the in-memory user, then PostUserStore,
 * then an anonymous remote login that saves and publishes the new user. Each remote call is
 * wrapped by ResultWrapFlow, upstream exceptions go to ResultCatchCoroutine through catch, and a
 * logging decorator flow goes around the result. The decorators log nothing until the caller
 * collects the returned flow.
 */
package app.post.repository

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.bitmap.BitmapUtils
import app.bitmap.DistinctLiveData
import app.network.Result
import app.network.ResultCatchCoroutine
import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostPhotoResult
import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostUserInfo
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Shared by every logging collector in this package, so all of their log lines appear under one
 * tag.
 */
internal const val TAG = "PostRepository"

class PostRepository(
    private val remoteService: PostApi,
    private val localService: PostUserStore,
) {
    /**
     * Starts at PostUserInfo.getEmpty(), so the value is never null and the !! in
     * loadCurrentUserToken holds.
     */
    internal val liveUserInfo: MutableLiveData<PostUserInfo> = DistinctLiveData(PostUserInfo.getEmpty())
    /**
     * Passes each liveUserInfo value through UserInfoMapper, which returns it unchanged, so
     * observers of user see the same PostUserInfo objects.
     */
    val user = Transformations.map(liveUserInfo, UserInfoMapper())

    init {
        // Warms the token at construction on an IO coroutine that nothing cancels. Request methods
        // called meanwhile run loadCurrentUserToken themselves, so they may also reach the store
        // or the remote login.
        CoroutineScope(Dispatchers.IO).launch{
            Log.d(TAG, "init")
            loadCurrentUserToken()
            // Reads the store again only for this log line; the value is not used.
            Log.d(TAG, "liveUserInfo: ${localService.getUserInfo()}")
        }
    }

    suspend fun voteEditPhoto(id: String, practicalReason: Int): Flow<Result<Void>> {
        return withContext(Dispatchers.IO) {
            val token = loadCurrentUserToken()

            // Same shape as the other request methods: load the token, wrap the remote call, route
            // its exceptions through catch, and add a logging decorator.
            val resultFlow = VoteFlow(
                ResultWrapFlow(remoteService.voteTest(token, id, practicalReason))
                    .catch(ResultCatchCoroutine())
            )

            resultFlow
        }
    }

    suspend fun postEditPhoto(
        desc: String,
        title: String,
        image: Bitmap,
    ): Flow<Result<PostPhotoResult>> {
        return withContext(Dispatchers.IO) {

            // The bitmap is compressed to JPEG bytes before upload, matching the image/jpeg type
            // the request body declares below.
            val bytes = BitmapUtils.compressToSize(image, 100, Bitmap.CompressFormat.JPEG)

            val requestBody = bytes.toRequestBody("image/jpeg".toMediaType())

            // Sends the bytes as the multipart field named file, with a fixed file name.
            val imgFilePart = MultipartBody.Part.createFormData("file", "file_name", requestBody)

            val token = loadCurrentUserToken()

            val resultFlow = PostPhotoFlow(
                ResultWrapFlow(
                    remoteService.postTest(
                        token,
                        false,
                        desc,
                        title,
                        imgFilePart
                    )
                )
                    .catch(ResultCatchCoroutine())
            )

            resultFlow
        }
    }

    suspend fun getFlowEditPhotoList(
        lastId: String?,
        featureId: String?,
    ): Flow<Result<TestPostResult>> {
        return withContext(Dispatchers.IO) {

            val token = loadCurrentUserToken()

            val resultFlow = TestPostListFlow(
                ResultWrapFlow(remoteService.getTestFlow(token, 20, lastId, featureId))
                    .catch(ResultCatchCoroutine())
            )

            resultFlow
        }
    }

    suspend fun deleteEditPhoto(id: String): Flow<Result<Void>> {
        return withContext(Dispatchers.IO) {

            val token = loadCurrentUserToken()

            val resultFlow = DeleteEditPhotoFlow(
                ResultWrapFlow(remoteService.deleteTest(token, id))
                    .catch(ResultCatchCoroutine())
            )

            resultFlow
        }
    }

    suspend fun getMineTestPostResult(): Flow<Result<TestPostResult>> {
        return withContext(Dispatchers.IO) {

            val token = loadCurrentUserToken()

            val resultFlow = MineTestPostFlow(
                ResultWrapFlow(remoteService.getMyTests(token))
                    .catch(ResultCatchCoroutine())
            )

            resultFlow
        }
    }

    suspend fun markEditPhotoViewed(id: String): Flow<Result<Void>> {
        return withContext(Dispatchers.IO) {

            val token = loadCurrentUserToken()

            val resultFlow = MarkViewedFlow(
                ResultWrapFlow(remoteService.viewTest(token, id))
                    .catch(ResultCatchCoroutine())
            )

            resultFlow
        }
    }

    /**
     * Resolves the token in order: in-memory user, then the store, then a remote anonymous login.
     * Example: at start liveUserInfo holds the empty user, so the first call reads the store. If
     * that user is empty too, the call falls through to loadRemoteToken.
     */
    suspend fun loadCurrentUserToken(): String {
        // The !! relies on liveUserInfo never being set to null.
        var current = liveUserInfo.value!!
        if (current.isEmpty()) {
            current = localService.getUserInfo()
        }
        if (!current.isEmpty()) {
            // postValue is asynchronous, so a call right after this may still see the empty value
            // and read the store again; the token it returns is the same.
            liveUserInfo.postValue(current)
            Log.d(TAG, "loadCurrentUserToken: ${current.token!!}")
            // The !! throws if a non-empty user has a null token.
            return current.token!!
        }

        return loadRemoteToken()
    }

    /**
     * Logs in anonymously, stores the returned user and publishes it. Any failure returns an empty
     * string, which the request methods then pass on as the token.
     */
    suspend fun loadRemoteToken(): String {
        val token = withContext(Dispatchers.IO) {

            val resultFlow = ResultWrapFlow(remoteService.loginByAnonymity(mapOf("platform" to "anonymity")))
                .catch(ResultCatchCoroutine())


            // Only the first emitted Result is used; collection stops after it.
            val result = resultFlow.first()
            val remoteUserInfo = result.data

            // Needs both a Success result and non-null data; any other Result, or Success without
            // data, takes the empty-string branch.
            if (result is Result.Success && remoteUserInfo != null) {

                // Saved before publishing, so a later loadCurrentUserToken that misses the
                // in-memory value still finds this user in the store.
                localService.saveUserInfo(remoteUserInfo)

                // Publish the fetched user info on the main thread
                withContext(Dispatchers.Main) {
                    // Set synchronously, unlike the postValue in loadCurrentUserToken, so the
                    // in-memory user is updated before this method returns.
                    liveUserInfo.value = remoteUserInfo
                }

                Log.d(TAG, "loadCurrentUserToken: ${remoteUserInfo.token}")
                return@withContext remoteUserInfo.token
            } else {
                return@withContext ""
            }

        }
        // A successful login whose token is null also becomes an empty string here.
        return token ?: ""

    }

}
