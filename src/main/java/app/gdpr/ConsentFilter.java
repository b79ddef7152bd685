/*
 * RxJava predicate that passes a Boolean only when GdprManager has no user state yet or its state
 * differs, so a repeat of the same value is filtered out.
 */
package app.gdpr;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentFilter<T> implements Predicate {
    public static final ConsentFilter instance = new ConsentFilter<>();

    @Override
    public boolean test(Object o) {
        Boolean it = (Boolean) o;
        return GdprManager.INSTANCE.getUserState() == null
                || !Intrinsics.areEqual(GdprManager.INSTANCE.getUserState(), it);
    }
}
