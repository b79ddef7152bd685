/*
 * String value with a label and an enabled flag. A null label is stored as "", and getValue
 * returns "" for a null value.
 */
package app.store;

public final class NamedKey extends ValueHolder<String> {
    public final boolean enabled;
    public final String label;

    public NamedKey(String value, String label, boolean enabled) {
        super(value);
        this.enabled = enabled;
        this.label = label == null ? "" : label;
    }

    public final String getValue() {
        return value == null ? "" : value;
    }
}
