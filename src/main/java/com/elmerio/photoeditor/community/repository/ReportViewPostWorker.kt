/*
 * Background job that sends the ids of viewed posts not yet reported to the server in one batch. A
 * null list from local storage, or an empty one, ends successfully with nothing sent. The first
 * value of the report flow decides the result. On success the same ids are marked reported
 * locally. On failure the worker returns retry, and the ids stay pending for the next run.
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

class ReportViewPostWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted val parameters: WorkerParameters,
    private val userRepository: UserRepository,
    private val userLocalService: UserLocalService
) : CoroutineWorker(context, parameters) {
    @AssistedInject.Factory
    interface Factory : WorkerCreator

    override suspend fun doWork(): Result {
        Log.d("ReportViewPostWorker", "doWork: ")

        val unReportViewedPostIds: List<String> =
            userLocalService.loadUnReportViewedPostIds() ?: return Result.success()
        val result = if (unReportViewedPostIds.isNotEmpty()) {
            userRepository.reportViewPosts(unReportViewedPostIds).first().let {
                if (it.isSuccess) {
                    // Marks exactly the ids just sent, spread into the vararg call.
                    userLocalService.reportViewed(*unReportViewedPostIds.toTypedArray())
                    Result.success()
                } else Result.retry()
            }
        } else {
            Result.success()
        }

        return result
    }
}
