/*
 * Binds a layout of thirteen views found by id to the fields of ViewEditorFilterBinding: a round
 * layout, a filter image, a pro image, a circle progress, two mask views, download and ad-watch
 * icons, a bottom mask, a name text and three guidelines. The root is kept in rootLayout. There
 * are no variables or observables, so invalidateAll sets one pending flag and executeBindings
 * clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.filter.widget.CircleProgress;
import com.elmerio.photoeditor.edit.ui.filter.widget.RoundLayout;
import com.elmerio.photoeditor.widget.RoundedImageView;

import photoeditor.collage.maker.photo.editor.R;

public class ViewEditorFilterBindingImpl extends ViewEditorFilterBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // Ids take slots 1 to 13 and the root fills slot 0, which gives the size of 14 below. Any
        // new id needs a fresh slot and a larger size.
        sViewsWithIds.put(R.id.round_layout, 1);
        sViewsWithIds.put(R.id.filter_image, 2);
        sViewsWithIds.put(R.id.img_pro, 3);
        sViewsWithIds.put(R.id.circle_progress, 4);
        sViewsWithIds.put(R.id.mask, 5);
        sViewsWithIds.put(R.id.mask_icon, 6);
        sViewsWithIds.put(R.id.download, 7);
        sViewsWithIds.put(R.id.ad_watch, 8);
        sViewsWithIds.put(R.id.bottom_mask, 9);
        sViewsWithIds.put(R.id.filter_show_name, 10);
        sViewsWithIds.put(R.id.guideline1, 11);
        sViewsWithIds.put(R.id.guideline2, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public ViewEditorFilterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped once from the layout
    private ViewEditorFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: ad_watch (slot 8) comes
        // first and round_layout (slot 1) last. Most of these are AppCompatImageView, so mixing up
        // their slots would compile but wire the wrong views.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[9], (CircleProgress) bindings[4], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[2], (TextView) bindings[10], (Guideline) bindings[11], (Guideline) bindings[12], (Guideline) bindings[13], (RoundedImageView) bindings[3], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (RoundLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that the view has been mapped.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true until the next
            // executeBindings.
            this.mDirtyFlags = 1;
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
