/*
 * Stateless RxJava Consumer kept as one shared instance; accept drops whatever value it receives.
 */
package app.billing;

import io.reactivex.functions.Consumer;

public final class CountdownErrorConsumer<T> implements Consumer {
    public static final CountdownErrorConsumer INSTANCE = new CountdownErrorConsumer<>();

    @Override
    public void accept(Object o) {
        // Errors are ignored.
    }
}
