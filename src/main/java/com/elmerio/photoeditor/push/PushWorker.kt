package com.elmerio.photoeditor.push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.push.PushNotifier

/** The daily local notification, scheduled by PushNotifier.scheduleWorkers. */
class PushWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        PushNotifier.showDailyNotification(PushNotifier.Origin.FROM_LOCAL)
        return Result.success()
    }
}
