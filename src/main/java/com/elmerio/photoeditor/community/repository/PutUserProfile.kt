package com.elmerio.photoeditor.community.repository

import okhttp3.MultipartBody

/** Puts the profile with the current user's token, the name and the portrait part. */
internal suspend fun UserRepository.putUserProfile(
    name: String?,
    portrait: MultipartBody.Part?,
) = remoteService.putProfile(
    loadCurrentUserToken(),
    name,
    portrait,
)
