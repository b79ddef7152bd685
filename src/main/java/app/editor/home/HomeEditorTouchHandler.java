/*
 * Touch callback for the home editor. It ignores what the event contains and asks the fragment to
 * show its bitmap again.
 */
package app.editor.home;

import android.view.MotionEvent;

import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeEditorTouchHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public final HomeEditorFragment fragment;

    public HomeEditorTouchHandler(HomeEditorFragment homeEditorFragment) {
        super(1);
        this.fragment = homeEditorFragment;
    }

    @Override
    public Object invoke(Object motionEvent) {
        // The cast and check throw if the argument is not a non-null MotionEvent. Apart from that,
        // the event is unused.
        Intrinsics.checkNotNullParameter((MotionEvent) motionEvent, "it");
        this.fragment.showBitmap();
        return Unit.INSTANCE;
    }
}
