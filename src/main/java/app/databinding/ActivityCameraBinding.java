/*
 * Binding for a camera screen layout that keeps a typed reference only to its root
 * ConstraintLayout and leaves the rest of the setup to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCameraBinding extends ViewDataBinding {

    public final ConstraintLayout root;

    public ActivityCameraBinding(Object pContext, View view, int id, ConstraintLayout root, FrameLayout container) {
        super(pContext, view, id);
        this.root = root;
    }
}
