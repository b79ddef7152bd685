package app.store;

/**
 * The key is fixed at construction. Its type is the repository's key type K.
 */
public abstract class ValueHolder<T> {
    public final T value;

    public ValueHolder(T key) {
        this.value = key;
    }
}
