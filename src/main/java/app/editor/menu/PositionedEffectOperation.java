/*
 * Effect click handler that stores a list position and, when started, reports the click only if
 * the item has a downloadable.
 */
package app.editor.menu;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PositionedEffectOperation extends EffectState {
    public int position;

    public PositionedEffectOperation(EffectItem effect, int position) {
        super(effect);
        Intrinsics.checkNotNullParameter(effect, "effect");
        this.position = position;
    }

    @Override // app.editor.menu.EffectState
    public void startAction(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Items without a downloadable produce no report, and this handler calls no listener in
        // either case.
        if (this.item.downloadable != null) {
            reportClick();
        }
    }
}
