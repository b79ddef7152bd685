/*
 * Observer whose onChanged only casts each value to String, so a value of another type throws
 * ClassCastException; one shared INSTANCE is provided.
 */
package app.ui.login;

import androidx.lifecycle.Observer;

public final class StringObserver<T> implements Observer<Object> {
    public static final StringObserver INSTANCE = new StringObserver<>();

    @Override
    public void onChanged(Object obj) {
        String str = (String) obj;
    }
}
