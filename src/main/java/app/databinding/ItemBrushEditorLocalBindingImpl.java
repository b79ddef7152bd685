/*
 * Holds one Boolean variable set through setSelected, and copies it into viewBadge's selected
 * state on each bind; the image in slot 2 is only mapped. setSelected sets bit 1 and requests a
 * rebind, invalidateAll sets bit 2 for the first bind, and executeBindings acts when either bit is
 * in its snapshot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Binds a selectable image item. The selected flag drives viewBadge through
 * View.setSelected.
 */
public class ItemBrushEditorLocalBindingImpl extends ItemBrushEditorLocalBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // The image takes slot 2. viewBadge fills slot 1 and the root slot 0, which gives the size
        // of 3 below.
        sViewsWithIds.put(R.id.img, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemBrushEditorLocalBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped once from the layout
    private ItemBrushEditorLocalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. viewBadge, in slot 1, is the only view that bindings
        // update.
        super(bindingComponent, root, 0, (RoundImageView) bindings[2], (View) bindings[1]);
        this.viewBadge.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks the initial bind; bit 1 belongs to the selected variable.
            this.mDirtyFlags = 2;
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
        boolean selected;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        selected = false;
        Boolean selectedGet = this.mSelected;
        // 3 is bit 1 | bit 2. A null variable is unboxed to false and stored back, so the bind
        // below never sees null.
        if ((dirtyFlags & 3) != 0) {
            this.mSelected = safeUnbox(selectedGet);
        }
        if ((dirtyFlags & 3) != 0) {
            // Example: setSelected(TRUE) sets bit 1. Since 1 & 3 is not 0, viewBadge becomes
            // selected; before any set call, the initial bit 2 applies false.
            this.viewBadge.setSelected(this.mSelected);
        }
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        // Stored before the bit is set, so the next executeBindings reads the new value.
        this.mSelected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property observers of this binding, using the variable's generated resource id.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
}
