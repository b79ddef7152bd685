package com.elmerio.photoeditor.community.repository

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.WorkerCreator
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.flow.first

class ReportUserPhotoPostWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted val parameters: WorkerParameters,
    private val userRepository: UserRepository,
    private val userLocalService: UserLocalService
) : CoroutineWorker(context, parameters) {
    @AssistedInject.Factory
    interface Factory : WorkerCreator


    override suspend fun doWork(): Result {
        Log.d("ReportUserPhoto", "doWork: ")
        // A null, empty or "http"-prefixed portrait (case ignored) ends as success without any
        // upload.
        val userInfo = userLocalService.loadUserInfo()

        // Only a portrait that is not yet a remote URL needs uploading.
        return userInfo.portrait
            ?.takeIf { it.isNotEmpty() && !it.startsWith("http", true) }
            ?.let {
                // A failed upload returns retry, so a later run tries the same local portrait
                // again.
                userRepository
                    .uploadUserInfo(userInfo.name, it)
                    .first()
                    .let { r -> if (r.isSuccess) Result.success() else Result.retry() }
            } ?: Result.success()
    }


}
