package app.store;

import android.content.Context;

import java.util.List;

/**
 * String-keyed ScreenKey store under "llttc". saveAll and updateAll always report true; deleteAll
 * returns the helper's result.
 */
public final class StringKeyAdStore extends StringKeyStore implements EntryProvider {
    @Override
    public ValueHolder loadById(Object key) {
        // A key that is not a String throws ClassCastException.
        String id = (String) key;
        return r.d0.e0.b.c1.m.i1.t_2.a(this, getContext(), id);
    }

    @Override
    public ScreenKey findEntry(Context context, String id) {
        return r.d0.e0.b.c1.m.i1.t_2.a(this, context, id);
    }

    @Override
    public boolean saveAll(List<ScreenKey> entries) {
        r.d0.e0.b.c1.m.i1.t_2.a(this, getContext(), entries);
        return true;
    }

    @Override
    public boolean deleteAll(List<String> ids) {
        return r.d0.e0.b.c1.m.i1.t_2.b(this, getContext(), ids);
    }

    @Override
    public boolean updateAll(List<ScreenKey> entries) {
        r.d0.e0.b.c1.m.i1.t_2.c(this, getContext(), entries);
        return true;
    }

    @Override
    public List<ScreenKey> getAllByKeys(List<String> ids) {
        return r.d0.e0.b.c1.m.i1.t_2.d(this, getContext(), ids);
    }

    @Override
    public String getStoreKey() {
        return "llttc";
    }
}
