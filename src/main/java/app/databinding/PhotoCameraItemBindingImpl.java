/*
 * Binds a photo item layout whose root is a RoundedConstraintLayout and whose image view is found
 * by id in slot 1, and passes both to PhotoCameraItemBinding. There are no variables or
 * observables, so invalidateAll marks a pending first bind and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public class PhotoCameraItemBindingImpl extends PhotoCameraItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // The image takes slot 1 and the root fills slot 0, which gives the size of 2 below.
        sViewsWithIds.put(R.id.image, 1);
    }

    public PhotoCameraItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped once from the layout
    private PhotoCameraItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes to the parent as roundedLayout instead of being kept in a field
        // of its own here.
        super(bindingComponent, root, 0, (RoundedConstraintLayout) bindings[0], (ImageView) bindings[1]);
        // Clears the root's layout tag now that the view has been mapped.
        this.roundedLayout.setTag(null);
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
