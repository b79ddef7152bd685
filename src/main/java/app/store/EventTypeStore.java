package app.store;

import android.content.Context;

import java.util.List;

/**
 * Integer-keyed event store; every operation hands this store and its database to the shared
 * helpers.
 */
public final class EventTypeStore extends IntAdCache implements EventSource {
    @Override
    public ValueHolder loadById(Object keyData) {
        // Keys must be Integer; any other type throws ClassCastException.
        Integer num = (Integer) keyData;
        return r.d0.e0.b.c1.m.i1.t_2.a(this, getDatabase(), num);
    }

    @Override
    public AdRecord findBehaviour(Context context, Integer source) {
        return r.d0.e0.b.c1.m.i1.t_2.a(this, context, source);
    }

    @Override
    public String getSourceName() {
        // Fixed source name; it differs from the one NativeLifecycleStore returns.
        return "oet";
    }

    @Override
    public boolean saveAll(List<AdRecord> events) {
        r.d0.e0.b.c1.m.i1.t_2.a(this, getDatabase(), events);
        // Always reports true; the helper's outcome is not checked.
        return true;
    }

    @Override
    public boolean deleteAll(List<Integer> entries) {
        return r.d0.e0.b.c1.m.i1.t_2.b(this, getDatabase(), entries);
    }

    @Override
    public boolean clear() {
        return r.d0.e0.b.c1.m.i1.t_2.a(this, getDatabase());
    }

    @Override
    public boolean updateAll(List<AdRecord> events) {
        r.d0.e0.b.c1.m.i1.t_2.c(this, getDatabase(), events);
        // Always reports true, as saveAll does.
        return true;
    }

    @Override
    public List<AdRecord> getAll() {
        return r.d0.e0.b.c1.m.i1.t_2.b(this, getDatabase());
    }

    @Override
    public List<AdRecord> getAllByKeys(List<Integer> entries) {
        return r.d0.e0.b.c1.m.i1.t_2.d(this, getDatabase(), entries);
    }
}
