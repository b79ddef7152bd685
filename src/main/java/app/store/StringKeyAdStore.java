package app.store;

import android.content.Context;

import java.util.List;

/**
 * String-keyed ScreenKey store under "llttc". saveAll and updateAll always report true; deleteAll
 * returns the helper's result.
 */
public final class StringKeyAdStore extends StringKeyStore implements EntryProvider {
    @Override
    public ScreenKey findItem(String key) {
        // A key that is not a String throws ClassCastException.
        String id = (String) key;
        return TopicConfigTable.find(this, getContext(), id);
    }

    @Override
    public ScreenKey findEntry(Context context, String id) {
        return TopicConfigTable.find(this, context, id);
    }

    @Override
    public boolean saveAll(List<ScreenKey> entries) {
        TopicConfigTable.save(this, getContext(), entries);
        return true;
    }

    @Override
    public boolean deleteAll(List<String> ids) {
        return TopicConfigTable.delete(this, getContext(), ids);
    }

    @Override
    public boolean updateAll(List<ScreenKey> entries) {
        TopicConfigTable.update(this, getContext(), entries);
        return true;
    }

    @Override
    public List<ScreenKey> getAllByKeys(List<String> ids) {
        return TopicConfigTable.getAllByKeys(this, getContext(), ids);
    }

    @Override
    public String getStoreKey() {
        return "llttc";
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
