package mobi.elmerio.sparkle.analytics

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.analytics.EventStore
import app.analytics.EventUploader
import app.analytics.ResultCallback
import com.google.common.util.concurrent.ListenableFuture

/**
 * The background upload scheduled by EventUploader.scheduleUploadWork: sends the stored events
 * batch by batch on the database thread and succeeds once the table is empty.
 */
class UploadPushWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val callback = ResultCallback(completer)
            EventStore.workerHandler.post { EventUploader.uploadEvents { callback.invoke(it) } }
            "upload_work_manager_tag"
        }
    }
}
