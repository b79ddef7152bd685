/*
 * Data-binding class for a layout with a seek bar, two recycler views, a background view and a
 * back image, none of them bound to a variable. The constructor maps the inflated views into an
 * array, hands them to the base binding, tags the root and marks everything dirty. executeBindings
 * then only clears that flag, so the dirty-flag cycle runs but never sets any view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class FilterPanelBinding extends AdjustSeekBarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.seek_bar, 1);
        sViewsWithIds.put(R.id.filter_tab_recycler_view, 2);
        sViewsWithIds.put(R.id.white_background, 3);
        sViewsWithIds.put(R.id.filter_recycler_view, 4);
        sViewsWithIds.put(R.id.img_back, 5);
    }

    /**
     * invalidateAll sets only bit 0x1; zero means nothing is pending.
     */
    public long mDirtyFlags;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    public FilterPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mDirtyFlags = -1L;
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

}
