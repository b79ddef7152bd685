package app.base2;

import k.t.u0;

import n.a.o.a;
import n.a.o.b;

import r.z.c.j_2;

public class BaseViewModel extends u0 {
    @Override
    public void b() {
        this.disposables.a();
    }

    public final a disposables;

    public final void addDisposable(r.z.b.a<? extends b> function0) {
        j_2.c(function0, "disposable");
        this.disposables.b(function0.invoke());
    }

    {
        this.disposables = new a();
    }
}
