/*
 * Captures a fit group item's views and copies the Boolean selected variable onto the divider
 * view's selected state. setSelected sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * copies and clears the bits under the lock and, if either was set, writes the unboxed flag.
 * Nothing is observed, so these two calls are the only triggers.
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
 * Binds one selected flag to bottomDivider through setSelected.
 */
public class ItemFitGroupItemBindingImpl extends RoundImageSelectBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 2 and 3 hold the img and img_black views. Slots 0 and 1, the root and the divider,
     * come from binding tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;
    static {
        viewsWithIds.put(R.id.img, 2);
        viewsWithIds.put(R.id.img_black, 3);
    }
    public ItemFitGroupItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 views in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ItemFitGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved.
        super(bindingComponent, root, 0 , (RoundImageView) bindings[2], (View) bindings[3], (View) bindings[1]);
        this.bottomDivider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean selected = this.mSelected;
        boolean selectedA = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // null becomes false, so the divider stays unselected until a true value arrives.
                selectedA = androidx.databinding.ViewDataBinding.safeUnbox(this.mSelected);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: setSelected(true) sets 0x1, 0x1 & 0x3 is nonzero, and the divider is
                // marked selected.
                this.bottomDivider.setSelected(selectedA);
        }

    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified before the rebind is scheduled.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // 0x2 forces the divider write even if setSelected was never called.
        synchronized(this) {
            // Dirty flags
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
