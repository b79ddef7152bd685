package app.bitmap;

import k.t.i0;

// Skips updates that equal the current value
public final class DistinctLiveData<T> extends i0<T> {
    public DistinctLiveData(T t) {
        super(t);
    }

    @Override
    public void a(T t) {
        if (t == null || !t.equals(a())) {
            super.a(t);
        }
    }

    @Override
    public void b(T t) {
        if (t == null || !t.equals(a())) {
            super.b(t);
        }
    }
}
