package com.elmerio.photoeditor.community.repository

import s.a0

/** Puts the profile with the current user's token, the name and the portrait part. */
internal suspend fun UserRepository.putUserProfile(
    name: String,
    portrait: a0.c?,
) = remoteService.putProfile(
    loadCurrentUserToken(),
    name,
    portrait,
)
