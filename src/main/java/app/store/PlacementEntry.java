package app.store;

public final class PlacementEntry extends ValueHolder<String> {
    public final Destination type;

    public final String label;

    public final PriorityTable priorityTable;

    public final boolean enabled;

    /**
     * All fields are fixed at construction; the priority table is stored as given.
     */
    public PlacementEntry(String str, Destination destination, String str2, PriorityTable priorityTable, boolean z) {
        super(str);
        this.type = destination;
        this.label = str2;
        this.priorityTable = priorityTable;
        this.enabled = z;
    }

    /**
     * A null value reads as the empty string.
     */
    public final String getSafeKey() {
        String str = this.value;
        return str == null ? "" : str;
    }

    public final PriorityTable getPriorityTable() {
        return this.priorityTable;
    }
}
