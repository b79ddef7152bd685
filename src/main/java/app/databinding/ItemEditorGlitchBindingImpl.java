/*
 * Binding for an item layout with five views and no variables. The constructor pulls the views
 * from a five-slot array and passes them to the base class. executeBindings has nothing to bind,
 * so it only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class ItemEditorGlitchBindingImpl extends ItemEditorGlitchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 come from view ids. Slot 0, the root container, is found by its layout tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding is dirty until the first pass; invalidateAll then replaces it
     * with 0x1.
     */
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.download, 2);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.ad_watch, 3);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.loading, 4);
    }

    public ItemEditorGlitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, 0 to 4, matching the highest mapped index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemEditorGlitchBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Zero local fields, so nothing here is observed and onFieldChange returns false. Argument
        // order follows the base constructor, slots 3, 0, 2, 1, 4, not the slot numbers.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (com.elmerio.photoeditor.edit.ui.filter.widget.CircleProgress) bindings[4]
        );
        // The root container's tag is cleared once the reference is held.
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no observed fields, no change can request a rebind through this path.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a pass does, so hasPendingBindings reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
