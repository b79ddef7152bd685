package app.analytics;

import androidx.work.ListenableWorker;

import r.Unit;
import r.z.b.Function1;
import r.z.c.Lambda;

public final class ResultCallback extends Lambda implements Function1 {
    public final k.h.a.b completer;

    public ResultCallback(k.h.a.b completer) {
        super(1);
        this.completer = completer;
    }

    @Override
    public Object invoke(Object result) {
        boolean isSucceed = (Boolean) result;
        if (isSucceed) {
            this.completer.a(ListenableWorker.Result.a());
        } else {
            this.completer.a(new ListenableWorker.Result.Failure());
        }
        return Unit.a;
    }
}
