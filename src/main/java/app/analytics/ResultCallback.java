/*
 * Bridges a Boolean outcome into a WorkManager future. Invoking it completes the captured
 * CallbackToFutureAdapter completer with Result.success for true and Result.failure for false.
 */
package app.analytics;

import androidx.work.ListenableWorker;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCallback extends Lambda implements Function1 {
    public final CallbackToFutureAdapter.Completer completer;

    public ResultCallback(CallbackToFutureAdapter.Completer completer) {
        super(1);
        this.completer = completer;
    }

    @Override
    public Object invoke(Object result) {
        // Unboxing throws on a null argument, which leaves the completer unset.
        boolean isSucceed = (Boolean) result;
        if (isSucceed) {
            this.completer.set(ListenableWorker.Result.success());
        } else {
            this.completer.set(ListenableWorker.Result.failure());
        }
        return Unit.INSTANCE;
    }
}
