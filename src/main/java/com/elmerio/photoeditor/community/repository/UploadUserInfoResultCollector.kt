/*
 * Handles the upload result: a success with user info resets the Glide signature, stores the
 * returned name and portrait through the repository, and emits the locally reloaded user info;
 * anything else passes through unchanged.
 */
package com.elmerio.photoeditor.community.repository

import app.bitmap.AppPrefs
import app.network.Result
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

class UploadUserInfoResultCollector(private val downstream: FlowCollector<Result<UserInfo>>, private val outer: UploadUserInfoResultFlow) : FlowCollector<Result<UserInfo>> {

    override suspend fun emit(value: Result<UserInfo>) {
        val userInfo = value.data
        val repository = outer.outer.repository

        // A success with a null body is forwarded as it is, so its data stays null.
        val result = if (value.isSuccess && userInfo != null) {
            // A new Glide signature makes cached portrait images reload
            AppPrefs.putString("glide_signature", UUID.randomUUID().toString())
            repository.updateUserNameOrPortrait(
                name = userInfo.name,
                portrait = userInfo.portrait
            )
            Result.Success(repository.localService.loadUserInfo())
        } else {
            value
        }

        downstream.emit(result)
    }

}
