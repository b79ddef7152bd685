/*
 * ViewModel base that owns a CompositeDisposable. addDisposable invokes the supplier at once and
 * keeps its subscription. onCleared disposes all of them when the ViewModel is discarded.
 */
package app.base2;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class BaseViewModel extends ViewModel {
    @Override
    protected void onCleared() {
        this.disposables.clear();
    }

    public final CompositeDisposable disposables;

    public final void addDisposable(Function0<? extends Disposable> function0) {
        Intrinsics.checkNotNullParameter(function0, "disposable");
        this.disposables.add(function0.invoke());
    }

    {
        this.disposables = new CompositeDisposable();
    }
}
