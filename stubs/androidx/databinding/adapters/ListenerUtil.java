/*
 * Stands in for androidx.databinding.adapters.ListenerUtil of the data-binding adapters library
 * (androidx.databinding:databinding-adapters), which no registry here serves.
 */
package androidx.databinding.adapters;

import android.view.View;

public class ListenerUtil {
    /** Keeps the listener on the view under the key and returns the one kept before. */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T oldValue = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return oldValue;
    }
}
