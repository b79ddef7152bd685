/*
 * Minimal data binding for a layout whose only mapped view is its root ConstraintLayout. With no
 * id table, mapBindings is asked for a single slot, which holds the root. No variables are bound,
 * so dirtyFlags only marks a pending rebind: invalidateAll sets it and executeBindings clears it.
 */
package app.ads.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintBinding extends ViewBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public ConstraintBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        this.dirtyFlags = -1L;
        // Slot 0 is the root, and a count of 1 leaves no room for other views.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
