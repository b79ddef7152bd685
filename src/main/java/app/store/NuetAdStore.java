package app.store;

import android.content.Context;

import java.util.List;

/**
 * Integer-keyed AdRecord store named "nuet". saveAll and updateAll always report true; deleteAll
 * and clear return the helper's result.
 */
public final class NuetAdStore extends IntegerKeyStore implements BehaviourSource {
    @Override
    public ValueHolder loadById(Object key) {
        // A key that is not an Integer throws ClassCastException.
        Integer id = (Integer) key;
        return r.d0.e0.b.c1.m.i1.t_2.a(this, getContext(), id);
    }

    @Override
    public AdRecord findBehaviour(Context context, Integer id) {
        return r.d0.e0.b.c1.m.i1.t_2.a(this, context, id);
    }

    @Override
    public String getSourceName() {
        return "nuet";
    }

    @Override
    public boolean saveAll(List<AdRecord> records) {
        r.d0.e0.b.c1.m.i1.t_2.a(this, getContext(), records);
        return true;
    }

    @Override
    public boolean deleteAll(List<Integer> ids) {
        return r.d0.e0.b.c1.m.i1.t_2.b(this, getContext(), ids);
    }

    @Override
    public boolean clear() {
        return r.d0.e0.b.c1.m.i1.t_2.a(this, getContext());
    }

    @Override
    public boolean updateAll(List<AdRecord> records) {
        r.d0.e0.b.c1.m.i1.t_2.c(this, getContext(), records);
        return true;
    }

    @Override
    public List<AdRecord> getAll() {
        return r.d0.e0.b.c1.m.i1.t_2.b(this, getContext());
    }

    @Override
    public List<AdRecord> getAllByKeys(List<Integer> ids) {
        return r.d0.e0.b.c1.m.i1.t_2.d(this, getContext(), ids);
    }
}
