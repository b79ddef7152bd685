package app.editor.inspiration;

import android.app.Activity;

import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;

import r.r_2;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback that closes the host activity; does nothing once the fragment has no
 * activity.
 */
public final class FinishActivityAction extends l_2 implements kotlin.jvm.functions.Function0 {
    public final InspirationEditorFragment.EditorHolder holder;

    public FinishActivityAction(InspirationEditorFragment.EditorHolder editorHolder) {
        super(0);
        this.holder = editorHolder;
    }

    @Override
    public Object invoke() {
        Activity lifecycleActivity = this.holder.fragment.getActivity();
        if (lifecycleActivity != null) {
            lifecycleActivity.finish();
        }
        return r_2.a;
    }
}
