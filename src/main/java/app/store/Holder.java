/*
 * Mutable box for one value of type T, which stays null until assigned.
 */
package app.store;

public final class Holder<T> {
    public T value;
}
