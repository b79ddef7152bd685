/*
 * Callback that ignores the fraction and stores the second argument, as a float, into a shared
 * float holder.
 */
package app.shape.picture;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FloatRefSetter extends Lambda implements Function2 {
    public final Ref.FloatRef valueRef;

    public FloatRefSetter(Ref.FloatRef valueRef) {
        super(2);
        this.valueRef = valueRef;
    }

    /**
     * The fraction is cast but not used; a non-Number in either argument throws ClassCastException
     * before the store.
     */
    @Override
    public Object invoke(Object fraction, Object value) {
        ((Number) fraction).floatValue();
        valueRef.element = ((Number) value).floatValue();
        return Unit.INSTANCE;
    }
}
