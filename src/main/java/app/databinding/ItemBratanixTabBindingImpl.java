/*
 * Binds a tab item layout whose root is itself the TextView. There are no id-only views, so
 * sViewsWithIds is null and mapBindings fills a single slot. With no variables or observed fields,
 * the dirty flag only marks the pending first bind, which executeBindings clears without changing
 * the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBratanixTabBindingImpl extends ItemBratanixTabBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1;

    public ItemBratanixTabBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 holds the root, which is passed straight to the parent as its text view.
        super(bindingComponent, root, 0, (TextView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]);
        // Clears the layout tag on the root now that the view has been mapped.
        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
