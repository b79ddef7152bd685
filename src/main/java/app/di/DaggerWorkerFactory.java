/*
 * WorkManager factory that creates workers through WorkerCreator providers injected as a map keyed
 * by worker class. createWorker resolves the requested class name, picks the first map entry whose
 * key is that class or a subclass of it, and asks that entry's creator for the worker. Any
 * throwable raised along the way, such as a class-loading failure, is rethrown without being
 * wrapped.
 */
package app.di;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DaggerWorkerFactory extends WorkerFactory {
    public final Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>> workerFactories;

    public DaggerWorkerFactory(Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>> workerFactories) {
        super();
        Intrinsics.checkNotNullParameter(workerFactories, "workerFactories");
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Object candidate;
        Provider creator;
        ListenableWorker listenableWorker = null;
        try {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
            Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
            // Logs every requested class name at debug level before the lookup.
            Log.d("DaggerWorkerFactory", "createWorker: " + workerClassName);
            Iterator it = this.workerFactories.entrySet().iterator();
            do {
                if (!it.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = it.next();
            } while (!Class.forName(workerClassName).isAssignableFrom((Class) ((Map.Entry) candidate).getKey()));
            Map.Entry entry = (Map.Entry) candidate;
            if (entry != null) {
                creator = (Provider) entry.getValue();
            } else {
                creator = null;
            }
            // With no matching entry or a null creator the method returns null, which WorkManager
            // treats as a signal to fall back to its default factory.
            if (creator != null) {
                WorkerCreator workerCreator = (WorkerCreator) creator.get();
                if (workerCreator != null) {
                    listenableWorker = workerCreator.create(appContext, workerParameters);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
        return listenableWorker;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
