/*
 * Touch listener on the portrait preview content that mirrors touch state onto the pressed state
 * of the fragment's hint text view.
 */
package app.cutout.edit;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.databinding.CutoutEditFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PortraitTouchListener implements View.OnTouchListener {
    public final PortraitResultObserver owner;

    public PortraitTouchListener(PortraitResultObserver portraitResultObserver) {
        this.owner = portraitResultObserver;
    }

    // Shows the portrait label as pressed while the preview is touched
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Integer num;
        if (motionEvent != null) {
            num = Integer.valueOf(motionEvent.getAction());
        } else {
            num = null;
        }
        // The action codes are MotionEvent's: 0 (ACTION_DOWN) sets pressed, while 1 (ACTION_UP)
        // and 3 (ACTION_CANCEL) clear it. Moves and a null event leave the state unchanged.
        if (num == null || num.intValue() != 0) {
            if (num != null && num.intValue() == 1 || num != null && num.intValue() == 3) {
                TextView textView = ((CutoutEditFragmentBinding) this.owner.fragment.getBinding()).textHint;
                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvPortrait");
                textView.setPressed(false);
            }
        } else {
            TextView textView = ((CutoutEditFragmentBinding) this.owner.fragment.getBinding()).textHint;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvPortrait");
            textView.setPressed(true);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
