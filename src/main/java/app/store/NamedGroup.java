/*
 * Holds a label, a PickMode and the given list wrapped in an IndexedList. The items field is read
 * directly because it has no getter.
 */
package app.store;

import java.util.List;

public final class NamedGroup<T> {
    public final String label;
    public final PickMode kind;
    public final IndexedList<T> items;

    public NamedGroup(String label, List<? extends T> list, PickMode kind) {
        this.label = label;
        this.kind = kind;
        this.items = new IndexedList<>(list);
    }

    public final String getLabel() {
        return label;
    }

    public final PickMode getKind() {
        return kind;
    }
}
