/*
 * RxJava error consumer that logs one fixed GDPR error line, ignoring the throwable; shared
 * through instance.
 */
package app.gdpr;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ConsentErrorHandler<T> implements Consumer {
    public static final ConsentErrorHandler instance = new ConsentErrorHandler<>();

    @Override
    public void accept(Object throwable) {
        Log.e("Gdpr", "gdpr setGdprUser error");
    }
}
