/*
 * Binds a home template gift item: the root ConstraintLayout in slot 0 and a single round image in
 * slot 1, found by ID. The private constructor passes the image to the base class and keeps the
 * root here. No expressions are bound, so the dirty flag only marks a pending rebind until
 * executeBindings clears it.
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

public class ItemHomeTemplateGiftBindingImpl extends ItemHomeTemplateGiftBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * iv_template is the only view looked up by ID, in slot 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_template, 1);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemHomeTemplateGiftBindingImpl(@Nullable DataBindingComponent app_ui_databinding_DataBindingComponent,
	@NonNull View root) {
        // Two slots: 0 for the root, 1 for iv_template.
        this(app_ui_databinding_DataBindingComponent, root,
                mapBindings(app_ui_databinding_DataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private ItemHomeTemplateGiftBindingImpl(DataBindingComponent app_ui_databinding_DataBindingComponent, View root,
	Object[] bindings) {
        // Slot 1 must be a RoundImageView in the layout, or the cast throws ClassCastException.
        super(app_ui_databinding_DataBindingComponent, root, 0
	, (RoundImageView) bindings[1]
	);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is no longer needed once the view is captured.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Resets the -1 from the field initializer to 0x1 and schedules a rebind.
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
            // Any nonzero flag, -1 or 0x1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
        	// Clears the pending flag; no view is updated.
        	this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(
	int localFieldId, Object object, int fieldId
	) {
        // Nothing observed, so no rebind is requested.
        return false;
    }
}
