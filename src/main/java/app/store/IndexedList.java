/*
 * Wraps a list by keeping the very list passed in, cast unchecked to List<T>, and forwards get and
 * size to it.
 */
package app.store;

import java.util.List;

public final class IndexedList<T> {
    public final List<T> items;

    @SuppressWarnings("unchecked")
    public IndexedList(List<? extends T> list) {
        this.items = (List<T>) list;
    }

    public final T get(int index) {
        return this.items.get(index);
    }

    public final int size() {
        return this.items.size();
    }
}
