/*
 * No-argument callback that finishes the activity hosting the given fragment.
 */
package app.template.ui2;

import android.app.Activity;

import com.elmerio.photoeditor.ui.template.TemplateHomeFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class TemplateFinishAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final TemplateHomeFragment owner;

    public TemplateFinishAction(TemplateHomeFragment exitCallback) {
        super(0);
        this.owner = exitCallback;
    }

    @Override
    public Unit invoke() {
        // getActivity returns null once the fragment is detached; in that case the call does
        // nothing and still returns Unit.
        Activity lifecycleActivity = this.owner.getActivity();
        if (lifecycleActivity != null) {
            lifecycleActivity.finish();
        }
        return Unit.INSTANCE;
    }
}
