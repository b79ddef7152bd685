/*
 * Click handling for an effect that needs no unlock: it reports the click and then passes the item
 * straight to its listener.
 */
package app.editor.menu;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FreeEffectOperation extends EffectState {
    public FreeEffectOperation(EffectItem effect) {
        super(effect);
        Intrinsics.checkNotNullParameter(effect, "effect");
    }

    @Override // app.editor.menu.EffectState
    public void startAction(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        reportClick();
        EffectItem effectItem = this.item;
        EffectItem.Listener listener = effectItem.listener;
        // With no listener attached, the click is still reported but nothing is applied.
        if (listener != null) {
            listener.onClick(effectItem);
        }
    }
}
