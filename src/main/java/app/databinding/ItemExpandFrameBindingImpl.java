/*
 * Binds an item layout with a single name TextView under a ConstraintLayout root and passes that
 * text view to the parent class. The tree is mapped into a two-slot array with the root first and
 * the name text second. No data is bound, so executeBindings only clears the dirty bit that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class ItemExpandFrameBindingImpl extends ItemExpandFrameBinding {

    public static final SparseIntArray sViewsWithIds;
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public final ConstraintLayout mRoot;

    public long mDirtyFlags = -1L;

    public ItemExpandFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 2 covers the root at index 0 and tv_name at index 1; adding a view to sViewsWithIds
        // needs a larger size.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemExpandFrameBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1]
        );
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
    }
}
