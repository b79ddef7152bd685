/*
 * Holds a feedback list item's checkbox and content text, both passed to the parent binding, plus
 * the root ConstraintLayout kept here. No variables are bound: invalidateAll sets the single dirty
 * bit, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class ItemRateFeedBackBindingImpl extends CheckLabelBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 and 2. Slot 0, the root, is found by its tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;
    static {
        viewsWithIds.put(R.id.checkbox, 1);
        viewsWithIds.put(R.id.content, 2);
    }
    public ItemRateFeedBackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 views in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ItemRateFeedBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots.
        super(bindingComponent, root, 0 , (CheckBox) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // There is nothing to bind. The pass only resets the flags, so hasPendingBindings turns
        // false.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * No fields are observed, so no change ever triggers a rebind from here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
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
