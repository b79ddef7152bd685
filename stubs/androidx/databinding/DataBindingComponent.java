/*
 * Stands in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
 * for each app (none here: the app declares no binding adapters that need one).
 */
package androidx.databinding;

public interface DataBindingComponent {
}
