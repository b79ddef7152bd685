/*
 * Concrete binding for the ConstraintLayout-rooted layout, which has no variables and no observed
 * fields, so its dirty flags only record whether a bind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ConstraintBindingImpl extends ConstraintBinding {

    /**
     * Both null: the layout has no included layouts and no extra views with ids, so mapBindings
     * returns only the tagged root.
     */
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true until executeBindings clears
     * it.
     */
    public long mDirtyFlags = -1L;


    public ConstraintBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 1 view; element 0 is the root cast to ConstraintLayout,
        // and the 0 before it means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ConstraintLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]
            );
        // Clears the tag that mapBindings used to locate the root.
        rootLayout.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a bind only resets the flags to clean.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }

}
