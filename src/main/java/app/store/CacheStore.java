package app.store;

import android.content.Context;

import java.util.List;

/**
 * Every operation passes this store and its data key to a shared helper.
 */
public final class CacheStore extends StringAdCache implements EntryProvider {
    @Override
    public String getStoreKey() {
        return "rutc";
    }

    @Override
    public ValueHolder getCached(Object item) {
        String str = (String) item;
        return r.d0.e0.b.c1.m.i1.t_2.a(this, getDataKey(), str);
    }

    @Override
    public ScreenKey findEntry(Context context, String appToken) {
        return r.d0.e0.b.c1.m.i1.t_2.a(this, context, appToken);
    }

    @Override
    public boolean saveAll(List<ScreenKey> list) {
        String dataKey = getDataKey();
        r.d0.e0.b.c1.m.i1.t_2.a(this, dataKey, list);
        // saveAll and updateAll always report true; only deleteAll returns the helper's result.
        return true;
    }

    @Override
    public boolean updateAll(List<ScreenKey> list) {
        r.d0.e0.b.c1.m.i1.t_2.c(this, getDataKey(), list);
        return true;
    }

    @Override
    public boolean deleteAll(List<String> list) {
        return r.d0.e0.b.c1.m.i1.t_2.b(this, getDataKey(), list);
    }

    @Override
    public List<ScreenKey> getAllByKeys(List<String> list) {
        return r.d0.e0.b.c1.m.i1.t_2.d(this, getDataKey(), list);
    }
}
