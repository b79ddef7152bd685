/*
 * Wraps a progress item layout: an image view, a mask view, a cost label, a progress bar and a
 * percent label under a root ConstraintLayout. mapBindings fills six slots and ProgressBinding
 * receives five of them. The root stays here as rootLayout, tagged with this binding so it can be
 * found from the view. No values are bound; mDirtyFlags only marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class ProgressItemBinding3 extends ProgressBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pic, 1);
        sViewsWithIds.put(R.id.mask, 2);
        sViewsWithIds.put(R.id.tv_cost, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.tv_percent, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ProgressItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProgressItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass as 1, 2, 4, 3, 5: the progress bar (slot 4) comes before
        // tv_cost (slot 3), so swapping those casts would break the ProgressBar cast.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1], (View) bindings[2], (ProgressBar) bindings[4]
                , (TextView) bindings[3], (TextView) bindings[5]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; with nothing bound there is no view to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
