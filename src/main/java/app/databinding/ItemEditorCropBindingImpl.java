/*
 * Binds a crop-ratio item layout that declares no variables. The binding only locates its root and
 * ratio view, and clears its dirty flag when asked to execute.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class ItemEditorCropBindingImpl extends ItemEditorCropBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // ratio_view has no binding expression and is found by id into slot 1.
        sViewsWithIds.put(R.id.ratio_view, 1);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemEditorCropBindingImpl(androidx.databinding.DataBindingComponent mBindingComponent, View root) {
        this(mBindingComponent, root, mapBindings(mBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding position
    private ItemEditorCropBindingImpl(androidx.databinding.DataBindingComponent mBindingComponent, View root, Object[] bindings) {
        super(mBindingComponent, root, 0
            , (com.elmerio.photoeditor.edit.ui.crop.view.RatioItemView) bindings[1]
            );
        // The root comes from slot 0 of the two mapped views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply; clearing the flag ends the pending state that invalidateAll
        // set.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
