package app.ui.login;

import k.t.j0;

/**
 * shared observer that discards every value; a non-String value fails the cast
 */
public final class StringObserver<T> implements j0 {
    public static final StringObserver INSTANCE = new StringObserver<>();

    @Override
    public void a(Object obj) {
        String str = (String) obj;
    }
}
