/*
 * String-keyed holder of a topic list. getSafeKey maps a null key to the empty string, and
 * getTopics returns the stored list field itself.
 */
package app.store;

import java.util.List;

public final class TopicEntry extends ValueHolder<String> {
    public final List<String> topics;

    public TopicEntry(String key, List<String> topics) {
        super(key);
        this.topics = topics;
    }

    public final String getSafeKey() {
        String str = this.value;
        return str == null ? "" : str;
    }

    public final List<String> getTopics() {
        return this.topics;
    }
}
