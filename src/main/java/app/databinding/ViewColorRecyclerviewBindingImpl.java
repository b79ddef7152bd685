/*
 * Binds a layout whose root is itself a RecyclerView, with no variables and no views found by id.
 * The constructor takes the root, clears its tag, registers this binding on it and requests one
 * pass that only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ViewColorRecyclerviewBindingImpl extends ViewColorRecyclerviewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child is looked up by id.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public ViewColorRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]
        );
        this.recyclerView.setTag(null);
        // Lets a binding lookup on the RecyclerView return this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * invalidateAll in the constructor replaces this with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first pass, or any pass after invalidateAll, clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist for this layout; every id still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
