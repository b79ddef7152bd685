package app.store;

import java.util.List;

/**
 * Persistence for TopicSnapshot entries, looked up and deleted by key.
 */
public abstract class EntryDao extends ComponentHolder {

    public abstract TopicSnapshot findByKey(String etag);

    public abstract void deleteAll(List<String> keys);

    public abstract void save(TopicSnapshot entry);
}
