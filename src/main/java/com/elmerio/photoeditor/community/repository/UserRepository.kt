package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.Response

class UserRepository {
    private var preToken = ""
    private var isFirstLoadAllPost = true

    suspend fun loadAllPostByFlow() = if (isFirstLoadAllPost.not() && preToken.isEmpty()) {
        // no further page to request
        flow<Result<CommunityPosts>> { }
    } else {
        remoteService.queryPosts(token = loadCurrentUserToken(), limit = 30, preToken = preToken)
            .toResult()
            .catch {
                emit(Result.Error(it.message ?: ""))
            }
            .map {
                // Runs after catch, so an emitted error also ends the first load; while preToken
                // stays empty, later calls return an empty flow.
                isFirstLoadAllPost = false
                it
            }
    }

    suspend fun loadUserInfo(): Flow<Result<UserInfo>> {
        return remoteService.loadProfile(token = loadCurrentUserToken())
            .toResult()
            .catch {
                emit(Result.Error(it.message ?: ""))
            }
            .map {
                // A failed or thrown request falls back to locally stored info, still reported as
                // Success.
                if (!it.isSuccess) {
                    Result.Success(localService.loadUserInfo())
                } else {
                    // Only a non-null body from a successful response is cached locally.
                    it.data?.let { userInfo -> saveUserInfoToLocal(userInfo) }
                    it
                }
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
}
