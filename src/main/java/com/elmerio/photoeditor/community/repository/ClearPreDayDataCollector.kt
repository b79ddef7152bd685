/*
 * Collects post-list results and, on success only, preloads post pictures through GlideUtils using
 * the repository's application context; errors and null data or contents do nothing.
 */
package com.elmerio.photoeditor.community.repository

import app.bitmap.GlideUtils
import app.network.Result
import kotlinx.coroutines.flow.FlowCollector

class ClearPreDayDataCollector(private val owner: UserRepository) :
    FlowCollector<Result<CommunityPosts>> {

    override suspend fun emit(value: Result<CommunityPosts>) {
        if (value.isSuccess) {
            value.data?.contents?.forEachIndexed { index, post ->
                if (index > 4) {
                    return
                }
                GlideUtils.preloadUserPostPicture(owner.application, post)
            }
        }
    }
}
