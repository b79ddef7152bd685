package com.elmerio.photoeditor.community.repository

import app.network.Result
import app.network.ResultCatchCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.Response

class UserRepository {

    private fun <T> Response<T>.toResult(): Result<T>{
        return if(isSuccessful){
            Result.Success(body())
        }else{
            Result.Error(message(), body())
        }
    }

    suspend fun loadUserPostByFlow(): Flow<Result<Posts>> {
        return remoteService.queryUserPosts(loadCurrentUserToken())
            .map { it.toResult() }
            .catch(ResultCatchCoroutine(null))
    }

    /**
     * Log out current user, if network is ok login with new anonymous
     * else set empty account info to local storage
     */
    suspend fun logOut(): Flow<Result<UserInfo>>{
        localService.clearUserInfo()
        // Empty info is stored before the network call, so local storage stays logged out if
        // anonymous login fails.
        saveUserInfoToLocal(UserInfo.EMPTY_USER_INFO)
        val result = remoteService.loginByAnonymity()
            .map { it.toResult() }
            .catch(ResultCatchCoroutine(null)).first()
        if(result.isSuccess()){
            result.data?.let { saveUserInfoToLocal(it) }
        }
        // Emits Success even when anonymous login failed; the caller then gets the empty user info
        // saved above.
        return flow { emit(Result.Success(localService.loadUserInfo())) }
    }

    private fun handlePutActionResult(
        result: Result<*>,
        params: PostIdsBody,
        successAction: (Array<out String>) -> Unit,
        errorAction: () -> Unit
    ) {
        if (result.isSuccess()) {
            // A null or empty id list skips successAction; errorAction runs only on a failed
            // result.
            params.postId?.takeIf { it.isNotEmpty() }?.let { ids ->
                successAction(ids.toTypedArray())
            }
        } else {
            errorAction()
        }
    }
}
