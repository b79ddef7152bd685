/*
 * Repository of screen keys stored under the store key "dtc". Every data operation is delegated to
 * TopicConfigTable with this store and a context. saveAll and updateAll report true whatever the
 * table does, while deleteAll and clear pass on the table's own result.
 */
package app.store;

import android.content.Context;
import java.util.List;

public final class DtcStore extends StringNameStore implements EntryProvider {
    @Override
    public ScreenKey findItem(String key) {
        String code = (String) key;
        return TopicConfigTable.find(this, getContext(), code);
    }

    /**
     * Same lookup as findItem, but against the context passed in instead of this store's
     * getContext().
     */
    @Override
    public ScreenKey findEntry(Context context, String code) {
        return TopicConfigTable.find(this, context, code);
    }

    @Override
    public boolean saveAll(List<ScreenKey> items) {
        TopicConfigTable.save(this, getContext(), items);
        return true;
    }

    @Override
    public boolean deleteAll(List<String> keys) {
        return TopicConfigTable.delete(this, getContext(), keys);
    }

    @Override
    public boolean updateAll(List<ScreenKey> items) {
        TopicConfigTable.update(this, getContext(), items);
        return true;
    }

    @Override
    public List<ScreenKey> getAllByKeys(List<String> keys) {
        return TopicConfigTable.getAllByKeys(this, getContext(), keys);
    }

    @Override
    public String getStoreKey() {
        return "dtc";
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
