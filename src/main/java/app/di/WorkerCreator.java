/*
 * Builds one worker from the app context and parameters; DaggerWorkerFactory calls it.
 */
package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerCreator {
    ListenableWorker create(Context appContext, WorkerParameters workerParameters);
}
