/*
 * Versioned table that maps string keys to Counter values, whose counts are returned as
 * priorities.
 */
package app.store;

import java.util.Map;

public final class PriorityTable {
    public final int version;
    public final Map<String, Counter> priorities;

    public PriorityTable(int version, Map<String, Counter> priorities) {
        this.version = version;
        this.priorities = priorities;
    }

    public final int getVersion() {
        return this.version;
    }

    public final int getPriority(String key) {
        // A null key throws on length().
        if (key.length() > 0) {
            Counter counter = priorities.get(key);
            if (counter != null) {
                return counter.count;
            }
        }
        // Returns -1 for an empty key, an absent key or a null counter; otherwise the counter's
        // count.
        return -1;
    }
}
