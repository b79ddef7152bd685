/*
 * Binds an achievement item: a shown image, a like badge with icon and count, and a rate badge
 * with text. mapBindings fills seven slots, with the root in 0 and six views found by ID in 1 to
 * 6. The private constructor passes the six views to the base class and keeps the root as
 * rootLayout. No expressions are bound, so the dirty flag only marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class ViewAchievementItemBindingImpl extends ViewAchievementItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 are fixed here; slot 0 belongs to the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.show_img, 1);
        sViewsWithIds.put(R.id.bg_like, 2);
        sViewsWithIds.put(R.id.ic_like, 3);
        sViewsWithIds.put(R.id.like_number_text_view, 4);
        sViewsWithIds.put(R.id.bg_rate, 5);
        sViewsWithIds.put(R.id.rate_text_view, 6);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ViewAchievementItemBindingImpl(@Nullable DataBindingComponent app_ui_databinding_DataBindingComponent,
                               @NonNull View root) {
        // Seven slots, one above the highest ID slot, 6.
        this(app_ui_databinding_DataBindingComponent, root,
                mapBindings(app_ui_databinding_DataBindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private ViewAchievementItemBindingImpl(DataBindingComponent app_ui_databinding_DataBindingComponent, View root,
                                Object[] bindings) {
        // The base constructor's order is 2 bg_like, 5 bg_rate, 3 ic_like, 4 like count, 6 rate
        // text and 1 show_img. Slots 2 and 5 share the ConstraintLayout type, as do 1 and 3
        // (AppCompatImageView), so a swapped index would still cast but wire the wrong view.
        super(app_ui_databinding_DataBindingComponent, root, 0
                , (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[3]
                , (TextView) bindings[4], (TextView) bindings[6], (AppCompatImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root's layout marker once it is captured.
        this.rootLayout.setTag(null);
        // Lets the binding be found from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 0x1 over the initial -1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has run once since the last invalidate.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; no view depends on data.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        // Always false because no observable is registered.
        return false;
    }
}
