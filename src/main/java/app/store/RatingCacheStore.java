package app.store;

import android.content.Context;

import java.util.List;

/**
 * String-keyed store of ScreenKey entries; every operation hands this store and its database to
 * the shared helpers.
 */
public final class RatingCacheStore extends StringAdStore implements EntryProvider {
    @Override
    public ValueHolder loadById(Object keyData) {
        // Keys must be String; any other type throws ClassCastException.
        String str = (String) keyData;
        return r.d0.e0.b.c1.m.i1.t_2.a(this, getDatabase(), str);
    }

    @Override
    public ScreenKey findEntry(Context context, String source) {
        return r.d0.e0.b.c1.m.i1.t_2.a(this, context, source);
    }

    @Override
    public boolean saveAll(List<ScreenKey> events) {
        r.d0.e0.b.c1.m.i1.t_2.a(this, getDatabase(), events);
        // Always reports true; the helper's outcome is not checked.
        return true;
    }

    @Override
    public boolean deleteAll(List<String> entries) {
        return r.d0.e0.b.c1.m.i1.t_2.b(this, getDatabase(), entries);
    }

    @Override
    public boolean updateAll(List<ScreenKey> events) {
        r.d0.e0.b.c1.m.i1.t_2.c(this, getDatabase(), events);
        return true;
    }

    @Override
    public List<ScreenKey> getAllByKeys(List<String> entries) {
        return r.d0.e0.b.c1.m.i1.t_2.d(this, getDatabase(), entries);
    }

    @Override
    public String getStoreKey() {
        // Fixed key naming this store.
        return "ratc";
    }
}
