/*
 * Binds the first rating dialog layout: a close button, a rounded panel, title and star images,
 * title and content text, and confirm and nope buttons. mapBindings fills nine slots, slot 0 with
 * the root and 1 to 8 from the id table. The private constructor reorders them into the base
 * constructor's parameter order. No variables exist, so only the dirty flag changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class LayoutRateAlertFirstBindingImpl extends LayoutRateAlertFirstBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.iv_title, 3);
        sViewsWithIds.put(R.id.iv_star, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
        // Slot numbers run 1 to 8 with no gaps, and the 9 given to mapBindings is that highest
        // slot plus one for the root.
        sViewsWithIds.put(R.id.btn_nope, 8);
    }

    // views
    @NonNull
    public final ConstraintLayout layoutRoot;

    public LayoutRateAlertFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutRateAlertFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order here follows the base parameters, not slot numbers: btn_confirm (7) and btn_nope
        // (8) come first and iv_close (1) third. Four arguments are TextViews and two are
        // ImageViews, so swapping two of the same type would still run and bind the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (com.elmerio.photoeditor.widget.round.RoundImageView) bindings[3]
                , (com.elmerio.photoeditor.widget.round.RoundedConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after layoutRoot is assigned, so the scheduled pass starts with every field in
        // place.
        invalidateAll();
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
