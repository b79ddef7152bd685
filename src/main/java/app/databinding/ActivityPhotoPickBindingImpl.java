/*
 * Binds the photo-pick screen's layout, which holds no bound data. The constructor maps a two-slot
 * array and hands the FrameLayout with id container to the base binding. It keeps the root
 * ConstraintLayout in its own field, registers on the root view and schedules a first pass. The
 * remaining methods only keep the dirty flags, and setState changes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.photo.PhotoViewModel;

import photoeditor.collage.maker.photo.editor.R;

public class ActivityPhotoPickBindingImpl extends ActivityPhotoPickBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 1);
    }

    public long mDirtyFlags = -1L;
    /**
     * Holds the root of the layout (slot 0). It is not the FrameLayout with id container in slot
     * 1, which goes to the base binding.
     */
    @NonNull
    public final ConstraintLayout container;

    public ActivityPhotoPickBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed over here.
    private ActivityPhotoPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        this.container = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag, which mapBindings used to find it, so the tag is free
        // afterwards.
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Accepts the state but neither stores it nor marks anything dirty.
     */
    @Override
    public void setState(@Nullable PhotoViewModel state) {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
