/*
 * Concrete binding for a layout whose root ConstraintLayout wraps a RecyclerView. The view id
 * table puts the RecyclerView in slot 1 and the root sits in slot 0. The RecyclerView is handed to
 * RecyclerBindingBase. No variables are bound, so the dirty flags only track whether the first
 * pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import photoeditor.collage.maker.photo.editor.R;

public class RecyclerViewBinding extends RecyclerBindingBase {

    /**
     * There are no included layouts, so only the id table and the tags guide the lookup.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block further down. Static initializers run in source order when the
     * class loads, before any constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout container;

    public long mDirtyFlags = -1L;

    public RecyclerViewBinding(DataBindingComponent pContext, View view) {
        // Slot count 2: slot 0 is the container and slot 1 the RecyclerView.
        this(pContext, view,
                ViewDataBinding.mapBindings(pContext, view, 2, RecyclerViewBinding.sIncludes, RecyclerViewBinding.sViewsWithIds));
    }

    // The views are looked up once and handed over by their binding index.
    private RecyclerViewBinding(DataBindingComponent pContext, View view, Object[] bindings) {
        super(pContext, view, 0,
                ((RecyclerView) bindings[1]));
        this.container = ((ConstraintLayout) bindings[0]);
        this.container.setTag(null);

        // Stores this binding on the root under the library's binding tag so it can be fetched
        // from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int pId, Object pArgs, int pLoc) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so there is nothing to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        RecyclerViewBinding.sViewsWithIds.put(R.id.recycler_view, 1);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a pending pass, and executeBindings resets the flags to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
