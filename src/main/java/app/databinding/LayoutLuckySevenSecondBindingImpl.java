/*
 * Binds a layout of a rounded container holding an image, title and content text views and two
 * button text views to the fields of LayoutLuckySevenSecondBinding. The six views are found once
 * by id into slots 1 to 6, the root fills slot 0, and the root is kept in rootLayout. There are no
 * variables or observables, so the dirty flag only records a pending first bind, which
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class LayoutLuckySevenSecondBindingImpl extends LayoutLuckySevenSecondBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // Slot numbers must stay unique and below the size of 7 passed to mapBindings.
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
        sViewsWithIds.put(R.id.btn_nope, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public LayoutLuckySevenSecondBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped once from the layout
    private LayoutLuckySevenSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order: btn_confirm (slot 5) and btn_nope
        // (6), then iv_title (2), layout (1), tv_content (4) and tv_title (3). Swapping two
        // TextView slots would still compile but would bind the wrong views.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[6], (RoundImageView) bindings[2], (RoundedConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that the view has been mapped.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
