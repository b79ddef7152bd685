/*
 * Concrete binding for a layout with no bound variables: it finds the five id'd child views and
 * the root, hands the children to ItemPostEnergyBinding and tracks only a single full-refresh
 * flag. Construction runs mapBindings, stores and untags the root, tags the root with this
 * binding, then calls invalidateAll. executeBindings only clears the flag, because there is
 * nothing to write to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class ItemPostEnergyBindingImpl extends ItemPostEnergyBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the ids use slots 1 to 5 and the array size passed below is 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_buy, 3);
        sViewsWithIds.put(R.id.layout_finish, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.tv_count, 2);
        sViewsWithIds.put(R.id.tv_title, 1);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is already true before invalidateAll
     * narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemPostEnergyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPostEnergyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observable fields nothing is ever registered, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (com.elmerio.photoeditor.community.widget.TextStokeView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout = rootView;
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
