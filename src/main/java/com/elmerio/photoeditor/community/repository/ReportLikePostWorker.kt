/*
 * Background job that sends the locally stored liked post ids that are not yet reported to the
 * server in one batch. A null or empty id list finishes successfully with nothing sent. Only the
 * first value of the report flow is read. On success the same ids are marked reported locally.
 * Otherwise WorkManager is asked to retry, and the ids stay pending.
 */
package com.elmerio.photoeditor.community.repository

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.WorkerCreator
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.flow.first

class ReportLikePostWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted val parameters: WorkerParameters,
    private val userRepository: UserRepository,
    private val userLocalService: UserLocalService
) : CoroutineWorker(context, parameters) {
    @AssistedInject.Factory
    interface Factory : WorkerCreator

    override suspend fun doWork(): Result {
        Log.d("ReportLikePostWorker", "doWork: ")

        val unLikedPosts: List<String> =
            userLocalService.loadUnReportLikedPostIds() ?: return Result.success()
        val result = if (unLikedPosts.isNotEmpty()) {
            userRepository.reportLikePosts(unLikedPosts).first().let {
                if (it.isSuccess) {
                    // Marked only after a successful send, so a failed send leaves them for the
                    // retry.
                    userLocalService.reportLiked(*unLikedPosts.toTypedArray())
                    Result.success()
                } else Result.retry()
            }
        } else {
            Result.success()
        }

        return result
    }
}
