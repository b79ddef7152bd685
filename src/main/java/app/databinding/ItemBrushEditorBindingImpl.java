/*
 * Binds a brush option cell with one variable, a nullable Boolean selection state. setSelected
 * records the value, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the bits under the lock and, when either is set,
 * pushes the unboxed state to mOverlay's selected flag.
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

public class ItemBrushEditorBindingImpl extends SelectableImageBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 2 is found by id. Slot 1 has no entry here, so mapBindings has to locate it
        // from the view's tag.
        sViewsWithIds.put(R.id.img, 2);
    }

    // views
    @NonNull
    public final ConstraintLayout layoutRoot;

    public ItemBrushEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBrushEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.elmerio.photoeditor.widget.round.RoundImageView) bindings[2]
                , (View) bindings[1]
        );
        this.mOverlay.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        this.mSelected = Selected;
        // Locked because executeBindings reads and clears mDirtyFlags under the same monitor. An
        // unlocked |= racing with that read and clear could lose this bit.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Copy and zero happen inside one lock, so a change made while views update sets fresh
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean Selected = mSelected;
        boolean viewSelected = false;

        // Mask 0x3 covers both the selected bit and the full-rebind bit, so either path refreshes
        // the view. safeUnbox maps null to false, so setSelected(null) ends as
        // mOverlay.setSelected(false).
        if ((dirtyFlags & 0x3L) != 0) {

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
