/*
 * Serves EntryProvider lookups and the bulk save, update, delete, get and clear calls by
 * forwarding each one to TopicConfigTable. Every call passes this store and a context. Its store
 * key is the fixed literal rutc.
 */
package app.store;

import android.content.Context;

import java.util.List;

public final class CacheStore extends StringAdCache implements EntryProvider {
    @Override
    public String getStoreKey() {
        return "rutc";
    }

    @Override
    public ScreenKey findItem(String item) {
        String str = (String) item;
        return TopicConfigTable.find(this, getContext(), str);
    }

    /**
     * Unlike the other methods, this one uses the caller's context rather than getContext().
     */
    @Override
    public ScreenKey findEntry(Context context, String appToken) {
        return TopicConfigTable.find(this, context, appToken);
    }

    @Override
    public boolean saveAll(List<ScreenKey> list) {
        // saveAll and updateAll return true whenever the TopicConfigTable call returns without
        // throwing.
        TopicConfigTable.save(this, getContext(), list);
        return true;
    }

    @Override
    public boolean updateAll(List<ScreenKey> list) {
        TopicConfigTable.update(this, getContext(), list);
        return true;
    }

    @Override
    public boolean deleteAll(List<String> list) {
        return TopicConfigTable.delete(this, getContext(), list);
    }

    @Override
    public List<ScreenKey> getAllByKeys(List<String> list) {
        return TopicConfigTable.getAllByKeys(this, getContext(), list);
    }

    @Override
    public boolean clear() {
        return TopicConfigTable.clear(this, getContext());
    }

    @Override
    public List<ScreenKey> getAll() {
        return TopicConfigTable.getAll(this, getContext());
    }
}
