/*
 * Binds a layout whose ConstraintLayout root holds an ad container, a RecyclerView and a close
 * ImageView, and hands those three views to the parent binding class. The public constructor has
 * the data-binding library map the root's view tree into a four-slot array. The private
 * constructor casts each slot to its view type. No variables are bound, so executeBindings only
 * clears the dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import photoeditor.collage.maker.photo.editor.R;

public class FrameDetailBinding extends RecyclerFrameBinding {

    public static final SparseIntArray sViewsWithIds;
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public final ConstraintLayout mRoot;

    public long mDirtyFlags = -1L;

    public FrameDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slots 1 to 3 come from the ids in sViewsWithIds, so the size 4
        // has to stay one more than the highest registered index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FrameDetailBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (RecyclerView) bindings[2],
                (ImageView) bindings[3]
        );
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        // Tagging the root with this instance lets the library find the existing binding for this
        // view instead of building a second one.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag here; any non-zero value makes hasPendingBindings report true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 1);
        sViewsWithIds.put(R.id.frame_detail_recycler_view, 2);
        sViewsWithIds.put(R.id.img_close, 3);
    }
}
