/*
 * Turns a tick count into the remaining count as 3 minus the tick, so ticks 0, 1, 2, 3 become 3,
 * 2, 1, 0.
 */
package app.billing;

import io.reactivex.functions.Function;

public final class CountdownMapper<T, R> implements Function {
    public static final CountdownMapper INSTANCE = new CountdownMapper<>();

    @Override
    public Object apply(Object o) {
        Long it = (Long) o;
        return 3 - it;
    }
}
