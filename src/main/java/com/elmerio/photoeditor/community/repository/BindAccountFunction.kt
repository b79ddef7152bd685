/*
 * Adapts UserService.bindAccount into a two-argument function that passes the token and login body
 * through and returns the service's flow unchanged.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.flow.Flow

import retrofit2.Response

class BindAccountFunction(private val service: UserService) :
    Function2<String, LoginRequestBody, Flow<Response<UserInfo>>> {

    override fun invoke(token: String, body: LoginRequestBody): Flow<Response<UserInfo>> {
        return service.bindAccount(token, body)
    }
}
