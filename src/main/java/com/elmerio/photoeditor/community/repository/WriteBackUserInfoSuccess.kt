package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Updates the local user name or portrait with each path, then emits the same path. */
internal fun Flow<String?>.writeBackUserInfoSuccess(repository: UserRepository, name: String?) = map { data ->
    repository.updateUserNameOrPortrait(name, data)
    // The update runs for null paths as well; the path is emitted unchanged.
    data
}
