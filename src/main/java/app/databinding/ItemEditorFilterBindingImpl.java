/*
 * Binds a layout whose root is itself the filter view. mapBindings is called inline inside the
 * super call, and its single slot, the root, is cast to EditorFilterView and passed to the base
 * class. Nothing is bound by expression, so the dirty flag only tracks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterView;

public class ItemEditorFilterBindingImpl extends EditorFilterBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public ItemEditorFilterBindingImpl(@Nullable DataBindingComponent app_ui_databinding_DataBindingComponent,
	@NonNull View root) {
        // Mapping happens inside the super argument list because no other statement may run before
        // super. Slot 0 is the root, so the layout's root must be an EditorFilterView or the cast
        // throws.
        super(app_ui_databinding_DataBindingComponent, root, 0
	, (EditorFilterView) mapBindings(app_ui_databinding_DataBindingComponent, root, 1, sIncludes, sViewsWithIds)[0]
	);
        // filterView is the base field holding the root; clearing its tag removes the layout
        // marker used during mapping.
        this.filterView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Field initializers have already set dirtyFlags to -1; this resets it to 0x1 and
        // schedules a rebind.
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
            // Pending until executeBindings resets the flag to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
        	// No expressions exist, so clearing the flag is the whole pass.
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
