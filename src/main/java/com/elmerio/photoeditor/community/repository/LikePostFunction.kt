/*
 * Adapts UserService.putLikePost into a two-argument function taking a token and a post-id body
 * and returning the service's response flow.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.flow.Flow

import retrofit2.Response

class LikePostFunction(private val service: UserService) :
    Function2<String, PostIdsBody, Flow<Response<Void>>> {

    override fun invoke(token: String, body: PostIdsBody): Flow<Response<Void>> {
        return service.putLikePost(token, body)
    }
}
