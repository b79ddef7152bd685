/*
 * Binds an image item with a delete control: the four slots from mapBindings go straight to the
 * base class constructor, with the root constraint layout in slot 0. No values are bound, so
 * executeBindings only clears the dirty flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

import app.photopick.entry.PhotoEntry;

public class ImageDeleteBinding extends RoundImageItemBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The image, delete background and delete icon take slots 1 to 3; the root is slot 0.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.bg_delete, 2);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_delete, 3);
    }

    public ImageDeleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageDeleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the slots in the order 2, 0, 1, 3, not in slot order.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.elmerio.photoeditor.widget.round.RoundImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
        );
        // The root is mContainer, and its mapBindings tag is cleared here.
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; hasPendingBindings stays true until executeBindings
            // resets the flag to 0.
            mDirtyFlags = 2;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable PhotoEntry item) {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
