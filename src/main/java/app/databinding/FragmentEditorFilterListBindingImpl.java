/*
 * Binds the filter-list editor layout. It collects the layout's views, attaches one click listener
 * to the image view on the first binding pass, and forwards that click to the DoneCallback set
 * through setStickerGroup. No observable data is bound, so the dirty bits only schedule the
 * attachment of the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.editor.DoneCallback;
import app.ui.click.PositionClickListener;
import photoeditor.collage.maker.photo.editor.R;

public class FragmentEditorFilterListBindingImpl extends FragmentEditorFilterListBinding implements PositionClickListener.ItemClickCallback {

    public final View.OnClickListener mCallback1;
    /**
     * Bit 2 is the full refresh that attaches the listener, and bit 1 records a new callback.
     */
    public long mDirtyFlags;

    public final ConstraintLayout mRootLayout;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 5 are found by id. Slots 0 and 1, the root and the image view, come from
        // layout tags.
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.group_recycler_view, 3);
        sViewsWithIds.put(R.id.item_recycler_view, 4);
        sViewsWithIds.put(R.id.detail_fragment_container, 5);
    }

    public FragmentEditorFilterListBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    /**
     * There are zero observable slots, so onFieldChange never has a change to handle.
     */
    private FragmentEditorFilterListBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(
                component,
                view,
                0, // binding count
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[5],
                (RecyclerView) bindings[3],
                (ImageView) bindings[1],
                (RecyclerView) bindings[4]
        );
        this.mDirtyFlags = -1L;

        this.imageView.setTag(null);

        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        // Set binding tag
        view.setTag(R.id.dataBinding, this);

        // Created before invalidateAll so the first pass has a listener to attach.
        mCallback1 = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean onFieldChange(int index, Object field, int bindLevel) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set, and executeBindings checks for exactly this bit.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * The callback is read at click time, so replacing it affects the next tap without any change
     * to the view.
     */
    @Override
    public void setStickerGroup(DoneCallback groupCallback) {
        this.mStickerGroup = groupCallback;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only the full-refresh bit attaches the listener; a callback change alone leaves the view
        // untouched.
        if ((dirtyFlags & 2L) != 0L) {
            this.imageView.setOnClickListener(this.mCallback1);
        }
    }

    /**
     * Every tap calls onDone whatever the position; nothing happens while no callback is set.
     */
    @Override
    public final void onItemClick(int i, View view) {
        DoneCallback groupCallback = this.mStickerGroup;
        if ((groupCallback != null)) {
            groupCallback.onDone();
        }
    }
}
