/*
 * Concrete binding for the navigation host layout, where slot 0 is the root constraint layout and
 * slot 1 is the nav host frame, found by id. It declares no bindings to run, so executeBindings
 * only clears the dirty mask, and hasPendingBindings stays true until that happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.template.ui2.TemplateViewModel;

import photoeditor.collage.maker.photo.editor.R;

public class NavHostBinding extends NavHostBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyMask;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_host_fragment, 1);
    }

    public NavHostBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * mapBindings was asked for two slots, which matches the root plus the single id mapped above.
     */
    private NavHostBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (ConstraintLayout) objects[0], (FrameLayout) objects[1]);
        this.dirtyMask = -1;
        ConstraintLayout vContainer = (ConstraintLayout) objects[0];
        vContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * The body is empty, so when setViewModel in the base class calls it, mViewModel remains the
     * only record of the model.
     */
    @Override
    public void setHandler(@Nullable TemplateViewModel handler) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyMask = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyMask != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding as pending; executeBindings tests no bits, so
            // the 2 matters only because it is nonzero.
            this.dirtyMask = 2L;
        }
        this.requestRebind();
    }
}
