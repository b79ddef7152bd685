/*
 * Holds a sticker group item: the img_sticker ImageView goes to the parent binding and the root
 * ConstraintLayout is kept here. With no bound variables, dirtyFlags only records invalidateAll's
 * request, and executeBindings clears it without touching any view.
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

public class StickerGroupItemBindingImpl extends StickerGroupItemBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * img_sticker maps to slot 1. The root at slot 0 is found through its tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;
    static {
        viewsWithIds.put(R.id.img_sticker, 1);
    }
    public StickerGroupItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 views in all, in slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private StickerGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so no field changes are tracked.
        super(bindingComponent, root, 0 , (ImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. No view is written.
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
        // Returns true only until the pass after construction or after invalidateAll.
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
