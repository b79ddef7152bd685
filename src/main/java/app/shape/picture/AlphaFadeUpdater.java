/*
 * Callback that takes a fraction and a value, both as Number, and writes into two shared float
 * holders. The value is copied straight into valueRef, while alphaRef only ever drops, so it holds
 * the lowest alpha computed so far.
 */
package app.shape.picture;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class AlphaFadeUpdater extends Lambda implements Function2 {
    public final Ref.FloatRef alphaRef;
    public final Ref.FloatRef valueRef;

    public AlphaFadeUpdater(Ref.FloatRef alphaRef, Ref.FloatRef valueRef) {
        super(2);
        this.alphaRef = alphaRef;
        this.valueRef = valueRef;
    }

    @Override
    public Object invoke(Object fraction, Object value) {
        float fractionValue = ((Number) fraction).floatValue();
        float newValue = ((Number) value).floatValue();
        // Alpha falls linearly from 255 at fraction 0, so 0.5 gives 127.5 and 0.59 gives about
        // 104.5. From 0.6 on it snaps straight to 0.
        float alphaValue = fractionValue >= 0.6f ? 0.0f : (1 - fractionValue) * 255;
        // Only lower values are stored, so a later, smaller fraction cannot raise the alpha again.
        if (alphaValue < alphaRef.element) {
            alphaRef.element = alphaValue;
        }
        valueRef.element = newValue;
        return Unit.INSTANCE;
    }
}
