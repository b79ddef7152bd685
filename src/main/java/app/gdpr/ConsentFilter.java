package app.gdpr;

import r.z.c.Intrinsics;

public final class ConsentFilter<T> implements n.a.q.e {
    public static final ConsentFilter instance = new ConsentFilter<>();

    @Override
    public boolean test(Object o) {
        Boolean it = (Boolean) o;
        return GdprManager.INSTANCE.getUserState() == null
                || !Intrinsics.areEqual(GdprManager.INSTANCE.getUserState(), it);
    }
}
