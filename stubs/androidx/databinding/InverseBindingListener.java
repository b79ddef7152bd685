/*
 * Stands in for androidx.databinding.InverseBindingListener of the data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry here serves. The one binding that
 * uses it (a two-way text binding) creates it with an empty body, so onChange does nothing by default.
 */
package androidx.databinding;

public interface InverseBindingListener {
    default void onChange() {
    }
}
