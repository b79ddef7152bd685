/*
 * Concrete binding for a filter group row. It maps the group-name TextView into slot 1 by view id
 * and the root ConstraintLayout into slot 0, then registers itself on the root. Nothing is bound
 * from variables, so rebinds only clear the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class FilterListGroupItemBindingImpl extends FilterListGroupItemBinding {

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the view id to slot 1, so mapBindings finds the title by its id rather than by a
        // tag.
        FilterListGroupItemBindingImpl.sViewsWithIds.put(R.id.tv_filter_group_name, 1);
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout container;

    /**
     * The -1 start keeps hasPendingBindings true until the first pass runs.
     */
    public long mDirtyFlags = -1L;

    public FilterListGroupItemBindingImpl(DataBindingComponent pContext, View view) {
        // Two slots: 0 for the root container and 1 for the title.
        this(pContext, view,
                ViewDataBinding.mapBindings(pContext, view, 2, FilterListGroupItemBindingImpl.sIncludes, FilterListGroupItemBindingImpl.sViewsWithIds));
    }

    // The views are looked up once and handed over by their binding index.
    private FilterListGroupItemBindingImpl(DataBindingComponent pContext, View view, Object[] bindings) {
        super(pContext, view, 0,
                ((TextView) bindings[1]));
        this.container = ((ConstraintLayout) bindings[0]);
        this.container.setTag(null);

        // Stores this binding on the root under the data binding library's tag key, which is where
        // the library looks when it fetches a binding from a view.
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Bit 1 marks a pending pass, and executeBindings resets the flags to 0.
        requestRebind();
    }
}
