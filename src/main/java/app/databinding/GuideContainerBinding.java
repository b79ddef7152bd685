/*
 * Wraps a layout with two FrameLayouts, container and guide_container, under a root
 * ConstraintLayout. mapBindings fills a three-slot array, and FramePairBinding receives slots 1
 * and 2 in that order. The root is kept as rootLayout and tagged with this binding. Nothing is
 * bound: setHolder discards its argument, and the dirty flag only reports a pending rebind until
 * executeBindings clears it.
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

import app.photopick.GdprViewModel;

import photoeditor.collage.maker.photo.editor.R;

public class GuideContainerBinding extends FramePairBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.guide_container, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public GuideContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GuideContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1], (FrameLayout) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets bit 0x2 rather than 0x1, but executeBindings clears every bit either
                // way, so hasPendingBindings turns false after one pass.
                mDirtyFlags = 0x2L;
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
    /**
     * The view model passed here is neither stored nor marked dirty, so calling this schedules no
     * rebind and changes no view.
     */
    @Override
    public void setHolder(@Nullable GdprViewModel ItemHandler) {
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
