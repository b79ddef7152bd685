/*
 * Runs as a WorkManager job that shows a one-time local notification for the "Name" input and
 * always reports success; `!!` throws if that input is missing.
 */
package com.elmerio.photoeditor.push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.push.PushNotifier

class OneTimePushWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        val name = inputData.getString("Name")!!
        PushNotifier.showOneTimeNotification(PushNotifier.Origin.FROM_LOCAL, name)
        return Result.success()
    }
}
