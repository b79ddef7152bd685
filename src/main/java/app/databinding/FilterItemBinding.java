/*
 * Binds a filter list item that has no variables: mapBindings fills four slots, the three
 * id-mapped views go to the base class, and the root constraint layout is kept here. The dirty
 * flag only makes hasPendingBindings report true until the first executeBindings, which simply
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class FilterItemBinding extends FilterDetailItemBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 come from these ids; slot 0 is the root, which has no entry here.
        sViewsWithIds.put(R.id.img_filter, 1);
        sViewsWithIds.put(R.id.bar_color, 2);
        sViewsWithIds.put(R.id.tv_filter_name, 3);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public FilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.elmerio.photoeditor.widget.round.RoundedConstraintLayout) bindings[2]
                , (com.elmerio.photoeditor.edit.ui.filter.widget.FilterDetailResizableImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag that mapBindings used to find the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending; 1 is the only bit used.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass only clears the flag under the lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
