/*
 * Concrete binding for a toolbar group with a back button and a recycler view, and its only work
 * is wiring one click listener. A full rebind attaches mCallback to the back button. mCallback is
 * built with this binding as its ItemClickCallback, and onItemClick asks the fragment held by the
 * parent binding, if one is set, to slide its panels out.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class FitEditorGroupBinding extends FitEditorBinding2 implements PositionClickListener.ItemClickCallback {

    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view gets an id entry. Slot 0 is the root and slot 1 is the view cast
        // to AppCompatImageView below.
        sViewsWithIds.put(R.id.group_item_recycler_view, 2);
    }

    public final android.view.View.OnClickListener mCallback;
    public long mDirtyFlags = -1L;
    public FitEditorGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FitEditorGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[0]);
        this.backButton.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Assigned before invalidateAll, so the listener already exists when the rebind that
        // invalidateAll schedules attaches it.
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll, so the listener is attached on a full rebind, and a
        // pass with no flags skips this step.
        if ((dirtyFlags & 2) != 0) {
            this.backButton.setOnClickListener(this.mCallback);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the listener-wiring bit that executeBindings tests.
            mDirtyFlags = 0x2L;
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
    public final void onItemClick(int sourceId, View view) {
        // The fragment is read when the click arrives, so a fragment assigned after binding still
        // gets clicks and a null fragment turns the click into a no-op. sourceId is ignored.
        boolean boResult = (null) !=(this.fragment);
        if(boResult){
            fragment.slideOutPanels();

        }
    }
}
