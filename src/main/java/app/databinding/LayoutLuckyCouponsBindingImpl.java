/*
 * Captures the lucky coupons layout: one ImageView passed to the parent binding and the root
 * ConstraintLayout kept here. No data is bound, so the constructor's invalidateAll leaves a single
 * dirty bit that the first executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class LayoutLuckyCouponsBindingImpl extends LayoutLuckyCouponsBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * iv_pic takes slot 1. Slot 0 is the root, located by its tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;
    static {
        viewsWithIds.put(R.id.iv_pic, 1);
    }
    public LayoutLuckyCouponsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 views in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private LayoutLuckyCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (ImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        // Storing the binding on the root lets the library find this instance from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Only resets the flags; there is nothing else to write.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending only between construction or invalidateAll and the next pass.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Dirty flags
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
