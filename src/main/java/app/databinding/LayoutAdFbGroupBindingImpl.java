/*
 * Binding for a rounded save-area layout with one clickable icon. The constructor takes both views
 * by their binding tags, creates a single click listener and schedules a pass that attaches it.
 * The fragment set through setFragment is not bound to any view. It is read only inside
 * onItemClick, where a click calls openInstagramWeb on it when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.save.EditSaveFragment;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import app.ui.click.PositionClickListener;

public class LayoutAdFbGroupBindingImpl extends LayoutAdFbGroupBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null id map, so both slots, the root at 0 and the icon at 1, are found by binding tags
     * alone.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public final RoundedConstraintLayout rootLayout;
    public final ImageView saveIcon;
    /**
     * Created in the constructor with source id 1; onItemClick does not check the id.
     */
    public final View.OnClickListener saveClickListener;
    /**
     * Bit 0x1 marks a fragment change and 0x2 a full invalidation. The initial -1 keeps the
     * binding dirty until the first pass.
     */
    public long mDirtyFlags = -1;
    public LayoutAdFbGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutAdFbGroupBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (com.elmerio.photoeditor.widget.round.RoundedConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveIcon = (android.widget.ImageView) bindings[1];
        this.saveIcon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        saveClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation sets only 0x2, the one bit executeBindings acts on.
                mDirtyFlags = 0x2L;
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
    public void setFragment(@Nullable EditSaveFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings because nothing is bound from the fragment;
            // the resulting pass just clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on full invalidation. A later setFragment does not need it
        // again, because the listener reaches mFragment at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.saveIcon.setOnClickListener(saveClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        EditSaveFragment fragment = this.mFragment;
        boolean fragmentNull = false;

        // True when a fragment is set; with none, the click does nothing.
        fragmentNull = (this.mFragment) != (null);
        if (fragmentNull) {
            this.mFragment.openInstagramWeb();
        }
    }
}
