/*
 * No-argument callback that finishes the activity hosting the inspiration editor fragment.
 */
package app.editor.inspiration;

import android.app.Activity;

import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final InspirationEditorFragment holder;

    public FinishActivityAction(InspirationEditorFragment editorHolder) {
        super(0);
        this.holder = editorHolder;
    }

    @Override
    public Unit invoke() {
        Activity lifecycleActivity = this.holder.getActivity();
        // getActivity returns null while the fragment is not attached. In that case nothing is
        // finished, and Unit is still returned.
        if (lifecycleActivity != null) {
            lifecycleActivity.finish();
        }
        return Unit.INSTANCE;
    }
}
