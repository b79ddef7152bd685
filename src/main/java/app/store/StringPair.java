package app.store;

/**
 * Immutable pair; name and value are fixed at construction.
 */
public final class StringPair {
    public final String name;
    public final String value;

    public  StringPair(String key, String value, boolean active) {
        super();
        this.name = key;
        this.value = value;
    }
}
