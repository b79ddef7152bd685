package app.store;

import android.content.Context;
import java.util.List;

/**
 * Stored under the key "dtc". Both saveAll and updateAll report true regardless of outcome.
 */
public final class DtcStore extends StringNameStore implements EntryProvider {
    @Override
    public ValueHolder findItem(Object key) {
        // A key that is not a String throws ClassCastException.
        String code = (String) key;
        return r.d0.e0.b.c1.m.i1.t_2.a(this, getContext(), code);
    }

    @Override
    public ScreenKey findEntry(Context context, String code) {
        return r.d0.e0.b.c1.m.i1.t_2.a(this, context, code);
    }

    @Override
    public boolean saveAll(List<ScreenKey> items) {
        r.d0.e0.b.c1.m.i1.t_2.a(this, getContext(), items);
        return true;
    }

    @Override
    public boolean deleteAll(List<String> keys) {
        return r.d0.e0.b.c1.m.i1.t_2.b(this, getContext(), keys);
    }

    @Override
    public boolean updateAll(List<ScreenKey> items) {
        r.d0.e0.b.c1.m.i1.t_2.c(this, getContext(), items);
        return true;
    }

    @Override
    public List<ScreenKey> getAllByKeys(List<String> keys) {
        return r.d0.e0.b.c1.m.i1.t_2.d(this, getContext(), keys);
    }

    @Override
    public String getStoreKey() {
        return "dtc";
    }
}
