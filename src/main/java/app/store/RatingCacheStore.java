/*
 * String-keyed store of ScreenKey entries under the store key "ratc". Every lookup, save, update,
 * delete, clear and list call passes this store and a Context to TopicConfigTable: getContext()
 * for repository methods, and the caller's context for findEntry. saveAll and updateAll return
 * true whatever the table does, while deleteAll and clear return the table's result.
 */
package app.store;

import android.content.Context;

import java.util.List;

public final class RatingCacheStore extends StringAdStore implements EntryProvider {
    @Override
    public ScreenKey findItem(String keyData) {
        String str = (String) keyData;
        return TopicConfigTable.find(this, getContext(), str);
    }

    @Override
    public ScreenKey findEntry(Context context, String source) {
        return TopicConfigTable.find(this, context, source);
    }

    @Override
    public boolean saveAll(List<ScreenKey> events) {
        TopicConfigTable.save(this, getContext(), events);
        return true;
    }

    @Override
    public boolean deleteAll(List<String> entries) {
        return TopicConfigTable.delete(this, getContext(), entries);
    }

    @Override
    public boolean updateAll(List<ScreenKey> events) {
        TopicConfigTable.update(this, getContext(), events);
        return true;
    }

    @Override
    public List<ScreenKey> getAllByKeys(List<String> entries) {
        return TopicConfigTable.getAllByKeys(this, getContext(), entries);
    }

    @Override
    public String getStoreKey() {
        return "ratc";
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
