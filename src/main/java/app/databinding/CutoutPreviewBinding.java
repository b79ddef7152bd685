/*
 * Wraps the cutout preview layout without binding any expressions. The public constructor has
 * mapBindings gather four views into an array. The private constructor passes them to
 * CutoutImageBinding and tags the root with this binding. After that, the dirty flag only tracks
 * whether a rebind is pending: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.widget.CutoutAutoSizeImageViewLayout;
import com.elmerio.photoeditor.widget.RoundedImageView;

import photoeditor.collage.maker.photo.editor.R;

public class CutoutPreviewBinding extends CutoutImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 3 of the four-slot array; slot 0, the box layout, is found
        // through its layout tag.
        sViewsWithIds.put(R.id.preview_content_iv, 1);
        sViewsWithIds.put(R.id.preview_border_view, 2);
        sViewsWithIds.put(R.id.btn_close_iv, 3);
    }

    public CutoutPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CutoutPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the slots in the order 3, 2, 1, 0, so reordering these casts would
        // hand views to the wrong fields or fail with a ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3], (ImageView) bindings[2], (RoundedImageView) bindings[1]
                , (CutoutAutoSizeImageViewLayout) bindings[0]
                );
        this.boxView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Field initializers ran when super returned, so this replaces the all-ones start value of
        // mDirtyFlags with 0x1.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
