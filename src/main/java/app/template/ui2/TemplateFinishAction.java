package app.template.ui2;

import android.app.Activity;

import com.elmerio.photoeditor.ui.template.TemplateHomeFragment;

import r.r_2;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the host activity when the template screen exits.
 */
public final class TemplateFinishAction extends l_2 implements kotlin.jvm.functions.Function0 {
    public final TemplateHomeFragment.ExitCallback owner;

    public TemplateFinishAction(TemplateHomeFragment.ExitCallback exitCallback) {
        super(0);
        this.owner = exitCallback;
    }

    @Override
    public Object invoke() {
        Activity lifecycleActivity = this.owner.fragment.getActivity();
        // A detached fragment has no activity. In that case nothing happens.
        if (lifecycleActivity != null) {
            lifecycleActivity.finish();
        }
        return r_2.a;
    }
}
