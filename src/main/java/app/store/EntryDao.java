package app.store;

import java.util.List;

/**
 * Persistence for ConfigSnapshot2 entries, looked up and deleted by key.
 */
public abstract class EntryDao extends ComponentHolder {

    public abstract ConfigSnapshot2 findByKey(String etag);

    public abstract void deleteAll(List<String> keys);

    public abstract void save(ConfigSnapshot2 entry);
}
