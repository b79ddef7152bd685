/*
 * Concrete binding for a text stroke layout with no variables: it maps two slots, the root
 * ConstraintLayout and the view with id text_stoke, hands them to ViewTextStokeBinding and keeps
 * one dirty bit. invalidateAll sets that bit and requests a rebind, hasPendingBindings reports it,
 * and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class ViewTextStokeBindingImpl extends ViewTextStokeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // text_stoke takes slot 1 and slot 0 is the root, which makes the two slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.text_stoke, 1);
    }

    public ViewTextStokeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewTextStokeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tag mapBindings used on the root layout; the root view then carries this
        // binding under the data binding id, so DataBindingUtil.getBinding finds it.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll() overrides the all-ones initial value with 0x1, so hasPendingBindings() stays true until executeBindings() runs.
        invalidateAll();
    }

    // marks all bindings dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count passed to the base constructor is zero, so
        // there are no observable fields to react to.
        return false;
    }

    // no variables to bind; only the dirty flags are cleared
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
