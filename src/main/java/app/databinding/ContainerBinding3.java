/*
 * Binds a layout whose only captured view is its root LinearLayout. sViewsWithIds is null, so
 * mapBindings looks only at tagged views and fills a one-slot array with the root. No expressions
 * are bound, so the dirty flag simply moves from pending to clear when executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerBinding3 extends PlainBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by ID; only the tagged root is captured.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ContainerBinding3(@Nullable DataBindingComponent app_ui_databinding_DataBindingComponent,
	@NonNull View root) {
        // One slot is enough because only index 0, the root, is ever filled.
        this(app_ui_databinding_DataBindingComponent, root,
                mapBindings(app_ui_databinding_DataBindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private ContainerBinding3(DataBindingComponent app_ui_databinding_DataBindingComponent, View root,
	Object[] bindings) {
        // Passes no views up; the root is kept in this class as rootLayout.
        super(app_ui_databinding_DataBindingComponent, root, 0
	);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Overwrites the initial -1 with 0x1 and schedules a rebind.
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
            // Any nonzero value, either -1 or 0x1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
        	// Clearing under the same monitor as invalidateAll keeps a concurrent invalidate from
        	// being half applied.
        	this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(
	int localFieldId, Object object, int fieldId
	) {
        // Nothing is observed, so this always reports that no rebind is needed.
        return false;
    }
}
