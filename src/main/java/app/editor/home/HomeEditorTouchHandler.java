package app.editor.home;

import android.view.MotionEvent;

import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment;

import r.r_2;
import kotlin.jvm.internal.Intrinsics;
import r.z.c.l_2;

/**
 * Touch callback that hands control back to the fragment's showBitmap; the event's contents are
 * never read.
 */
public final class HomeEditorTouchHandler extends l_2 implements r.z.b.l_2 {
    public final HomeEditorFragment fragment;

    public HomeEditorTouchHandler(HomeEditorFragment homeEditorFragment) {
        super(1);
        this.fragment = homeEditorFragment;
    }

    @Override
    public Object invoke(Object motionEvent) {
        Intrinsics.checkNotNullParameter((MotionEvent) motionEvent, "it");
        HomeEditorFragment.showBitmap(this.fragment);
        return r_2.a;
    }
}
