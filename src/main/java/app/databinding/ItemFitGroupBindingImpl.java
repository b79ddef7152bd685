/*
 * Binds an effect-item row to a nullable isSelectedState flag. On each binding pass the flag is
 * unboxed and passed to BindingAdapters.bindSelected for both the selection background and the
 * effect name. The setter and invalidateAll each set one dirty bit under the instance lock, and
 * executeBindings snapshots and clears the bits before applying them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.view.binding.BindingAdapters;

public class ItemFitGroupBindingImpl extends ItemFitGroupBinding {

    /**
     * No included layouts, so views come only from tags and the id table.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 3 and 4. Slots 1 and 2 are the tagged background and name views.
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.img, 3);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.effect_state_view, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemFitGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, for views indexed 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFitGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The casts pass slots 4, 3, 1 and 2 in the order of the
        // parent's constructor parameters.
        super(bindingComponent, root, 0
            , (com.elmerio.photoeditor.edit.ui.widget.EffectItemStateView) bindings[4]
            , (com.elmerio.photoeditor.widget.round.RoundImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.bgSelect.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.effectName.setTag(null);
        setRootTag(root);
        // Sets 0x2, which is inside the 0x3 mask, so the first pass binds the selected state even
        // before any setter is called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelectedStateUnboxed = false;
        java.lang.Boolean isSelectedState = mIsSelectedState;

        // 0x3 combines 0x1 from setIsSelectedState and 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isSelectedState)
            isSelectedStateUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isSelectedState);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views always get the same selected value.
            BindingAdapters.bindSelected(this.bgSelect, isSelectedStateUnboxed);
            BindingAdapters.bindSelected(this.effectName, isSelectedStateUnboxed);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;


    /**
     * Marks 0x1 under the lock so the next pass re-applies the selected state.
     */
    @Override
    public void setIsSelectedState(@Nullable java.lang.Boolean IsSelectedState) {
        this.mIsSelectedState = IsSelectedState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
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
    public  void invalidateAll() {
        // Overwrites the flags with 0x2. That covers what a pending 0x1 would trigger, so nothing
        // is lost.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
