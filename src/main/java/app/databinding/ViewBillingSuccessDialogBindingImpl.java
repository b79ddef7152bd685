/*
 * The constructor maps the single view, clears its tag, stores the binding on the root and calls
 * invalidateAll(). That changes the flags from -1 to 0x1 and requests a rebind. The next
 * executeBindings() zeroes them, and hasPendingBindings() then reports false until invalidateAll()
 * runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout that holds only a TextView. No variables are bound, so executeBindings() only clears the
 * pending state.
 */
public class ViewBillingSuccessDialogBindingImpl extends ViewBillingSuccessDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 sets every bit, so the binding counts as pending before the constructor's
     * invalidateAll().
     */
    public long mDirtyFlags = -1L;

    public ViewBillingSuccessDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With one slot and no id table, index 0 is the root view, cast to TextView for the
        // parent's textView field.
        super(bindingComponent, root, 0,
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]);
        textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one bit only marks a pass as pending, and executeBindings() clears it.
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
}
