/*
 * Keyed placement record on ValueHolder: the key becomes the holder's value, stored next to a
 * destination, label, priority table and enabled flag.
 */
package app.store;

public final class PlacementEntry extends ValueHolder<String> {
    public final Destination type;

    public final String label;

    public final PriorityTable priorityTable;

    public final boolean enabled;

    public PlacementEntry(String key, Destination destination, String label, PriorityTable priorityTable, boolean enabled) {
        super(key);
        this.type = destination;
        this.label = label;
        this.priorityTable = priorityTable;
        this.enabled = enabled;
    }

    /**
     * A null key comes back as the empty string, so callers get a non-null string key.
     */
    public final String getSafeKey() {
        String str = this.value;
        return str == null ? "" : str;
    }

    public final PriorityTable getPriorityTable() {
        return this.priorityTable;
    }
}
