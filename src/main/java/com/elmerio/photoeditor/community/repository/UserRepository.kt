/*
 * Acts as the single access point for the community user and posts. It joins a remote service, a
 * local store and WorkManager, and keeps the current user in _liveUserInfo, which is exposed
 * read-only as liveUserInfo. Most remote calls first get a token from loadCurrentUserToken, which
 * tries memory, then local storage, then an anonymous login. Like, dislike and view actions are
 * written locally first and then sent through putActionToRemote, where a failure runs the error
 * action the caller supplied. At construction an IO coroutine restores the token, clears the
 * previous day's posts on the day's first run and re-enqueues any actions not yet reported.
 */
package com.elmerio.photoeditor.community.repository

import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.bitmap.DistinctLiveData
import app.network.PageListing
import app.network.Result
import app.network.ResultCatchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * The services and the application are internal, so they are visible to the whole module and not
 * just to this class.
 */
class UserRepository(
    internal val remoteService: UserService,
    internal val localService: UserLocalService,
    internal val application: Application,
) {

    /**
     * Each derived string serves as both the WorkManager tag and the unique work name. For
     * example, likeWorkerTag is "user_worker_tag_like".
     */
    val userWorkerTag = "user_worker_tag"
    val likeWorkerTag = "${userWorkerTag}_like"
    val viewWorkerTag = "${userWorkerTag}_view"
    val portraitWorkerTag = "${userWorkerTag}_portrait"

    /**
     * Starts at EMPTY_USER_INFO, so its value is non-null from the start, which the value!! in
     * loadCurrentUserToken relies on.
     */
    internal val _liveUserInfo: MutableLiveData<UserInfo> = DistinctLiveData(UserInfo.EMPTY_USER_INFO)

    /**
     * Shared by all three report workers, so none of them runs until a network connection exists.
     */
    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * The identity map hands out a LiveData that callers cannot set. It follows _liveUserInfo only
     * while it has active observers.
     */
    val liveUserInfo: LiveData<UserInfo> = Transformations.map(_liveUserInfo) {
        it
    }

    private val userPostRemoteDataSource: UserPostRemoteDataSource


    /**
     * The startup work runs on an IO coroutine, so construction does not block. The token is
     * loaded first, so the later steps find the user already stored.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            Log.d("UserRepository", "init start: ")
            loadCurrentUserToken()
            Log.d("UserRepository", ": ${localService.loadUserInfo()}")
            clearPreDayData()
            enqueueUnReportRequest()
        }

        userPostRemoteDataSource = UserPostRemoteDataSource(localService, this)
    }

    /**
     * Page token used by loadAllPostByFlow. If it is empty after the first load has emitted, no
     * further page is requested.
     */
    internal var preToken = ""

    var isFirstLoadAllPost = true

    /*初始化将未上传的操作重新加入*/
    private fun enqueueUnReportRequest() {

        // Only non-empty unreported lists cause a worker to be enqueued, so a clean start enqueues
        // nothing.
        val hasReportLikedIds = localService.loadUnReportLikedPostIds().isNotEmpty()
        val hasReportViewdIds = localService.loadUnReportViewedPostIds().isNotEmpty()
        if (hasReportLikedIds) enqueueReportLikedWorker()
        if (hasReportViewdIds) enqueueReportViewedWorker()

        val portrait = localService.loadUserInfo().portrait
        if (!portrait.isNullOrEmpty() && !portrait.startsWith("http", true)) {
            //需要上传头像
            enqueueReportPortraitWorker()
        }

    }

    private fun deletePreDayUserPost() {
        localService.deletePreDayUserPosts()
    }

    private fun isTodayFirst(): Boolean {
        return localService.isTodayFirst()
    }

    /**
     * Reified, so the worker class is chosen at each call site. With LINEAR backoff, retries wait
     * about 10, 20, 30 minutes and so on after each failed run.
     */
    private inline fun <reified T : ListenableWorker> createOneTimeWorkRequest(
        constraints: Constraints,
        tag: String
    ): OneTimeWorkRequest {
        return OneTimeWorkRequestBuilder<T>()
            .setConstraints(constraints)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10L,
                TimeUnit.MINUTES
            )
            .addTag(tag)
            .build()
    }


    /*注册 ReportLikePostWorker*/
    internal fun enqueueReportLikedWorker() {
        // REPLACE cancels any pending job with the same name, so at most one like-report job is
        // queued at a time.
        val request = createOneTimeWorkRequest<ReportLikePostWorker>(constraints, likeWorkerTag)
        WorkManager.getInstance(application)
            .enqueueUniqueWork(likeWorkerTag, ExistingWorkPolicy.REPLACE, request)
    }

    /*注册 ReportViewPostWorker*/
    internal fun enqueueReportViewedWorker() {
        val request = createOneTimeWorkRequest<ReportViewPostWorker>(constraints, viewWorkerTag)
        WorkManager.getInstance(application)
            .enqueueUniqueWork(viewWorkerTag, ExistingWorkPolicy.REPLACE, request)
    }

    /*注册 ReportUserPhotoPostWorker*/
    internal fun enqueueReportPortraitWorker() {
        val request = createOneTimeWorkRequest<ReportUserPhotoPostWorker>(constraints, portraitWorkerTag)
        WorkManager.getInstance(application)
            .enqueueUniqueWork(portraitWorkerTag, ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Wraps one id in a one-element list, so single and batch reports share the same body type.
     */
    private fun createPostIdBody(postId: String): PostIdsBody {
        return createPostIdBody(listOf(postId))
    }

    private fun createPostIdBody(list: List<String>): PostIdsBody {
        return PostIdsBody(list)
    }

    //后台上传服务连接
    suspend fun putActionToRemote(
        body: PostIdsBody,
        request: (String, PostIdsBody) -> Flow<Response<Void>>,
        localAction: (Array<String>) -> Unit,
        errorAction: () -> Unit,
    ) {
        // collect suspends until the request flow completes. A success marks the ids reported
        // locally; an error runs errorAction, which queues the worker that retries.
        val token = loadCurrentUserToken()
        // Each Result goes to handlePutActionResult, which decides between the local success mark
        // and the error action.
        request.invoke(token, body).toResult().catch(ResultCatchCoroutine(null)).collect {
            handlePutActionResult(it, body, localAction, errorAction)
        }
    }

    //点赞：带后台上传
    suspend fun likePost(postId: String) {
        // The local mark is written before the network call, so it is kept even if the upload
        // fails.
        withContext(Dispatchers.IO) {
            localService.markPostLiked(arrayOf(postId), 2)
            val body = createPostIdBody(postId)
            putActionToRemote(
                body,
                LikePostFunction(remoteService),
                LikeReportLikedFunction(localService),
                EnqueueReportLikedWorkerAction(this@UserRepository)
            )
        }
    }

    //不喜欢：带后台上传
    suspend fun dislikePost(postId: String) {
        withContext(Dispatchers.IO) {
            localService.markPostLiked(arrayOf(postId), 1)
            val body = createPostIdBody(postId)
            putActionToRemote(
                body,
                DislikePostFunction(remoteService),
                DislikeReportLikedFunction(localService),
                DislikePostNoOpAction
            )
        }
    }

    //跳过 直接在本地标记
    suspend fun skipPost(postId: String) {
        // Local only: no remote request and no worker is involved.
        withContext(Dispatchers.IO) {
            localService.markPostLiked(arrayOf(postId), 3)
        }
    }


    suspend fun bindByAccount(platform: String, socialThirdAccountInfo: SocialThirdAccountInfo): Flow<Result<UserInfo>> {
        return withContext(Dispatchers.IO) {
            val token = loadCurrentUserToken()
            val body = LoginRequestBody(platform, socialThirdAccountInfo)
            uploadAccount(token, body, BindAccountFunction(remoteService))
        }
    }

    suspend fun loginByAccount(platform: String, socialThirdAccountInfo: SocialThirdAccountInfo): Flow<Result<UserInfo>> {
        return withContext(Dispatchers.IO) {
            val token = loadCurrentUserToken()
            val body = LoginRequestBody(platform, socialThirdAccountInfo)
            uploadAccount(token, body, remoteService::login)
        }
    }

    suspend fun uploadAccount(
        token: String,
        body: LoginRequestBody,
        request: (String, LoginRequestBody) -> Flow<Response<UserInfo>>
    ): Flow<Result<UserInfo>> {
        // Error, Loading and Empty pass through unchanged. A Success with non-null data is first
        // saved locally and pushed to liveUserInfo, then re-emitted.
        return request.invoke(token, body).toResult().map {
            when (it) {
                is Result.Error -> it
                is Result.Loading -> it
                is Result.Empty -> it
                is Result.Success -> {
                    val userInfo = it.data
                    if (userInfo != null) {
                        saveUserInfoToLocal(userInfo)
                    }
                    Result.Success(data = userInfo)
                }
            }
        }
    }

    //浏览：带后台上传
    suspend fun viewedPost(postId: String) {
        withContext(Dispatchers.IO) {
            localService.markPostViewed(postId)
            val body = createPostIdBody(postId)
            putActionToRemote(
                body,
                ViewedPostPutPostView(remoteService),
                ViewedPostReportViewed(localService),
                ViewedPostEnqueueWorker(this@UserRepository)
            )
        }
    }


    /**
     * Lookup order is memory, then local storage, then an anonymous remote login. postValue is
     * used because callers run on IO threads. If the remote login fails, the result is "".
     */
    suspend fun loadCurrentUserToken(): String {
        var userInfo = _liveUserInfo.value!!
        if (userInfo.isEmpty) userInfo = localService.loadUserInfo()
        if (!userInfo.isEmpty) {
            _liveUserInfo.postValue(userInfo)
            return userInfo.token!!
        }
        return loadRemoteToken()
    }

    suspend fun loadUserInfo(): Flow<Result<UserInfo>> {
        return withContext(Dispatchers.IO) {
            remoteService.loadProfile(accessToken = loadCurrentUserToken())
                .toResult()
                .catch {
                    emit(Result.Error(it.message ?: ""))
                }
                .map {
                    // Any result whose isSuccess is false, including errors caught above, is
                    // replaced by a Success carrying the locally stored user.
                    if (!it.isSuccess) {
                        Result.Success(localService.loadUserInfo())
                    } else {
                        it.data?.let { userInfo -> saveUserInfoToLocal(userInfo) }
                        it
                    }
                }
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    suspend fun clearPreDayData() {
        // Returns at once unless localService reports this is the day's first run. In that case
        // the previous day's posts are removed before the new fetch.
        if (!isTodayFirst()) return
        Log.d("WorkManagerInitializer", "onCreate: isFirstSession")
        deletePreDayUserPost()

        // The flow has to be collected for the fetch to run; the first posts' pictures are preloaded.
        loadAllPostByFlow().collect(ClearPreDayDataCollector(this))
    }

    suspend fun loadRemoteToken(): String {
        val token = withContext(Dispatchers.IO) {
            // first() takes only the first result. An error, a non-success result or null data
            // makes the token "", and a null token also becomes "".
            val result = remoteService.loginByAnonymity().toResult()
                .catch { emit(Result.Error(it.message ?: "")) }
                .first()
            val userInfo = result.data
            if (result !is Result.Success || userInfo == null) {
                return@withContext ""
            }
            saveUserInfoToLocal(userInfo)
            userInfo.token
        }
        return token ?: ""
    }

    /**
     * Local storage is written first. The LiveData is then set on Main, because setValue must run
     * on the main thread.
     */
    suspend fun saveUserInfoToLocal(userInfo: UserInfo) {
        localService.saveUserInfo(userInfo)

        withContext(Dispatchers.Main) {
            _liveUserInfo.value = userInfo
        }
    }


    suspend fun loadAllPostByFlow(): Flow<Result<CommunityPosts>> {
        return withContext(Dispatchers.IO) {
            // A page size of 30 is requested. The first emitted item clears isFirstLoadAllPost, so
            // a later call with an empty preToken yields the end flow instead of a request.
            if (isFirstLoadAllPost.not() && preToken.isEmpty()) {
                // no further page to request
                flow<Result<CommunityPosts>> { loadAllPostByFlowEnd(this) }
            } else {
                LoadAllPostsFlow(
                    LoadAllPostsToResultFlow(remoteService.queryPosts(accessToken = loadCurrentUserToken(), limit = 30, pageToken = preToken))
                        .catch {
                            emit(Result.Error(it.message ?: ""))
                        }, this@UserRepository
                )
                    .map {
                        isFirstLoadAllPost = false
                        it
                    }
            }
        }
    }

    suspend fun loadUserPostByFlow(): Flow<Result<Posts>> {
        return withContext(Dispatchers.IO) {
            // Each Retrofit response is converted with the Response toResult extension, and
            // failures go through ResultCatchCoroutine.
            remoteService.queryUserPosts(loadCurrentUserToken())
                .map { it.toResult() }
                .catch(ResultCatchCoroutine(null))
        }
    }

    /**
     * Log out current user, if network is ok login with new anonymous
     * else set empty account info to local storage
     */
    suspend fun logOut(): Flow<Result<UserInfo>> {
        return withContext(Dispatchers.IO) {
            // Observers first see EMPTY_USER_INFO, then the new anonymous user if the login
            // succeeds. The returned flow always emits Success with whatever local storage then
            // holds, which is the new user or the cleared state.
            localService.clearUserInfo()
            saveUserInfoToLocal(UserInfo.EMPTY_USER_INFO)
            val result = remoteService.loginByAnonymity()
                .map { it.toResult() }
                .catch(ResultCatchCoroutine(null)).first()
            if (result.isSuccess) {
                result.data?.let { saveUserInfoToLocal(it) }
            }
            flow { emit(Result.Success(localService.loadUserInfo())) }
        }
    }

    private fun handlePutActionResult(
        result: Result<*>,
        params: PostIdsBody,
        successAction: (Array<String>) -> Unit,
        errorAction: () -> Unit
    ) {
        // A success with an empty id list calls neither action.
        if (result.isSuccess) {
            params.postId.takeIf { it.isNotEmpty() }?.let { ids ->
                successAction(ids.toTypedArray())
            }
        } else {
            errorAction()
        }
    }

    /**
     * Both conversions map 2xx responses to Success with the body. Other responses become Error
     * with the HTTP message and body.
     */
    private fun <T> Response<T>.toResult(): Result<T> {
        return if (isSuccessful) {
            Result.Success(body())
        } else {
            Result.Error(message(), body())
        }
    }

    private fun <T> Flow<Response<T>>.toResult(): Flow<Result<T>> {
        return map {
            if (it.isSuccessful) {
                Result.Success(it.body())
            } else {
                Result.Error(it.message(), it.body())
            }
        }
    }

    suspend fun updateUserNameOrPortrait(name: String?, portrait: String?) {
        // Null or empty arguments leave that field unchanged. For example, name "A" with portrait
        // null over the stored name "B" changes only the name and saves.
        if (name.isNullOrEmpty() && portrait.isNullOrEmpty()) return

        val userInfo = localService.loadUserInfo()
        if (userInfo.name == name && userInfo.portrait == portrait) return

        if (!name.isNullOrEmpty()) userInfo.name = name
        if (!portrait.isNullOrEmpty()) userInfo.portrait = portrait

        saveUserInfoToLocal(userInfo)

    }

    suspend fun deletePost(postId: String): Flow<Result<Void>> {
        return withContext(Dispatchers.IO) {
            // The local copy is deleted before, and independently of, the remote delete.
            localService.deleteUserPostById(postId)
            remoteService.deletePost(loadCurrentUserToken(), postId).toResult()
        }
    }

    suspend fun sendPost(
        bitmap: Bitmap,
        previewBitmap: Bitmap,
        effectId: String
    ): Flow<Result<Post>> {
        return withContext(Dispatchers.IO) {
            sendPostRequest(bitmap, previewBitmap, effectId)
        }
    }

    suspend fun reportPost(postId: String): Flow<Result<Void>> {
        return withContext(Dispatchers.IO) {
            remoteService.reportPost(loadCurrentUserToken(), postId).toResult()
        }
    }

    suspend fun reportLikePosts(postId: List<String>): Flow<Result<Void>> {
        return withContext(Dispatchers.IO) {
            remoteService.putLikePost(loadCurrentUserToken(), createPostIdBody(postId)).toResult()
        }
    }

    suspend fun reportViewPosts(list: List<String>): Flow<Result<Void>> {
        // Unlike its siblings it has no withContext, so it runs on the caller's dispatcher.
        return remoteService.putPostView(loadCurrentUserToken(), createPostIdBody(list)).toResult()
    }

    suspend fun uploadUserInfo(name: String?, bitmap: Bitmap?): Flow<Result<UserInfo>> {
        return withContext(Dispatchers.IO) {
            // Bitmap overload: note that the argument order is swapped into the helper as (bitmap,
            // name).
            uploadUserInfoFlow(bitmap, name)
        }
    }

    suspend fun uploadUserInfo(name: String?, text: String?): Flow<Result<UserInfo>> {
        return withContext(Dispatchers.IO) {
            // String overload: the user-info upload is built from the text and the name, and
            // returned as a flow.
            UploadUserInfoFlow(this@UserRepository, text, name).toFlow()
        }
    }

    fun loadAllPosts(): PageListing<UserPost> {
        // Delegates to the data source created in init, which was given this repository.
        val page = userPostRemoteDataSource.loadAllUnViewedPosts()
        return page
    }

    fun loadUserPosts(): LiveData<PagedList<Post>> {
        return userPostRemoteDataSource.loadUserPosts()
    }


}
