/*
 * Maps a four-view button layout (root ConstraintLayout, ImageView, Space and TextView) into
 * SpaceItemBinding and binds no variables. A single flag word marks whether a pass is pending:
 * invalidateAll() sets it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class ViewButtonWithIconBindingImpl extends SpaceItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are found by view id. The root at slot 0 has no entry, and its tag is cleared
     * in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        // This is the same R class as the import, written out in full.
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.space, 2);
        sViewsWithIds.put(R.id.content, 3);
    }

    public long mDirtyFlags = -1L;

    public ViewButtonWithIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root plus the three id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by their position in it
    private ViewButtonWithIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is root, content TextView at slot 3, image at slot 1 and space at
        // slot 2, which must match the parent's parameters.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (Space) bindings[2]);
        // this.root is an inherited field and is distinct from the root parameter that the next
        // line tags with the binding.
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the pending bit and requests the first pass.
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
        return false;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
