/*
 * A two-argument function that passes each call to the service's putPostView and returns its
 * response flow.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class ViewedPostPutPostView(private val service: UserService) : (String, PostIdsBody) -> Flow<Response<Void>> by(service::putPostView) {

}
