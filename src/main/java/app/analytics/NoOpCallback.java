package app.analytics;

import r.Unit;
import r.z.b.Function1;
import r.z.c.Lambda;

public final class NoOpCallback extends Lambda implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object success) {
        ((Boolean) success).booleanValue();
        return Unit.a;
    }
}
