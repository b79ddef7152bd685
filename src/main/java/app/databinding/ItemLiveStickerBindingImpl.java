package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Binding for a root ConstraintLayout with an overlay (slot 1) and a RoundImageView (slot 2). The
 * selected flag drives the overlay.
 */
public class ItemLiveStickerBindingImpl extends ItemLiveStickerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the sticker image is found by id, at slot 2.
        sViewsWithIds.put(R.id.img_sticker, 2);
    }

    // views
    @NonNull
    public final ConstraintLayout layoutRoot;

    public ItemLiveStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLiveStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base class as 1 then 2, overlay before image. Swapping them would fail
        // the casts.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (com.elmerio.photoeditor.widget.round.RoundImageView) bindings[2]
        );
        // Sets the overlay's tag back to null once it has been located.
        this.mOverlay.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones initial flags with the "everything" bit, so the first pass binds
        // the overlay.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls inside the 0x3 mask in executeBindings. A full invalidation therefore
            // re-applies the selected state.
            mDirtyFlags = 0x2L;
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
    public void setSelected(@Nullable Boolean Selected) {
        // Only the dirty bit below is guarded by the lock; the field write is not.
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers get property id 20 before the rebind is requested.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared together. A concurrent setSelected leaves its bit set
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean Selected = mSelected;
        boolean viewSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {

                    // A null mSelected becomes false here.
                    viewSelected = ViewDataBinding.safeUnbox(Selected);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mOverlay.setSelected(viewSelected);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): null
    flag mapping end*/
}
