/*
 * Binds two image views to an editor menu listener through click callbacks that carry a position
 * id. The constructor builds two PositionClickListener objects, and the first rebind pass attaches
 * them to the views. A click then lands in onItemClick, which maps id 1 to onHide and id 2 to
 * onShow on whatever itemActions holds at that moment. Bit 1 of the dirty flags marks a changed
 * listener and bit 2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.editor.EditorMenuVisibilityListener;
import app.ui.click.PositionClickListener;

public class DualImageBindingImpl extends DualImageBinding implements PositionClickListener.ItemClickCallback {

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Reports position 1 back to onItemClick, which calls onHide.
     */
    public final View.OnClickListener increaseListener;
    /**
     * Reports position 2 back to onItemClick, which calls onShow.
     */
    public final View.OnClickListener decreaseListener;

    public long mDirtyFlags = -1L;

    public DualImageBindingImpl(DataBindingComponent pContext, View[] view) {
        this(pContext, view,
                ViewDataBinding.mapBindings(pContext, view, 2, DualImageBindingImpl.sIncludes, DualImageBindingImpl.sViewsWithIds));
    }

    // The views are looked up once and handed over by their binding index.
    private DualImageBindingImpl(DataBindingComponent pContext, View[] view, Object[] bindings) {
        super(pContext, view[0], 0,
                ((AppCompatImageView) bindings[0]),
                ((AppCompatImageView) bindings[1]));
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        setRootTag(view);

        // The listeners are built before invalidateAll, so the pass it requests has non-null
        // objects to attach.
        increaseListener = new PositionClickListener(this, 1);
        decreaseListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so flags another thread raises
            // during the pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only a full invalidation attaches the listeners. The initial -1 has bit 2 set, so the
        // first pass wires them. A later setItemActions on clear flags leaves 1, and 1 & 2 is 0,
        // so the same listeners stay in place.
        if ((dirtyFlags & 2L) != 0) {
            imageFirst.setOnClickListener(increaseListener);
            imageSecond.setOnClickListener(decreaseListener);
        }
    }

    @Override
    public final void onItemClick(int pId, View view) {
        switch (pId) {
            case 1: {
                // The field is read once into a local so the null check and the call use the same
                // object. With no listener set, the click is dropped.
                EditorMenuVisibilityListener holder1 = itemActions;
                if (holder1 != null) {
                    holder1.onHide();
                }
                break;
            }
            case 2: {
                EditorMenuVisibilityListener holder2 = itemActions;
                if (holder2 != null) {
                    holder2.onShow();
                }
                break;
            }
        }
    }

    @Override
    public void setItemActions(EditorMenuVisibilityListener pHolder) {
        this.itemActions = pHolder;
        synchronized (this) {
            // Marks bit 1, which executeBindings does not act on, because the clicks read the
            // field directly.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 29 are notified before the rebind is scheduled.
        notifyPropertyChanged(29);
        super.requestRebind();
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
