/*
 * Declares the Retrofit endpoints for the community backend: login and account binding, profile
 * read and update, actions on posts (like, dislike, view, report, delete), post upload and post
 * queries. Every endpoint except anonymous login sends the access token in the header named by
 * x_token. All but one return a Flow of Response, while queryPost is a suspend function that
 * returns its Response directly.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {
    /**
     * With no argument the body defaults to {"platform": "anonymity"}. It posts to the same path
     * as login but sends no token header.
     */
    @POST("user/login")
    fun loginByAnonymity(@Body requestBody: Map<String, String>
            = mapOf("platform" to "anonymity")): Flow<Response<UserInfo>>

    @POST("user/login")
    fun login(@Header(x_token) accessToken: String,
              @Body requestBody: LoginRequestBody): Flow<Response<UserInfo>>

    @POST("user/bind")
    fun bindAccount(@Header(x_token) accessToken: String,
                    @Body requestBody: LoginRequestBody): Flow<Response<UserInfo>>

    /**
     * Both parts default to null, and Retrofit skips null parts, so a caller can update only the
     * name or only the image.
     */
    @PUT("user/profile")
    @Multipart
    fun putProfile(@Header(x_token) accessToken: String,
                   @Part("user_name") userName: String? = null,
                   @Part image: MultipartBody.Part? = null): Flow<Response<UserInfo>>

    @GET("user/profile")
    fun loadProfile(@Header(x_token) accessToken: String): Flow<Response<UserInfo>>

    @PUT("action/like")
    fun putLikePost(@Header(x_token) accessToken: String,
                    @Body postIdsBody: PostIdsBody): Flow<Response<Void>>

    @PUT("action/dislike")
    fun putDisLikePost(@Header(x_token) accessToken: String,
                       @Body postIdsBody: PostIdsBody): Flow<Response<Void>>

    @PUT("action/view")
    fun putPostView(@Header(x_token) accessToken: String,
                    @Body postIdsBody: PostIdsBody): Flow<Response<Void>>

    @PUT("action/report/{post_id}")
    fun reportPost(@Header(x_token) accessToken: String,
                   @Path("post_id") postId: String): Flow<Response<Void>>

    @DELETE("action/delete/{post_id}")
    fun deletePost(@Header(x_token) accessToken: String,
                   @Path("post_id") postId: String): Flow<Response<Void>>

    /**
     * The type part defaults to "ptu" and edit_step is optional, but both file parts must be
     * supplied.
     */
    @Multipart
    @POST("action/post")
    fun postPost(@Header(x_token) accessToken: String,
                 @Part("type") type: String = "ptu",
                 @Part("edit_step") editStep: String? = null,
                 @Part part1: MultipartBody.Part,
                 @Part part2: MultipartBody.Part): Flow<Response<Post>>

    /**
     * Limit defaults to 20. The paging value goes out as the "token" query parameter and has no
     * default, so every call must pass one.
     */
    @GET("query/ranking")
    fun queryPosts(@Header(x_token) accessToken: String,
                   @Query(value = "limit") limit: Int = 20,
                   @Query(value = "token") pageToken: String): Flow<Response<CommunityPosts>>

    /**
     * Because this is a suspend function, it must be called from a coroutine, unlike the
     * Flow-returning calls.
     */
    @GET("query/post/{post_id}")
    suspend fun queryPost(@Header(x_token) accessToken: String,
                  @Path(value = "post_id") postId: String): Response<UserPost>

    @GET("query/my_posts")
    fun queryUserPosts(@Header(x_token) accessToken: String): Flow<Response<Posts>>
    companion object {
        // Every token-carrying endpoint above uses this header name.
        const val x_token = "X-PhotoEditor-Token"
    }
}
